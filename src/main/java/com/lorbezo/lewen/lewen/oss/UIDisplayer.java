/*
 * Decodes a local picture scaled near the size of a target ImageView, and pushes bitmaps and text
 * onto two views held for the object's lifetime. autoResizeFromLocalFile returns the bitmap to its
 * caller without posting anything to the UI thread. displayImage and displayInfo hop onto the UI
 * thread through the activity, so a bitmap decoded on a background thread can be handed straight
 * to displayImage.
 */
package com.lorbezo.lewen.lewen.oss;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 在给定的控件上显示所选图片和文字信息（在界面线程上执行）
 */
public class UIDisplayer {

    private final ImageView imageView;
    private final TextView infoView;
    private final Activity activity;

    public UIDisplayer(ImageView imageView, TextView infoView, Activity activity) {
        this.imageView = imageView;
        this.infoView = infoView;
        this.activity = activity;
    }

    /**
     * 按 ImageView 的大小（未布局时按屏幕大小）缩小读取本地图片
     */
    public Bitmap autoResizeFromLocalFile(String picturePath) throws IOException {
        // A null path or a path that is not a regular file fails early with FileNotFoundException,
        // which is an IOException.
        if (picturePath == null || !new File(picturePath).isFile()) {
            throw new FileNotFoundException(picturePath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        // A view that has not been laid out yet reports 0, so the screen size stands in as the
        // target.
        int targetWidth = imageView.getWidth() > 0 ? imageView.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int targetHeight = imageView.getHeight() > 0 ? imageView.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        int inSampleSize = 1;
        // The sample size doubles while the next halving still covers the target in both
        // directions. For example, a 4000x3000 image into 900x700 goes 1, 2, 4 and stops, because
        // 500 is under 900; it decodes at 1000x750.
        while (options.outWidth / (inSampleSize * 2) >= targetWidth && options.outHeight / (inSampleSize * 2) >= targetHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        // decodeFile returns null for unreadable or non-image files, and that is reported as an
        // IOException just like a missing file.
        if (bitmap == null) {
            throw new IOException("can not decode " + picturePath);
        }
        return bitmap;
    }

    public void displayImage(final Bitmap bm) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageView.setImageBitmap(bm);
            }
        });
    }

    public void displayInfo(final String info) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                infoView.setText(info);
            }
        });
    }
}
