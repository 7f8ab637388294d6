/*
 * Holds a message and a reason string as public fields.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class ResetPasswords {

    public String msg;
    public String reason;
}
