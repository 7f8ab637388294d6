package com.lorbezo.lewen.lewen.model.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkhttpUtilHelper 的请求回调。parseResponse 在网络线程解析响应，
 * 它的返回值随后在主线程交给 onSuccess；请求或解析失败时在主线程调用 onFail。
 */
public abstract class ResponseCallBack {

    /**
     * 网络线程中解析响应体，返回值交给 onSuccess
     */
    public abstract Object parseResponse(Response response, int id) throws IOException;

    /**
     * 主线程：请求失败、服务器返回非 2xx 或解析出错
     */
    public abstract void onFail(Call call, Exception e, int id);

    /**
     * 主线程：result 为 parseResponse 的返回值
     */
    public abstract void onSuccess(Object result, int id);
}
