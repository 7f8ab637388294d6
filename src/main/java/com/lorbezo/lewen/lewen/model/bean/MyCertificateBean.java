/*
 * Holds a message, credentials of the nested CredentialsBean type and a list of certificate
 * records. Every certificate field is a string, including its id, code and creation time, so none
 * is parsed or checked here.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class MyCertificateBean {
    public String msg;
    public CredentialsBean credentials;
    public List<CertificateListBean> certificateList;

    public static class CredentialsBean {
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
        public String accessKeyId;
    }

    public static class CertificateListBean {
        public String SOURCE;
        public String CERTIFICATE_NAME;
        public String UPPER_TYPE;
        public String PATH;
        public String CERTIFICATE_ID;
        public String CREATETIME;
        public String CERTIFICATE_CODE;
    }
}
