/*
 * Holds one video address string and a message, with no logic.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class ClassVideoUrlBean {
    public String msg;

    public String url;
}
