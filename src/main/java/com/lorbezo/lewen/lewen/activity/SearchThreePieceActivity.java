/*
 * Search screen for ThreePiece results with an optional course id. It shows a tag cloud of hot
 * keywords until the user searches, then a paged pull-to-refresh result list, or an empty notice
 * when nothing matches. init reads the course id from the launching intent into the presenter. It
 * then asks the presenter for hot keywords when there is no id, or for the first search page when
 * there is one. The shared page counter drives paging: each new search, tag tap or pull-down
 * resets it to 1, and load-more increments it. notifyDataSetChangedSearch clears the list only
 * when page is 1 and appends otherwise. The three panels are switched only through showHot,
 * showSearchContent and showEmpty.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.listener.OnTagClickListener;
import com.lorbezo.lewen.lewen.listener.mvp.SearchThreePieceView;
import com.lorbezo.lewen.lewen.model.bean.ThreePieceSearchBean;
import com.lorbezo.lewen.lewen.presenter.activity.SearchThreePiecePresenter;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.widget.FlowTagLayout;

import java.util.ArrayList;

@RequirePresenter(SearchThreePiecePresenter.class)
public class SearchThreePieceActivity extends BasicsActivity<SearchThreePiecePresenter> implements SearchThreePieceView {
    @BindView(R.id.et_content)
    EditText etContent;//搜索内容
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.flowtag_hot)
    FlowTagLayout gvHot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.live_custom_view)
    XRefreshView liveCustomView;
    @BindView(R.id.lv_search_content)
    ListView lvSearchContent;//搜索内容
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * hotList and searchList are created lazily by the notify methods, so they stay null until the
     * first data arrives; the adapters' getCount guards against that.
     */
    ArrayList<String> hotList;
    SearchContentAdapter mSearchContentAdapter;
    HotAdapter mHotAdapter;
    ArrayList<ThreePieceSearchBean.PageBean.DataListBean> searchList;

    /**
     * Page number of the latest search request; 1 marks a fresh search whose results replace the
     * list rather than extend it.
     */
    int page = 1;

    @Override
    public void init() {
        // The course id must reach the presenter before the branch below, because the choice
        // between loading hot keywords and searching depends on it.
        getIntent(getIntent());
        initView();
        initListener();
        if (TextUtils.isEmpty(getPresenter().getCourseId())) {
            getPresenter().getHotData();
        } else {
            page = 1;
            getPresenter().getSearchData(page);
        }
    }

    private void initView() {
        mSearchContentAdapter = new SearchContentAdapter();
        lvSearchContent.setAdapter(mSearchContentAdapter);
        mHotAdapter = new HotAdapter();
        gvHot.setAdapter(mHotAdapter);
        mHotAdapter.notifyDataSetChanged();
        liveCustomView.setPullRefreshEnable(true);
        liveCustomView.setPullLoadEnable(true);
        liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
        liveCustomView.setAutoRefresh(false);
        liveCustomView.setAutoLoadMore(false);

        // The screen starts on the hot-tag panel and changes only when notifyDataSetChangedSearch
        // or a text edit switches it.
        showHot();
        gvHot.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Setting the text fires onTextChangedPrice first, which empties the old results
                // and shows the result panel, so the request below starts from a blank list with
                // page reset to 1.
                etContent.setText(hotList.get(position));
                page = 1;
                getPresenter().getSearchData(page);
            }
        });
    }

    private void initListener() {
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                getPresenter().getSearchData(page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example: after two pages, page goes from 2 to 3, and the response is appended to
                // the existing rows because page is no longer 1.
                page++;
                getPresenter().getSearchData(page);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_three_piece;
    }

    @OnClick({R.id.iv_back, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search:
                // An empty box only shows a prompt; no request is made and page keeps its value.
                if (TextUtils.isEmpty(getKeyWord())) {
                    MyToast.show(this, "请输入搜索内容");
                    return;
                }
                page = 1;
                getPresenter().getSearchData(page);
                break;
        }
    }

    @OnItemClick(R.id.lv_search_content)
    public void onItemClickSearch(View view, int position) {
        // position indexes searchList directly, which matches because the adapter renders
        // searchList with one row per entry, in order.
        ThreePieceDetailsActivity.startThreePieceDetails(this, searchList.get(position).getPk_id());
    }

    @OnTextChanged(R.id.et_content)
    public void onTextChangedPrice(CharSequence s, int start, int before, int count) {
        // Clearing the box returns to the hot panel and refetches hot keywords only when none are
        // loaded. Any other edit drops the current results and shows the now empty result panel
        // until a search is run.
        if (TextUtils.isEmpty(s.toString())) {
            if (hotList != null && hotList.size() > 0) {
                showHot();
            } else {
                showHot();
                getPresenter().getHotData();
            }
        } else {
            if (searchList != null) {
                searchList.clear();
            }
            mSearchContentAdapter.notifyDataSetChanged();
            showSearchContent();
        }
    }

    @Override
    public String getKeyWord() {
        return etContent.getText().toString();
    }

    /**
     * Stops both the pull-down refresh and the load-more indicators, whichever one is running.
     */
    public void close() {
        liveCustomView.stopRefresh();
        liveCustomView.stopLoadMore();

    }

    private void showHot() {
        rlHot.setVisibility(View.VISIBLE);
        liveCustomView.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.GONE);
    }

    private void showSearchContent() {
        rlHot.setVisibility(View.GONE);
        liveCustomView.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        rlHot.setVisibility(View.GONE);
        liveCustomView.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    public void notifyDataSetChangedSearch(ArrayList<ThreePieceSearchBean.PageBean.DataListBean> data) {
        // Example: page 1 with 10 items shows 10 rows. A later page 2 with 0 items keeps those 10
        // rows and stays on the result panel, while page 1 with 0 items shows the empty notice.
        if (searchList == null) {
            searchList = new ArrayList<>();
        }
        if (page == 1) {
            searchList.clear();
        }
        if (data != null && data.size() > 0) {
            searchList.addAll(data);
        }
        if (searchList.size() > 0) {
            showSearchContent();
        } else {
            showEmpty();
        }
        mSearchContentAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChangedHot(ArrayList<String> data) {
        if (hotList == null) {
            hotList = new ArrayList<>();
        }
        // Hot keywords are always replaced and never appended, so a null or empty response leaves
        // an empty tag cloud.
        hotList.clear();
        if (data != null && data.size() > 0) {
            hotList.addAll(data);
        }
        mHotAdapter.notifyDataSetChanged();
    }

    /**
     * The course id is passed under the extra key "ID", the same key that getIntent reads back
     * during init.
     */
    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, SearchThreePieceActivity.class);
        intent.putExtra("ID", courseId);
        context.startActivity(intent);
    }

    public void getIntent(Intent intent) {
        String id = intent.getStringExtra("ID");
        getPresenter().setCourseId(id);
    }


    public static class SearchContentViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_major)
        TextView tvMajor;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_source)
        TextView tvSource;//来源

        SearchContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class HotViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;

        HotViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both adapters use the view-holder pattern. A row view is inflated once and its holder is
     * stored as the view tag, so reused rows take the holder from the tag instead of looking their
     * views up again.
     */
    private class HotAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return hotList != null ? hotList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return hotList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            HotViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_three_presenter, null);
                holder = new HotViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HotViewHolder) convertView.getTag();
            }

            holder.tvContent.setText(hotList.get(position));
            return convertView;
        }
    }

    private class SearchContentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return searchList == null ? 0 : searchList.size();
        }

        @Override
        public Object getItem(int position) {
            return searchList.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            SearchContentViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_three_present, null);
                holder = new SearchContentViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SearchContentViewHolder) convertView.getTag();
            }
            // Titles are drawn underlined, and the flag is applied on every bind, reused rows
            // included.
            holder.tvTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            ThreePieceSearchBean.PageBean.DataListBean bean = searchList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            // The author line is hidden when the author is empty, but its text is still set below,
            // so a reused row that later has an author shows the right value once it is visible
            // again.
            if (!TextUtils.isEmpty(bean.getAuthor())) {
                holder.tvAuthor.setVisibility(View.VISIBLE);
            } else {
                holder.tvAuthor.setVisibility(View.GONE);
            }
            holder.tvAuthor.setText("作(编)曲 ："+bean.getAuthor());
            holder.tvMajor.setText(""+bean.getSubject_name());
            holder.tvSource.setText("上传：" + bean.getUploader_name());
            return convertView;
        }
    }

}
