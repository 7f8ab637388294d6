/*
 * Holds a list of class summaries together with a credential set and a message, all as public
 * fields with no logic.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class ClassListInfoBean {


    public CredentialsBean credentials;
    public String msg;
    public List<ClassListBean> classList;

    public static class CredentialsBean {


        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;

    }

    public static class ClassListBean {


        public String CLASS_ID;
        public String CLASSNAME;
        /**
         * CLASSNUM_MAX and PRICE are Strings here, while PRICERULE and STUDENTS are ints that read
         * 0 when unset.
         */
        public String CLASSNUM_MAX;
        public String CLASS_STARTTIME;
        public String CLASS_ENDTIME;
        public String SUBJECTNAME;
        /**
         * STATUS is a nested name/value pair, where ClassDetailsBean holds it as a plain String.
         */
        public STATUSBean STATUS;
        public String PRICE;
        public int PRICERULE;
        public String PATH;
        public String BUCKET;
        public int STUDENTS;
        public String SCHEDULESNUM;
        public String SIGNUP_ENDTIME;

        public static class STATUSBean {


            public String name;
            public String value;

        }
    }

}
