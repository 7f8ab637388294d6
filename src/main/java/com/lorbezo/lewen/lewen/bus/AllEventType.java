/*
 * EventBus message carrying one string, returned unchanged by getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

/**
 * event
 */

public class AllEventType {
   String msg;
    public AllEventType(String succeed) {
        this.msg=succeed;
    }

    public String getMsg() {
        return msg;
    }
}
