/*
 * Public-field holder for the user profile returned by WeChat authorization, read and written
 * directly.
 */
package com.lorbezo.lewen.lewen.model.bean;

/**
 * 微信授权得到的用户信息，sex：1 男，2 女
 */
public class WeiXinUser {
    public String nickname;
    public String headimgurl;
    public String unionid;
    public String openid;
    public String gender;
    public String country;
    public String city;
    public int sex;
}
