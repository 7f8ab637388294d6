/*
 * Holds one danmu entry: a user name, its text, a total count kept as a String, and an int type.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class Danmu {


    public String username;
    public String text;
    public String totalcount;
    public int type;

}
