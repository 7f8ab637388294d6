/*
 * Holds one live session's details in LiveBean, plus an endpoint, a message and credentials typed
 * as CourseDetails' nested class. LiveBean mixes strings, numbers, flags and lists, several typed
 * as nested classes of CourseDetails and ClassDetailsBean, so changing those classes changes what
 * this bean holds. Every member is a public field with no logic.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class LiveDetails {

    public String endpoint;
    public String msg;
    public CourseDetails.CredentialsBean credentials;
    public LiveBean live;

    public static class LiveBean {
        public String CREATETIME;
        public String EFFECTIVE;
        public String LIVE_STARTTIME;
        public int SHARENUM;
        public String USER_ID;
        public String INTRODUCE;
        public String LIVE_ENDTIME;
        /**
         * Primitive flags and counts default to false and 0 when never set, so an absent value
         * cannot be told apart from a real false or zero.
         */
        public boolean isTeacher;
        public boolean isOrder;
        /**
         * orderCount, an int, and ORDERCOUNT, a string, are separate fields because Java names are
         * case-sensitive.
         */
        public int orderCount;
        public int STUDYCOUNT;
        public String ORDERCOUNT;

        public String LIVENAME;
        public String PRICERULE;
        /**
         * PRICE is text here while ISFREE is an int, so any price arithmetic needs parsing first.
         */
        public String PRICE;
        public String LIVE_ID;
        public int  ISFREE;

        public String PHOTO;
        public String USERSUMMARY;
        public String SUBJECTNAME;
        public String USERNAME;
        public String POSTER;

        public String STATUS;

        public List<RecomendliveBean> recomendlive;

        public List<ServiceListBean> serviceList;
        public List<CourseDetails.CourseBean.PosterListBean> posterList;

        public CollectInfoBean collectInfo;

        public List<BackListBean> backList;

        public List<PriceListBean> priceList;
        /**
         * Its elements are ClassDetailsBean's course type, not the CourseListBean declared below.
         */
        public List<ClassDetailsBean.ClassesBean.CourseListTjBean> courseList;


        public static class RecomendliveBean {
            public String LIVENAME;
            public String SUBJECTNAME;
            public String POSTER;
            public String PRICE;
            public String STATUS;
            public String TEACHERNAME;
            public String LIVE_ID;
            public String LIVE_STARTTIME;
            public String USER_ID;
        }

        public static class ServiceListBean {
            public String id;
            public String name;
            public boolean isService;
        }

        public static class CollectInfoBean {
            public String CREATEBY;
            public String PK_ID;
            public String UPPERID;
            public String TYPE;
        }

        public static class BackListBean {
            public String LIVE_STARTTIME;
            public String LESSONPLAN_ID;
            public String LIVELESSONNAME;
        }

        public static class PriceListBean {
            public String PRICE;
            public String PRICE_ID;
            public String STARTCOUNT;
        }

        /**
         * Every course field, counts and price included, is held as a string.
         */
        public static class CourseListBean {
            public String COURSE_ID;
            public String AIMS;
            public String NAME;
            public String COURSETYPE;
            public String SUITABLE;
            public String CLICKNUM;
            public String PRICE;
            public String COURSENAME;
            public String COURSEFEATURES;
            public String TEACHER_ID;
            public String DISCOUNT;
            public String APPROVALSTATUS;
            public String CREATETIME;
            public String BUCKET;
            public String IMAGEPATH;
            public String SUBJECT_ID;
            public String CREATEBY;
            public String EFFECTIVE;
        }
    }
}
