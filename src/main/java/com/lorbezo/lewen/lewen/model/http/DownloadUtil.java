/*
 * Downloads a URL into a file under external storage and reports progress, success and failure
 * through OnDownloadListener. A lazily created shared instance hands each request to the
 * OkHttpClient owned by OkHttpUtils. The response is streamed to disk on OkHttp's worker thread,
 * and every listener call is routed through post onto the main looper. A download ends with either
 * the success callback or the failure callback, after zero or more progress calls.
 */
package com.lorbezo.lewen.lewen.model.http;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lorbezo.lewen.lewen.utils.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：保存到 外部存储根目录 + saveDir 下，回调在主线程执行。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    /**
     * Synchronized so that two threads calling get at the same moment still end up sharing one
     * instance.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * 文件名取 url 最后一个 "/" 之后的部分
     */
    public void download(String url, String saveDir, OnDownloadListener listener) {
        // The name comes from the last URL segment, so two URLs that end the same way write to the
        // same file in saveDir.
        download(url, saveDir, FileUtils.getNameFromUrl(url), listener);
    }

    /**
     * @param url      下载地址
     * @param saveDir  外部存储根目录下的目录，如 "/DCIM"
     * @param fileName 保存的文件名
     * @param listener 下载监听
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder rejects a malformed or unsupported URL with
            // IllegalArgumentException. That exception is turned into an ordinary failure callback
            // instead of escaping to the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            failed(listener, e);
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The target paths are resolved only once a response arrives, so nothing is
                // created on disk for requests that fail at the network level.
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                final File file = new File(dir, fileName);
                InputStream is = null;
                OutputStream os = null;
                try {
                    // A non-2xx status is thrown into the catch below, so HTTP errors and I/O
                    // errors reach the listener the same way.
                    if (!response.isSuccessful()) {
                        throw new IOException("download failed, response's code is : " + response.code());
                    }
                    // mkdirs is attempted only when the directory is missing. Failure to create it
                    // aborts before any file is opened.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("can not create " + dir);
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length, and the progress line
                    // below then reports 0 throughout.
                    long total = body.contentLength();
                    is = body.byteStream();
                    os = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int last = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        // The percentage is computed in long before narrowing, so large files do
                        // not overflow. For example, 4096 of 16384 bytes gives 25.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Posting only when the value changes limits progress callbacks to one per
                        // percent (at most 101 for a sized download) instead of one per 8 KB
                        // buffer.
                        if (progress != last) {
                            last = progress;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(file.getAbsolutePath(), progress);
                                }
                            });
                        }
                    }
                    os.flush();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (Exception e) {
                    // This catches the HTTP and directory errors thrown above as well as stream
                    // errors and runtime errors such as a missing body.
                    failed(listener, e);
                } finally {
                    try {
                        if (os != null) os.close();
                    } catch (IOException ignored) {
                    }
                    // Closing the response also releases its body stream and connection.
                    response.close();
                }
            }
        });
    }

    private static void failed(final OnDownloadListener listener, final Exception e) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    private static void post(Runnable runnable) {
        // Each post builds a fresh Handler on the main looper; no handler state is kept between
        // posts.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface OnDownloadListener {
        /**
         * @param path 保存的文件的绝对路径
         */
        void onDownloadSuccess(String path);

        /**
         * @param progress 下载进度 0~100
         */
        void onDownloading(String path, int progress);

        void onDownloadFailed(Exception e);
    }
}
