/*
 * Holds a message and one PopularizationinfoBean describing a promotion: its agent and resource
 * names, title and content, status flags, ids, and a stored file given by BUCKET plus PATH. Every
 * field is a String reached through a getter and setter, with nothing computed or validated, so no
 * call order matters.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class PromoteVideoDetailsBean {

    private String msg;
    /**
     * Null until setPopularizationinfo is called, so check it before calling its getters.
     */
    private PopularizationinfoBean popularizationinfo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PopularizationinfoBean getPopularizationinfo() {
        return popularizationinfo;
    }

    public void setPopularizationinfo(PopularizationinfoBean popularizationinfo) {
        this.popularizationinfo = popularizationinfo;
    }

    /**
     * All twelve fields are Strings, including STATUS, ISFIRST and BUSINESS_TYPE, so checks on
     * them must be string comparisons, and an unset field is null rather than a zero or false.
     */
    public static class PopularizationinfoBean {

        private String AGENTNAME;
        /**
         * Paired with BUCKET below, the same split into bucket and path that other beans in this
         * package use.
         */
        private String PATH;
        private String BUSINESS_ID;
        private String AGENTRESOURCENAME;
        private String STATUS;
        private String ISFIRST;
        private String PK_ID;
        private String RESOURCE_ID;
        /**
         * Held as a String, whereas NewestAdBean's BUSINESSTYPE is an int, so values from the two
         * beans need conversion before comparing.
         */
        private String BUSINESS_TYPE;
        private String BUCKET;
        private String TITLE;
        private String CONTENT;

        public String getAGENTNAME() {
            return AGENTNAME;
        }

        public void setAGENTNAME(String AGENTNAME) {
            this.AGENTNAME = AGENTNAME;
        }

        public String getPATH() {
            return PATH;
        }

        public void setPATH(String PATH) {
            this.PATH = PATH;
        }

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getAGENTRESOURCENAME() {
            return AGENTRESOURCENAME;
        }

        public void setAGENTRESOURCENAME(String AGENTRESOURCENAME) {
            this.AGENTRESOURCENAME = AGENTRESOURCENAME;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getISFIRST() {
            return ISFIRST;
        }

        public void setISFIRST(String ISFIRST) {
            this.ISFIRST = ISFIRST;
        }

        public String getPK_ID() {
            return PK_ID;
        }

        public void setPK_ID(String PK_ID) {
            this.PK_ID = PK_ID;
        }

        public String getRESOURCE_ID() {
            return RESOURCE_ID;
        }

        public void setRESOURCE_ID(String RESOURCE_ID) {
            this.RESOURCE_ID = RESOURCE_ID;
        }

        public String getBUSINESS_TYPE() {
            return BUSINESS_TYPE;
        }

        public void setBUSINESS_TYPE(String BUSINESS_TYPE) {
            this.BUSINESS_TYPE = BUSINESS_TYPE;
        }

        public String getBUCKET() {
            return BUCKET;
        }

        public void setBUCKET(String BUCKET) {
            this.BUCKET = BUCKET;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }
    }
}
