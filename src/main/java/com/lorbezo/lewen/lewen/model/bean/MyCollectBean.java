/*
 * Holds a message, an endpoint, credentials of the nested type and a list of collected items.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class MyCollectBean {
    public String msg;
    public String endpoint;
    public CredentialsBean credentials;
    public List<CollectListBean> collectList;

    public static class CredentialsBean {
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
        public String accessKeyId;
    }

    public static class CollectListBean {
        public String COLLECT_ID;
        public String ORDER_COUNT;
        /**
         * VAL and PRICE are doubles and ISPAY is an int, while DISCOUNT, ORDER_COUNT and
         * LESSONCOUNT stay strings, so arithmetic across them needs parsing first.
         */
        public double VAL;
        public String DISCOUNT;
        public int ISPAY;
        public String TEACHERNAME;
        public String LESSONCOUNT;
        public String BUCKET;
        public String PATH;
        public String COLLECTNAME;
        public String SUBJECTNAME;
        public String PK_ID;
        public double PRICE;
        public String CREATEBY;
        public String TYPE;
        public String SUBJECT_ID;
    }
}
