/*
 * Records from the microphone into a timestamped file under an app folder on external storage, one
 * recording at a time. mMediaRecorder doubles as the is-recording flag: startRecord sets it,
 * stopRecord clears it, and updateMicStatus reschedules itself through mHandler every SPACE ms
 * only while it is set. A max-duration event from the recorder calls stopRecord, so a recording
 * ends either through the caller or at MAX_LENGTH.
 */
package com.lorbezo.lewen.lewen.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * 录音：录成 AAC（.m4a）文件，录音中每 100ms 在主线程回调一次音量与时长
 */
public class AudioRecoderUtils {

    /**
     * 最长录音时长（毫秒），到达后自动停止
     */
    public static int MAX_LENGTH = 1000 * 60 * 10;

    /**
     * Delay between level readings, used for each repeat of the polling loop.
     */
    private static final int SPACE = 100;

    /**
     * Computed once per instance from the external storage root. The trailing slash lets file
     * names be appended directly.
     */
    private final String folderPath = Environment.getExternalStorageDirectory() + "/0lewen/record/";
    private String filePath;
    private MediaRecorder mMediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
        this.audioStatusUpdateListener = audioStatusUpdateListener;
    }

    /**
     * 开始录音；正在录音时不做处理
     */
    public void startRecord() {
        if (mMediaRecorder != null) {
            return;
        }
        new File(folderPath).mkdirs();
        // Millisecond timestamps name the files, so successive recordings get distinct paths.
        filePath = folderPath + System.currentTimeMillis() + ".m4a";
        mMediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder requires this setter order: source, then format, then encoder and
            // output, all before prepare and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.setMaxDuration(MAX_LENGTH);
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                }
            });
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            // Delivers an immediate reading and starts the polling loop.
            updateMicStatus();
        } catch (IOException | RuntimeException e) {
            TLog.error("startRecord: " + e.getMessage());
            // On any setup failure the recorder is released and the field reset. The object is
            // then idle again and startRecord can be retried; the listener is not called.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 停止录音，回调 onStop（录音过短而失败时文件被删除，路径为 ""），返回录音时长（毫秒）；没有在录音时返回 0
     */
    public long stopRecord() {
        if (mMediaRecorder == null) {
            return 0L;
        }
        // The duration is wall-clock time since start, taken before the recorder is stopped.
        long time = System.currentTimeMillis() - startTime;
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        MediaRecorder recorder = mMediaRecorder;
        // The field is cleared before stopping, so a second stopRecord (for example from the
        // max-duration event) returns 0 instead of stopping twice.
        mMediaRecorder = null;
        try {
            // stop throws RuntimeException when no valid audio was captured, for instance when it
            // is called right after start.
            recorder.stop();
        } catch (RuntimeException e) {
            new File(filePath).delete();
            filePath = "";
        }
        recorder.release();
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(filePath);
        }
        return time;
    }

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        // The next poll is queued before the reading, so the loop runs until stopRecord removes it
        // or the recorder field is null.
        mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        double ratio = mMediaRecorder.getMaxAmplitude();
        // getMaxAmplitude gives the peak since the previous call, and 20·log10 turns it into
        // decibels; for example, 1000 gives 60. Readings of 0 or 1 map to 0, which avoids the log
        // of zero.
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
        }
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中
         *
         * @param db   当前音量分贝
         * @param time 已录时长（毫秒）
         */
        void onUpdate(double db, long time);

        /**
         * 停止录音
         *
         * @param filePath 录音文件路径
         */
        void onStop(String filePath);
    }
}
