/*
 * Delete-student confirmation that reuses the shared confirm popup and differs from its parent
 * only in the title text.
 */
package com.lorbezo.lewen.lewen.activity;

import android.app.Activity;

import com.lorbezo.lewen.lewen.dialog.ClassPlacementDialog;

/**
 * 删除考生的确认弹窗：取消关闭弹窗，确定交给监听（调用方删除后关闭）。
 */
public class StudentDialog extends ClassPlacementDialog {

    public StudentDialog(Activity context) {
        super(context);
        setTitle("确定删除该考生吗？");
    }
}
