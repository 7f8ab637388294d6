/*
 * Shows a scrolling grid of live sessions loaded page by page from LIVE_INFO_URL, narrowed by
 * three optional filters (subject, live type, status) chosen from drop-down popups. onCreate binds
 * the views, sets up the pull-to-refresh view and its callbacks, then initData fetches the filter
 * options from LIVE_LIST_INFO_URL and starts the first list request without waiting for them.
 * RequestNetwork always asks for page 1 and replaces the backing list, while loadComment asks for
 * page + 1 and appends to it. The filter fields are shared state: popups write them, every later
 * request reads them, and null leaves that parameter out of the query. Tapping a grid item opens
 * the detail screen when the stored login flag is set, otherwise the login screen.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.LivePopupwndGridViewAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.CourseChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.model.bean.LiveChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.LiveapiListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.GlideRoundTransform;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.widget.SolvePopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播列表
 */
public class LiveActivity extends BaseActivity {

    @BindView(R.id.erweima)
    ImageView mErweima;
    @BindView(R.id.live_custom_view)
    XRefreshView ptrClassicFrameLayout;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.ll_major)
    LinearLayout llMajor;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_strip)
    LinearLayout llStrip;
    @BindView(R.id.live_list_empty)
    LinearLayout liveListEmpty;
    @BindView(R.id.live_list_back)
    ImageButton liveListBack;
    @BindView(R.id.live_gridview)
    GridView liveGridview;
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;

    /**
     * Number of the last list page requested successfully; 0 until the first request, reset to 1
     * by RequestNetwork and raised by one on each load-more answered "ok".
     */
    public int page;

    /**
     * The three filter values sent as live_status, subject_id and live_type; null means the "全部"
     * choice and drops the parameter from the query.
     */
    protected String status_type;
    protected String subject_id;
    protected String live_type;
    private PopupWindow popupWindow;
    /**
     * Display names for the type popup, built in the same order as mTypeList so a popup position
     * indexes both lists.
     */
    private ArrayList<String> classifyLists;
    /**
     * Display names for the sort popup, index-aligned with mStatusList in the same way.
     */
    private ArrayList<String> StatusLists;
    private HomeInfo mHomeInfo;
    private List<HomeInfo.LiveListBean.ListBeanXX> mList;
    /**
     * Latest list response from either a refresh or a load-more; the adapter reads its credentials
     * on every row it draws, so a newer response changes how later rows fetch their posters.
     */
    public LiveapiListBean mLiveInfo;
    /**
     * Backing list for the grid. It is the list object from the latest page-1 response, and
     * load-more appends to it, starting a new list if no page-1 response has set one.
     */
    protected List<LiveapiListBean.LiveListBean> mLiveList;
    /**
     * One Gson instance shared by all three response parsers below.
     */
    Gson mGson = new Gson();
    private List<LiveChoiceBean.TypeListBean> mTypeList;
    private List<LiveChoiceBean.StatusListBean> mStatusList;
    private List<LiveChoiceBean.SubjectListBean> mSubjectList;
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;

    protected MyAdapter mMyAdapter;
    /**
     * Size of the most recently appended batch, used to scroll the grid back to the first new
     * item.
     */
    protected int currentPosition;
    private double MESSAGE_LOGIN = 1;
    private Context mContext = this;
    /**
     * Passed to restoreLastRefreshTime in init and updated after each non-empty first page.
     */
    protected long lastRefreshTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before init and initEvent touch the refresh view, and
        // listeners are attached after the first requests are started.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_live_home);
        //view注解
        ButterKnife.bind(this);
        //初始化
        init();
        //下拉刷新、上拉加载监听
        initEvent();
        initData();
        //按钮监听
        initListener();
    }

    protected void init() {
        // Both pull directions start enabled; a refresh or load-more that returns an empty page
        // later disables pull-up through stopLoadFoot.
        ptrClassicFrameLayout.setPullRefreshEnable(true);
        ptrClassicFrameLayout.setPullLoadEnable(true);
        ptrClassicFrameLayout.restoreLastRefreshTime(lastRefreshTime);
        ptrClassicFrameLayout.setMoveHeadWhenDisablePullRefresh(true);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);
        ptrClassicFrameLayout.setAutoRefresh(true);
    }

    protected void initEvent() {
        ptrClassicFrameLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull-down always reloads from page 1 with the current filters, whatever page
                // is.
                RequestNetwork(page, subject_id, live_type, status_type);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Pull-up asks for the page after the last one loaded; page only advances once
                // that request succeeds.
                loadComment(page + 1, subject_id, live_type, status_type);
            }

        });
    }

    /**
     * Appends the next page to the grid. Example: with page 1 loaded, a pull-up sends page=2, and
     * on "ok" page becomes 2 so the next pull-up asks for page 3.
     */
    protected void loadComment(final int PAGE, final String SUBJECT_ID, final String LIVE_TYPE,
                               String STATUS_TYPE) {
        //声明http访问的网址
        String courseInfoUrl = AppConfig.LIVE_INFO_URL;
        // A filter that is null is left out of the query entirely rather than sent empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", PAGE + "");
        if (SUBJECT_ID != null) {
            params.put("subject_id", subject_id);
        }
        if (LIVE_TYPE != null) {
            params.put("live_type", live_type);
        }
        if (STATUS_TYPE != null) {
            params.put("live_status", status_type);
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // The body is read as a string once and mapped onto LiveapiListBean; an
                    // IOException while reading leaves the result null.
                    o = mGson.fromJson(response.body().string(), LiveapiListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Ends the footer's loading state so pull-up can be tried again after a failure.
                ptrClassicFrameLayout.stopLoadMore();
            }

            @Override
            public void onSuccess(Object o, int id) {

                mLiveInfo = (LiveapiListBean) o;
                // Only the "ok" and "error" messages are handled here.
                switch (mLiveInfo.msg) {
                    case "ok":
                        // Advanced on every "ok", including one that brings an empty page.
                        page += 1;
                        List<LiveapiListBean.LiveListBean> liveList = mLiveInfo.liveList;
                        if (liveList != null && liveList.size() > 0) {
                            // Example: 10 rows shown and 10 arrive, so the list grows to 20 and
                            // the grid jumps to position 20 - 10 = 10, the first new row.
                            currentPosition = liveList.size();
                            // Null when no first-page response has supplied a list yet, for
                            // instance after a failed or empty refresh.
                            if (mLiveList == null) {
                                mLiveList = new ArrayList<>();
                            }
                            for (int i = 0; i < liveList.size(); i++) {
                                mLiveList.add(liveList.get(i));
                            }
                            // A fresh adapter over the same growing list; setAdapter resets the
                            // scroll position, which is why setSelection follows it.
                            mMyAdapter = new MyAdapter(LiveActivity.this, mLiveList);
                            liveGridview.setAdapter(mMyAdapter);
                            liveGridview.setSelection(mLiveList.size() - currentPosition);
                        } else {
                            MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                            // An empty page means nothing more to load, so pull-up is turned off
                            // until a refresh with results turns it back on.
                            stopLoadFoot();
                        }
                        // The footer's loading state ends on "ok" and on "error".
                        ptrClassicFrameLayout.stopLoadMore();
                        break;

                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        ptrClassicFrameLayout.stopLoadMore();
                        break;
                }
            }
        });


    }

    /**
     * Turns off pull-up loading and footer movement together; RequestNetwork re-enables both after
     * a refresh that returns rows.
     */
    protected void stopLoadFoot() {
        ptrClassicFrameLayout.setPullLoadEnable(false);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(false);
    }

    /**
     * Starts two independent requests: the filter options and the first list page, which does not
     * wait for the options, so the grid can fill before the popups have data.
     */
    protected void initData() {

        //声明http访问的网址
        String liveListInfoUrl = AppConfig.LIVE_LIST_INFO_URL;
        OkhttpUtilHelper.get(liveListInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // Unlike the list parsers, a read failure here is thrown out of parseResponse
                // rather than caught.
                return mGson.fromJson(response.body().string(), LiveChoiceBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The options request only checks the network on failure; the popups keep whatever
                // data they had, or none.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {

                LiveChoiceBean mLiveChoiceInfo = (LiveChoiceBean) o;

                switch (mLiveChoiceInfo.msg) {
                    // Each "ok" rebuilds the name lists from scratch, so a retry from the empty
                    // view does not duplicate entries.
                    case "ok":
                        //解析分类标签弹出框数据
                        mTypeList = mLiveChoiceInfo.typeList;

                        // Names are added in typeList order, which keeps position i in the popup
                        // pointing at mTypeList entry i.
                        classifyLists = new ArrayList<>();
                        for (int i = 0; i < mTypeList.size(); i++) {

                            String name = mTypeList.get(i).name;

                            classifyLists.add(name);
                        }

                        //解析排序标签弹出框数据
                        mStatusList = mLiveChoiceInfo.statusList;
                        // Built the same way so a sort popup position maps to mStatusList entry i.
                        StatusLists = new ArrayList<>();
                        for (int i = 0; i < mStatusList.size(); i++) {

                            String name = mStatusList.get(i).name;
                            StatusLists.add(name);
                        }
                        //解析专业标签弹出框数据
                        mSubjectList = mLiveChoiceInfo.subjectList;

                        //搜索热词
                        mHottagList = mLiveChoiceInfo.hottagList;

                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

        // Called right after the options request is queued, not from its callback, so the list
        // loads in parallel.
        RequestNetwork(page, subject_id, live_type, status_type);

    }

    /**
     * Attaches every click handler; each popup is built anew on each tap of its strip item.
     */
    protected void initListener() {
        //跳转到直播详情页
        liveGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //检查用户是否登录
                boolean isLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (isLogon) {
                    //拿到对应item直播ID
                    String live_id = mLiveList.get(position).LIVE_ID;
                    Intent intent = new Intent(view.getContext(), LiveDetailsActivity.class);
                    intent.putExtra("LIVE_ID", live_id);
                    startActivity(intent);
                } else {
                    //跳转页登录页
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });

        //搜索
        llHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), SearchActivity.class);
                // The hot-tag list is null until the options request succeeds, in which case a
                // null extra is sent.
                intent.putExtra("type", "2");
                intent.putExtra("HottagListBean", mHottagList);
                startActivity(intent);
            }
        });

        llMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                majorPopWindow(tvMajor);
            }
        });
        llClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classifyPopWindow(tvClassify);
            }
        });
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopWindow(tvSort);

            }
        });


        // Tapping the empty view retries both the options request and the first page.
        liveListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries both requests with the filters already chosen, since initData reads the
                // same fields.
                initData();
            }
        });

        liveListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back button closes this screen.
                finish();
            }
        });
    }

    /**
     * Points at the grid of the most recent major popup; replaced each time that popup is built.
     */
    private GridView mMPopwnd_gridview;

    /**
     * 专业标签弹出框
     */

    private void majorPopWindow(View v) {
        //加载popupwindow布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwnd_list_major,
                null);

        //显示标签多选框
        mMPopwnd_gridview = (GridView)
                contentView.findViewById(R.id.popwnd_gridview);

        // The major popup is always shown; without subject data its grid gets no list and shows no
        // subjects.
        Button bt_all = (Button) contentView.findViewById(R.id.bt_all);
        LivePopupwndGridViewAdapter mPopupwndGridViewAdapter =
                new LivePopupwndGridViewAdapter(contentView.getContext());
        if (mSubjectList != null && mSubjectList.size() > 0) {
            mPopupwndGridViewAdapter.setList(mSubjectList);
        }
        mMPopwnd_gridview.setAdapter(mPopupwndGridViewAdapter);

        // popupSettings stores the new window in popupWindow, which the click handlers below
        // dismiss.
        popupSettings(contentView);

        //专业点击事件
        mMPopwnd_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //拿到点击行
                LiveChoiceBean.SubjectListBean subjectListBean = mSubjectList.get(position);

                //取值
                subject_id = subjectListBean.val;

                //设置显示字
                tvMajor.setText(subjectListBean.name);
                tvMajor.setTextColor(getResources().getColor
                        (R.color.selector_tv));
                //筛选完直接去请求网络
                RequestNetwork(1, subject_id, live_type, status_type);
                //关闭弹窗
                popupWindow.dismiss();
            }
        });

        bt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the subject filter removes subject_id from the next query.
                subject_id = null;

                //筛选完直接去请求网络
                RequestNetwork(1, subject_id, live_type, status_type);
                tvMajor.setText("全部");
                tvMajor.setTextColor(getResources().getColor(R.color.selector_tv));
                //关闭弹窗
                popupWindow.dismiss();

            }
        });

    }

    /**
     * 分类弹出框
     */

    private void classifyPopWindow(View v) {
        //加载popupwindow布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_classify, null);
        // The type popup appears only once classifyLists has been loaded; before that a tap builds
        // the views but shows nothing.
        ListView listView = (ListView) contentView.findViewById(R.id.listView_classify);
        LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
        if (classifyLists != null) {
            ArrayAdapter<String> courseChoiceBeanArrayAdapter =
                    new ArrayAdapter<String>(v.getContext(), R.layout.item_popwnd_text, classifyLists);

            //为listView设置适配器
            listView.setAdapter(courseChoiceBeanArrayAdapter);
            listView.setSelector(R.color.mian_tv);
            //显示弹窗
            popupSettings(contentView);
        }

        //listView监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.tv_view);

                // The label is copied from the tapped row's text view in item_popwnd_text rather
                // than looked up again.
                tvClassify.setText(tv.getText());
                tvClassify.setTextColor(getResources().getColor(R.color.selector_tv));
                // Position maps to mTypeList because classifyLists was built from it in the same
                // order.
                live_type = mTypeList.get(position).val;
                RequestNetwork(1, subject_id, live_type, status_type);
                //关闭弹窗
                popupWindow.dismiss();
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the type filter removes live_type from the next query.
                live_type = null;

                tvClassify.setText("全部");
                tvClassify.setTextColor(getResources().getColor(R.color.selector_tv));
                RequestNetwork(1, subject_id, live_type, status_type);
                //关闭弹窗
                popupWindow.dismiss();

            }
        });
    }

    /**
     * 排序弹出框
     */

    private void sortPopWindow(View v) {
        //加载popupwindow布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_classify, null);

        // The sort popup reuses the type popup's layout and, unlike it, always opens, with an
        // empty list if the status options have not loaded.
        ListView listView = (ListView) contentView.findViewById(R.id.listView_classify);
        LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
        ArrayAdapter<String> courseChoiceBeanArrayAdapter =
                new ArrayAdapter<String>(v.getContext(), R.layout.item_popwnd_text,
                        StatusLists != null ? StatusLists : new ArrayList<String>());

        //为listView设置适配器
        listView.setAdapter(courseChoiceBeanArrayAdapter);
        listView.setSelector(R.color.mian_tv);
        //显示弹窗
        popupSettings(contentView);

        //listView监听事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.tv_view);

                tvSort.setText(tv.getText());
                tvSort.setTextColor(getResources().getColor(R.color.selector_tv));
                // Position maps to mStatusList, which StatusLists mirrors entry for entry.
                status_type = mStatusList.get(position).val;
                RequestNetwork(1, subject_id, live_type, status_type);
                //关闭弹窗
                popupWindow.dismiss();
            }
        });


        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the status filter removes live_status from the next query.
                status_type = null;

                tvSort.setText("全部");
                tvSort.setTextColor(getResources().getColor(R.color.selector_tv));
                RequestNetwork(1, subject_id, live_type, status_type);
                //关闭弹窗
                popupWindow.dismiss();

            }
        });
    }

    /**
     * 弹出框设置
     */

    private void popupSettings(View contentView) {
        //设置弹窗属性
        popupWindow = new SolvePopupWindow
                (contentView, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);

        //设置PopupWindow可以点击外部
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow可以触摸
        popupWindow.setTouchable(true);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow可以点击外部
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow可获得焦点
        popupWindow.setFocusable(true);
        // Each popup fills the screen below the filter strip; the non-null background set above is
        // what lets a PopupWindow close on an outside touch on older Android versions.
        popupWindow.showAsDropDown(llStrip);
    }

    /**
     * Reloads the grid from page 1 with the given filters.
     */
    public void RequestNetwork(final int PAGE, final String SUBJECT_ID, final String LIVE_TYPE,
                               final String STATUS_TYPE) {
        //声明http访问的网址
        String courseInfoUrl = AppConfig.LIVE_INFO_URL;
        HashMap<String, String> params = new HashMap<>();
        // The query always asks for page 1 and page is reset to match, so after two load-mores
        // (page 3) a filter change starts again at 1 and the next pull-up asks for 2.
        page = 1;
        params.put("page", 1 + "");

        // Unlike loadComment, these checks and values both come from the arguments.
        if (SUBJECT_ID != null) {
            params.put("subject_id", SUBJECT_ID);
        }
        if (LIVE_TYPE != null) {
            params.put("live_type", LIVE_TYPE);
        }
        if (STATUS_TYPE != null) {
            params.put("live_status", STATUS_TYPE);
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    o = mGson.fromJson(response.body().string(), LiveapiListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // On failure the empty view is shown so the user can tap it to retry.
                liveListEmpty.setVisibility(View.VISIBLE);
                ptrClassicFrameLayout.stopRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {

                mLiveInfo = (LiveapiListBean) o;

                // Only the "ok" and "error" messages are handled here.
                switch (mLiveInfo.msg) {
                    case "ok":
                        liveListEmpty.setVisibility(View.GONE);
                        //拿到数据
                        mLiveList = mLiveInfo.liveList;
                        if (mLiveList != null && mLiveList.size() > 0) {
                            //提示框消失
                            liveListEmpty.setVisibility(View.GONE);
                            //使用适配器加载界面
                            mMyAdapter = new MyAdapter(mLiveList);
                            //加载界面
                            liveGridview.setAdapter(mMyAdapter);

                            //通知数据源改变
                            mMyAdapter.notifyDataSetChanged();

                            // Records the refresh time from the view so init can restore it.
                            lastRefreshTime = ptrClassicFrameLayout.getLastRefreshTime();
                            // Re-enables pull-up, undoing an earlier stopLoadFoot from an empty
                            // page.
                            ptrClassicFrameLayout.setPullLoadEnable(true);
                            ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);

                        } else {
                            // No rows for these filters: show the empty view and stop pull-up
                            // loading.
                            liveListEmpty.setVisibility(View.VISIBLE);
                            stopLoadFoot();
                        }
                        // The header refresh ends on "ok" and on "error".
                        ptrClassicFrameLayout.stopRefresh();

                        break;
                    case "error":
                        liveListEmpty.setVisibility(View.VISIBLE);
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        ptrClassicFrameLayout.stopRefresh();
                        break;
                }
            }
        });
    }


    /**
     * Grid adapter over a list it shares with the activity, so rows appended to that list appear
     * once the adapter is set again.
     */
    public class MyAdapter extends BaseAdapter {


        private Context context;
        private LayoutInflater listContainer;
        private List<LiveapiListBean.LiveListBean> datas;

        /**
         * Used by refreshes: the inflater comes from the activity and context stays null.
         */
        public MyAdapter(List<LiveapiListBean.LiveListBean> list) {
            datas = list;
            listContainer = LayoutInflater.from(LiveActivity.this);
        }


        /**
         * Used by load-more: the given context supplies both the inflater and the stored context.
         */
        public MyAdapter(Context context, List<LiveapiListBean.LiveListBean> liveList) {
            this.context = context;
            listContainer = LayoutInflater.from(context);
            datas = liveList;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of failing.
            return (datas != null) ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // The row's data is fetched first because both branches below fill the same holder
            // from it.
            LiveapiListBean.LiveListBean listBeanXX = datas.get(position);

            // Child views are looked up once per new row and kept in the tag, so recycled rows
            // skip findViewById.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_live_list, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.live_title);
                holder.subtitle_teacher_right = (TextView) convertView.findViewById
                        (R.id.live_teacher_right);
                holder.live_state = (ImageView) convertView.findViewById(R.id.live_state);
                holder.live_price = (TextView) convertView.findViewById(R.id.live_teacher_price);
                holder.live_number = (TextView) convertView.findViewById(R.id.live_people_right);
                holder.live_majors = (TextView) convertView.findViewById(R.id.live_majors);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(listBeanXX.LIVENAME);
            holder.subtitle_teacher_right.setText(listBeanXX.TEACHERNAME);
            holder.live_majors.setText(listBeanXX.SUBJECTNAME);
            // PRICE is a string parsed as a number; "0" or "0.00" gives 0.0 and shows free with
            // STUDYCOUNT, while "9.9" shows "￥ 9.9" with ORDERCOUNT. Text that is not a number
            // makes Double.valueOf throw NumberFormatException.
            if (Double.valueOf(listBeanXX.PRICE) == 0.0) {
                holder.live_price.setText("免费");
                holder.live_price.setTextColor(UIUtils.getColor(R.color.live_free_color));
                holder.live_number.setText(listBeanXX.STUDYCOUNT + "人已观看");
            } else {
                holder.live_price.setText("￥ " + listBeanXX.PRICE);
                holder.live_price.setTextColor(UIUtils.getColor(R.color.mian_tv));
                holder.live_number.setText(listBeanXX.ORDERCOUNT + "人已观看");
            }

            //设置状态背景
            switch (listBeanXX.STATUS.value) {
                case 1:
                    holder.live_state.setBackgroundResource(R.drawable.live_state_living);
                    break;
                case 2:
                    holder.live_state.setBackgroundResource(R.drawable.live_state_replay);
                    break;
                case 3:
                    holder.live_state.setBackgroundResource(R.drawable.live_list_trailer);
                    break;
                case 7:
                case 8:
                    holder.live_state.setBackgroundResource(R.drawable.live_state_end);
                    break;
            }

            //对象存储
            try {
                // Endpoint handed to the OSS client built below.
                String endpoint = "b-img.example";

                //对象存储
                if (mLiveInfo.credentials != null) {
                    OSSCredentialProvider credentialProvider = new
                            OSSStsTokenCredentialProvider
                            (mLiveInfo.credentials.accessKeyId, mLiveInfo.credentials.accessKeySecret, mLiveInfo.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // Signs the row's POSTER key in the lewen-img bucket for 30 * 60 = 1800
                    // seconds and loads that URL, so a poster reloaded after that needs a fresh
                    // response.
                    String url = oss.presignConstrainedObjectURL("lewen-img",
                            listBeanXX.POSTER, 30 * 60);
                    //用签名后的地址加载图片
                    Glide.with(LiveActivity.this).load(url).crossFade()
                            .transform(new GlideRoundTransform(context, 6))
                            .placeholder(R.drawable.loading_empty)
                            .error(R.drawable.loading_empty)
                            .into(holder.img);
                } else {
                    // Without credentials every row shows the same bundled drawable.
                    Glide.with(LiveActivity.this).load(R.drawable.liuyifei)
                            .transform(new GlideRoundTransform(context, 6))
                            .into(holder.img);
                }

            } catch (ClientException e) {
                // A signing failure is only logged; the row is still returned, with no image
                // loaded for it.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Holds one grid row's child views, stored as the row's tag and reused when the row is
     * recycled.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView subtitle_teacher_right;
        public ImageView live_state;
        public TextView live_price;
        public TextView live_number;
        public TextView live_majors;
    }
}
