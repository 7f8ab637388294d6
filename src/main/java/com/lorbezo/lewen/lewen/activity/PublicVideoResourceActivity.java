/*
 * Shows a paged, searchable list of public video resources and returns the tapped item to the
 * activity that started this screen. init sets up the adapter and the pull-to-refresh view.
 * Refresh, load-more and the search button each ask the presenter for a page number through
 * getSearchData. notifyDataSetChanged takes the returned rows, replacing the list for page 1 and
 * appending for later pages, then switches between the list and the empty view. The fields page
 * and loadingPage are shared by those request handlers and notifyDataSetChanged.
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
import com.lorbezo.lewen.lewen.model.bean.PublicVideoResourceBean;
import com.lorbezo.lewen.lewen.presenter.activity.PublicVideoResourcePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共视频资源
 */
@RequirePresenter(PublicVideoResourcePresenter.class)
public class PublicVideoResourceActivity extends BasicsActivity<PublicVideoResourcePresenter> {
    /**
     * Extra key holding the chosen ResourceListBean; callers match requestCode 40 and resultCode
     * 41 rather than RESULT_OK.
     */
    public static final String KEY_DATA = "PublicVideoResource_data";
    public static final int requestCode = 40;
    public static final int resultCode = 41;

    @BindView(R.id.search_return)
    ImageView searchReturn;
    @BindView(R.id.searchView_button)
    TextView searchViewButton;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.lv_course)
    ListView lvCourse;
    @BindView(R.id.view_refresh)
    XRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Shared by the adapter and the item-click handler, so a ListView position indexes it
     * directly.
     */
    private List<PublicVideoResourceBean.ResourceListBean> list;

    private PublicVideoResourceAdapter adapter;

    private long lastRefreshTime;
    /**
     * 1-based number of the last page whose items were shown.
     */
    private int page;
    /**
     * Page number sent with the latest request. Page 1 means a fresh result set that replaces the
     * list; higher pages are appended by notifyDataSetChanged.
     */
    private int loadingPage;

    @Override
    public void init() {
        // The list exists before the adapter is attached, so the first getCount already has
        // something to read.
        list = new ArrayList<>();
        adapter = new PublicVideoResourceAdapter();
        lvCourse.setAdapter(adapter);
        searchView.setHint("搜索公共平台视频");

        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setMoveFootWhenDisablePullLoadMore(true);
        // Auto refresh fires onRefresh without user action, so the first page loads on open.
        refreshView.setAutoRefresh(true);
        refreshView.setAutoLoadMore(false);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Both counters reset together so notifyDataSetChanged clears the old rows before
                // adding the new ones.
                page = 1;
                loadingPage = 1;
                getPresenter().getSearchData(page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page advances only once the requested page returns items.
                loadingPage = page + 1;
                // Example: with page 2 shown, this requests page 3; if page 3 comes back empty,
                // page stays 2 and the next load-more asks for page 3 again.
                getPresenter().getSearchData(loadingPage);
            }
        });
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to the ListView here, so position maps one-to-one onto
                // list.
                PublicVideoResourceBean.ResourceListBean course = list.get(position);   //得到当前Item对象
                Intent data = new Intent();
                data.putExtra(KEY_DATA, course);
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
                // The request carries only a page number; the typed query is exposed separately
                // through getContent.
                page = 1;
                loadingPage = 1;
                getPresenter().getSearchData(page);
                break;
        }
    }


    /**
     * Both indicators are stopped because this method is not told which of the two is running.
     */
    public void closeRefresh() {
        refreshView.stopRefresh();
        refreshView.stopLoadMore();
    }

    public String getContent() {
        return searchView.getText().toString();
    }


    public void notifyDataSetChanged(List<PublicVideoResourceBean.ResourceListBean> data) {
        if (list != null) {
            // Example: loadingPage 1 with rows [a, b] gives [a, b]; loadingPage 3 with no rows
            // leaves the list as it was and keeps it visible if it is non-empty.
            if (loadingPage == 1) {
                list.clear();
            }
            if (data != null && data.size() > 0) {
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            } else {
                // An empty page after earlier pages must not hide the rows already shown.
                if (list.size() > 0) {//列表中还有数据，展示
                    llEmpty.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }
            }
        } else {

            // This path recreates the list and then applies the same visibility rules, with
            // nothing to clear.
            list = new ArrayList<>();
            if (data != null && data.size() > 0) {
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            } else {
                if (list.size() > 0) {//列表中还有数据，展示
                    llEmpty.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }
            }
        }
        // page advances to the requested page only when rows actually arrived, which lets a failed
        // load-more be retried.
        if (data != null && data.size() > 0) {
            page = loadingPage;
        }
        // The redraw comes last, after the list has its final contents.
        adapter.notifyDataSetChanged();
    }

    public static void startPublicVideoResource(Activity activity) {
        Intent intent = new Intent(activity, PublicVideoResourceActivity.class);
        // The caller receives the pick in onActivityResult under requestCode 40.
        activity.startActivityForResult(intent, PublicVideoResourceActivity.requestCode);
    }


    public class PublicVideoResourceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 when there is no list, so the ListView draws nothing instead of failing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, because the beans carry no id that is read here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the row's root layout parameters are not
                // applied.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promote_public_video_text, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                // A recycled row reuses the holder stored in its tag, skipping the view lookups.
                holder = (ViewHolder) convertView.getTag();
            }
            PublicVideoResourceBean.ResourceListBean bean = list.get(position);
            holder.tvName.setText(bean.getNAME());
            holder.tvText.setText(bean.getTITLE());
            holder.tvTime.setText(bean.getS_CREATETIME());
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_text)
            TextView tvText;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_name)
            TextView tvName;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
