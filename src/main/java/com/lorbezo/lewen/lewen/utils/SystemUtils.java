/*
 * Wraps system queries and intents: it reads the installed app's version name, and launches
 * viewers for a local file's folder, a local audio file, or an audio address. The two local-file
 * methods switch on API level. From Android N (24) on, they build a content URI through the app's
 * FileProvider authority and grant read permission; below that they use a plain file URI. Every
 * launcher catches any exception, prints it and logs the message through TLog instead of throwing.
 */
package com.lorbezo.lewen.lewen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lorbezo.lewen.lewen.MyApplication;

import java.io.File;

/**
 * 获取系统信息
 */
public class SystemUtils {


    /**
     * @return 当前应用的版本名称
     */
    public static String getVersionName() {
        // Fallback returned when the package lookup fails, since any exception there is swallowed.
        String version = "1.0.0";

        try {
            PackageManager packageManager = MyApplication.getContext().getPackageManager();
            // 获取当前应用的包信息
            PackageInfo packageInfo = packageManager.getPackageInfo(MyApplication.getContext().getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
        }
        return version;
    }

    /****
     * 打开文件
     *****/
    public static void startFile(Context mContext, String filePath) {
        try {
            final File file = new File(filePath);
            // The intent points at the file's parent folder, not the file itself. A path with no
            // parent makes getParent() null, and new File(null) then throws NullPointerException,
            // which the catch logs.
            File parentFile = new File(file.getParent());
            Uri URI = null;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent . addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                URI = FileProvider.getUriForFile(mContext, "com.lorbezo.lewen.lewen.fileprovider", parentFile);
            } else {
                URI=Uri.fromFile(parentFile);
            }
            intent . addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK lets this start from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(URI,"file/*");
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            TLog.error(e.getMessage());
        }
    }

    /****
     * 打开音频
     *****/
    public static void startMusic(Context mContext,String filepath){
        try {
            Uri URI = null;
            File file=new File(filepath);
            // Created with ACTION_MAIN, but both branches switch the action to ACTION_VIEW before
            // launch.
            Intent intent=new Intent(Intent.ACTION_MAIN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setAction(Intent.ACTION_VIEW);
                // getUriForFile throws IllegalArgumentException for a file outside the provider's
                // configured paths; the catch below logs it.
                URI = FileProvider.getUriForFile(mContext, "com.lorbezo.lewen.lewen.fileprovider", file);
                intent.setDataAndType(URI, "audio/*");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
                intent.setAction(Intent.ACTION_VIEW);
            }
            // Unlike startFile, no NEW_TASK flag is added, so the caller should pass an Activity
            // context.
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            TLog.error(e.getMessage());
        }
    }

    /*********
     * 在线打开
     *********/

    public static void startMusicUrl(Context mContext, String filepath) {
        try {
            Uri URI= Uri.parse(filepath);
            Intent intent=new Intent(Intent.ACTION_MAIN);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(URI, "audio/*");
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            TLog.error(e.getMessage());
        }
    }
}
