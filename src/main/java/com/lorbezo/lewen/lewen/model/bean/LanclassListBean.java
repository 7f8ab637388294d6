/*
 * Holds a response made of a message string, a credentials object and a list of room entries, each
 * entry kept in the nested InteractionListBean. No method does more than read or write one field,
 * so nothing here checks, copies or orders data. A caller must expect null for the list or the
 * credentials when they were never set. Most setters return void, but two entry setters return the
 * entry itself so they can be chained.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class LanclassListBean {
    private String msg;
    /**
     * Typed as the package-level CredentialsBean rather than a nested class, the same type
     * LiveListBean and LiveNearestBean use for their credentials.
     */
    private CredentialsBean credentials;
    /**
     * The getter hands back this same list reference, so changes made through it show up in the
     * bean.
     */
    private List<InteractionListBean> interactionList;


    public CredentialsBean getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<InteractionListBean> getInteractionList() {
        return interactionList;
    }

    public void setInteractionList(List<InteractionListBean> interactionList) {
        this.interactionList = interactionList;
    }

    /**
     * One room entry; every field but ROOMNO and PRICE is a string, so times and status are kept
     * as text and any parsing is left to the caller.
     */
    public static class InteractionListBean {
        private String POSTER;
        private String SUBJECTNAME;
        private String TEACHERNAME;
        private String TIMETAG;
        private String STATUS;
        private String ROOM_ID;
        private String ROOMNAME;
        private String LIVE_SHOW_ENDTIME;
        private String LIVE_SHOW_STARTTIME;
        private String USER_ID;
        /**
         * Primitive fields default to 0 and 0.0 when never set, so an absent room number reads as
         * 0 rather than null.
         */
        private int ROOMNO;
        private double PRICE;

        public int getROOMNO() {
            return ROOMNO;
        }

        /**
         * Returns this entry so calls can chain, e.g. entry.setROOMNO(12).setPRICE(9.5) sets both
         * fields on one object; a void setter can only come last in such a chain.
         */
        public InteractionListBean setROOMNO(int ROOMNO) {
            this.ROOMNO = ROOMNO;
            return this;
        }

        public double getPRICE() {
            return PRICE;
        }

        public InteractionListBean setPRICE(double PRICE) {
            this.PRICE = PRICE;
            return this;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getTEACHERNAME() {
            return TEACHERNAME;
        }

        public void setTEACHERNAME(String TEACHERNAME) {
            this.TEACHERNAME = TEACHERNAME;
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

        public String getLIVE_SHOW_STARTTIME() {
            return LIVE_SHOW_STARTTIME;
        }

        public void setLIVE_SHOW_STARTTIME(String LIVE_SHOW_STARTTIME) {
            this.LIVE_SHOW_STARTTIME = LIVE_SHOW_STARTTIME;
        }

        public String getTIMETAG() {
            return TIMETAG;
        }

        public void setTIMETAG(String TIMETAG) {
            this.TIMETAG = TIMETAG;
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

        public String getPOSTER() {
            return POSTER;
        }

        public void setPOSTER(String POSTER) {
            this.POSTER = POSTER;
        }

        public String getLIVE_SHOW_ENDTIME() {
            return LIVE_SHOW_ENDTIME;
        }

        public void setLIVE_SHOW_ENDTIME(String LIVE_SHOW_ENDTIME) {
            this.LIVE_SHOW_ENDTIME = LIVE_SHOW_ENDTIME;
        }
    }
}
