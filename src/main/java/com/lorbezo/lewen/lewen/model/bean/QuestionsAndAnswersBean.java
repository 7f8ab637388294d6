/*
 * Holds a message and one CommnetinfoBean with paired W- and D-prefixed ids, times and contents,
 * plus a resource list for each prefix. It also holds a TeacherBean, a credential object and an
 * endpoint, all as public fields. No methods exist, so readers access fields directly and must
 * handle nulls themselves.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class QuestionsAndAnswersBean {
    public String msg;
    public CommnetinfoBean commnetinfo;
    /**
     * Typed as CredentialBean; the same-shaped CredentialsBean below is a separate class, so a
     * value of one cannot be assigned to the other.
     */
    public CredentialBean credential;
    public TeacherBean teacher;
    public String endpoint;


    public static class CommnetinfoBean {
        public String WCOMMENTID;
        public String DCOMMENTID;
        public String UPPERID;
        public String ISSCORE;
        public String WCREATETIME;
        public String DCREATETIME;
        public String WCONTENT;
        public String DCONTENT;
        public String MPTHOTO;
        /**
         * pendpoint here and endpoint on the response and on TeacherBean are three separate
         * fields, and each is read from its own object.
         */
        public String pendpoint;
        public List<DresourcesBean> dresources;
        public List<WresourcesBean> wresources;


        /**
         * DresourcesBean and WresourcesBean have identical fields but are distinct types, so code
         * written for one list does not accept the other.
         */
        public static class DresourcesBean {
            public String PK_ID;
            public String UPPER_ID;
            public String UPPER_TYPE;
            public String PATH;
            public String RESOURCE_TYPE;
            public String BUCKET;
            public String VALID;
            public String CREATEBY;
            public String CREATETIME;
        }

        public static class WresourcesBean {
            public String PK_ID;
            public String UPPER_ID;
            public String UPPER_TYPE;
            public String PATH;
            public String RESOURCE_TYPE;
            public String BUCKET;
            public String VALID;
            public String CREATEBY;
            public String CREATETIME;
        }
    }

    public static class TeacherBean {
        public String NAME;
        public String BUCKET;
        public String PHOTO;
        public String TEACHER_ID;
        public String endpoint;
    }

    public static class CredentialBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;
    }

    public static class CredentialsBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;
    }
}
