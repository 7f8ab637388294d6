package com.lorbezo.lewen.lewen.model.bean;

public class AipayURL {

    /**
     * examineename : 测试账号
     * msg : 查询成功
     * url : https://pay.example/payapi/?id=ORDER_TOKEN&ifrom=app
     */

    public String examineename;
    public String msg;
    /**
     * url holds a complete address, including its query string.
     */
    public String url;
}
