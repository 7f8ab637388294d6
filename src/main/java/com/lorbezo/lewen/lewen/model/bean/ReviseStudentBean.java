/*
 * Holds a message, its own nested credentials class and one ExamineeBean of seventeen public
 * String fields. The only behaviour is ExamineeBean's toString.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class ReviseStudentBean {

    public CredentialsBean credentials;
    public String msg;
    public ExamineeBean examinee;

    public static class CredentialsBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;
    }

    public static class ExamineeBean {

        /**
         * Every field is a String, including SEX and BIRTHDAY, so no format is enforced on any of
         * them.
         */
        public String BUCKET;
        public String NATIONNAME;
        public String SEX;
        public String ADDRESS;
        public String WORKUNIT;
        public String BIRTHDAY;
        public String COUNTRY;
        public String CREATEBY;
        public String CALLNUM;
        public String EXAMINEENAME;
        public String IDCARD;
        public String NATIVEPLACE;
        public String IMGADDR;
        public String CREATETIME;
        public String EXAMINEE_ID;
        public String COUNTRYNAME;
        public String NATION;

        /**
         * Prints 13 of the 17 fields, leaving out NATIONNAME, ADDRESS, WORKUNIT and COUNTRYNAME.
         * Every value except CREATETIME is wrapped in single quotes, and an unset field prints as
         * null, for example SEX='null'.
         */
        @Override
        public String toString() {
            return "ExamineeBean{" +
                    "IDCARD='" + IDCARD + '\'' +
                    ", SEX='" + SEX + '\'' +
                    ", IMGADDR='" + IMGADDR + '\'' +
                    ", BUCKET='" + BUCKET + '\'' +
                    ", EXAMINEENAME='" + EXAMINEENAME + '\'' +
                    ", NATIVEPLACE='" + NATIVEPLACE + '\'' +
                    ", NATION='" + NATION + '\'' +
                    ", COUNTRY='" + COUNTRY + '\'' +
                    ", CREATEBY='" + CREATEBY + '\'' +
                    ", CALLNUM='" + CALLNUM + '\'' +
                    ", CREATETIME=" + CREATETIME +
                    ", EXAMINEE_ID='" + EXAMINEE_ID + '\'' +
                    ", BIRTHDAY='" + BIRTHDAY + '\'' +
                    '}';
        }
    }
}
