/*
 * Holds a message string and a usersign string, each behind a plain getter and setter that store
 * and return the value unchanged.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class LanclassSignatureBean {
    private String msg;
    private String usersign;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUsersign() {
        return usersign;
    }

    public void setUsersign(String usersign) {
        this.usersign = usersign;
    }
}
