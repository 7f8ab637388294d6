/*
 * Spaces RecyclerView items evenly, using one space value on every outer edge and between
 * neighbours.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表条目四周留出 space 像素的间距；条目之间只留一份，第一条上方另留一份。
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // With space 10, item 0 gets top 10 and bottom 10, and item 1 gets top 0 and bottom 10, so
        // every gap is 10 pixels.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
