/*
 * LitePal row that holds the temporary object-storage credential fields for one upload file,
 * matched to its TeacherCatalogKeyHistory row by key and filename, which have setters only.
 */
package com.lorbezo.lewen.lewen.db.homework;

import org.litepal.crud.DataSupport;

/**
 * 与 TeacherCatalogKeyHistory 对应（按 filename 与 key）的 OSS 临时凭证
 */
public class TeacherCatalogKeyCredentialHistory extends DataSupport {

    private String key;
    private String filename;
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Expiration is stored as the raw string, and nothing here parses it or checks it against the
     * clock.
     */
    private String expiration;
    private String securityToken;

    public void setKey(String key) {
        this.key = key;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
