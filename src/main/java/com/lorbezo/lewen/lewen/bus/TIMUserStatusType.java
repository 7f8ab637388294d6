/*
 * Event holding one string, set in the constructor and returned by getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

public class TIMUserStatusType {
    String mMsg;

    public TIMUserStatusType(String msg){
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
