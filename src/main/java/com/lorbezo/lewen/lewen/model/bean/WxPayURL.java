/*
 * Carries a message, an examinee name and an orderinfo group of six values, timestamp among them,
 * all held as plain Strings with no parsing or checks.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class WxPayURL {

    public OrderinfoBean orderinfo;
    public String msg;
    public String examineename;

    public static class OrderinfoBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
