/*
 * Holds a comment list along with an endpoint, a message and a credentials block. Inside this
 * class the nested CredentialsBean hides the package-level class of that name, so the credentials
 * field is of the nested type.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class LiveComment {
    public String endpoint;
    public String msg;
    public CredentialsBean credentials;
    public List<CommentListBean> commentList;

    public static class CredentialsBean {
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
        public String accessKeyId;
    }

    public static class CommentListBean {
        public String BUCKET;
        public String PHOTO;
        public String CONTENT;
        public String NICKNAME;
        public String CREATETIME;
    }
}
