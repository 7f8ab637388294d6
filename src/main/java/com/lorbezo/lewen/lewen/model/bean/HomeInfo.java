/*
 * Holds one home-screen payload in plain public fields: a message, an endpoint, credentials, five
 * section wrappers and a bare list of pack rows. Each wrapper carries a list of row objects, and
 * three of the wrappers also carry their own endpoint string. Code reads a value by going from a
 * section wrapper into its list and then into a row's uppercase fields. Nothing here fills or
 * checks a field, so every reference is null and every number zero until it is set. The only
 * behaviour is a toString on three of the row classes, each printing a subset of its fields.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class HomeInfo {

    public String endpoint;
    public LiveListBean liveList;
    public AdListBean adList;
    public HotestListBean hotestList;
    public ClassListBean classList;
    public CredentialsBean credentials;
    public String msg;
    public RecommendListBean recommendList;
    /**
     * Unlike the other sections, packs come as a plain list with no wrapper object or endpoint,
     * and their rows keep private fields behind getters and setters.
     */
    public List<PackListBean> packList;

    public static class LiveListBean {

        public String endpoint;
        public List<ListBeanXX> list;


        /**
         * Row of the live section; every field is a String, including the time fields and STATUS,
         * so any ordering or arithmetic on them needs parsing first.
         */
        public static class ListBeanXX {

            public String LIVE_ID;
            public String LIVENAME;
            public String BUCKET;
            public String USER_ID;
            public String USERNAME;
            public String SUBJECTNAME;
            public String POSTER;
            public String LIVETIME;
            public String ISSINGLEPLAN;
            public String STATUS;
            public String TYPE;
            public String BUSINESSTYPE;
            public String LIVE_STARTTIME;
            public String LIVE_SHOW_ENDTIME;
            public String LIVE_SHOW_STARTTIME;


            /**
             * Prints seven of the fifteen fields (LIVE_ID, LIVENAME, BUCKET, USER_ID, USERNAME,
             * LIVETIME, POSTER); an unset field prints as null inside the quotes, e.g.
             * LIVENAME='null'.
             */
            @Override
            public String toString() {
                return "ListBeanXX{" +
                        "LIVE_ID='" + LIVE_ID + '\'' +
                        ", LIVENAME='" + LIVENAME + '\'' +
                        ", BUCKET='" + BUCKET + '\'' +
                        ", USER_ID='" + USER_ID + '\'' +
                        ", USERNAME='" + USERNAME + '\'' +
                        ", LIVETIME='" + LIVETIME + '\'' +
                        ", POSTER='" + POSTER + '\'' +
                        '}';
            }
        }
    }

    public static class AdListBean {

        public String endpoint;
        public List<ListBeanXXX> list;


        /**
         * Ad row; its simple name is the same as ClassListBean.ListBeanXXX, so code that refers to
         * both must qualify each through its outer class.
         */
        public static class ListBeanXXX {

            public String BUCKET;
            public String IMAGEPATH;
            public String BUSINESSTYPE;
            public String BUSINESS_ID;

            /**
             * Prints only BUCKET and IMAGEPATH; BUSINESSTYPE and BUSINESS_ID are left out of the
             * text.
             */
            @Override
            public String toString() {
                return "ListBeanXXX{" +
                        "BUCKET='" + BUCKET + '\'' +
                        ", IMAGEPATH='" + IMAGEPATH + '\'' +
                        '}';
            }
        }
    }

    public static class HotestListBean {

        public String endpoint;
        public List<ListBeanX> list;


        /**
         * Course row; PRICE is a double while TEAMPRICE is a String, so comparing the two needs a
         * parse, and LESSONCNT is a String here while RecommendListBean.ListBean declares it int.
         */
        public static class ListBeanX {

            public String TEACHER_ID;
            public String TEACHERNAME;
            public double PRICE;
            public String BUCKET;
            public String COURSE_ID;
            public String COURSENAME;
            public String IMAGEPATH;
            public String SUBJECTNAME;
            public int STUDY_COUNT;
            public int DISCOUNT;

            public String BUSINESS_ID;
            public String LESSONCNT;//课程总课时
            public boolean ISGROUPBUY;//true可以开团
            public String TEAMPRICE;//拼团价格
            public int FREECNT;
            /**
             * Prints the first ten fields in declaration order, from TEACHER_ID to DISCOUNT;
             * BUSINESS_ID, LESSONCNT, ISGROUPBUY, TEAMPRICE and FREECNT never appear. PRICE uses
             * Java's double text, so 99.0 prints as PRICE=99.0.
             */
            @Override
            public String toString() {
                return "ListBeanX{" +
                        "TEACHER_ID='" + TEACHER_ID + '\'' +
                        ", TEACHERNAME='" + TEACHERNAME + '\'' +
                        ", PRICE=" + PRICE +
                        ", BUCKET='" + BUCKET + '\'' +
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

    /**
     * Unlike the live, ad and hotest sections, this wrapper has no endpoint field, only the list.
     */
    public static class ClassListBean {

        public List<ListBeanXXX> list;


        public static class ListBeanXXX {

            public String SUBJECTNAME;
            public String PRICERULE;
            /**
             * STATUS is an object holding a name and an int value, not a plain string as in the
             * live rows, so reading STATUS.value while STATUS is null throws NullPointerException.
             */
            public STATUSBean STATUS;
            public String CLASSNAME;
            public String CLASS_ID;
            public double PRICE;
            public String CLASS_STARTTIME;
            public String PATH;
            public int STUDENTS;
            public int SCHEDULESNUM;
            public String SIGNUP_ENDTIME;
            public int CLASSNUM_MAX;


            /**
             * Pairs a text name with an int value; value reads 0 until set.
             */
            public static class STATUSBean {

                public String name;
                public int value;
            }
        }
    }

    /**
     * HomeInfo's own credentials type, a separate class from the same-named nested classes in
     * InstitutionListBean and InterlocutionBean, so values move between them only field by field.
     */
    public static class CredentialsBean {

        public String accessKeySecret;
        public String accessKeyId;
        public String expiration;
        public String securityToken;
    }

    public static class RecommendListBean {
        public List<ListBean> list;

        /**
         * Has the same fields as HotestListBean.ListBeanX except STUDY_COUNT, adds ORDER_COUNT,
         * has no toString, and types LESSONCNT as int instead of String.
         */
        public static class ListBean {

            public String TEACHER_ID;
            public String TEACHERNAME;
            public double PRICE;
            public String COURSE_ID;
            public String SUBJECTNAME;
            public int DISCOUNT;
            public String BUCKET;
            public String COURSENAME;
            public String IMAGEPATH;
            public String BUSINESS_ID;
            public int LESSONCNT;
            public int ORDER_COUNT;
            public boolean ISGROUPBUY;
            public String TEAMPRICE;
            public int FREECNT;
        }
    }

    /**
     * The only row type in this class with private fields; the setters below store each value as
     * given, without checks. USER_ID is an int here, while the live rows hold USER_ID as a String.
     */
    public static class PackListBean {

        private String PACK_ID;
        private int EFFECTIVE;
        private String CREATETIME;
        private String PACKNAME;
        private String SUBJECT_ID;
        private String SUBJECTNAME;
        private double PRICE;
        private String TEACHERNAME;
        private int USER_ID;
        private String POSTER;

        public String getPACK_ID() {
            return PACK_ID;
        }

        public void setPACK_ID(String PACK_ID) {
            this.PACK_ID = PACK_ID;
        }

        public String getTEACHERNAME() {
            return TEACHERNAME;
        }

        public void setTEACHERNAME(String TEACHERNAME) {
            this.TEACHERNAME = TEACHERNAME;
        }

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public String getSUBJECT_ID() {
            return SUBJECT_ID;
        }

        public void setSUBJECT_ID(String SUBJECT_ID) {
            this.SUBJECT_ID = SUBJECT_ID;
        }

        public String getPACKNAME() {
            return PACKNAME;
        }

        public void setPACKNAME(String PACKNAME) {
            this.PACKNAME = PACKNAME;
        }

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }

        public int getEFFECTIVE() {
            return EFFECTIVE;
        }

        public void setEFFECTIVE(int EFFECTIVE) {
            this.EFFECTIVE = EFFECTIVE;
        }

        public String getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(String CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public String getSUBJECTNAME() {
            return SUBJECTNAME;
        }

        public void setSUBJECTNAME(String SUBJECTNAME) {
            this.SUBJECTNAME = SUBJECTNAME;
        }

        public String getPOSTER() {
            return POSTER;
        }

        public void setPOSTER(String POSTER) {
            this.POSTER = POSTER;
        }
    }
}
