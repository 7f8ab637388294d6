/*
 * Reports the outcome of a share by toast: success, failure and cancel each show a message,
 * success and failure naming the platform by its string form; onStart does nothing.
 */
package com.lorbezo.lewen.lewen.listener;

import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享的各种状态回调
 */

public class MyShareListener implements UMShareListener {

    //开始分享
    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    //分享成功
    @Override
    public void onResult(SHARE_MEDIA platform) {
        MyToast.show(UIUtils.getContext(), "分享到" + platform + "成功");
    }

    //分享失败
    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        // The Throwable is not shown or logged; only the platform appears in the message.
        MyToast.show(UIUtils.getContext(), "分享到" + platform + "失败");

    }

    //分享取消
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (platform.equals("SINA")) {
        }
        MyToast.show(UIUtils.getContext(), "取消分享");
    }
}
