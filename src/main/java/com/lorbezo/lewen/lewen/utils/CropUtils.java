/*
 * Passes a gallery Uri straight to PhotoUtils.getPath and returns whatever that method returns,
 * null included.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 裁剪头像时用到的工具
 */
public class CropUtils {

    /**
     * 相册返回的 Uri 转成文件路径
     */
    public static String getPath(Context context, Uri uri) {
        return PhotoUtils.getPath(context, uri);
    }
}
