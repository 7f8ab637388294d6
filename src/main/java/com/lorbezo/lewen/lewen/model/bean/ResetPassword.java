/*
 * Holds a single result string as a public field.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class ResetPassword {

    public String result;
}
