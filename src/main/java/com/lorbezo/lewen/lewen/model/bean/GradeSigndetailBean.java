/*
 * Holds one signupDetail record, a list of course summaries, a credential set and a message. The
 * record nests a resource whose videoList gives each song video as a bucket and path pair.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class GradeSigndetailBean {

    public SignupDetailBean signupDetail;
    public CredentialsBean credentials;
    public String msg;
    public List<CourseListBean> courseList;

    public static class SignupDetailBean {

        public String EXAMINEENAME;
        public String CREATEBY;
        public String CREATETIME;
        public String TIMES;
        public String EXAMADDRNAME;
        public String EXAMADDR_CONTACTS;
        public String EXAMADDR_CALLNUM;
        public String LEVELNAME;
        public String ISCANNET;
        public String SUBJECTNAME;
        public String UPLOADTIME;
        public String RESPONSIBLE_PLATFORMUSERID;
        /**
         * PLATFORMUSER_ID is an int while RESPONSIBLE_PLATFORMUSERID stays a String, so convert
         * one of them before comparing the two.
         */
        public int PLATFORMUSER_ID;
        public ResourceBean resource;

        public static class ResourceBean {
            public List<VideoListBean> videoList;

            public static class VideoListBean {

                public String PK_ID;
                /**
                 * SORTNO is a String, so sorting on it is textual unless it is parsed first: "10"
                 * sorts before "9".
                 */
                public String SORTNO;
                public String SONGNAME;
                public String BUCKET;
                public String PATH;
                public String SONGID;

            }
        }
    }

    public static class CredentialsBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;
    }

    public static class CourseListBean {

        public String TEACHER_ID;
        public String TEACHERNAME;
        public String BUCKET;
        /**
         * Every course field here is a String, including STUDY_COUNT and LESSONCNT.
         */
        public String STUDY_COUNT;
        public String COURSE_ID;
        public String COURSENAME;
        public String IMAGEPATH;
        public String LESSONCNT;
        public String SUBJECTNAME;

    }
}
