/*
 * Live home screen with two tabs, whose titles come from list_Title, shown in a pager whose pages
 * LiveListTabAdapter supplies. init styles the tab strip, builds the adapter on the child fragment
 * manager, links tabs and pager, and then calls the presenter's getSearch. One click handler
 * serves both the search icon, which opens SearchActivity with data from the presenter, and the
 * share icon, which defers to the presenter.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.SearchActivity;
import com.lorbezo.lewen.lewen.adapter.LiveListTabAdapter;
import com.lorbezo.lewen.lewen.base.mvp.BasicsFragment;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.presenter.fragment.LivePresenter;
import com.lorbezo.lewen.lewen.widget.MaterialTabLayout;
import com.lorbezo.lewen.lewen.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播主界面
 */

@RequirePresenter(LivePresenter.class)
public class LiveFragment extends BasicsFragment<LivePresenter> {

    /**
     * These three fields are filled by the view binder before init uses them, and cleared again at
     * unbind.
     */
    @BindView(R.id.tab_FindFragment_title)
    MaterialTabLayout tabFindFragmentTitle;
    @BindView(R.id.live_search)
    ImageView liveSearch;
    @BindView(R.id.vp_FindFragment_pager)
    NoScrollViewPager vpFindFragmentPager;

    private LiveListTabAdapter adapter;
    private List<String> list_Title;


    @Override
    public void init() {
        // setTabMargin returns the tab layout, which allows the chained call; a transparent bottom
        // line hides the tab underline.
        tabFindFragmentTitle.setTabMargin(50).setBottomLineColor(Color.TRANSPARENT);
        // The order of titles sets the order of tabs, and the adapter receives this list.
        list_Title = new ArrayList<>();
        list_Title.add("直播");
        list_Title.add("回看");
        //创建adapter
        adapter = new LiveListTabAdapter(getChildFragmentManager(), list_Title);
        vpFindFragmentPager.setNoScroll(false);
        vpFindFragmentPager.setAdapter(adapter);
        //绑定
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
        // Tabs are built from the same adapter that the pager holds, so tab count and titles match
        // the pages.
        tabFindFragmentTitle.setTabsFromPagerAdapter(vpFindFragmentPager.getAdapter());
        // Called last, after the views are set up; the search click later reads getmHottagList
        // from the same presenter.
        getPresenter().getSearch();
    }

    @OnClick({R.id.live_search, R.id.iv_share})
    public void onSearchClick(View v) {
        // One handler serves two ids; any other id falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.live_search:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                // The extra type "2" and the HottagListBean extra are the values SearchActivity
                // receives from this screen.
                searchIntent.putExtra("type", "2");
                searchIntent.putExtra("HottagListBean", getPresenter().getmHottagList());
                startActivity(searchIntent);
                break;
            case R.id.iv_share:
                getPresenter().share();
                break;
        }
    }


    @Override
    public int getContentViewId() {
        // This layout must contain tab_FindFragment_title, live_search, vp_FindFragment_pager and
        // iv_share, or binding fails.
        return R.layout.fragment_live_home;
    }


}
