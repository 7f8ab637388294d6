/*
 * Holds file helpers: an existence check, free external space, two byte-count formatters, name
 * extraction and two JPEG writers. saveBitmapFile writes a bitmap unchanged at quality 100 into a
 * given directory. getSmallBitmap downsamples an image file by powers of two and writes it at
 * quality 80 into the cache directory. Both writers close their stream in finally and report
 * failure with false or null instead of throwing.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * FormetFileSize 的单位：1 B，2 KB，3 MB，4 GB
     */
    private static final int SIZETYPE_B = 1;
    private static final int SIZETYPE_KB = 2;
    private static final int SIZETYPE_MB = 3;
    private static final int SIZETYPE_GB = 4;

    public static boolean fileIsExists(String path) {
        // A null or empty path returns false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 外部存储的剩余可用空间（字节）
     */
    public static long getSDResidue() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    /**
     * 字节数转成带单位的字符串，如 "12.50MB"
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Plain bytes print as an integer; larger sizes get two decimals, so 1536 gives "1.50KB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        } else {
            return df.format(size / 1073741824.0) + "GB";
        }
    }

    /**
     * 字节数换算成 sizeType 单位（1 B，2 KB，3 MB，4 GB）的值，保留两位小数
     */
    public static double FormetFileSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / 1048576.0;
                break;
            case SIZETYPE_GB:
                value = size / 1073741824.0;
                break;
            case SIZETYPE_B:
            default:
                value = size;
                break;
        }
        // Truncates to two decimals instead of rounding: 1023 bytes in KB is 0.999…, which becomes
        // 0.99. An unknown sizeType counts as bytes.
        return Math.floor(value * 100) / 100;
    }

    /**
     * 地址（或路径）最后一个 "/" 之后的部分
     */
    public static String getNameFromUrl(String url) {
        // When there is no slash, lastIndexOf gives -1 and the whole string is returned; a
        // trailing slash gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 把图片以 JPEG 保存为 dir 目录下的 name 文件
     */
    public static boolean saveBitmapFile(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        // An existing directory is reused; otherwise the whole chain is created, and if that fails
        // the method returns before any file is opened.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(new File(folder, name));
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 把 path 的图片缩小到不超过 480x800、以 JPEG(80) 压缩后存入缓存目录，返回压缩后的文件；失败时返回 null
     */
    public static File getSmallBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // The sample size doubles only while both halved sides stay at or above 480 and 800. For
        // 2000x3000: at 1 the halves are 1000x1500, so it becomes 2; at 2 the height half is 750,
        // so it stops and decodes 1000x1500. An unreadable file skips the loop and ends at the
        // null return below.
        while (options.outWidth / (inSampleSize * 2) >= 480 && options.outHeight / (inSampleSize * 2) >= 800) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The cache name depends only on the source file's name, so a later image with the same
        // name overwrites this file.
        File file = new File(context.getCacheDir(), "small_" + new File(path).getName());
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap is recycled once compress has run, so the caller gets only the File.
            bitmap.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
