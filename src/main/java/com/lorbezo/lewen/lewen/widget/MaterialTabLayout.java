/*
 * Shows one text tab per ViewPager page, in a horizontal strip that can scroll. Choosing a page
 * from either side goes through selectTab: a tab click calls setCurrentItem and selectTab, and a
 * swipe reaches selectTab through the page listener. selectTab recolours the tabs and stores the
 * index, and onDraw uses that index to draw the underline. setupWithViewPager must run for tab
 * clicks to move the pager.
 */
package com.lorbezo.lewen.lewen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个标题，选中的标题变色并在下方画一条横线；点击标题切换页面。
 */
public class MaterialTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabStrip;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTabMargin;
    /**
     * Index of the highlighted tab, used by onDraw; it may point past the last tab, and then no
     * line is drawn.
     */
    private int mSelected;
    private ViewPager mViewPager;

    /**
     * Keeps the highlight in step when the user swipes pages.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the view's width when the tabs are narrower, so the centre
        // gravity can centre them.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        mTabStrip.setGravity(Gravity.CENTER);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLinePaint.setColor(Color.parseColor("#FF6600"));
        // Makes sure onDraw runs, because the underline is painted there.
        setWillNotDraw(false);
    }

    /**
     * 标题左右两侧各留 margin 像素。
     */
    public MaterialTabLayout setTabMargin(int margin) {
        mTabMargin = margin;
        // Tabs that already exist are updated; tabs created later get the margin in
        // setTabsFromPagerAdapter.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            applyMargin(mTabStrip.getChildAt(i));
        }
        return this;
    }

    public MaterialTabLayout setBottomLineColor(int color) {
        mLinePaint.setColor(color);
        invalidate();
        return this;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaching from the old pager stops it from moving this highlight.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(mPageListener);
        // Tabs are built from the adapter present at this moment; a later adapter change needs
        // another call to setTabsFromPagerAdapter.
        setTabsFromPagerAdapter(viewPager.getAdapter());
    }

    /**
     * 按适配器的页数和 getPageTitle 重建全部标题。
     */
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        mTabStrip.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                    selectTab(position);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            applyMargin(tab);
        }
        // Starts on the pager's current page, or on the first tab when no pager is attached.
        selectTab(mViewPager != null ? mViewPager.getCurrentItem() : 0);
    }

    private void applyMargin(View tab) {
        // The cast holds because each tab is added with LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
        lp.leftMargin = mTabMargin;
        lp.rightMargin = mTabMargin;
        tab.setLayoutParams(lp);
    }

    private void selectTab(int position) {
        mSelected = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // Orange marks the selected tab; the isSelected state is set as well, for any selector
            // drawables.
            tab.setTextColor(i == position ? Color.parseColor("#FF6600") : Color.parseColor("#333333"));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabStrip.getChildAt(mSelected);
        if (tab == null) {
            return;
        }
        // Two density-independent pixels; for example, 4 px at a density of 2.
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        // The line sits at the bottom edge of the view and spans the selected tab's left to right.
        canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), mLinePaint);
    }
}
