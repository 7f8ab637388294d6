/*
 * LitePal row with the upload target for one local file of a draft (bucket, endpoint and remote
 * filename, plus a msg string), keyed by draft key and path.
 */
package com.lorbezo.lewen.lewen.db.homework;

import org.litepal.crud.DataSupport;

/**
 * 上传文件用的 OSS 信息（bucket、endpoint、文件名），按草稿 key 和本地路径 path 保存
 */
public class TeacherCatalogKeyHistory extends DataSupport {

    private String key;
    private String path;
    private String bucketname;
    private String endpoint;
    private String filename;
    /**
     * Key and path have setters only, so they are written for queries and are never read back
     * through this class.
     */
    private String msg;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBucketname() {
        return bucketname;
    }

    public void setBucketname(String bucketname) {
        this.bucketname = bucketname;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
