/*
 * Holds the detail of one class as plain public fields, with no logic: the class itself in
 * classes, a credential set in credentials and a message string in msg. Each nested bean is a flat
 * holder. Several lists and fields take their element types from CourseDetails and LiveDetails, so
 * editing those classes also changes the shape read here.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class ClassDetailsBean {

    public ClassesBean classes;
    /**
     * Typed as CourseDetails.CredentialsBean, not the top-level CredentialsBean, though both carry
     * the same four string fields.
     */
    public CourseDetails.CredentialsBean credentials;
    public String msg;
    public static class ClassesBean {
        public String CLASS_ID;
        public String CLASSNAME;
        /**
         * An int here, while ClassListInfoBean.ClassListBean and
         * CourseDetails.CourseBean.ClassesListBean declare the same name as a String.
         */
        public int CLASSNUM_MAX;
        public String CLASS_STARTTIME;
        public String CLASS_ENDTIME;
        public String APPROVETIME;
        public String SUBJECTNAME;
        public String STATUS;
        public String PRICERULE;
        public String PATH;
        public String BUCKET;
        public String ABSTRACT;
        /**
         * A double, unlike ORIGINALPRICE, which stays a String.
         */
        public double PRICE;
        public String ORIGINALPRICE;
        public String CREATETIME;
        public String CLICKNUM;
        public int SHARENUM;
        public int ISVIPDISCOUNT;
        public int ISCANSIGNUP;
        public int orderCount;
        /**
         * Elements use CourseDetails.CourseBean.ClassesListBean, not the ClassesListTjBean
         * declared below.
         */
        public List<CourseDetails.CourseBean.ClassesListBean> classesList_tj;
        public LiveDetails.LiveBean.CollectInfoBean collectInfo;
        public List<CourseListTjBean> courseList_tj;
        public List<CourseDetails.CourseBean.PosterListBean> posterList;
        public List<ScheduleListBean> scheduleList;
        public List<PriceListBean> priceList;
        public List<TeacherListBean> teacherList;
        /**
         * Unset booleans and ints default to false and 0, so an absent value and a real false or
         * zero look the same.
         */
        public boolean isOrder;
        public String currentPriceId;
        public boolean isTeacher;


        public static class CourseListTjBean {

            public String COURSENAME;
            public String COURSETYPE;
            /**
             * DISCOUNT, EFFECTIVE and FREECNT are doubles, while LESSONCNT and ORDER_COUNT stay
             * Strings.
             */
            public double DISCOUNT;
            public String COURSEFEATURES;
            public int CLICKNUM;
            public String LESSONCNT;
            public String COURSE_ID;
            public String SUITABLE;
            public String TEACHER_ID;
            public String SUBJECTNAME;
            public String IMAGEPATH;
            public String CREATEBY;
            public String BUCKET;
            public String TEACHERNAME;
            public String AIMS;
            public double PRICE;
            public String APPROVALSTATUS;
            public String CREATETIME;
            public String ORDER_COUNT;
            public double EFFECTIVE;
            public double FREECNT;

        }

        public static class ClassesListTjBean {

            public String CLASSNAME;
            public int CLASSNUM_MAX;
            public String CLASS_ID;
            public String CLASS_STARTTIME;
            public String IMAGEPATH;
            public double PRICE;
            public String PRICERULE;
            public String SIGNUP_ENDTIME;
            public String STATUS;
            public String SUBJECTNAME;

        }

        public static class ScheduleListBean {

            public String SHCOOLTIME_S;
            public String SHCOOLTIME_E;
            public String PATH;
            public String TEACHER_ID;
            public String SHCOOLTIME_E_T;
            public String CLASS_ID;
            public String SCHOOLSTYLE;
            public String SCHEDULE_ID;
            public String TITLE;
            public int ROOMNO;
            public String STATUS;
            public String TEACHERNAME;
            /**
             * ISCHECKED and ISPLAYER are booleans while ISSTART is a String, so each needs its own
             * kind of check.
             */
            public boolean ISCHECKED;
            public boolean ISPLAYER;
            public String ISSTART;
        }

        public static class TeacherListBean {

            public int USERID;
            public String SUMMARY;
            public String PHOTO;
            public String NAME;
            public String BUCKET;

        }
    }

}
