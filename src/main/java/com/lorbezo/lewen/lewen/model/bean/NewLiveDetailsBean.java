/*
 * Holds the parsed details response for one live session: a message string, a LiveBean with the
 * session's fields, and a credentials object. LiveBean nests a list of CourseListBean entries, a
 * list of PriceListBean tiers and one CollectInfoBean, so callers walk from the response to live
 * and then to courseList, priceList or collectInfo. All state is plain fields with getters and
 * setters, and no call order is needed. Nothing is validated or defaulted beyond Java's zeros,
 * false and nulls; the one computed accessor is LiveBean.getPRICE, which turns the stored double
 * into two-decimal text.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.ArrayList;

public class NewLiveDetailsBean {

    private String msg;
    private LiveBean live;
    /**
     * Public and without accessors, unlike msg and live. No nested CredentialsBean is declared
     * here and none is imported, so the name resolves to the CredentialsBean type in this package,
     * not to the same-named nested classes inside other beans.
     */
    public CredentialsBean credentials;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null until setLive is called or the field is filled, so check it before reading any
     * session field.
     */
    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * Numeric fields default to 0 and isOrder to false when never set, so a missing value and a
     * real zero or false look the same to callers; object and list fields stay null.
     */
    public static class LiveBean {

        /**
         * ISVIPDISCOUNT is the only public field in LiveBean and has no getter or setter, so code
         * reads and writes it directly.
         */
        public int ISVIPDISCOUNT;
        /**
         * Stored as a double but read back only through getPRICE as formatted text, so callers
         * needing arithmetic on the price must parse that string.
         */
        private double PRICE;
        private String LIVE_ID;
        private String LIVENAME;
        private int collectCount;
        private int SHARENUM;
        private String room_id;
        /**
         * orderCount and ORDERCOUNT further down are separate fields that differ only in case,
         * each with its own accessor pair; setting one leaves the other unchanged.
         */
        private int orderCount;
        private int USER_ID;
        private String INTRODUCE;
        private String POSTER;
        private String PACK_ID;
        private String STATUS;
        private int ISFREE;
        private String PRICERULE;
        private String SUBJECT_ID;
        private String USERNAME;
        private String LIVE_ENDTIME;
        private String SUBJECTNAME;
        /**
         * The accessors for this boolean are named isIsOrder and setIsOrder, built from the field
         * name isOrder.
         */
        private boolean isOrder;
        private String LIVE_STARTTIME;
        private CollectInfoBean collectInfo;
        /**
         * Each entry is a PriceListBean carrying a PRICE_ID, a STARTCOUNT and a PRICE; the list is
         * null until set.
         */
        private ArrayList<PriceListBean> priceList;
        private String PACKNAME;
        private int ORDERCOUNT;
        private String SUMMARY;
        private String TIMETAG;
        private int STUDYCOUNT;
        private String PATH_LIVE_QR;
        /**
         * Null until set; CourseListBean entries are kept in the order given, with no sorting or
         * deduplication here.
         */
        private ArrayList<CourseListBean> courseList;


        public String getPATH_LIVE_QR() {
            return PATH_LIVE_QR;
        }

        public void setPATH_LIVE_QR(String PATH_LIVE_QR) {
            this.PATH_LIVE_QR = PATH_LIVE_QR;
        }

        public int getSTUDYCOUNT() {
            return STUDYCOUNT;
        }

        public void setSTUDYCOUNT(int STUDYCOUNT) {
            this.STUDYCOUNT = STUDYCOUNT;
        }

        public int getORDERCOUNT() {
            return ORDERCOUNT;
        }

        public void setORDERCOUNT(int ORDERCOUNT) {
            this.ORDERCOUNT = ORDERCOUNT;
        }

        public String getSUMMARY() {
            return SUMMARY;
        }

        public void setSUMMARY(String SUMMARY) {
            this.SUMMARY = SUMMARY;
        }

        public String getTIMETAG() {
            return TIMETAG;
        }

        public void setTIMETAG(String TIMETAG) {
            this.TIMETAG = TIMETAG;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean's priceList.
         */
        public ArrayList<PriceListBean> getPriceList() {
            return priceList;
        }

        public void setPriceList(ArrayList<PriceListBean> priceList) {
            this.priceList = priceList;
        }

        public String getPACKNAME() {
            return PACKNAME;
        }

        public void setPACKNAME(String PACKNAME) {
            this.PACKNAME = PACKNAME;
        }

        public CollectInfoBean getCollectInfo() {
            return collectInfo;
        }

        public void setCollectInfo(CollectInfoBean collectInfo) {
            this.collectInfo = collectInfo;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        /**
         * Formats with String.format in the default locale to exactly two decimals: 12.5 gives
         * "12.50", 9.999 rounds to "10.00", and an unset price gives "0.00". In a locale that uses
         * a comma separator, 12.5 becomes "12,50", so parsing the result back needs the same
         * locale.
         */
        public String getPRICE() {
            return String.format("%.2f", PRICE);
        }

        /**
         * Takes a double while getPRICE returns a String, so a value read from the getter cannot
         * be passed back here without parsing it first.
         */
        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public String getLIVE_ID() {
            return LIVE_ID;
        }

        public void setLIVE_ID(String LIVE_ID) {
            this.LIVE_ID = LIVE_ID;
        }

        public String getLIVENAME() {
            return LIVENAME;
        }

        public void setLIVENAME(String LIVENAME) {
            this.LIVENAME = LIVENAME;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public int getSHARENUM() {
            return SHARENUM;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getINTRODUCE() {
            return INTRODUCE;
        }

        public void setINTRODUCE(String INTRODUCE) {
            this.INTRODUCE = INTRODUCE;
        }

        public String getPOSTER() {
            return POSTER;
        }

        public void setPOSTER(String POSTER) {
            this.POSTER = POSTER;
        }

        public String getPACK_ID() {
            return PACK_ID;
        }

        public void setPACK_ID(String PACK_ID) {
            this.PACK_ID = PACK_ID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public int getISFREE() {
            return ISFREE;
        }

        public void setISFREE(int ISFREE) {
            this.ISFREE = ISFREE;
        }

        public String getPRICERULE() {
            return PRICERULE;
        }

        public void setPRICERULE(String PRICERULE) {
            this.PRICERULE = PRICERULE;
        }

        public String getSUBJECT_ID() {
            return SUBJECT_ID;
        }

        public void setSUBJECT_ID(String SUBJECT_ID) {
            this.SUBJECT_ID = SUBJECT_ID;
        }

        public String getUSERNAME() {
            return USERNAME;
        }

        public void setUSERNAME(String USERNAME) {
            this.USERNAME = USERNAME;
        }

        public String getLIVE_ENDTIME() {
            return LIVE_ENDTIME;
        }

        public void setLIVE_ENDTIME(String LIVE_ENDTIME) {
            this.LIVE_ENDTIME = LIVE_ENDTIME;
        }

        public String getSUBJECTNAME() {
            return SUBJECTNAME;
        }

        public void setSUBJECTNAME(String SUBJECTNAME) {
            this.SUBJECTNAME = SUBJECTNAME;
        }

        public boolean isIsOrder() {
            return isOrder;
        }

        public void setIsOrder(boolean isOrder) {
            this.isOrder = isOrder;
        }

        public String getLIVE_STARTTIME() {
            return LIVE_STARTTIME;
        }

        public void setLIVE_STARTTIME(String LIVE_STARTTIME) {
            this.LIVE_STARTTIME = LIVE_STARTTIME;
        }

        /**
         * Like getPriceList, hands out the stored list itself, so edits through the result change
         * this bean.
         */
        public ArrayList<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(ArrayList<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * One course attached to the live session. All state is plain fields with matching getters
         * and setters, and no value is derived.
         */
        public static class CourseListBean {

            private String APPROVALSTATUS;
            private String SUITABLE;
            /**
             * Unlike LiveBean's PRICE, this one is returned unformatted as a double by getPRICE,
             * so display code must round it itself: 12.5 comes back as 12.5, not "12.50".
             */
            private double PRICE;
            private String BUCKET;
            private String COURSE_ID;
            private int EFFECTIVE;
            private String COURSENAME;
            private String IMAGEPATH;
            private int DISCOUNT;
            private String TEACHER_ID;
            private String AIMS;
            private int CLICKNUM;
            private int FREECNT;
            private String COURSEFEATURES;
            private String CREATEBY;
            /**
             * ORDER_COUNT is its own field, unrelated to LiveBean's orderCount and ORDERCOUNT;
             * each class keeps a separate value.
             */
            private int ORDER_COUNT;
            private int LESSONCNT;
            private String SUBJECT_ID;
            private String COURSETYPE;
            private String CREATETIME;
            private String SUBJECTNAME;
            private String TEACHERNAME;

            public String getAPPROVALSTATUS() {
                return APPROVALSTATUS;
            }

            public void setAPPROVALSTATUS(String APPROVALSTATUS) {
                this.APPROVALSTATUS = APPROVALSTATUS;
            }

            public String getSUITABLE() {
                return SUITABLE;
            }

            public void setSUITABLE(String SUITABLE) {
                this.SUITABLE = SUITABLE;
            }

            public double getPRICE() {
                return PRICE;
            }

            public void setPRICE(double PRICE) {
                this.PRICE = PRICE;
            }

            public String getBUCKET() {
                return BUCKET;
            }

            public void setBUCKET(String BUCKET) {
                this.BUCKET = BUCKET;
            }

            public String getCOURSE_ID() {
                return COURSE_ID;
            }

            public void setCOURSE_ID(String COURSE_ID) {
                this.COURSE_ID = COURSE_ID;
            }

            public int getEFFECTIVE() {
                return EFFECTIVE;
            }

            public void setEFFECTIVE(int EFFECTIVE) {
                this.EFFECTIVE = EFFECTIVE;
            }

            public String getCOURSENAME() {
                return COURSENAME;
            }

            public void setCOURSENAME(String COURSENAME) {
                this.COURSENAME = COURSENAME;
            }

            public String getIMAGEPATH() {
                return IMAGEPATH;
            }

            public void setIMAGEPATH(String IMAGEPATH) {
                this.IMAGEPATH = IMAGEPATH;
            }

            public int getDISCOUNT() {
                return DISCOUNT;
            }

            public void setDISCOUNT(int DISCOUNT) {
                this.DISCOUNT = DISCOUNT;
            }

            public String getTEACHER_ID() {
                return TEACHER_ID;
            }

            public void setTEACHER_ID(String TEACHER_ID) {
                this.TEACHER_ID = TEACHER_ID;
            }

            public String getAIMS() {
                return AIMS;
            }

            public void setAIMS(String AIMS) {
                this.AIMS = AIMS;
            }

            public int getCLICKNUM() {
                return CLICKNUM;
            }

            public void setCLICKNUM(int CLICKNUM) {
                this.CLICKNUM = CLICKNUM;
            }

            public int getFREECNT() {
                return FREECNT;
            }

            public void setFREECNT(int FREECNT) {
                this.FREECNT = FREECNT;
            }

            public String getCOURSEFEATURES() {
                return COURSEFEATURES;
            }

            public void setCOURSEFEATURES(String COURSEFEATURES) {
                this.COURSEFEATURES = COURSEFEATURES;
            }

            public String getCREATEBY() {
                return CREATEBY;
            }

            public void setCREATEBY(String CREATEBY) {
                this.CREATEBY = CREATEBY;
            }

            public int getORDER_COUNT() {
                return ORDER_COUNT;
            }

            public void setORDER_COUNT(int ORDER_COUNT) {
                this.ORDER_COUNT = ORDER_COUNT;
            }

            public int getLESSONCNT() {
                return LESSONCNT;
            }

            public void setLESSONCNT(int LESSONCNT) {
                this.LESSONCNT = LESSONCNT;
            }

            public String getSUBJECT_ID() {
                return SUBJECT_ID;
            }

            public void setSUBJECT_ID(String SUBJECT_ID) {
                this.SUBJECT_ID = SUBJECT_ID;
            }

            public String getCOURSETYPE() {
                return COURSETYPE;
            }

            public void setCOURSETYPE(String COURSETYPE) {
                this.COURSETYPE = COURSETYPE;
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

            public String getTEACHERNAME() {
                return TEACHERNAME;
            }

            public void setTEACHERNAME(String TEACHERNAME) {
                this.TEACHERNAME = TEACHERNAME;
            }
        }

        /**
         * Four public String fields with no accessors, read and written directly. LiveBean's
         * collectInfo stays null until setCollectInfo is called, so check it before reading these
         * fields.
         */
        public static class CollectInfoBean {

            public String TYPE;
            public String PK_ID;
            public String CREATEBY;
            public String UPPERID;
        }
    }
}
