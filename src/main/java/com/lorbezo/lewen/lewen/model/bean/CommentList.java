/*
 * Holds a list of comments together with an endpoint string, a credential set and a message.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class CommentList {
    public String endpoint;
    public String msg;
    public CredentialsBean credentials;
    public List<CommentListBean> commentList;


    public static class CredentialsBean {

        public String securityToken;
        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;

    }

    public static class CommentListBean {

        public String BUCKET;
        public String CONTENT;
        public String CREATETIME;
        public String NICKNAME;
        public String PHOTO;

        @Override
        public String toString() {
            // Wraps each value in single quotes, and a null field prints as 'null' through
            // concatenation. For example, CONTENT "hi" with a null PHOTO gives CONTENT='hi' and
            // PHOTO='null'.
            return "CommentListBean{" +
                    "BUCKET='" + BUCKET + '\'' +
                    ", CONTENT='" + CONTENT + '\'' +
                    ", CREATETIME='" + CREATETIME + '\'' +
                    ", NICKNAME='" + NICKNAME + '\'' +
                    ", PHOTO='" + PHOTO + '\'' +
                    '}';
        }
    }


}
