/*
 * Holds a message, an endpoint, credentials of the nested type and a list of entries in
 * VarListBean.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class MyInterlocutionBean {
    public String msg;
    public String endpoint;
    public CredentialsBean credentials;
    public List<VarListBean> varList;

    public static class CredentialsBean {
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
        public String accessKeyId;
    }

    public static class VarListBean {
        public String ISLOOK;
        /**
         * photo, Name and bucket break the upper-case pattern of the other fields; Java treats
         * case as part of the name, so code using them must match it exactly.
         */
        public String photo;
        public String Name;
        public String CONTENT;
        public String bucket;
        public String PK_ID;
        public int DCOUNT;
        public String CREATETIME;
    }
}
