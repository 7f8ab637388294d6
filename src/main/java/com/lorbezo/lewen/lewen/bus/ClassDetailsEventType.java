/*
 * Event wrapping one ClassDetailsBean, set in the constructor and returned as-is by getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;

public class ClassDetailsEventType {
    ClassDetailsBean mMsg;

    public ClassDetailsEventType(ClassDetailsBean msg){
        this.mMsg = msg;
    }

    public ClassDetailsBean getMsg() {
        return mMsg;
    }
}
