/*
 * Carries a message and a price list whose entries pair a type code and name with a double price
 * and an int discount.
 */
package com.lorbezo.lewen.lewen.model.bean;

import java.util.List;

public class SignupInformationBean {

    public String msg;

    public List<PricelistBean> pricelist;

    public static class PricelistBean {
        public String pricetype;
        public String pricetypename;
        public double price;
        public int discount;
    }
}
