/*
 * Event carrying a single string, fixed at construction and read through getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

/**
 * event
 */

public class GradeSubjectEventType {
   String msg;
    public GradeSubjectEventType(String succeed) {
        this.msg=succeed;
    }

    public String getMsg() {
        return msg;
    }
}
