/*
 * Holds one boolean, false until set, and a message string.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class IsCaninBean {

    public boolean iscan;
    public String msg;
}
