/*
 * Answers connectivity questions from ConnectivityManager's active network. Each public check goes
 * through activeNetwork, which returns null when there is no service or no active network, and
 * treats null as not connected. isNetworkAvalible also shows a toast through MyToast when the
 * answer is false.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 网络是否可用；不可用时提示用户
     */
    public static boolean isNetworkAvalible(Context context) {
        boolean available = isNetworkAvalibleThree(context);
        if (!available) {
            MyToast.show(context, "网络连接失败,请检查网络设置");
        }
        return available;
    }

    /**
     * 网络是否可用（不提示）
     */
    public static boolean isNetworkAvalibleThree(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前是否在用移动数据网络
     */
    public static boolean IsMobileNetConnect(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi and any other non-mobile type return false even when connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
