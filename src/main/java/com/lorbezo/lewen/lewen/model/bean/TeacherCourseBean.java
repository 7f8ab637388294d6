/*
 * Carries a credential group, an endpoint, a message and a list of column entries for a teacher's
 * courses.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class TeacherCourseBean {
    public CredentialBean credential;
    public String endpoint;

    public String msg;

    public List<MycolumnslistBean> mycolumnslist;

    public static class CredentialBean {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
    }

    /**
     * STUDY_COUNT, WORKSNUM, DISCOUNT and EFFECTIVE are ints and PRICE is a double, while the IDs
     * and times are Strings. Unset numeric fields read as zero and unset Strings as null.
     */
    public static class MycolumnslistBean {
        public String CREATEBY;
        public String COURSEFEATURES;
        public int STUDY_COUNT;
        public String AIMS;
        public String SUITABLE;
        public int WORKSNUM;
        public String PHOTO;
        public double PRICE;
        public String lesson_id;
        public String IMAGEPATH;
        public int DISCOUNT;
        public String TEACHER_ID;
        public String BUCKET;
        public String COURSE_ID;
        public String COURSENAME;
        public int EFFECTIVE;
        public String COURSETYPE;
        public String SUBJECTNAME;
        public String SUBJECT_ID;
        public String APPROVALSTATUS;
        public String CREATETIME;
    }
}
