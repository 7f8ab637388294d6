/*
 * Static helper that asks the system AudioManager for transient audio focus on the music stream,
 * or gives that focus back, and reports whether the system granted the request.
 */
package com.lorbezo.lewen.lewen.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

/**
 * 多媒体工具类
 */
public class MediaUtils {

    /**
     * Throws even if reached through reflection, so the class only ever serves its static method.
     */
    private MediaUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 取得或者释放音频焦点
     *
     * @param bMute
     *            true:静音，false:释放焦点
     */
    @TargetApi(8)
    public static boolean muteAudioFocus(Context context, boolean bMute) {
        boolean bool = false;
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            // A null listener is passed here and to abandonAudioFocus below, so no focus-change
            // callbacks are ever delivered to this code.
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            int result = am.abandonAudioFocus(null);
            bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return bool;
    }
}
