/*
 * A top-level holder of the four credential strings, matching the nested CredentialsBean classes
 * in other beans.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class CredentialsBean {

    public String accessKeyId;
    public String accessKeySecret;
    public String expiration;
    public String securityToken;
}
