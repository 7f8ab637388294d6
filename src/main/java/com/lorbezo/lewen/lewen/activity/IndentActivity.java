/*
 * Shows the order list screen: a three-page ViewPager holding the all, awaiting-payment and
 * completed order fragments, with a MagicIndicator tab bar kept in step with it. onCreate sets the
 * layout and binds views through ButterKnife, then init builds the fragments, titles, adapter and
 * navigator and reads the USER_ID extra. sendIndent broadcasts that user id on EventBus to any
 * subscriber, and each onResume posts a WebReLogin event.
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
import com.lorbezo.lewen.lewen.bus.IndentEventType;
import com.lorbezo.lewen.lewen.bus.WebReLogin;
import com.lorbezo.lewen.lewen.fragment.AllFragment;
import com.lorbezo.lewen.lewen.fragment.CompletedFragment;
import com.lorbezo.lewen.lewen.fragment.ObligationFragment;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.utils.TLog;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

//订单页面
public class IndentActivity extends BaseActivity {

    @BindView(R.id.indent_rich_back)
    ImageButton indentRichBack;
    @BindView(R.id.indent_tab)
    MagicIndicator indentTab;
    @BindView(R.id.indent_vp)
    ViewPager indentVp;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> mFragmentList;
    private MyAdapter mAdapter;
    private String mUserID;
    private int mPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indent);
        // Binding must come before init, which uses indentVp and indentTab.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mFragmentList = new ArrayList<>();
        tabTitles = new ArrayList<>();
        // Title order must match the fragment order below, since the tab at index i selects pager
        // page i.
        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("已完成");
        AllFragment mAllFragment = new AllFragment();
        mFragmentList.add(mAllFragment);
        ObligationFragment mObligationFragment = new ObligationFragment();
        mFragmentList.add(mObligationFragment);
        CompletedFragment mCompletedFragment = new CompletedFragment();
        mFragmentList.add(mCompletedFragment);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        // With three pages, a limit of 2 keeps every fragment alive. From page 0, pages 1 and 2
        // both stay within reach, so switching tabs does not rebuild them.
        indentVp.setOffscreenPageLimit(2);
        indentVp.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TabAdapter(tabTitles, indentVp));
        commonNavigator.setAdjustMode(true);
        indentTab.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swiping pages moves the tab highlight.
        ViewPagerHelper.bind(indentTab, indentVp);
        // If the extra is absent, mUserID stays null and the log line shows the text "null",
        // because of the string concatenation.
        mUserID = getIntent().getStringExtra("USER_ID");
        TLog.log("IndentActivity",""+mUserID);
    }

    public void sendIndent() {
        // Posts whatever mUserID holds, which may be null when no USER_ID extra was given.
        EventBus.getDefault().post(new IndentEventType(mUserID));
    }

    @OnClick({R.id.indent_rich_back})
    public void onViewClicked() {
        finish();
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances from init rather than creating new ones, so the pager
            // holds exactly those three fragments.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        OkhttpUtilHelper.cancel(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new WebReLogin("succeed"));
    }
}
