// Stand-in for Logger of RxGalleryFinal (cn.finalteam.rxgalleryfinal): writes to Android's log.
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "RxGalleryFinal";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
