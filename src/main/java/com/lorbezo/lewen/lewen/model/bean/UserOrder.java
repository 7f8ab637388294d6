/*
 * Holds credentials, an endpoint, a message and a list of orders whose fields, prices included,
 * are all Strings except isTeam.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class UserOrder {

    public CredentialsBean credentials;
    public String msg;
    public String endpoint;

    public List<OrderListBean> orderList;

    public static class CredentialsBean {

        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
    }

    public static class OrderListBean {
        public String EFFECTIVE;
        public String TYPE;
        public String VALNAME;
        public String SOURCE;
        public String VALPRICE;
        public String CREATETIME;
        public String PRICE;
        public String CREATEBY;
        public String ORIGINALPRICE;
        public String PK_ID;
        public String ORDER_ID;
        public String PATH;
        public String PAYTIME;
        public String STATUS;
        public String BUCKET;

        /**
         * This is the only boolean in an order; it starts false and stays so unless set. The
         * String prices must be parsed before any arithmetic.
         */
        public boolean isTeam ;


    }
}
