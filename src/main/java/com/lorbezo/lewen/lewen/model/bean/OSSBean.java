/*
 * Carries the storage endpoint, bucket, file name, message and credentials as public fields.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class OSSBean {

    public String endpoint;
    public CredentialsBean credentials;
    public String bucketname;
    public String filename;
    public String msg;
}
