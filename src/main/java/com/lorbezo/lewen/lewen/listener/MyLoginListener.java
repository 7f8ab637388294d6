/*
 * Receives the results of a third-party authorization and writes each stage (start, completion,
 * error, cancel) to TLog under one tag. It does nothing else with the platform or the returned
 * data.
 */
package com.lorbezo.lewen.lewen.listener;

import com.lorbezo.lewen.lewen.utils.TLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方授权的回调（退出登录时删除微信授权用），只记录结果
 */
public class MyLoginListener implements UMAuthListener {

    private static final String TAG = "MyLoginListener";

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        TLog.log(TAG, "授权开始：" + share_media);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        TLog.log(TAG, "授权操作完成：" + share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // The throwable is appended as text so that its message lands in the same log line.
        TLog.log(TAG, "授权操作失败：" + share_media + " " + throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        TLog.log(TAG, "授权操作取消：" + share_media);
    }
}
