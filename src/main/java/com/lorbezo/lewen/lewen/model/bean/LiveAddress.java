/*
 * Carries a message and a url as public strings with no accessors or checks.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class LiveAddress {
    public String msg;
    public String url;
}
