// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize): getPlatformInfo for WEIXIN, when
// WeChat is installed (WXAPIFactory's handle) and the device's WeChat holds an account, completes
// with that account's profile (name, iconurl, unionid, openid, gender, country, city), taken from
// the settings wechat.<key> (system properties); without wechat.unionid (no account) or WeChat, it
// answers cancelled. deleteOauth has no authorization to remove and completes. Answers come on the
// main thread. Sharing goes through ShareAction.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final String[] PROFILE_KEYS = {"name", "iconurl", "unionid", "openid", "gender", "country", "city"};

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = new HashMap<>();
        if (platform == SHARE_MEDIA.WEIXIN && System.getProperty("wechat.unionid") != null
                && WXAPIFactory.createWXAPI(activity, null).isWXAppInstalled()) {
            for (String key : PROFILE_KEYS) {
                if (System.getProperty("wechat." + key) != null) {
                    profile.put(key, System.getProperty("wechat." + key));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (profile.isEmpty()) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
