/*
 * Sets a drop-down popup's height before showing it, so that the popup fills only the screen area
 * below its anchor.
 */
package com.lorbezo.lewen.lewen.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 修正 Android 7.0 及以上 showAsDropDown 的高度：弹窗只占锚点下方的空间，不盖住锚点。
 */
public class SolvePopupWindow extends PopupWindow {

    public SolvePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Greater than M means API 24 and above; earlier versions keep the height given at
        // construction.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a screen 1920 px high with the anchor's bottom at 400 gives a height of
            // 1520.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
