/*
 * Shows a searchable, paged list of agent resources and hands the tapped item back to the caller.
 * startAgentResourceList opens it for a result with a BUSINESS_TYPE; init passes that type to the
 * presenter and wires pull-to-refresh, load-more and the search button, all of which ask the
 * presenter for a page. Results come back through notifyDataSetChanged, which replaces or extends
 * the list depending on loadingPage, while getContent supplies the search text. Tapping a row
 * returns its bean under KEY_DATA with resultCode and closes the screen.
 */
package com.lorbezo.lewen.lewen.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.model.bean.AgentResourceListBean;
import com.lorbezo.lewen.lewen.presenter.activity.AgentResourceListPresenter;

import java.util.ArrayList;
import java.util.List;

@RequirePresenter(AgentResourceListPresenter.class)
public class AgentResourceListActivity extends BasicsActivity<AgentResourceListPresenter> {
    /**
     * Callers compare these against the codes passed to onActivityResult to recognise a chosen
     * resource.
     */
    public static final int requestCode = 0x18;
    public static final int resultCode = 0x19;

    /**
     * Extra key for the selected bean; putExtra requires the bean to be Serializable or
     * Parcelable.
     */
    public static final String KEY_DATA = "AgentResourceList_data";

    @BindView(R.id.search_return)
    ImageView searchReturn;
    @BindView(R.id.searchView_button)
    TextView searchViewButton;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.lv_course)
    ListView lvCourse;
    @BindView(R.id.view_refresh)
    XRefreshView refreshView;
    private AgentResourceListAdapter adapter;
    private long lastRefreshTime; // 记录RefreshTime
    /**
     * page is 1-based, the last page whose items were shown. Refresh and search reset it to 1.
     */
    private int page; // 记录page数
    /**
     * The page sent with the latest request. notifyDataSetChanged uses it to decide whether to
     * clear the list.
     */
    private int loadingPage;

    /**
     * Shared by the adapter and the row click handler, so a row position indexes this list
     * directly.
     */
    private List<AgentResourceListBean.AgentresourceListBean> list;

    @Override
    public void init() {
        searchView.setHint("搜索推荐资源");
        // The business type must reach the presenter before setAutoRefresh below triggers the
        // first request.
        getIntents();

        // Created before the adapter is attached because getCount and getView read it.
        list = new ArrayList<>();
        adapter = new AgentResourceListAdapter();
        lvCourse.setAdapter(adapter);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setMoveFootWhenDisablePullLoadMore(true);
        // Auto refresh fires onRefresh once at start. Auto load-more is off, so later pages load
        // only when the user pulls the footer.
        refreshView.setAutoRefresh(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                loadingPage = 1;
                getPresenter().getSearchData(page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page advances only once the requested page returns items.
                loadingPage = page + 1;
                getPresenter().getSearchData(loadingPage);
            }
        });

        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position i maps straight to list index i, since the adapter shows the list
                // in order with no header.
                AgentResourceListBean.AgentresourceListBean bean = list.get(i);
                Intent data = new Intent();
                data.putExtra(KEY_DATA, bean);
                // The result is set before finish so the caller receives it.
                setResult(resultCode, data);
                finish();
            }
        });


    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_promote_search_list;
    }

    @OnClick({R.id.search_return, R.id.searchView_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_return:
                finish();
                break;
            case R.id.searchView_button:
                // A new search replaces the current list rather than appending to it.
                page = 1;
                loadingPage = 1;
                getPresenter().getSearchData(page);
                break;
        }
    }

    /**
     * Stops both indicators whichever one was running, so a caller can use it after any request.
     */
    public void closeRefresh() {
        refreshView.stopRefresh();
        refreshView.stopLoadMore();
    }

    public String getContent() {
        return searchView.getText().toString();
    }

    /**
     * When loadingPage is 1 the list is cleared first; new items are then appended. The empty view
     * shows only if the list is still empty after merging. page moves to loadingPage only when
     * data is non-empty. Example: 20 items shown at page 2, load-more returns none, so the list
     * keeps 20, the empty view stays hidden and page stays 2.
     */
    public void notifyDataSetChanged(List<AgentResourceListBean.AgentresourceListBean> data) {
        if (list != null) {
            if (loadingPage == 1) {
                list.clear();
            }

            if (data != null && data.size() > 0) {
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            } else {
                if (list.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }
            }
        } else {
            // Rebuilds the list when it is null; since it starts empty, nothing needs clearing
            // whatever loadingPage is.
            list = new ArrayList<>();
            if (data != null && data.size() > 0) {
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            } else {
                if (list.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }
            }
        }
        if (data != null && data.size() > 0) {
            page = loadingPage;
        }
        // The list was changed in place, so the adapter has to be told to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer list directly; item ids are just positions.
     */
    public class AgentResourceListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row already carries its holder in the tag, so views are looked up only
            // when a row is first inflated.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_promote_video_text, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            AgentResourceListBean.AgentresourceListBean bean = list.get(i);
            // Each row shows only the resource's business name.
            holder.tvText.setText(bean.getBUSINESSNAME());

            return view;
        }


        class ViewHolder {
            @BindView(R.id.tv_text)
            TextView tvText;

            ViewHolder(View view) {
                // Fills tvText through the generated ViewHolder binder.
                ButterKnife.bind(this, view);
            }
        }
    }

    //获取Intent传递过来的值
    private void getIntents() {
        Intent intent = getIntent();
        // getStringExtra returns null when the caller did not pass BUSINESS_TYPE, and that null is
        // handed to the presenter unchanged.
        String businessType = intent.getStringExtra("BUSINESS_TYPE");
        getPresenter().setBUSINESS_TYPE(businessType);
    }

    /**
     * Starts for a result with requestCode, so the calling activity receives the chosen bean in
     * onActivityResult.
     */
    public static void startAgentResourceList(Activity context, String business_type) {
        Intent intent = new Intent(context, AgentResourceListActivity.class);
        intent.putExtra("BUSINESS_TYPE", business_type);
        context.startActivityForResult(intent, requestCode);
    }
}
