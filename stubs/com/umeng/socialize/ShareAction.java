// Stand-in for Umeng share's ShareAction (com.umeng.socialize): instead of the vendor's share
// board, open hands the text and link to the system share chooser (ACTION_SEND) and reports the
// result to the listener on the main thread, for the first platform of the display list.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * Joins the text, the media's title, its description and its link with newlines and sends them to
 * the system chooser. The listener gets onStart and onResult as soon as the chooser opens, before
 * anything is shared, and onCancel is never called. Umeng instead reports the result only after
 * the platform has finished sharing.
 */
public class ShareAction {

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMusic music) {
        media = music;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String title = media == null ? null : media.getTitle();
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{text, title, media == null ? null : media.getDescription(),
                media == null ? null : media.getLink()}) {
            if (!TextUtils.isEmpty(part)) {
                body.append(body.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        final SHARE_MEDIA platform = platforms.length > 0 ? platforms[0] : null;
        Throwable failure = null;
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            failure = e;
        }
        if (listener == null) {
            return;
        }
        final UMShareListener l = listener;
        final Throwable error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(platform);
                if (error == null) {
                    l.onResult(platform);
                } else {
                    l.onError(platform, error);
                }
            }
        });
    }
}
