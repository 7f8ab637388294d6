/*
 * Holds an endpoint, a message, credentials and a list of live entries, all as public fields.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class LiveapiListBean {
    public String endpoint;
    public String msg;
    public CredentialsBean credentials;
    /**
     * Resolves to the nested LiveListBean below, not the top-level LiveListBean class; likewise
     * the credentials field uses the nested CredentialsBean.
     */
    public List<LiveListBean> liveList;

    public static class CredentialsBean {
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
        public String accessKeyId;
    }

    public static class LiveListBean {
        public String PRICE;
        public String LIVE_SHOW_ENDTIME;
        public String LIVE_ENDTIME;
        public int STUDYCOUNT;
        public String SUBJECTNAME;
        public String LIVENAME;
        public String LIVE_ID;
        public String LIVE_SHOW_STARTTIME;
        public String POSTER;
        public int ORDERCOUNT;
        /**
         * STATUS here is an object with a name and an int value, not a string as in the other live
         * beans.
         */
        public STATUSBean STATUS;
        public String TEACHERNAME;
        public String TIMETAG;
        public String BUSINESSTYPE;
        public String LIVE_STARTTIME;

        public static class STATUSBean {
            public String name;
            public int value;
        }
    }
}
