/*
 * Keeps one lazily created instance that holds whether screen rotation should follow the system
 * auto-rotate switch. The flag starts as true and setEffetSysSetting changes it.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;

/**
 * 播放页随手机方向旋转屏幕的设置
 */
public class ScreenRotateUtil {

    private static ScreenRotateUtil instance;

    /**
     * 是否遵从系统的"自动旋转"开关
     */
    private boolean isEffetSysSetting = true;

    private ScreenRotateUtil() {
    }

    public static ScreenRotateUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRotateUtil();
        }
        return instance;
    }

    public void setEffetSysSetting(boolean effetSysSetting) {
        isEffetSysSetting = effetSysSetting;
    }
}
