/*
 * Carries a message, storage endpoint, bucket and file name, plus its own nested credentials class
 * holding key id, secret, expiration and security token.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class OssInfoBean {

    public String msg;
    public String endpoint;
    public CredentialsBean credentials;
    public String bucketname;
    public String filename;

    public static class CredentialsBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;
    }
}
