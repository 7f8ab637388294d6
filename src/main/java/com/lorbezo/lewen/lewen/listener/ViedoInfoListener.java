/*
 * Logs player info events: onInfo picks a fixed message for each known `what` code and writes it
 * through TLog under the tag "ViedoInfoListener". Codes with no case are not logged, mp and extra
 * are not read, and the method reports every event as handled.
 */
package com.lorbezo.lewen.lewen.listener;

import com.lorbezo.lewen.lewen.utils.TLog;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频的监听
 */

public class ViedoInfoListener implements IMediaPlayer.OnInfoListener {
    /**
     * Instance field, so each listener carries its own copy of the log tag.
     */
    private String TAG = "ViedoInfoListener";
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case -10000:
                TLog.log(TAG, "网络断开");
                break;
            case -1010:
                TLog.log(TAG, "数据不支持");
                break;
            // For -1007, 800 and 802 the logged text is just the code itself, since no description
            // is given.
            case -1007:
                TLog.log(TAG, "-1007");
                break;
            case -1004:
                TLog.log(TAG, "IO错误");
                break;
            case -110:
                TLog.log(TAG, "数据超时");
                break;
            case 1:
                TLog.log(TAG, "未知错误");
                break;
            case 3:
                TLog.log(TAG, "视频开始整备中");
                break;
            case 100:
                TLog.log(TAG, "服务挂掉");
                break;
            case 200:
                TLog.log(TAG, "数据错误没有有效的回收");
                break;
            case 336:
                TLog.log(TAG, "播放结束");
                break;
            case 700:
                TLog.log(TAG, "视频日志跟踪");
                break;
            case 701:
                TLog.log(TAG, "开始缓冲中");
                break;
            case 702:
                TLog.log(TAG, "缓冲结束");
                break;
            case 703:
                TLog.log(TAG, "网络带宽");
                break;
            case 800:
                TLog.log(TAG, "800");
                break;
            case 801:
                TLog.log(TAG, "不可设置播放位置");
                break;
            case 802:
                TLog.log(TAG, "802");
                break;
            case 901:
                TLog.log(TAG, "不支持字幕");
                break;
            case 902:
                TLog.log(TAG, "字幕超时");
                break;
            case 10001:
                TLog.log(TAG, "视频方向改变");
                break;
            case 10002:
                TLog.log(TAG, "音频开始整备中");
                break;
        }
        // Returning true for every code, including unlisted ones, tells the player that each info
        // event was handled.
        return true;
    }

}
