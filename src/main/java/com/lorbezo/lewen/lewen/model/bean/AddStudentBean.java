/*
 * Response holding a message, a file name and a nested credentials group of four strings.
 */
package com.lorbezo.lewen.lewen.model.bean;

/**
 * 修改任务实体
 */
public class AddStudentBean {

    public String msg;
    public String filename;
    public CredentialsBean credentials;

    public static class CredentialsBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;

    }
}
