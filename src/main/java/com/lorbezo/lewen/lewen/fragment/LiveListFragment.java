/*
 * Shows one paged list of live entries of a LiveClassfy type passed in through getInstance. A pull
 * to refresh asks the presenter for page 1, and a pull up asks for page + 1. notifyDataSetChanged
 * merges each returned page into list, which the adapter shares, and switches between the list and
 * the empty view. The fragment registers on EventBus in init and unregisters in onDestroy, and a
 * RefreshEventType restarts the refresh. Item clicks need a stored login.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.LanclassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.adapter.NewLiveListAdapter;
import com.lorbezo.lewen.lewen.base.mvp.BasicsFragment;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.bus.RefreshEventType;
import com.lorbezo.lewen.lewen.listener.LiveClassfy;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.LiveListBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.presenter.fragment.LiveListFragmentPresenter;
import com.lorbezo.lewen.lewen.utils.SPUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequirePresenter(LiveListFragmentPresenter.class)
public class LiveListFragment extends BasicsFragment<LiveListFragmentPresenter> {
    @BindView(R.id.lv_course)
    ListView lvCourse;
    @BindView(R.id.view_refresh)
    XRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private NewLiveListAdapter adapter;
    private ArrayList<LiveListBean.LiveListDateBean> list;
    private long lastRefreshTime;
    /**
     * The last page whose items were shown.
     */
    private int page;
    /**
     * The page number sent to the presenter with the latest request. 1 means a fresh load that
     * replaces the list.
     */
    private int loadingPage;
    /**
     * Replaced in init by the value stored under "TYPE" in the arguments.
     */
    private LiveClassfy type = LiveClassfy.LIVE;

    /**
     * init reads the type from these arguments, so the fragment has to be created through this
     * factory.
     */
    public static LiveListFragment getInstance(LiveClassfy classStatus) {
        LiveListFragment bannerDetailsFragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TYPE", classStatus);
        bannerDetailsFragment.setArguments(bundle);
        return bannerDetailsFragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void init() {
        // Registration in init pairs with unregister in onDestroy, so events can reach this
        // fragment only between the two calls.
        EventBus.getDefault().register(this);
        getIntents(getArguments());
        list = new ArrayList<LiveListBean.LiveListDateBean>();
        // The adapter holds this same list object, so later clear and addAll calls on list change
        // what it shows.
        adapter = new NewLiveListAdapter(list);
        lvCourse.setAdapter(adapter);
        adapter.setType(type);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setMoveFootWhenDisablePullLoadMore(true);
        refreshView.setAutoRefresh(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh resets both counters to 1, which makes notifyDataSetChanged clear the
                // old items.
                page = 1;
                loadingPage = 1;
                getPresenter().getLiveType(type, page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page advances only once the requested page returns items.
                loadingPage = page + 1;
                // Example: page is 3, so page 4 is requested; if it returns no items, page stays 3
                // and the next pull asks for page 4 again.
                getPresenter().getLiveType(type, loadingPage);
            }
        });
    }

    private void getIntents(Bundle bundle) {
        type = (LiveClassfy) bundle.getSerializable("TYPE");
    }

    @OnItemClick(R.id.lv_course)
    public void onViewItemCLick(int position) {
        // Without a stored login, an item click opens the login screen and nothing else.
        Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
        if (login == null) {
            LoginActivity.startLoginActivity(getActivity());
            return;
        }
        // BUSINESSTYPE picks the details screen; types other than LIVE and WHEAT do nothing.
        switch (LiveClassfy.getType(list.get(position).BUSINESSTYPE)) {
            //        直播
            case LIVE:
                NewLiveDetailsActivity.startLiveDetails(getActivity(), list.get(position).getLIVE_ID());
                break;
            //        麦田
            case WHEAT:
                LanclassDetailsActivity.startLanclassDetails(getActivity(), list.get(position).getLIVE_ID());
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEventType detailsMsg) {
        // Runs on the main thread, as the subscription requires, because it touches the refresh
        // view.
        refreshView.startRefresh();
    }

    /**
     * Stops both the refresh and the load more, so whichever one is running ends.
     */
    public void closeRefresh() {
        refreshView.stopRefresh();
        refreshView.stopLoadMore();
    }

    public void notifyDataSetChanged(ArrayList<LiveListBean.LiveListDateBean> data, CredentialsBean credentialsBean) {
        if (list != null) {
            // A result for page 1 replaces the list; any other page is appended to it.
            if (loadingPage == 1) {
                list.clear();
            }
            if (data != null && data.size() > 0) {
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                lvCourse.setVisibility(View.VISIBLE);
            } else {
                // An empty result keeps the list visible while earlier items remain. Example: page
                // 2 returns nothing after page 1 gave 10 items, so the 10 stay shown.
                if (list.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    lvCourse.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    lvCourse.setVisibility(View.GONE);
                }
            }
        } else {
            list = new ArrayList<LiveListBean.LiveListDateBean>();
            if (data != null && data.size() > 0) {
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                lvCourse.setVisibility(View.VISIBLE);
            } else {
                if (list.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    lvCourse.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    lvCourse.setVisibility(View.GONE);
                }
            }
        }
        // page advances only when items came back. Example: loadingPage 2 with 5 items sets page
        // to 2, while an empty reply leaves it at 1.
        if (data != null && data.size() > 0) {
            page = loadingPage;
        }
        // The credentials are passed to the adapter on every result, before the redraw.
        adapter.setCredentialsBean(credentialsBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
