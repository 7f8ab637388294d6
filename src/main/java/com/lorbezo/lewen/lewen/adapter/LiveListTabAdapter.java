/*
 * Pager for the live home screen: the title list sets both the page count and the tab labels, and
 * each page is a LiveListFragment built for its category.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbezo.lewen.lewen.fragment.LiveListFragment;
import com.lorbezo.lewen.lewen.listener.LiveClassfy;

import java.util.List;

/**
 * 直播首页的两页：第 0 页“直播”，第 1 页“回看”，标题取自传入的列表。
 */
public class LiveListTabAdapter extends FragmentPagerAdapter {
    private final List<String> titles;

    public LiveListTabAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 maps to BACK_SEE, so a title list longer than two would
        // produce more playback pages.
        return LiveListFragment.getInstance(position == 0 ? LiveClassfy.LIVE : LiveClassfy.BACK_SEE);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
