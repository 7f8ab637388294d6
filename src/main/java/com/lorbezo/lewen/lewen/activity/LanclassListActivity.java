/*
 * Shows a paged list of classrooms inside a pull-to-refresh container, with an empty panel when no
 * rows are held. Pulling down asks the presenter for page 1, and pulling up asks for the next
 * page. The presenter hands the rows back through notifyDataSetChanged, which either replaces or
 * appends them in listBeans and gives that same list to the adapter. Tapping a row starts the
 * live-room check or opens the detail screen, depending on the row's status; the back icon closes
 * the screen.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.LanclassListAdapter;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.LanclassListBean;
import com.lorbezo.lewen.lewen.presenter.activity.LanclassListPresenter;

import java.util.ArrayList;
import java.util.List;

@RequirePresenter(LanclassListPresenter.class)
public class LanclassListActivity extends BasicsActivity<LanclassListPresenter> {

    @BindView(R.id.live_custom_view)
    XRefreshView liveCustomView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_classroom)
    ListView lvClassroom;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private long lastRefreshTime;

    /**
     * Last page whose rows were shown.
     */
    private int page = 1;
    /**
     * This is the page currently being requested; notifyDataSetChanged reads it to decide whether
     * to replace or append rows.
     */
    private int loadingPage = 1;
    /**
     * The list is created on the first delivery and reused afterwards; the adapter holds this same
     * list, so a clicked row position indexes it directly.
     */
    List<LanclassListBean.InteractionListBean> listBeans;
    LanclassListAdapter adapter;

    /**
     * init runs this before initEvent, so the adapter exists before any refresh can deliver data.
     */
    private void initView() {
        liveCustomView.setPullRefreshEnable(true);
        liveCustomView.setPullLoadEnable(true);
        liveCustomView.restoreLastRefreshTime(lastRefreshTime);
        liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(false);
        liveCustomView.setAutoRefresh(true);
        liveCustomView.setAutoLoadMore(false);
        adapter = new LanclassListAdapter();
        lvClassroom.setAdapter(adapter);
    }

    /**
     * 分页加载完毕
     */
    public void stopLoadFoot() {
        // The fields are null after unbinding, so a presenter callback that arrives after the
        // screen is gone does nothing. Both stops are called because either a pull-down or a
        // pull-up may have started the request.
        if (liveCustomView != null) {
            liveCustomView.stopLoadMore();
            liveCustomView.stopRefresh();
        }
    }


    private void initEvent() {
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Resetting both counters makes the next delivery clear the old rows.
                page = 1;
                loadingPage = 1;
                getPresenter().getData(page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // notifyDataSetChanged appends these rows because loadingPage is above 1. page
                // advances only once the requested page returns rows.
                loadingPage = page + 1;
                getPresenter().getData(loadingPage);
            }
        });
    }

    public void notifyDataSetChanged(List<LanclassListBean.InteractionListBean> data, String url, CredentialsBean credentialsBean) {
        if (listBeans != null) {
            // Only a page-1 response replaces the list; later pages are appended.
            if (loadingPage == 1) {
                listBeans.clear();
            }
            if (data != null && data.size() > 0) {
                listBeans.addAll(data);
            }
            // Visibility follows the total number of rows held, not this response: an empty page 3
            // still leaves the earlier rows showing.
            if (listBeans.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                lvClassroom.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                lvClassroom.setVisibility(View.GONE);
            }

        } else {
            // On the first delivery there is nothing to clear, so the list starts empty whatever
            // loadingPage is.
            listBeans = new ArrayList<>();
            if (data != null && data.size() > 0) {
                listBeans.addAll(data);
            }
            if (listBeans.size() > 0) {
                rlEmpty.setVisibility(View.GONE);
                lvClassroom.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                lvClassroom.setVisibility(View.GONE);
            }
        }
        // Example: with page 2 shown, load-more requests page 3. If page 3 comes back empty, page
        // stays at 2 and the next pull asks for page 3 again.
        if (data != null && data.size() > 0) {
            page = loadingPage;
        }
        // The url and credentials are handed to the adapter on every delivery, together with the
        // list.
        adapter.setCredentialsBean(url, credentialsBean);
        adapter.setList(listBeans);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void init() {
        initView();
        initEvent();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_lanclass_list;
    }


    @OnClick({R.id.iv_back, R.id.iv_add_classroom})
    public void onClick(View view) {
        // Only the back icon has its own case; any other id, including the add icon, falls through
        // to default.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    @OnItemClick(R.id.lv_classroom)
    public void onViewItemClicked(int position) {
        // Rows whose status and time tag resolve to LIVE_IN go to the presenter's isOrder check
        // with the whole row. Every other type opens the detail screen by the row's room id.
        switch (LiveType.getType(listBeans.get(position).getSTATUS(), listBeans.get(position).getTIMETAG())) {
            case LIVE_IN:
                getPresenter().isOrder(listBeans.get(position));
                break;
            default:
                //课程详情
                LanclassDetailsActivity.startLanclassDetails(LanclassListActivity.this,
                        listBeans.get(position).getROOM_ID());
                break;
        }


    }


    public static void startLanclassList(Context context, String userId) {
        Intent it = new Intent(context, LanclassListActivity.class);
        // The user id travels under the "USER_ID" extra key.
        it.putExtra("USER_ID", userId);
        context.startActivity(it);

    }
}
