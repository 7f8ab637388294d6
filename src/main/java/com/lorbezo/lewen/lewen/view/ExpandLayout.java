/*
 * Cuts its own measured height down to mRetractHeight while collapsed. Each setter changes the
 * state and then calls requestLayout so that onMeasure runs again. Children are measured at full
 * size first and only the container's height is reduced, so content below that height is not
 * shown.
 */
package com.lorbezo.lewen.lewen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可收起的容器：收起时最多显示 retractHeight 像素高，展开时显示全部内容。
 */
public class ExpandLayout extends FrameLayout {
    private int mRetractHeight;
    /**
     * Starts expanded; the retract height defaults to 0, so collapsing before setRetractHeight
     * measures the view at zero height.
     */
    private boolean mExpanded = true;

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetractHeight(int px) {
        mRetractHeight = px;
        requestLayout();
    }

    public void initExpand(boolean expanded) {
        mExpanded = expanded;
        requestLayout();
    }

    /**
     * 切换展开/收起，返回切换后是否展开。
     */
    public boolean toggleExpand() {
        mExpanded = !mExpanded;
        requestLayout();
        return mExpanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mExpanded && getMeasuredHeight() > mRetractHeight) {
            setMeasuredDimension(getMeasuredWidth(), mRetractHeight);
        }
    }
}
