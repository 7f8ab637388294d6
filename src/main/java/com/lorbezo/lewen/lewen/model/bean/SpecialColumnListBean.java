/*
 * Holds a message, credentials and a list of packs, all behind private fields with plain getters
 * and setters. Getters return the stored references directly, so changing a list obtained from
 * getPackList also changes this bean's list. Fields stay null, or zero for the numeric ones in
 * PackListBean, until their setter runs.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class SpecialColumnListBean {

    private String msg;
    /**
     * This class has no nested type of this name and no import for it, so CredentialsBean here
     * resolves to the type of that name in this package.
     */
    private CredentialsBean credentials;
    private List<PackListBean> packList;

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

    /**
     * Returns null until setPackList has been called, so callers iterating it must check first.
     */
    public List<PackListBean> getPackList() {
        return packList;
    }

    public void setPackList(List<PackListBean> packList) {
        this.packList = packList;
    }

    /**
     * The getters and setters neither copy nor validate: setPRICE(-1.0) is stored as given.
     */
    public static class PackListBean {

        private String PACK_ID;
        private String TEACHERNAME;
        /**
         * PRICE is a double, PACK_ID and SUBJECT_ID are Strings, and USER_ID and EFFECTIVE are
         * ints; the setters take these same types without conversion.
         */
        private double PRICE;
        private String SUBJECT_ID;
        private String PACKNAME;
        private int USER_ID;
        private int EFFECTIVE;
        private String CREATETIME;
        private String SUBJECTNAME;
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
