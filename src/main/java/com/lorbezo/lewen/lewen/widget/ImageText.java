/*
 * Adds a way to swap the icon on the right side of the text while keeping the other three compound
 * drawables.
 */
package com.lorbezo.lewen.lewen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带图标的文字：图标放在文字右侧，可随状态更换（如收藏/未收藏）。
 */
public class ImageText extends TextView {

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把右侧图标换成 drawableRes，左、上、下保持原样。
     */
    public void setDrawableRight(int drawableRes) {
        // The array order is left, top, right, bottom.
        android.graphics.drawable.Drawable[] drawables = getCompoundDrawables();
        android.graphics.drawable.Drawable right = getResources().getDrawable(drawableRes);
        // 没有固有尺寸的图（如纯色图）按文字大小显示
        int size = (int) getTextSize();
        // setCompoundDrawables draws nothing without bounds; with textSize 42 and a drawable with
        // no intrinsic size, the icon becomes 42 × 42.
        right.setBounds(0, 0, right.getIntrinsicWidth() > 0 ? right.getIntrinsicWidth() : size,
                right.getIntrinsicHeight() > 0 ? right.getIntrinsicHeight() : size);
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }
}
