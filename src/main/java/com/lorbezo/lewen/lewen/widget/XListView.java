/*
 * Builds a list whose header view is resized by finger drags. Pulling down at the top grows the
 * header, and releasing past a threshold starts a refresh through the listener. The footer text
 * row starts a load-more on a click or, when auto-load is on, when the list stops scrolling with
 * the last row visible. Two flags, refreshing and loading, block overlapping requests. The caller
 * must call stopRefresh or stopLoadMore after its work finishes to reset them.
 */
package com.lorbezo.lewen.lewen.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。头部总占第 0 个位置（不可刷新时高度为 0），所以条目的下标是
 * position - 1；底部“查看更多”在可加载时显示，点击或滑到底（autoLoadEnable）时加载。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Drag resistance: the header grows by the finger's movement divided by 1.8.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private final LinearLayout mHeader;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final TextView mFooter;
    /**
     * 60 dp is both the footer height and the header height needed to trigger a refresh; at a
     * density of 2 that is 120 px.
     */
    private final int mRefreshHeight;
    private IXListViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mAutoLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mFooterAdded;
    /**
     * -1 means no drag is in progress, so the next event's Y becomes the starting point.
     */
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.listViewStyle);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new LinearLayout(context);
        mHeader.setOrientation(LinearLayout.VERTICAL);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderHint.setText("下拉刷新");
        mHeaderHint.setTextColor(Color.GRAY);
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextColor(Color.GRAY);
        mHeader.addView(mHeaderHint);
        mHeader.addView(mHeaderTime);
        // The header starts at height 0, so it is hidden until the user pulls.
        mHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeader);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextColor(Color.GRAY);
        mFooter.setText("查看更多");
        mFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mRefreshHeight));
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The list registers itself for scroll-state changes, which drive auto-load.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，且在设置适配器之前加上
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooter);
        }
        super.setAdapter(adapter);
        // Reapplies the footer visibility, because the footer may have been added just now.
        showFooter(mPullLoadEnable);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable) {
            // Collapses a header that was partly pulled, so no gap remains.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        showFooter(enable);
        if (!enable) {
            // Clears a pending load, so a later enable can start loading again.
            mLoading = false;
        }
    }

    public void setAutoLoadEnable(boolean enable) {
        mAutoLoadEnable = enable;
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新:" + time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        // The guard makes repeat calls harmless and leaves the header alone when no refresh is
        // running.
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setText("查看更多");
        }
    }

    private void startLoadMore() {
        // Only one request runs at a time: loading never starts while another load or a refresh is
        // running.
        if (!mPullLoadEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    /**
     * 不可加载时底部高度为 0，不占列表的位置。
     */
    private void showFooter(boolean show) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mFooter.getLayoutParams();
        // The height is set to 0 as well as GONE, so the footer takes no space as a list row.
        lp.height = show ? mRefreshHeight : 0;
        mFooter.setLayoutParams(lp);
        mFooter.setVisibility(show ? VISIBLE : GONE);
    }

    private int getHeaderHeight() {
        return mHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeader.getLayoutParams();
        // Clamped at 0, so dragging upward can shrink the header but never make its height
        // negative.
        lp.height = Math.max(0, height);
        mHeader.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose DOWN never reached this method, so the first delta is 0 rather
        // than measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header only follows the finger while the list is at the top; it grows on a
                // downward pull, and a header already open also shrinks when pushed back up.
                if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Example: a 90 px downward move adds 90 / 1.8 = 50 px to the header.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    mHeaderHint.setText(getHeaderHeight() > mRefreshHeight ? "松开刷新数据" : "下拉刷新");
                    // Consuming the move stops the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            default:
                // Any other action, such as UP or CANCEL, ends the drag.
                mLastY = -1;
                if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
                    // With a 120 px threshold, a release at 150 px starts a refresh and holds the
                    // header at 120, while a release at 100 collapses it.
                    if (getHeaderHeight() > mRefreshHeight) {
                        mRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        setHeaderHeight(mRefreshHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Also reached after a refresh check on release, so the list still receives UP and its
        // normal touch handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this holds when the footer row is
        // visible.
        if (scrollState == SCROLL_STATE_IDLE && mAutoLoadEnable && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
