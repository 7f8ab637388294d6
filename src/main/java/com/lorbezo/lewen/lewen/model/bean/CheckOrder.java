/*
 * Purchase check result: a message, an int signup flag and a boolean order flag.
 */
package com.lorbezo.lewen.lewen.model.bean;

/**
 * 描述:判断是佛购买，与是否可以获取分享的特权
 */
public class CheckOrder {

    /**
     * msg : 您购买了这个视频|艺术
     * iscansignup : 0
     */

    public String msg;
    public int iscansignup;
    public boolean isOrder;
}
