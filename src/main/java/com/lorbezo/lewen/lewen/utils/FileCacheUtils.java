/*
 * Measures and empties the app's cache directories. getFolderSize adds up file lengths
 * recursively, and getFormatSize turns that byte count into a string with a unit and two decimals.
 * The clean methods delete what is inside the internal cache directory and, when external storage
 * is mounted, the external one, but leave the directories themselves.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算与清理
 */
public class FileCacheUtils {

    /**
     * 目录（含子目录）中所有文件的大小之和
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable directory, so such an argument
        // adds 0 instead of its own length.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 字节数转成带单位的字符串，如 "0.0Byte"、"12.50KB"、"3.20MB"
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is printed without rounding, so 0 gives "0.0Byte" and 500
            // gives "500.0Byte".
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString keeps binary-fraction noise out of the rounding, so 12.345
        // rounds half up to "12.35".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 清除 /data/data/包名/cache 下的内容
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除外部存储上 Android/data/包名/cache 下的内容
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory == null) {
            return;
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File item : files) {
                if (item.isDirectory()) {
                    // A subdirectory is emptied before it is deleted because File.delete only
                    // removes an empty directory; failed deletes are ignored.
                    deleteFilesByDirectory(item);
                }
                item.delete();
            }
        }
    }
}
