/*
 * Carries a storage endpoint plus a nested credentials holder with key id, secret, expiration and
 * token.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class OSSUser {

    public String endpoint;
    public CredentialsBean credentials;

    public static class CredentialsBean {
        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;
    }
}
