/*
 * Shows a paged list of promotion items with pull-to-refresh and load-more, backed by
 * PromoteListPresenter. Gestures set page and loadingPage and ask the presenter for that page.
 * Results arrive through notifyDataSetChanged, which merges them into the list shared with the
 * adapter and switches between the list and the empty view. closeRefresh ends the refresh and
 * load-more states. Tapping an item opens the editor in a mode chosen from the item's status.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.PromoteListAdapter;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.model.bean.PromoteListBean;
import com.lorbezo.lewen.lewen.presenter.activity.PromoteListPresenter;

import java.util.ArrayList;
import java.util.List;

@RequirePresenter(PromoteListPresenter.class)
public class PromoteListActivity extends BasicsActivity<PromoteListPresenter> {

    @BindView(R.id.live_details_rich_back)
    ImageButton liveDetailsRichBack;
    @BindView(R.id.tv_titlet)
    TextView tvTitlet;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.live_detials_toolbar)
    RelativeLayout liveDetialsToolbar;
    @BindView(R.id.lv_course)
    ListView lvCourse;
    @BindView(R.id.view_refresh)
    XRefreshView refreshView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Pages start at 1. page is the last page whose items were shown; onRefresh resets it to 1.
     * onLoadMore requests page + 1 as loadingPage, so the first load-more asks for page 2.
     */
    private int page;
    /**
     * The page number of the request in flight. notifyDataSetChanged uses it to decide whether to
     * clear the list (value 1) and which page to commit as page.
     */
    private int loadingPage;
    private PromoteListAdapter adapter;
    /**
     * The adapter was built over this same instance, so rows are changed in place and then the
     * adapter is notified.
     */
    private List<PromoteListBean.MypopularizationListBean> list;
    private long lastRefreshTime;

    @Override
    public void init() {
        list = new ArrayList<>();
        adapter = new PromoteListAdapter(list);
        lvCourse.setAdapter(adapter);
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setMoveFootWhenDisablePullLoadMore(true);
        // Both automatic triggers are off, so loading starts only from onResume's startRefresh or
        // from a user gesture.
        refreshView.setAutoRefresh(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh restarts at page 1. Because loadingPage is 1, the next result replaces
                // the list instead of appending to it.
                page=1;
                loadingPage=1;
                getPresenter().getData(page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // For example, with page = 2 this requests 3. If page 3 comes back empty, page
                // stays 2 and the next load-more asks for 3 again.
                loadingPage=page+1;
                getPresenter().getData(loadingPage);
            }
        });
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly, so the list must hold exactly the adapter's
                // rows.
                PromoteListBean.MypopularizationListBean bean=list.get(position);
                // Status "0" opens the editor with mode 18 and "1" with mode 19. Any other status
                // ignores the tap.
                switch (bean.getSTATUS()){
                    case "0":
                        AddPromoteVideoActivity.startEditorPromoteVideo(PromoteListActivity.this,bean.getPK_ID(),18);
                        break;
                    case "1":
                        AddPromoteVideoActivity.startEditorPromoteVideo(PromoteListActivity.this,bean.getPK_ID(),19);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入界面加载
        refreshView.startRefresh();
    }

    @OnClick({R.id.live_details_rich_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_details_rich_back:
                finish();
                break;
            case R.id.tv_add:
                // Opens the editor with an empty id and mode 17 to add a new item.
                AddPromoteVideoActivity.startEditorPromoteVideo(this,"",17);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_promote_list;
    }


    public void closeRefresh() {
        // Both states are stopped because the result may answer either a refresh or a load-more.
        refreshView.stopRefresh();
        refreshView.stopLoadMore();
    }

    public static void startPromoteList(Context context){
        Intent it = new Intent(context,PromoteListActivity.class);
        context.startActivity(it);
    }

    public void notifyDataSetChanged(List<PromoteListBean.MypopularizationListBean> data){
        if (list!=null){
            // A page-1 result clears old rows even if it is empty, so an empty refresh ends on the
            // empty view.
            if (loadingPage==1){
                list.clear();
            }
            if (data!=null&&data.size()>0){
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }else {
                // An empty load-more page keeps the rows already shown visible instead of showing
                // the empty view.
                if (list.size()>0) {
                    llEmpty.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }
            }
        }else {
            // Applies the same visibility rules as above, starting from a fresh list.
            list=new ArrayList<>();
            if (data!=null&&data.size()>0){
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }else {
                if (list.size()>0) {
                    llEmpty.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }
            }
        }
        // The page only advances when rows actually arrived, so a failed or empty load-more can be
        // retried for the same page.
        if (data!=null&&data.size()>0){
            page=loadingPage;
        }
        // The adapter is notified even when nothing changed, which is needed after the clear on an
        // empty refresh.
        adapter.notifyDataSetChanged();
    }
}
