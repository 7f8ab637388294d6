// Stand-in for the project's separate live module's SxbLog (com.tencent.live.lewen.utils): logs
// through android.util.Log.
package com.tencent.live.lewen.utils;

import android.util.Log;

public class SxbLog {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
