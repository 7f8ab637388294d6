/*
 * Lets radio buttons wrap onto new rows. Measuring and placing are delegated to FlowTagLayout's
 * static helpers, so both widgets share one wrapping rule.
 */
package com.lorbezo.lewen.lewen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.lorbezo.lewen.lewen.widget.FlowTagLayout;

/**
 * 可换行的RadioGroup：按钮从左到右排列，一行放不下时折到下一行（与 FlowTagLayout 同样排列）。
 */
public class RadioGroupEx extends RadioGroup {

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = FlowTagLayout.measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        // Child views must carry MarginLayoutParams, because the shared helpers cast to that type.
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Passes the width inside the padding, so rows break at the same width used while
        // measuring.
        FlowTagLayout.flow(this, r - l - getPaddingLeft() - getPaddingRight(), true, true);
    }
}
