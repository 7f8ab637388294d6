/*
 * Holds a course list with an endpoint string, its own credential set and a message, where each
 * CourseListBean is a flat course summary.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class CourseapiListBean {


    public CredentialsBean credentials;
    public String endpoint;
    public String msg;
    public List<CourseListBean> courseList;

    public static class CredentialsBean {


        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;

    }

    public static class CourseListBean {


        /**
         * The number-like fields mix types: LESSONCNT and FREECNT are Strings, GROUPCNT,
         * STUDY_COUNT and DISCOUNT are ints, and PRICE and TEAMPRICE are doubles.
         */
        public String LESSONCNT;
        public String BUCKET;
        public String FREECNT;
        public int GROUPCNT;
        public boolean ISGROUPBUY;
        public String TEACHER_ID;
        public String TEACHERNAME;
        public double PRICE;
        public String COURSE_ID;
        public String COURSENAME;
        public String IMAGEPATH;
        public String SUBJECTNAME;
        public int STUDY_COUNT;
        public int DISCOUNT;
        public double TEAMPRICE;

        @Override
        public String toString() {
            // Covers nine of the fifteen fields and leaves out LESSONCNT, BUCKET, FREECNT,
            // GROUPCNT, ISGROUPBUY and TEAMPRICE. Numbers print without quotes, so a PRICE of 12.5
            // appears as PRICE=12.5.
            return "CourseListBean{" +
                    "TEACHER_ID='" + TEACHER_ID + '\'' +
                    ", TEACHERNAME='" + TEACHERNAME + '\'' +
                    ", PRICE=" + PRICE +
                    ", COURSE_ID='" + COURSE_ID + '\'' +
                    ", COURSENAME='" + COURSENAME + '\'' +
                    ", IMAGEPATH='" + IMAGEPATH + '\'' +
                    ", SUBJECTNAME='" + SUBJECTNAME + '\'' +
                    ", STUDY_COUNT=" + STUDY_COUNT +
                    ", DISCOUNT=" + DISCOUNT +
                    '}';
        }
    }
}
