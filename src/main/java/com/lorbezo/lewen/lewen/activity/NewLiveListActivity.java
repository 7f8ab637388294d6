/*
 * Runs a live-session list screen with three tabs (TODAY, TO and BACK), a card for the nearest
 * live and a paged list of sessions below it. init builds the list and refresh view, then
 * setLiveType picks a tab, resets paging and asks LiveListPresenter for page 1. Pulling down asks
 * for page 1 again, and pulling up asks for the next page of the same tab. notifyDataSetChanged
 * takes a page of results and uses loadingPage to decide between replacing and appending, while
 * setLiveNearestData fills the card. type, page and loadingPage are the state shared between these
 * requests and the replies.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.NewLiveListAdapter;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.listener.LiveClassfy;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.LiveListBean;
import com.lorbezo.lewen.lewen.presenter.activity.LiveListPresenter;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyListView;

import java.util.ArrayList;

@RequirePresenter(LiveListPresenter.class)
public class NewLiveListActivity extends BasicsActivity<LiveListPresenter> {

    @BindView(R.id.tv_titlet)
    TextView tvTitlet;
    @BindView(R.id.lv_course)
    MyListView lvCourse;
    @BindView(R.id.live_play)
    ImageView livePlay;
    @BindView(R.id.live_video_state_text)
    TextView liveVideoStateText;
    @BindView(R.id.live_video_state)
    FrameLayout liveVideoState;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ll_live)
    LinearLayout llLive;
    @BindView(R.id.rl_look_back)
    RelativeLayout rlLookBack;
    @BindView(R.id.rl_live_today)
    RelativeLayout rlLiveToday;
    @BindView(R.id.rl_live_to)
    RelativeLayout rlLiveTo;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    @BindView(R.id.live_video_state_type)
    TextView tvLiveStatType;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.live_video_state_time)
    TextView tvLiveTime;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.scroll_view)
    XScrollView scrollView;

    /**
     * The tab currently shown; load-more and pull-down both request pages for this value.
     */
    LiveListPresenter.Type type;


    /**
     * The same instance is passed to the adapter in initView, so rows added or cleared here show
     * after adapter.notifyDataSetChanged.
     */
    private ArrayList<LiveListBean.LiveListDateBean> list;
    private NewLiveListAdapter adapter;
    /**
     * The last page whose items were shown, 1-based. Switching tabs and pulling down both reset
     * it to 1.
     */
    private int page;
    /**
     * The page number sent to the presenter with the latest request. notifyDataSetChanged treats
     * page 1 as a full replace and any later page as an append.
     */
    private int loadingPage;
    private long lastRefreshTime;

    /**
     * Must run before any page of results is handled, because notifyDataSetChanged uses the
     * adapter created here.
     */
    private void initView() {
        tvTitlet.setText("乐问公开课");
        list = new ArrayList<>();
        adapter = new NewLiveListAdapter(list);
        lvCourse.setAdapter(adapter);

        refreshView.setPullRefreshEnable(true);//是否可以下拉刷新
        refreshView.setPullLoadEnable(true);//是否可以上拉加载
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setMoveHeadWhenDisablePullRefresh(true);
        refreshView.setMoveFootWhenDisablePullLoadMore(true);
        // Both auto options are off, so neither a refresh nor a load-more starts without a user
        // pull.
        refreshView.setAutoRefresh(false);
        refreshView.setAutoLoadMore(false);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // setLiveType resets page too, and it also sets loadingPage to 1, so the reply
                // replaces the list instead of adding to it.
                page = 1;
                setLiveType(type);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load more asks for the next page of the same tab without resetting scroll.
                // The results are appended, and page advances only once that page returns items.
                loadingPage = page + 1;
                getPresenter().getLiveType(type, loadingPage);
            }
        });
        // Opens on the TODAY tab, which also sends the first page request.
        setLiveType(LiveListPresenter.Type.TODAY);
    }

    /**
     * Stops both the header and the footer together, since either a pull-down or a load-more may
     * be the one still running.
     */
    public void closeRefresh() {
        refreshView.stopRefresh();
        refreshView.stopLoadMore();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_list_new;
    }

    /**
     * One handler for seven views, chosen by id; the three tab rows go through setLiveType, which
     * reloads the list from page 1.
     */
    @OnClick({R.id.live_details_rich_back, R.id.live_video_state, R.id.live_search, R.id.live_play, R.id.rl_look_back,
            R.id.rl_live_today, R.id.rl_live_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_details_rich_back:
                finish();
                break;
            case R.id.live_video_state:
                // Both the state card and its play icon open details for the id the presenter
                // gives as the nearest live.
                NewLiveDetailsActivity.startLiveDetails(this, getPresenter().getLiveNearestId());
                break;
            case R.id.live_search:
                Intent intent = new Intent(this, SearchActivity.class);
                // The search screen gets type "2" and the presenter's hot tag list as extras.
                intent.putExtra("type", "2");
                intent.putExtra("HottagListBean", getPresenter().getmHottagList());
                startActivity(intent);
                break;
            case R.id.live_play:
                NewLiveDetailsActivity.startLiveDetails(this, getPresenter().getLiveNearestId());
                break;
            case R.id.rl_look_back:
                setLiveType(LiveListPresenter.Type.BACK);
                break;
            case R.id.rl_live_today:
                setLiveType(LiveListPresenter.Type.TODAY);
                break;
            case R.id.rl_live_to:
                setLiveType(LiveListPresenter.Type.TO);
                break;
        }
    }

    /**
     * position indexes list directly, so list and the adapter's rows must keep the same size and
     * order.
     */
    @OnItemClick(R.id.lv_course)
    public void onViewItemCLick(int position) {
        // LIVE rows open live details and WHEAT rows open the class details screen, both with the
        // row's LIVE_ID; any other type does nothing.
        switch (LiveClassfy.getType(list.get(position).BUSINESSTYPE)) {
            case LIVE:
                NewLiveDetailsActivity.startLiveDetails(this, list.get(position).getLIVE_ID());
                break;
            case WHEAT:
                LanclassDetailsActivity.startLanclassDetails(this, list.get(position).getLIVE_ID());
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        initView();
        // Runs after initView has already sent the first TODAY request.
        getPresenter().getSearch();
    }

    /**
     * Merges one page into list. When loadingPage is 1 the old rows are cleared first; otherwise
     * the new rows go after them, and the empty view shows only if list ends up empty. A null data
     * counts the same as an empty one. For example, with page 2 shown and a load-more for page 3
     * that returns nothing, the list keeps its rows, page stays 2, and the next load-more asks for
     * page 3 again.
     */
    public void notifyDataSetChanged(ArrayList<LiveListBean.LiveListDateBean> data, CredentialsBean credentialsBean) {
        if (list != null) {
            if (loadingPage == 1) {
                list.clear();
            }
            if (data != null && data.size() > 0) {
                list.addAll(data);
                llEmpty.setVisibility(View.GONE);
                lvCourse.setVisibility(View.VISIBLE);
            } else {
                // An empty later page keeps the earlier rows visible; only an empty first page,
                // which cleared them above, brings up the empty view.
                if (list.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    lvCourse.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.VISIBLE);
                    lvCourse.setVisibility(View.GONE);
                }
            }
        } else {
            list = new ArrayList<>();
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
        // page moves to the requested page only on a non-empty reply, so an empty page is asked
        // for again rather than skipped.
        if (data != null && data.size() > 0) {
            page = loadingPage;
        }
        // The credentials reach the adapter on every call, even when data is empty, before the
        // rows are redrawn.
        adapter.setCredentialsBean(credentialsBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the nearest-live card. An empty or null title clears and hides the text, and the cover
     * falls back to widget_default_face when loading fails. The play icon shows only for LIVE_IN
     * and hides for the four other listed states; any other state leaves it as it was.
     */
    public void setLiveNearestData(String titlet, String url, String startTime, LiveType type) {
        if (!TextUtils.isEmpty(titlet)) {
            liveVideoStateText.setText(titlet);
        } else {
            liveVideoStateText.setText("");
            liveVideoStateText.setVisibility(View.GONE);
        }
        Glide.with(UIUtils.getContext()).load(url).error(R.drawable.widget_default_face).into(ivCover);
        tvLiveTime.setText(startTime);
        tvLiveStatType.setText(type.getName());
        switch (type) {
            case LIVE_IN:
                livePlay.setVisibility(View.VISIBLE);
                break;
            case BACK_SEE:
                livePlay.setVisibility(View.GONE);
                break;
            case LAUNCHED:
                livePlay.setVisibility(View.GONE);
                break;
            case BROADCAST:
                livePlay.setVisibility(View.GONE);
                break;
            case NOT_TEACHER:
                livePlay.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Switching tabs resets both page counters to 1, scrolls back to the top and marks the chosen
     * tab by removing its padding, while the other two get padding on all sides. It then requests
     * page 1 for that tab.
     */
    private void setLiveType(LiveListPresenter.Type type) {
        this.type = type;
        page = 1;
        loadingPage = 1;
        scrollView.scrollTo(0, 0);
        lvCourse.setFocusable(false);
        // 5 dp converted to pixels for the screen, used as the padding of the two tabs not chosen.
        int padding = UIUtils.dip2Px(5);
        switch (type) {
            case BACK:
                rlLiveTo.setPadding(padding, padding, padding, padding);
                rlLiveToday.setPadding(padding, padding, padding, padding);
                rlLookBack.setPadding(0, 0, 0, 0);
                tvListTitle.setText("回看");
                break;
            case TO:
                rlLookBack.setPadding(padding, padding, padding, padding);
                rlLiveToday.setPadding(padding, padding, padding, padding);
                rlLiveTo.setPadding(0, 0, 0, 0);
                tvListTitle.setText("预告");
                break;
            case TODAY:
                rlLookBack.setPadding(padding, padding, padding, padding);
                rlLiveTo.setPadding(padding, padding, padding, padding);
                rlLiveToday.setPadding(0, 0, 0, 0);
                tvListTitle.setText("即将上课");
                break;
        }
        // page was just set to 1, so this is always a first-page request and its reply replaces
        // the list.
        getPresenter().getLiveType(type, page);
    }


}
