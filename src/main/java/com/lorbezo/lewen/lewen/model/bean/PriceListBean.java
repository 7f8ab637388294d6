/*
 * One price tier: an id, a starting count and a double price.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class PriceListBean {

    public String PRICE_ID;
    public int STARTCOUNT;
    public double PRICE;
}
