/*
 * Event carrying one string that is given to the constructor and returned by getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

/**
 * event
 */

public class IndentEventType {
   String msg;
    public IndentEventType(String user_id) {
        this.msg=user_id;
    }

    public String getMsg() {
        return msg;
    }
}
