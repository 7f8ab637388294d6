/*
 * Holds one url string and a message, with no logic.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class HelpBean {

    public String url;
    public String msg;
}
