/*
 * Event carrying a single string, fixed at construction and read through getMsg.
 */
package com.lorbezo.lewen.lewen.bus;

/**
 * event
 */

public class GradeExamaddrEventType {
   String msg;
    public GradeExamaddrEventType(String succeed) {
        this.msg=succeed;
    }

    public String getMsg() {
        return msg;
    }
}
