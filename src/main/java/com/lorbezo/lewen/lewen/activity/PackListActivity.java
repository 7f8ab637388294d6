/*
 * Hosts one SpecialColumnListFragment in contentPanel, built from the HOTTAG and SERACHCONTENT
 * extras of the intent that opened the screen. When the activity receives a new intent, the
 * fragment is rebuilt from that intent's extras and swapped in, so the list shown follows the
 * latest request. The back view closes the activity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.fragment.SpecialColumnListFragment;
import com.lorbezo.lewen.lewen.presenter.activity.PackListPresenter;

/**
 * 专栏列表界面
 */
@RequirePresenter(PackListPresenter.class)
public class PackListActivity extends BasicsActivity<PackListPresenter> {

    @BindView(R.id.tv_titlet)
    TextView tvTitlet;

    SpecialColumnListFragment fragment;

    @Override
    public void init() {
        // replace drops whatever fragment already sits in contentPanel, so only one list is shown.
        fragment = SpecialColumnListFragment.getInstance(getIntent().getStringExtra("HOTTAG"), getIntent().getStringExtra("SERACHCONTENT"));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.contentPanel, fragment);
        ft.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the intent passed in here rather than getIntent(), which still returns the one
        // that first opened the activity.
        fragment = SpecialColumnListFragment.getInstance(intent.getStringExtra("HOTTAG"), intent.getStringExtra("SERACHCONTENT"));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.contentPanel, fragment);
        ft.commit();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pack_list;
    }

    @OnClick({R.id.live_details_rich_back})
    public void onViewClicked() {
        finish();
    }

}
