/*
 * Adds two public text fields, viewangle and status, to what StringBean holds; both are null until
 * set.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class LanclassLiveBean extends StringBean {

    public String viewangle;

    public String status;
}
