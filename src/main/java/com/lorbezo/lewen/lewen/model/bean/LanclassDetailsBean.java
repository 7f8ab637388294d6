/*
 * Holds one live-interaction detail response: a message, credentials and a LiveInteractionBean,
 * all reached through getters and setters. The inner bean mixes string fields for user, room,
 * subject, times and status with a double PRICE, an int EFFECTIVE, an int ROOMNO and a boolean
 * isOrder. Unlike HulusiColumnBean, getPRICE returns the raw double, so 12.5 stays 12.5 and any
 * two-decimal text must be formatted by the caller. Every value is stored and returned as given,
 * and is null, zero or false until set.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class LanclassDetailsBean {

    private String msg;
    private CredentialsBean credentials;
    private LiveInteractionBean liveInteraction;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CredentialsBean getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public LiveInteractionBean getLiveInteraction() {
        return liveInteraction;
    }

    public void setLiveInteraction(LiveInteractionBean liveInteraction) {
        this.liveInteraction = liveInteraction;
    }

    public static class LiveInteractionBean {
        /**
         * USER_ID is a String here, while the beans in HulusiColumnBean store USER_ID as an int,
         * so copying a user ID between them needs a conversion.
         */
        private String USERNAME,
                USER_ID,
                INTRODUCE,
                POSTER,
                ROOM_ID,
                TIMETAG,
                SUBJECT_ID,
                LIVE_ENDTIME,
                ROOMNAME,
                LIVE_STARTTIME,
                STATUS,
                SUBJECTNAME;

        private double PRICE;

        public double getPRICE() {
            return PRICE;
        }

        public void setPRICE(double PRICE) {
            this.PRICE = PRICE;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        private int EFFECTIVE;

        public int getEFFECTIVE() {
            return EFFECTIVE;
        }

        public void setEFFECTIVE(int EFFECTIVE) {
            this.EFFECTIVE = EFFECTIVE;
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

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getROOM_ID() {
            return ROOM_ID;
        }

        public void setROOM_ID(String ROOM_ID) {
            this.ROOM_ID = ROOM_ID;
        }

        public String getTIMETAG() {
            return TIMETAG;
        }

        public void setTIMETAG(String TIMETAG) {
            this.TIMETAG = TIMETAG;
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

        public String getROOMNAME() {
            return ROOMNAME;
        }

        public void setROOMNAME(String ROOMNAME) {
            this.ROOMNAME = ROOMNAME;
        }

        public String getSUBJECTNAME() {
            return SUBJECTNAME;
        }

        public void setSUBJECTNAME(String SUBJECTNAME) {
            this.SUBJECTNAME = SUBJECTNAME;
        }

        /**
         * Named isIsOrder because the boolean field is called isOrder; it reads false until
         * setIsOrder is called.
         */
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
         * A second room identifier that differs from ROOM_ID only in letter case; getRoom_id and
         * getROOM_ID read different fields, so setting one leaves the other null.
         */
        private String room_id;

        /**
         * Returns this so calls can be chained, unlike the other setters here, which return void;
         * e.g. bean.setROOMNO(3).getROOMNO() yields 3.
         */
        public LiveInteractionBean setROOMNO(int ROOMNO) {
            this.ROOMNO = ROOMNO;
            return this;
        }

        public int getROOMNO() {
            return ROOMNO;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        private int ROOMNO;
        private boolean isOrder;

    }

}
