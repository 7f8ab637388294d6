/*
 * Shows a two-tab message screen, with system messages and Q&A, in a swipeable pager that has a
 * tab indicator above it. onCreate binds the views, and init fills tabTitles and mFragmentList in
 * the same order so that title i labels page i. The adapter serves pages from mFragmentList, and
 * ViewPagerHelper keeps the indicator and the pager in step. The back button finishes the
 * activity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.TabAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.fragment.InterlocutionFragment;
import com.lorbezo.lewen.lewen.fragment.SystemMessageFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 消息通知
 */
public class MessageNotificationActivity extends BaseActivity {
    @BindView(R.id.indent_rich_back)
    ImageButton indentRichBack;
    @BindView(R.id.indent_tab)
    MagicIndicator indentTab;
    @BindView(R.id.indent_vp)
    ViewPager indentVp;

    /**
     * Tab labels. This list must stay the same length and order as mFragmentList.
     */
    private ArrayList<String> tabTitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        ButterKnife.bind(this);

        init();
    }

    private ArrayList<Fragment> mFragmentList;
    private MessageNotificationMyAdapter mAdapter;

    private void init() {
        mFragmentList = new ArrayList<>();
        tabTitles = new ArrayList<>();

        tabTitles.add("系统消息");
        tabTitles.add("问答");

        mFragmentList.add(new SystemMessageFragment());
        mFragmentList.add(new InterlocutionFragment());

        mAdapter = new MessageNotificationMyAdapter(getSupportFragmentManager());
        // With two pages, a limit of 1 keeps the neighbouring page alive, so both fragments stay
        // created while switching tabs.
        indentVp.setOffscreenPageLimit(1);
        indentVp.setAdapter(mAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // TabAdapter gets the pager so tapping a tab can drive it. Adjust mode spreads the two
        // tabs across the full width.
        commonNavigator.setAdapter(new TabAdapter(tabTitles, indentVp));
        commonNavigator.setAdjustMode(true);
        indentTab.setNavigator(commonNavigator);
        // Links scroll and selection events so the indicator follows swipes on the pager.
        ViewPagerHelper.bind(indentTab, indentVp);

    }


    /**
     * Reached through the debounced listener that the binder registers on the back button.
     */
    @OnClick(R.id.indent_rich_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * As an inner class it reads mFragmentList from the enclosing activity. FragmentPagerAdapter
     * keeps each page's fragment once it has been created.
     */
    class MessageNotificationMyAdapter extends FragmentPagerAdapter {

        public MessageNotificationMyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 if asked before init has filled the list.
            return mFragmentList != null ? mFragmentList.size() : 0;
        }
    }
}
