/*
 * Measures a RecyclerView tall enough for every item, so that the outer scroll container does the
 * scrolling.
 */
package com.lorbezo.lewen.lewen.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在ScrollView中的RecyclerView：按全部条目的高度测量，由外层负责滚动。
 */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST with a huge size lets the layout manager lay out every item; the shift keeps the
        // size within a MeasureSpec's bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
