/*
 * Certification request response: a message, the user's certification info, a four-string
 * credentials group, and lists of subjects and services to choose from.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 *   描述:认证请求，
 */
public class ApproveRequest {

    public String msg;

    public UsercertificationinfoBean usercertificationinfo;

    public CredentialsBean credentials;
    /**
     * SUBJECTNAME : 绘画
     * SUBJECT_ID : 33
     * HOTSORT : 1
     */

    public List<SubjectListBean> subjectList;

    /**
     *   服务名称
     */
    public List<ServiceListBean> serviceList;

    /**
     * Every field, STATUS and SEX included, is a String, so status checks compare text.
     */
    public static class UsercertificationinfoBean {

        public String PIC1;
        public String STATUS;
        public String PIC0;
        public String SUBJECT_NAMES;
        public String CARDEDNUMBER;
        public String SUBJECT_IDS;
        public String SUMMARY;
        public String SEX;
        public String PHOTO;
        public String USERNAME;
        public String NAME;
    }

    public static class CredentialsBean {
        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;
    }

    /**
     * Only this nested class is Serializable, so single subject entries can be serialized. HOTSORT
     * is an int, 1 in the sample.
     */
    public static class SubjectListBean implements Serializable {
        public String SUBJECTNAME;
        public String SUBJECT_ID;
        public int HOTSORT;
    }

    public static class ServiceListBean{
        public String id;
        public String name;
        /**
         * Defaults to false until set, and is kept as a mutable flag on each service entry.
         */
        public boolean isService;
    }
}
