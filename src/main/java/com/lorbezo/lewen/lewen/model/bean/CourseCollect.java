/*
 * Holds only a message string, with no other data.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class CourseCollect {

    public String msg;
}
