/*
 * Holds the token, expiry, refresh token, openid, scope, error code and error message from a
 * WeChat login, with a toString that prints all seven fields.
 */
package com.lorbezo.lewen.lewen.model.bean;

public class WeiXinLogin {

    public String access_token;//接口调用凭证
    public int expires_in;//access_token接口调用凭证超时时间，单位（秒）
    public String refresh_token;//用户刷新access_token
    public String openid;//授权用户唯一标识
    public String scope;//用户授权的作用域，使用逗号（,）分隔
    public int errcode;//返回码
    public String errmsg;//返回码的描述


    @Override
    public String toString() {
        // String fields are wrapped in quotes and nulls print as text, for example
        // access_token='null'. Ints print bare, so an unset errcode shows as errcode=0.
        return "WeiXinLogin{" +
                "access_token='" + access_token + '\'' +
                ", expires_in=" + expires_in +
                ", refresh_token='" + refresh_token + '\'' +
                ", openid='" + openid + '\'' +
                ", scope='" + scope + '\'' +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }
}
