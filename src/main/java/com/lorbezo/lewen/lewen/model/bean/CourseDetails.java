/*
 * Holds the full detail of one course in course, with an endpoint string, a credential set and a
 * message. CourseBean is a flat holder whose nested beans cover lessons, classes, posters,
 * services and live status. ClassDetailsBean reuses this class's CredentialsBean, ClassesListBean
 * and PosterListBean, so changes here also reshape class detail data.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class CourseDetails {
    public String endpoint;
    public String msg;
    public CourseBean course;
    public CredentialsBean credentials;
    /**
     * The four credential strings are kept together, and expiration stays as text because nothing
     * here parses it.
     */
    public static class CredentialsBean {


        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;

    }
    public static class CourseBean {


        public String COURSEBUCKET;
        public String COURSE_ID;
        public String TEACHERNAME;
        public String TEACHER_ID;
        public String COURSENAME;
        public String SUBJECTNAME;
        public String IMAGEPATH;
        public String MUSICALMODE;//音型编码
        public String SUMMARY;//课程摘要
        public String COURSEFEATURES;//课程特色
        public String AIMS;
        public String SUITABLE;//适宜人群
        /**
         * Price, counts and discount values are Strings here, while int and boolean flags sit
         * beside them, so parse a value before doing arithmetic on it.
         */
        public String PRICE;
        public String STUDY_COUNT;//报名人数
        /**
         * orderCount and ORDERCOUNT are separate fields because Java names are case-sensitive.
         */
        public String orderCount;//购买人数
        public String ORDERCOUNT;
        public String DISCOUNT;
        public String EFFECTIVE;
        public String TEAMPRICE;
        public String SOURCE;
        public String MIN_PERSONNUM;
        public int ISVIPDISCOUNT;
        public boolean HAVESONG;
        public boolean isTeam;
        public boolean ISGROUPBUY;
        /**
         * isActive and isUnActive are separate booleans, so both can be false at once.
         */
        public boolean isActive;
        public boolean isUnActive;
        public String ENDTIME;
        public int SHARENUM;
        public List<PosterListBean> posterList;
        public List<LessonListBean> lessonList;
        public List<ClassesListBean> classesList;
        public boolean isTeacher;
        /**
         * numDay is an int and reads 0 when absent.
         */
        public int numDay;
        public LiveInfoBean liveInfo;
        public List<ServiceListBean> serviceList;
        public String teacherAvg;
        /**
         * mycollect and myscore are typed Object, so this class does not fix their shape.
         */
        public Object mycollect;
        public String collectCount;
        public String commentNum;
        public Object myscore;
        public String avgscore;
        public String CREATETIME;
        public String APPROVETIME;
        public String USERBUCKET;
        public String PHOTO;

        //服务类
        public static class ServiceListBean {

            public String id;
            public boolean isService;
            public String name;


        }



        public static class LiveInfoBean {

            public String LIVE_ID;
            public int STATUS;


        }

        public static class ClassesListBean {
            public String CLASSNAME;
            /**
             * In this element type, CLASSNUM_MAX is a String and PRICE is a double.
             */
            public String CLASSNUM_MAX;
            public String CLASS_ID;
            public String CLASS_STARTTIME;
            public double PRICE;
            public String PRICERULE;
            public String IMAGEPATH;
            public String STATUS;
            public String SIGNUP_ENDTIME;
            public String SUBJECTNAME;

        }

        public static class LessonListBean {


            public String BUCKET;
            public String PATH;
            public String CREATETIME;
            public String COURSE_ID;
            public String LESSONNAME;
            public String LESSON_ID;
            /**
             * ISFREE is a String while ISCANPALY is a boolean.
             */
            public String ISFREE;
            public int SERIALNUMBER;
            public String VIDEODURATION;
            //代表是否可以播放
            public boolean ISCANPALY;

        }

        public static class PosterListBean {


            public String PK_ID;
            public String PATH;
            public String CREATEBY;
            public String AREANUM;

        }
    }


}
