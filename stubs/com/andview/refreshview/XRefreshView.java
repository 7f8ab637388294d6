// Stand-in for XRefreshView (com.andview.refreshview): a vertical layout around one scrolling view
// (list, recycler or scroll view). Pulling down at its top calls the listener's onRefresh,
// pulling up at its bottom, or scrolling to the bottom with auto load-more on, calls onLoadMore;
// a header or footer line shows while the app works, until it calls stopRefresh / stopLoadMore.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshView extends LinearLayout {
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private View mContent;
    private XRefreshViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private boolean mAutoRefresh;
    private boolean mAutoRefreshed;
    private boolean mAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private long mLastRefreshTime = -1;
    private float mDownY;
    private boolean mDragging;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Scrolled to the very end of content taller than this view.
            if (mAutoLoadMore && mContent != null && mContent.canScrollVertically(-1)
                    && !mContent.canScrollVertically(1)) {
                startLoadMore(true);
            }
        }
    };

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = stateLine(context);
        mFooter = stateLine(context);
    }

    private static TextView stateLine(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        line.setPadding(0, padding, 0, padding);
        line.setVisibility(GONE);
        return line;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
            // The content takes the room the header and footer leave.
            mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
        autoRefreshOnce();
    }

    /** Auto refresh runs once, as soon as the view is both attached and set to auto refresh. */
    private void autoRefreshOnce() {
        if (mAutoRefresh && !mAutoRefreshed && isAttachedToWindow()) {
            mAutoRefreshed = true;
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (!enable) {
            mFooter.setVisibility(GONE);
        }
    }

    /** With auto refresh on, the view refreshes once when it is first shown. */
    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
        autoRefreshOnce();
    }

    /** With auto load-more on (the default), scrolling to the bottom loads more. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** The stand-in never moves its content while pulled, so this has nothing to change. */
    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
    }

    /** The stand-in never moves its content while pulled, so this has nothing to change. */
    public void setMoveFootWhenDisablePullLoadMore(boolean moveFoot) {
    }

    /** Hands the scroll events of the list inside to listener. */
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener listener) {
        if (mContent instanceof AbsListView) {
            ((AbsListView) mContent).setOnScrollListener(listener);
        }
    }

    public void restoreLastRefreshTime(long lastRefreshTime) {
        mLastRefreshTime = lastRefreshTime;
    }

    /** When the last successful refresh ended, in System.currentTimeMillis() terms. */
    public long getLastRefreshTime() {
        return mLastRefreshTime;
    }

    /** Refreshes as if pulled down, while pull refresh is enabled and nothing is loading. */
    public void startRefresh() {
        startRefresh(false);
    }

    private void startRefresh(boolean pulled) {
        if (!mPullRefreshEnable || mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onRefresh(pulled);
        }
    }

    private void startLoadMore(boolean silent) {
        if (!mPullLoadEnable || mRefreshing || mLoading) {
            return;
        }
        mLoading = true;
        mFooter.setText("正在加载...");
        mFooter.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onLoadMore(silent);
        }
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    /** Ends the refresh; success records the time as the last refresh. */
    public void stopRefresh(boolean success) {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        if (success) {
            mLastRefreshTime = System.currentTimeMillis();
        }
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    /** Ends the loading, whether it succeeded or not. */
    public void stopLoadMore(boolean success) {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDragging) {
            mDragging = false;
            if (ev.getY() > mDownY) {
                startRefresh(true);
            } else {
                startLoadMore(false);
            }
        }
        return true;
    }

    /** Starts a drag once the finger has moved past the slop toward a pull the content allows. */
    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop && !mRefreshing && !mLoading) {
                    mDragging = dy > 0
                            ? mPullRefreshEnable && (mContent == null || !mContent.canScrollVertically(-1))
                            : mPullLoadEnable && (mContent == null || !mContent.canScrollVertically(1));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
    }

    public interface XRefreshViewListener {
        /** isPullDown: the user pulled the view down, rather than the app or auto refresh. */
        void onRefresh(boolean isPullDown);

        /** isSilence: loading was started by scrolling to the bottom, not by pulling up. */
        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
