/*
 * Base activity that asks for runtime permissions and calls the subclass's no-argument
 * onRequestPermissionsResult once none are missing. A subclass passes permissions, such as
 * needpermissions, to checkpermissions. Those that still need asking are requested under one
 * request code, and the system's answer comes back through the four-argument
 * onRequestPermissionsResult. If any is refused, a dialog that cannot be cancelled offers to close
 * the screen or open this app's settings page. Back always closes the activity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.lorbezo.lewen.lewen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:检查权限的activity
 * 要检查权限的activity继承于此
 */

public abstract class CheckPermissionsActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Subclass hook, run when nothing needs requesting or when every requested permission was
     * granted.
     */
    protected abstract void onRequestPermissionsResult();

    /**
     * One code for all requests, so results that carry any other code are ignored below.
     */
    private static final int permisson_requestcode = 0;//请求码

    /**
     * Cleared on both success paths; nothing in this class sets it back to true.
     */
    protected boolean isneedcheck = true;//是否需要检查权限;权限全部授予后设置为false


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 检查权限的方法
     *
     * @param permissions 需要的权限
     */
    protected void checkpermissions(String... permissions) {

        // Example: with CAMERA granted and RECORD_AUDIO denied, only RECORD_AUDIO is requested.
        // With no arguments the list is empty and the hook runs at once.
        List<String> needrequestpermissonlist = finddeniedpermissions(permissions);
        if (null != needrequestpermissonlist && needrequestpermissonlist.size() > 0) {
            ActivityCompat.requestPermissions(this, needrequestpermissonlist.toArray(new String[needrequestpermissonlist.size()]), permisson_requestcode);
        } else {
            isneedcheck = false;
            onRequestPermissionsResult();
        }

    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> finddeniedpermissions(String[] permissions) {
        List<String> needrequestpermissonlist = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is asked again when it is not granted, or when the system reports that
            // a rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needrequestpermissonlist.add(perm);
            }
        }
        return needrequestpermissonlist;
    }


    /**
     * 验证所有权限是否都已经授权
     */
    private boolean verifypermissions(int[] grantresults) {
        // An empty result array means the request was cancelled and counts as not granted.
        if (grantresults.length == 0) {
            return false;
        }
        // A single denial fails the whole set; results of GRANTED and DENIED give false.
        for (int result : grantresults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestcode,
                                           String[] permissions, int[] grantResults) {
        if (requestcode == permisson_requestcode) {
            // The dialog appears after any denied result, and the subclass hook is not called in
            // that case.
            if (!verifypermissions(grantResults)) {
                showmissingpermissiondialog();
            } else {
                isneedcheck = false;
                onRequestPermissionsResult();
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showmissingpermissiondialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("取消");
        builder.setMessage("请同意权限，否者无法正常使用app");

        // 拒绝, 关闭当前页面
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton("同意",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        startappsettings();
                    }
                });

        // With cancelling disabled, the user has to choose between closing the screen and opening
        // settings.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startappsettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens the details page for this app's own package.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back finishes the activity directly and reports the key as handled instead of passing it
        // on.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keycode, event);
    }
    /**
     * 需要进行检测的权限数组
     */
    protected String[] needpermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
}
