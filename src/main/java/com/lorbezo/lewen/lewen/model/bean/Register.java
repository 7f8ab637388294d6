/*
 * Holds a message and credentials typed as the CredentialsBean nested in Login.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class Register {

    public String msg;
    public Login.CredentialsBean credentials;
}
