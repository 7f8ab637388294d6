/*
 * Groups a teacher profile, a certificate list and a teaching-record list with two credential
 * objects and two endpoints. CredentialBean and CredentialrzBean hold the same four String fields
 * in different orders, but they are distinct types, so neither can be assigned to the other's
 * field.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class TeacherInformationBean {

    public String msg;
    public String endpoint;
    public String endpointrz;

    public CredentialBean credential;

    public CredentialrzBean credentialrz;

    public TeacherBean teacher;

    public List<CertificateListBean> certificateList;

    public static class CredentialBean {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
    }

    public static class CredentialrzBean {
        public String securityToken;
        public String accessKeyId;
        public String expiration;
        public String accessKeySecret;
    }

    public static class TeacherBean {
        public int TeachingAge;
        public String BUCKET;
        public String PHOTO;
        public String SUBJECT_NAMES;
        public String Name;
        /**
         * score is a double, while TeachingAge, UserID and MYCONTENT are ints; unset numbers read
         * as zero.
         */
        public double score;
        public String Summary;
        public String Nickname;
        public int UserID;
        public int MYCONTENT;
    }

    public static class CertificateListBean {
        public String USERID;
        public String BUCKET;
        public String PIC;
        public int ID;
        public String TYPE;
        public long CREATEDATE;
        public String STATUS;
        public String CERTIFICATENAME;
        public long UPDATEDATE;
    }

    /**
     * Although it is declared after the nested classes, this is still an ordinary instance field
     * of the outer bean and stays null until assigned.
     */
    public List<TeachingRecordlistBean> teachingRecordlist;

    public static class TeachingRecordlistBean {
        public String TEACHINGRECORD_ID;
        public String ENDTIME;
        public String USERID;
        public String SPECIALTY;
        public String STARTTIME;
        /**
         * CREATEDATE is a long here too, but STARTTIME and ENDTIME are Strings, so comparing them
         * needs parsing.
         */
        public long CREATEDATE;
        public String COLLEGEINFO;
        public String VALID;

    }
}
