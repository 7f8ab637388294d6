/*
 * Holds a message, an endpoint, a set of temporary credentials and a list of comment entries, each
 * with text fields and two resource lists. The credential's expiration is kept as a plain String,
 * so nothing here checks whether it has passed.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class TeacherCatalogBean {

    public String msg;
    public String endpoint;
    public CredentialBean credential;

    public List<CommentMoreListBean> commentMoreList;

    public static class CredentialBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
    }

    public static class CommentMoreListBean {
        public String  pk_id;
        public String Hcontent;
        public String DPK_ID;
        public String username;
        public String Wcontent;
        public String createtime;
        public String BUCKET;
        public String ddid;
        public String uphoto;

        /**
         * ResourcesBean and DresourcesBean declare the same nine String fields in a different
         * order. Field order has no effect, but they remain separate types and cannot be used in
         * place of each other.
         */
        public List<ResourcesBean> resources;
        public List<DresourcesBean> dresources;

        public static class ResourcesBean {
            public String RESOURCE_TYPE;
            public String UPPER_TYPE;
            public String UPPER_ID;
            public String VALID;
            public String CREATEBY;
            public String CREATETIME;
            public String PATH;
            public String BUCKET;
            public String PK_ID;
        }

        public static class DresourcesBean {
            public String CREATETIME;
            public String RESOURCE_TYPE;
            public String CREATEBY;
            public String VALID;
            public String BUCKET;
            public String PK_ID;
            public String UPPER_ID;
            public String UPPER_TYPE;
            public String PATH;
        }
    }
}
