/*
 * Holds a message, credentials of the nested type and a list of class records.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class MyClassBean {
    public String msg;
    public CredentialsBean credentials;
    public List<ClassListBean> classList;

    public static class CredentialsBean {
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
        public String accessKeyId;
    }

    public static class ClassListBean {
        public String BUCKET;
        public String CLASSNAME;
        public String PATH;
        public String CLASS_ID;
        /**
         * STATUS pairs a display name with an int value rather than being a plain string.
         */
        public STATUSBean STATUS;
        /**
         * Counts are ints, so an unset CLASSNUM_MAX or STUDENTS reads as 0 rather than null.
         */
        public int CLASSNUM_MAX;
        public String CLASS_STARTTIME;
        public int SCHEDULESNUM;
        public int ISSTUDENT;
        public int STUDENTS;

        public static class STATUSBean {
            public String name;
            public int value;
        }
    }
}
