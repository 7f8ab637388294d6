/*
 * Carries one person's profile in personinfo, with a credential set typed from MyClassBean and a
 * message.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class ClassPersoninfoBean {

    public MyClassBean.CredentialsBean credentials;
    public String msg;
    public PersoninfoBean personinfo;

    /**
     * Every field is a String, including the flag-like WXISOPEN, PHONEISOPEN and QQISOPNE, so
     * callers compare text rather than booleans.
     */
    public static class PersoninfoBean {


        public String WXISOPEN;
        public String PHONE;
        public String PHONEISOPEN;
        public String WEIXIN;
        public String QQISOPNE;
        public String BOREDATE;
        public String QQ;
        public String ZSNUM;
        public String RECEIVER;
        public String NATIONNAME;
        public String NAME;
        public String SIGNUP_ID;
        public String COUNTRY;
        public String NATION;
        public String MAILINGADDR;
        public String COUNTRYNAME;
        public String PHOTOPATH;
        public String SEX;


    }
}
