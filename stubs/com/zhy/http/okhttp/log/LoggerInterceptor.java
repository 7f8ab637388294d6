// Stand-in for okhttputils' LoggerInterceptor (com.zhy.http.okhttp.log): an OkHttp 3 interceptor
// that logs each request and its response (or failure) with android.util.Log under its tag.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.e(tag, "<-- failed " + request.method() + " " + request.url() + ": " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1000000L;
        Log.d(tag, "<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + ms + " ms)");
        return response;
    }
}
