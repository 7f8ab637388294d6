/*
 * Event wrapping the UserInfoBean nested in Login, set once and read back by getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

import com.lorbezo.lewen.lewen.model.bean.Login;

public class LoginEventType {
    private Login.UserInfoBean mMsg;

    public LoginEventType(Login.UserInfoBean msg){
        this.mMsg = msg;
    }

    public Login.UserInfoBean getMsg() {
        return mMsg;
    }
}
