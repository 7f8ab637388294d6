/*
 * Holds one teacher-list response in public fields: the PAGE, subjectid and orderrule values in
 * pd, subject choices, teacher rows, a separate int teacherCount, a message, an endpoint and
 * credentials. Nothing here ties teacherCount to the size of teacherList.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class InterlocutionBean {

    public String endpoint;
    public int teacherCount;
    public PdBean pd;
    public String msg;
    public CredentialsBean credentials;
    public List<SubjectListBean> subjectList;
    public List<TeacherListBean> teacherList;


    public static class PdBean {

        /**
         * All three are strings, PAGE included, so a page number must be parsed before any
         * arithmetic.
         */
        public String PAGE;
        public String subjectid;
        public String orderrule;
    }

    public static class CredentialsBean {

        public String accessKeySecret;
        public String accessKeyId;
        public String expiration;
        public String securityToken;
    }

    public static class SubjectListBean {

        public String SUBJECTNAME;
        public String SUBJECT_ID;
    }

    public static class TeacherListBean {

        public String NAME;
        public int USERCERTIFICATION_ID;
        public String BUCKET;
        public String SUMMARY;
        public int USERID;
        public int MYCONTENT;
        public String PHOTO;
        public double SCORE;
        public String SUBJECT_NAMES;
        public String SUBJECT_IDS;
        public String SUBJECT_ID;
    }
}
