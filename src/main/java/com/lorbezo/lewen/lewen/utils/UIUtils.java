/*
 * Reaches resources through the application context from MyApplication and converts between dp, sp
 * and pixels with the current display metrics. Each conversion adds 0.5 before the int cast, which
 * rounds positive results to the nearest whole number.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.lorbezo.lewen.lewen.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * 界面相关的工具：全局 Context、资源和尺寸换算
 */
public class UIUtils {

    private static final String SYS_MIUI = "sys_miui";
    private static final String SYS_OTHER = "sys_other";

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static int dip2Px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dip * density + 0.5f);
    }

    public static int px2Dip(int px) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int sp2px(int sp) {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static int px2sp(int px) {
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / scaledDensity + 0.5f);
    }

    /**
     * 手机系统：小米 MIUI 返回 SYS_MIUI，其他返回 SYS_OTHER
     */
    public static String getSystem() {
        // Compares only Build.MANUFACTURER, ignoring case; no system version is read.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? SYS_MIUI : SYS_OTHER;
    }

    /**
     * 去掉重复项，保留每项第一次出现的位置（直接修改 list）
     */
    public static void removeDuplicateWithOrder(ArrayList<String> list) {
        // The LinkedHashSet keeps each first occurrence in its original order, and a single null
        // entry survives.
        LinkedHashSet<String> set = new LinkedHashSet<>(list);
        list.clear();
        list.addAll(set);
    }
}
