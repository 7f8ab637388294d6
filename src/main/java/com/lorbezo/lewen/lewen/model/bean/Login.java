/*
 * Holds a login response: a message, a credentials block of the nested CredentialsBean type and
 * the user's profile in UserInfoBean, all as public fields.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class Login {
    public CredentialsBean credentials;

    public String msg;
    public UserInfoBean userInfo;


    public static class CredentialsBean {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
    }

    public static class UserInfoBean {

        /**
         * Numeric and boolean fields default to 0 and false when never set, so a missing
         * VIP_DISCOUNT reads as 0.0 and RECEIVENEWUSERPACK as false.
         */
        public int COURSEORDER;
        public String TOKEN;
        public String SCORE;
        public String NAME;
        public String USERNAME;
        public String PHOTO;
        public String SUMMARY;
        public String PHONE;
        public String NICKNAME;
        public String PASSWORD;
        public String REGISTERMODE;
        public int PLATFORMUSER_ID;
        public String BUCKET;
        public String SHOWPHONETIP;
        public boolean RECEIVENEWUSERPACK;
        public double VIP_DISCOUNT;
        public int NOTICECOUNT;
        public int VIRTUALCOIN;
        public int TASKCOUNT;
        public int USERTYPE;
        public boolean ISAGENT;
        public String WX_UNIONID;
        public String STATUS;
    }
}
