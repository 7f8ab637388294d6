/*
 * Holds a playback url and a response message as public fields.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class Play {

    public String url;
    public String msg;
}
