/*
 * Reuses the CustomerServiceDialog behaviour and also forwards every click to a callback from the
 * caller.
 */
package com.lorbezo.lewen.lewen.widget;

import android.app.Activity;
import android.view.View;

import com.lorbezo.lewen.lewen.dialog.CustomerServiceDialog;

/**
 * 课程、班级和旧直播详情页的“联系客服”弹窗：与新页面的 CustomerServiceDialog 是同一个弹窗（QQ、微信、电话），
 * 另把每次点击转给调用方传入的 itemsOnClick。
 */
public class TakePhotoPopWin extends CustomerServiceDialog {
    private final View.OnClickListener mItemsOnClick;

    public TakePhotoPopWin(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        mItemsOnClick = itemsOnClick;
    }

    @Override
    public void onClick(View v) {
        // The dialog's own handling runs first, then the caller's callback, which may be null.
        super.onClick(v);
        if (mItemsOnClick != null) {
            mItemsOnClick.onClick(v);
        }
    }
}
