// Stand-in for JPush's JPushInterface (cn.jpush.android.api): no push service stands behind it;
// it takes the settings and starts nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }
}
