/*
 * A full-screen, focusable popup that inflates popupwindow_sex and sends clicks on its two text
 * options to one listener supplied by the caller.
 */
package com.lorbezo.lewen.lewen.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;

/**
 * 选择性别的PopupWindow
 */

public class SexPopupWindows extends PopupWindow {
    private static final String TAG = "FinishProjectPopupWindows";
    /**
     * Public so the caller's listener can compare the clicked view against these two.
     */
    public TextView  tv_man, tv_woman;
    private View mView; //显示的View

    public SexPopupWindows(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_sex, null);
        tv_man = (TextView) mView.findViewById(R.id.tv_man); //男生
        tv_woman = (TextView) mView.findViewById(R.id.tv_woman); //女生


        //设置按钮监听
        tv_man.setOnClickListener(itemsOnClick);
        // Both options share itemsOnClick, so that listener has to tell them apart by view or id.
        tv_woman.setOnClickListener(itemsOnClick);

        //设置PopupWindow的View
        this.setContentView(mView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.Animation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000); //设背景为黑色背景的透明度
        // Alpha 0xB0 is 176 of 255, about 69% opaque black behind the inflated layout.
        this.setBackgroundDrawable(dw);

    }

}
