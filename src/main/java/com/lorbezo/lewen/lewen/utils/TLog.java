/*
 * Writes messages to Logcat at debug, verbose or error level, under the fixed tag unless one is
 * passed. String.valueOf turns a null message into "null".
 */
package com.lorbezo.lewen.lewen.utils;

import android.util.Log;

/**
 * 日志
 */
public class TLog {

    private static final String TAG = "lewen";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logv(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
