/*
 * Lays out children in rows, from left to right, and starts a new row when the next child would
 * pass the available width. The children come either from direct addView calls or from a
 * ListAdapter. In the adapter case, reloadData rebuilds all of them whenever the data changes and
 * attaches click handlers that report the position. The measureFlow and flow methods are static,
 * so RadioGroupEx reuses the same rules. Both methods need MarginLayoutParams on every child,
 * which the layout-params overrides supply.
 */
package com.lorbezo.lewen.lewen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.lorbezo.lewen.lewen.listener.OnTagClickListener;

/**
 * 流式标签布局：子视图从左到右排列，一行放不下时换行。子视图可以直接 addView，也可以由
 * ListAdapter 生成；由适配器生成的标签在点击时通知 OnTagClickListener。
 */
public class FlowTagLayout extends ViewGroup {
    private ListAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Any change or invalidation rebuilds every tag, because there is no per-item update.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter first, so its later changes no longer rebuild this
        // layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Runs even for a null adapter, which clears all children.
        reloadData();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * 按适配器当前的数据重新生成全部标签。
     */
    private void reloadData() {
        // Also removes any children added directly with addView.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Copied into a final local, so each click handler reports its own position.
            final int position = i;
            // A null convertView means the adapter creates a fresh view for every item.
            View tag = mAdapter.getView(i, null, this);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onItemClick(FlowTagLayout.this, v, position);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = measureFlow(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(this, r - l - getPaddingLeft() - getPaddingRight(), true, true);
    }

    /**
     * 流式排列的测量（RadioGroupEx 也用）：量出每个显示的子视图，宽度不受限时只排一行；返回
     * {宽, 高}，已含内边距并按父视图的要求取舍。
     */
    public static int[] measureFlow(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec) {
        // Horizontal padding, subtracted from the width given to children and added back to the
        // result.
        int padding = group.getPaddingLeft() + group.getPaddingRight();
        int vertical = group.getPaddingTop() + group.getPaddingBottom();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Each child's margins count as used space, so a MATCH_PARENT tag gets the inner
                // width minus its own margins.
                child.measure(getChildMeasureSpec(widthMeasureSpec, padding + lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, vertical + lp.topMargin + lp.bottomMargin, lp.height));
            }
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - padding;
        // With an UNSPECIFIED width there is no limit to wrap against, so all children go on one
        // row.
        int[] size = flow(group, maxWidth, widthMode != MeasureSpec.UNSPECIFIED, false);
        // EXACTLY keeps the full given width; otherwise the widest row decides the width.
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth : size[0];
        // resolveSize then applies the parent's limits; for example, AT_MOST 300 with content 350
        // gives 300.
        return new int[]{resolveSize(width + padding, widthMeasureSpec), resolveSize(size[1] + vertical, heightMeasureSpec)};
    }

    /**
     * 把显示的子视图从左到右排开，wrap 时在一行放不下（超过 maxWidth）处换行；place 时把它们摆到
     * 各自的位置。返回 {最宽一行的宽, 总高}，不含内边距。
     */
    public static int[] flow(ViewGroup group, int maxWidth, boolean wrap, boolean place) {
        // The x and y values are offsets inside the padding; the padding is added only when a
        // child is placed.
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test keeps at least one child per row, even when it is wider than
            // maxWidth. Example: with maxWidth 200 and widths 80, 80 and 80, the third child makes
            // 240 > 200, so it starts row two at y = the tallest height in row one.
            if (wrap && x > 0 && x + w > maxWidth) {
                y += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            if (place) {
                // Margins offset the child's bounds, but the child is given only its measured
                // size.
                int left = group.getPaddingLeft() + x + lp.leftMargin;
                int top = group.getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
            // Measured after adding w, so this includes the right margin of the last child in each
            // row.
            widest = Math.max(widest, x);
        }
        // Adding the last row's height gives the total height; no visible children give {0, 0}.
        return new int[]{widest, y + lineHeight};
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every layout-params path yields MarginLayoutParams, because measureFlow and flow cast to
        // that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
