/*
 * Holds the parsed result for one advertisement: a message, an AdinfoBean with the ad's path,
 * bucket, target link and business fields, and a set of temporary credentials. Everything is plain
 * fields, either public or behind getters and setters, with no logic and no required call order.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class NewestAdBean {

    private String msg;
    private AdinfoBean adinfo;
    /**
     * Refers to the nested CredentialsBean declared below, which shadows any package-level type of
     * the same name inside this class.
     */
    public CredentialsBean credentials;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AdinfoBean getAdinfo() {
        return adinfo;
    }

    public void setAdinfo(AdinfoBean adinfo) {
        this.adinfo = adinfo;
    }

    public static class AdinfoBean {

        private String PATH;
        private String TARGETURL;
        /**
         * An int here, while PromoteVideoDetailsBean keeps its BUSINESS_TYPE as a String, so
         * values from the two need conversion before comparing.
         */
        private int BUSINESSTYPE;
        private String BUCKET;
        private String BUSINESS_ID;

        public String getTARGETURL() {
            return TARGETURL;
        }

        public void setTARGETURL(String TARGETURL) {
            this.TARGETURL = TARGETURL;
        }

        public String getPATH() {
            return PATH;
        }

        public void setPATH(String PATH) {
            this.PATH = PATH;
        }


        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getBUCKET() {
            return BUCKET;
        }

        public void setBUCKET(String BUCKET) {
            this.BUCKET = BUCKET;
        }

        public int getBUSINESSTYPE() {
            return BUSINESSTYPE;
        }

        public void setBUSINESSTYPE(int BUSINESSTYPE) {
            this.BUSINESSTYPE = BUSINESSTYPE;
        }
    }
    public static class CredentialsBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String expiration;
        public String securityToken;
    }

}
