/*
 * Holds credentials, a bucket name, an endpoint, a file name and a message. The nested
 * CredentialsBean shadows any package-level type of that name for the credentials field.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class TeacherCatalogKeyBean {

    public CredentialsBean credentials;
    public String bucketname;
    public String msg;
    public String endpoint;
    public String filename;

    public static class CredentialsBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
    }
}
