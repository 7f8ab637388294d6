package com.lorbezo.lewen.lewen.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司提示
 */
public class MyToast {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
