/*
 * Builds OkHttp requests from plain maps and runs them asynchronously, funnelling every outcome
 * into a ResponseCallBack. get and post differ only in where the parameters go, and both hand off
 * to execute. execute adds the headers and tag, enqueues the call and, on a 2xx reply, runs
 * parseResponse on the network thread before posting onSuccess. Failures from any stage go through
 * deliverFail, which checks cancellation at delivery time so that a call cancelled while its
 * result waited in the main queue stays silent.
 */
package com.lorbezo.lewen.lewen.model.http;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求工具：用 MyApplication 交给 OkHttpUtils 的 OkHttpClient 发送请求。
 * GET 的参数拼在查询串里，POST 的参数作为表单提交；值为 null 的参数不发送。
 * 请求以 tag 标记，cancel(tag) 取消该 tag 下排队和进行中的请求，被取消的请求不再回调。
 * 回调都在主线程执行。
 */
public class OkhttpUtilHelper {

    /**
     * Passes a null tag, so these requests are not grouped under any page's tag.
     */
    public static void get(String url, Map<String, String> params, Map<String, String> headers, ResponseCallBack callBack) {
        get(url, params, headers, callBack, null);
    }

    public static void get(String url, Map<String, String> params, Map<String, String> headers, ResponseCallBack callBack, Object tag) {
        // HttpUrl.parse returns null instead of throwing for bad input. The failure is reported
        // with a null call, since no call exists yet.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliverFail(null, new IOException("bad url: " + url), callBack);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value drops the whole parameter, key included, while empty strings are
                // still sent.
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        execute(builder, headers, tag, callBack);
    }

    /**
     * post takes no tag argument and always passes null to execute.
     */
    public static void post(String url, Map<String, String> params, Map<String, String> headers, ResponseCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Request.Builder builder;
        try {
            // Here the URL is checked by Request.Builder, which throws IllegalArgumentException
            // for bad input, unlike the parse step in get.
            builder = new Request.Builder().url(url).post(body.build());
        } catch (IllegalArgumentException e) {
            deliverFail(null, e, callBack);
            return;
        }
        execute(builder, headers, null, callBack);
    }

    /**
     * 取消 tag 下的所有请求（页面关闭时调用）
     */
    public static void cancel(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    private static void execute(Request.Builder builder, Map<String, String> headers, Object tag, final ResponseCallBack callBack) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        builder.tag(tag);
        // Every callback receives id 0; no per-request id is assigned.
        final int id = 0;
        OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFail(call, e, callBack);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A cancel that arrives after the response has come in drops it here, before
                    // any parsing.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverFail(call, new IOException("request failed, response's code is : " + response.code()), callBack);
                        return;
                    }
                    // Parsing runs off the main thread. An exception it throws goes to the catch
                    // below and becomes onFail.
                    final Object result = callBack.parseResponse(response, id);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, because cancel may run between the
                            // post and its execution.
                            if (!call.isCanceled()) {
                                callBack.onSuccess(result, id);
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverFail(call, e, callBack);
                } finally {
                    // Runs after parseResponse returns, so parseResponse must read everything it
                    // needs from the body and must not keep the response.
                    response.close();
                }
            }
        });
    }

    private static void deliverFail(final Call call, final Exception e, final ResponseCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null call means the request never started, so there is nothing to cancel and
                // the failure is always delivered.
                if (call == null || !call.isCanceled()) {
                    callBack.onFail(call, e, 0);
                }
            }
        });
    }
}
