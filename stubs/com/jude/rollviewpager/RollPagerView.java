// Stand-in for RollPagerView of RollViewPager (com.jude.rollviewpager): a ViewPager that turns to
// the next page every few seconds (after the last comes the first again), with an optional hint
// view of page marks along its bottom and a listener for taps on a page.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RollPagerView extends RelativeLayout {
    /**
     * The delay is fixed here at 4000 ms, unlike the library's RollPagerView, which lets the play
     * delay be set.
     */
    private static final long ROLL_DELAY = 4000;
    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private HintView mHintView;
    private OnItemClickListener mOnItemClickListener;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            initHint();
        }
    };

    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, ROLL_DELAY);
        }
    };

    /**
     * The AttributeSet goes only to RelativeLayout, so the library's own layout attributes, such
     * as the play delay and the hint settings, have no effect in this stub.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mDataObserver);
        mViewPager.setAdapter(adapter);
        initHint();
    }

    public void setHintView(HintView hintView) {
        if (mHintView instanceof View) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        if (hintView instanceof View) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_HORIZONTAL);
            addView((View) hintView, params);
        }
        initHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Tells the listener that the page at position was tapped (the adapter's pages call it). */
    public void performItemClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    private void initHint() {
        if (mHintView != null && mAdapter != null) {
            mHintView.initView(mAdapter.getCount());
            mHintView.setCurrent(mViewPager.getCurrentItem());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(mRoll, ROLL_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }
}
