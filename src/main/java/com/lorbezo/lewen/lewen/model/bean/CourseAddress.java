/*
 * Returns a url and a message together with one order record. Unlike the other beans, orderinfo
 * and every OrderinfoBean field are private and are reached only through getter and setter pairs.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class CourseAddress {

    /**
     * Stays null until a value is set, and getOrderinfo returns the same object it holds, with no
     * copy made.
     */
    private OrderinfoBean orderinfo;
    public String url;
    public String msg;

    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderinfoBean orderinfo) {
        this.orderinfo = orderinfo;
    }


    public static class OrderinfoBean {

        private String ORDER_ID;
        private String ORDERSTATUS;
        private String SOURCE;
        private String CREATETIME;
        /**
         * numDay is the only int in the order record, so it reads 0 when unset, while the String
         * fields read null.
         */
        private int numDay;
        private String ORDERENDTIME;
        private String NAME;

        /**
         * Accessors keep the upper-case field names, so getORDER_ID pairs with ORDER_ID rather
         * than with a camel-case property name.
         */
        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getORDERSTATUS() {
            return ORDERSTATUS;
        }

        public void setORDERSTATUS(String ORDERSTATUS) {
            this.ORDERSTATUS = ORDERSTATUS;
        }

        public String getSOURCE() {
            return SOURCE;
        }

        public void setSOURCE(String SOURCE) {
            this.SOURCE = SOURCE;
        }

        public String getCREATETIME() {
            return CREATETIME;
        }

        public void setCREATETIME(String CREATETIME) {
            this.CREATETIME = CREATETIME;
        }

        public int getNumDay() {
            return numDay;
        }

        public void setNumDay(int numDay) {
            this.numDay = numDay;
        }

        public String getORDERENDTIME() {
            return ORDERENDTIME;
        }

        public void setORDERENDTIME(String ORDERENDTIME) {
            this.ORDERENDTIME = ORDERENDTIME;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }


}
