/*
 * Holds credentials of the nested CredentialsBean type, a message, an endpoint and a list of study
 * records. Every study record field is a string, STUDYTIME included, so any time or type handling
 * happens outside this class.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class MyStudyBean {
    public CredentialsBean credentials;
    public String msg;
    public String endpoint;
    public List<StudyListBean> studyList;

    public static class CredentialsBean {
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
        public String accessKeyId;
    }

    public static class StudyListBean {
        public String STUDYNAME;
        public String BUCKET;
        public String PK_ID;
        public String SUBJECTNAME;
        public String SOURCE;
        public String STUDY_ID;
        public String PATH;
        public String TYPE;
        public String TEACHERNAME;
        public String STUDYTIME;
    }
}
