/*
 * Wraps the private "config" SharedPreferences file with typed getters and setters. Each call
 * looks the file up again through sp, and every write uses apply, which returns before the disk
 * write finishes. Objects go through one shared Gson instance as JSON strings saved with
 * saveString, so getObject reads back what saveObject wrote under the same key.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * SharedPreferences 存取工具。对象以 Gson 转成 JSON 字符串保存。
 */
public class SPUtils {

    private static final String SP_NAME = "config";
    private static final Gson gson = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    /**
     * 保存对象（JSON）；obj 为 null 时删除该项
     */
    public static void saveObject(Context context, String key, Object obj) {
        // A null object removes the key instead of storing the JSON text null.
        if (obj == null) {
            delete(context, key);
        } else {
            saveString(context, key, gson.toJson(obj));
        }
    }

    /**
     * 读取对象；没有保存或内容不是该类型的 JSON 时返回 null
     */
    public static <T> T getObject(Context context, String key, Class<T> cls) {
        String json = getString(context, key, null);
        // Covers a missing key, which comes back as the null default here, as well as a stored
        // empty string.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static void delete(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
