// Stand-in for LoopPagerAdapter of RollViewPager (com.jude.rollviewpager): a PagerAdapter over
// getRealCount() pages built by getView(); a tap on a page goes to the RollPagerView's listener.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {
    private final RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        mRollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = getView(container, position);
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRollPagerView.performItemClick(position);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt from the data after each notifyDataSetChanged(). */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
