package com.lorbezo.lewen.lewen.model.bean;

/**
 * 只带状态 msg 的通用返回，"ok" 为成功
 */
public class StringBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
