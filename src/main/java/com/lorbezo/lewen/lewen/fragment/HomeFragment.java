/*
 * Home screen: it loads one home payload from AppConfig.HOME_INFO_URL and shows its sections
 * (carousel, recommended and hottest grids, class and pack grids, a horizontal live list), then
 * routes taps to detail activities, to login, or to MainActivity tabs. onCreateView binds the
 * views, and onViewCreated then runs initData (shows the loading overlay and starts the request),
 * initView (looks up the unbound views and sets up pull-to-refresh, which repeats the request) and
 * initListener (captures MainActivity and sets item listeners). A successful response stores each
 * section's list in a field and calls initAdapter, which builds fresh adapters. Click listeners
 * index those same lists by position. Most taps first read the "islogging" flag from SPUtils.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CustomScanActivity;
import com.lorbezo.lewen.lewen.activity.GradingTestActivity;
import com.lorbezo.lewen.lewen.activity.HulusiColumnActivity;
import com.lorbezo.lewen.lewen.activity.InterlocutionActivity;
import com.lorbezo.lewen.lewen.activity.LanclassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.MainActivity;
import com.lorbezo.lewen.lewen.activity.NewClassListActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.SearchThreePieceActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.adapter.HomeHotestListAdapter;
import com.lorbezo.lewen.lewen.adapter.HomeRecommendListAdapter;
import com.lorbezo.lewen.lewen.adapter.HotClassAdapter;
import com.lorbezo.lewen.lewen.adapter.HotClassProjectAdapter;
import com.lorbezo.lewen.lewen.adapter.MainCarouselAdapter;
import com.lorbezo.lewen.lewen.adapter.SpeedHourAdapter;
import com.lorbezo.lewen.lewen.base.BaseFragment;
import com.lorbezo.lewen.lewen.bus.RefreshEventType;
import com.lorbezo.lewen.lewen.listener.LiveClassfy;
import com.lorbezo.lewen.lewen.model.bean.CheckOrder;
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.ServerVersionNumberBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.OSSutil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.mingle.widget.LoadingView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.main_rpv)
    RollPagerView mainRpv;
    @BindView(R.id.erweima)
    ImageView erweima;
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.gv_home_recommend)
    MyGridView mGvHomeRecommend;
    @BindView(R.id.gv_home_hotest)
    MyGridView mGvHomeHotest;
    @BindView(R.id.sv_home)
    XScrollView mSvHome;
    @BindView(R.id.loading)
    RelativeLayout loading;
    /**
     * These lists are replaced only in showHomeInfo's "ok" branch. They stay null until the first
     * successful load, and the position-based click handlers read them.
     */
    private List<HomeInfo.AdListBean.ListBeanXXX> mAdList;
    private List<HomeInfo.LiveListBean.ListBeanXX> mLiveList;
    private List<HomeInfo.RecommendListBean.ListBean> mRecommendList;
    private List<HomeInfo.HotestListBean.ListBeanX> mHotestList;
    private List<HomeInfo.ClassListBean.ListBeanXXX> mClassList;
    private List<HomeInfo.PackListBean> mPackList;
    @BindView(R.id.bt_forum_teacher)
    RadioButton mBtForumTeacher;
    @BindView(R.id.btn_live_course)
    RadioButton mBtnLiveCourse;
    @BindView(R.id.btn_match)
    RadioButton mBtnMatch;
    @BindView(R.id.btn_grading_test)
    RadioButton mBtnGradingTest;
    @BindView(R.id.bt_interlocution)
    RadioButton mBtInterlocution;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.iv_magnifier)
    ImageView mIvMagnifier;
    @BindView(R.id.home_empty)
    LinearLayout homeEmpty;
    @BindView(R.id.home_hot_live)
    LinearLayout homeHotLive;
    @BindView(R.id.gv_class_hotest)
    MyGridView gvClassHotest;
    @BindView(R.id.hot_class)
    LinearLayout hotClass;
    @BindView(R.id.gv_class_hotest_project)
    MyGridView gvClassHotestProject;
    @BindView(R.id.hot_class_project)
    LinearLayout hotClassProject;
    @BindView(R.id.btn_grading)
    RadioButton btnGrading;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recommend_more)
    LinearLayout recommendMore;
    @BindView(R.id.hot_more)
    LinearLayout hotMore;
    @BindView(R.id.home_xrv)
    XRefreshView homeXrv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. After that,
     * every bound view field is null.
     */
    Unbinder unbinder;
    private SpeedHourAdapter speedHourAdapter;
    private HomeRecommendListAdapter mRecommendAdapter;
    private HomeHotestListAdapter mHotestAdapter;
    private MainCarouselAdapter mMainCarouselAdapter;
    private HotClassAdapter hotClassAdapter;
    private HomeInfo mHomeInfo;
    /**
     * One Gson instance is shared by the home, pay-state and class-details response parsers.
     */
    Gson mGson = new Gson();
    private Context mContext;
    private MainActivity mMainActivity;
    /**
     * MSG_REFRESH, PROGRESS_BAR_SCHEDULE and TO_TOP are the message codes handled by the Handler
     * below.
     */
    private final int MSG_REFRESH = 1;
    private final int PROGRESS_BAR_SCHEDULE = 2;
    private final int TO_TOP = 3;
    private double mVersion_id;
    private ServerVersionNumberBean mServerVersionNumberBean;
    private String mApkUr1;
    /**
     * A Handler built without a Looper attaches to the looper of the thread that constructs the
     * fragment. Both the sleeper thread in initAdapter and the delayed TO_TOP posts reach the
     * views through it.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // mMainCarouselAdapter is assigned in initAdapter before that method starts
                    // the thread that sends this message.
                    mMainCarouselAdapter.notifyDataSetChanged();
                    break;
                case PROGRESS_BAR_SCHEDULE:
                    // The progress value travels in arg1 of the message.
                    int progress = msg.arg1;
                    mProgressBar.setProgress(progress);
                    break;
                case TO_TOP:
                    // Scrolls the page to the top after each load or failure, arriving 100 ms
                    // after the loading overlay is hidden.
                    mSvHome.smoothScrollTo(0, 0);
                    break;
            }
        }
    };
    private HotClassProjectAdapter hotClassProjectAdapter;
    private boolean select_state = true;
    private TextView tv_search;
    private int searchLayoutTop;
    LinearLayout ll_search_frame;
    LinearLayout search01;
    LinearLayout ll_search_column;
    LinearLayout recommend_more;
    LinearLayout hot_more;
    private long lastRefreshTime;
    private int TAKE_PHOTO_CAMERA = 3001;
    ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root element
        // are not applied.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must happen here, because onViewCreated immediately uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        mContext = view.getContext();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView assigns recommend_more and hot_more, which initListener
        // dereferences, so initView must run before initListener. initData only touches bound
        // fields, so it can go first.
        initData();
        initView(view);
        initListener();
    }


    private void initListener() {
        // The cast assumes MainActivity hosts the fragment. onViewClicked and the "more" listeners
        // switch tabs through mMainActivity, so they rely on this having run.
        mMainActivity = (MainActivity) getActivity();
        mainRpv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Before the first successful load mAdList is null, and carousel taps do nothing.
                if (mAdList != null) {
                    boolean mIsLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                    if (mIsLogon) {
                        // BUSINESSTYPE codes "1" to "6" each choose a destination for BUSINESS_ID.
                        // For example, "2" first asks the server for the class's pay state in
                        // getClassPayState. Any other code does nothing.
                        switch (mAdList.get(position).BUSINESSTYPE) {
                            case "1":
                                NewLiveDetailsActivity.startLiveDetails(getActivity(), mAdList.get(position).BUSINESS_ID);
                                break;
                            case "2":
                                getClassPayState(mAdList.get(position).BUSINESS_ID);
                                break;
                            case "3":
                                CourseDetailsActivity.startDetailsActivity(getActivity(), mAdList.get(position).BUSINESS_ID);
                                break;
                            case "4":
                                HulusiColumnActivity.startColumnActivity(getActivity(), mAdList.get(position).BUSINESS_ID);
                                break;
                            case "5":
                                LanclassDetailsActivity.startLanclassDetails(getActivity(), mAdList.get(position).BUSINESS_ID);
                                break;
                            case "6":
                                WebRichTextActivity.startWebRichTextActivity(getActivity(), mAdList.get(position).BUSINESS_ID);
                                break;
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        mGvHomeRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean mIsLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (mIsLogon) {
                    // The position indexes mRecommendList, the same list given to
                    // mRecommendAdapter in initAdapter.
                    String course_id = mRecommendList.get(position).COURSE_ID;
                    Intent intent = new Intent(view.getContext(), CourseDetailsActivity.class);
                    intent.putExtra("COURSE_ID", course_id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });
        mGvHomeHotest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean mIsLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (mIsLogon) {
                    String course_id = mHotestList.get(position).COURSE_ID;
                    Intent intent = new Intent(view.getContext(), CourseDetailsActivity.class);
                    intent.putExtra("COURSE_ID", course_id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });

        gvClassHotest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean mIsLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (mIsLogon) {
                    // The stored Login object supplies the user fields. The request showClassInfo
                    // sends carries only the class id and PLATFORMUSER_ID.
                    Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                    showClassInfo(mClassList.get(position).CLASS_ID, login.userInfo.PLATFORMUSER_ID + "", login.userInfo.USERNAME, login.userInfo.PASSWORD, login.userInfo.WX_UNIONID, login.userInfo.REGISTERMODE);
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });

        gvClassHotestProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean mIsLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (mIsLogon) {
                    Login object = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                    // Opens the column screen for the tapped pack's PACK_ID from mPackList.
                    HulusiColumnActivity.startColumnActivity(getActivity(), mPackList.get(position).getPACK_ID());
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });
        // Both "more" links switch MainActivity to tab 1.
        recommend_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainActivity.showCurrentFragment(1);
            }
        });

        hot_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainActivity.showCurrentFragment(1);
            }
        });
        hotClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a "refresh" RefreshEventType on the default EventBus, then switches to tab
                // 2.
                EventBus.getDefault().post(new RefreshEventType("refresh"));
                mMainActivity.showCurrentFragment(2);
            }
        });
        hotClassProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewClassListActivity.startClassList(getActivity(), 2);
            }
        });
    }

    /**
     * Chooses where a carousel class ad leads. Without a stored login, it opens login. Otherwise
     * it sends a GET with CLASS_ID and the user id as CREATER, then decides the destination from
     * the CheckOrder reply.
     */
    private void getClassPayState(String class_id) {
        String stateUrl = AppConfig.CLASS_PAY_STATE;
        Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
        if (login == null) {
            LoginActivity.startLoginActivity(getActivity());
        } else {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("CLASS_ID", class_id);
            hm.put("CREATER", login.userInfo.PLATFORMUSER_ID + "");
            OkhttpUtilHelper.get(stateUrl, hm, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) throws IOException {
                    return mGson.fromJson(response.body().string(), CheckOrder.class);
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object o, int id) {
                    CheckOrder order = (CheckOrder) o;
                    // For "ok", an ordered class opens the tokenized class web page and an
                    // unordered one opens the details screen with "0". "liveerror" also opens the
                    // details screen, "error" shows a toast, and any other msg does nothing.
                    switch (order.msg) {
                        case "ok":
                            if (order.isOrder) {
                                WebRichTextActivity.startClassWebActivity(getActivity(), AppConfig.getDetailToken(login.userInfo.TOKEN, class_id), class_id);
                            } else {
                                ClassDetailsActivity.startDetailsActivity(getActivity(), class_id, "0");
                            }
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                        case "liveerror":
                            ClassDetailsActivity.startDetailsActivity(getActivity(), class_id, "0");
                            break;
                    }
                }
            });
        }
    }

    private void initView(View view) {
        // The carousel's position dots are white plus the search_column colour.
        mainRpv.setHintView(new ColorPointHintView(view.getContext(), Color.WHITE, getResources().getColor(R.color.search_column)));
        // These views are not bound by ButterKnife, so they are looked up here. recommend_more and
        // hot_more use the same ids as the bound recommendMore and hotMore, so both pairs point at
        // the same views.
        ll_search_frame = (LinearLayout) view.findViewById(R.id.ll_search_frame);
        search01 = (LinearLayout) view.findViewById(R.id.search01);
        ll_search_column = (LinearLayout) view.findViewById(R.id.ll_search_column);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        recommend_more = (LinearLayout) view.findViewById(R.id.recommend_more);
        hot_more = (LinearLayout) view.findViewById(R.id.hot_more);
        searchLayoutTop = 50;
        // The grids are made non-focusable, so they do not take focus inside the scroll view.
        mGvHomeRecommend.setFocusable(false);
        mGvHomeHotest.setFocusable(false);

        // Only pull-down refresh is enabled. Each pull reruns showHomeInfo, and every branch of
        // its callbacks that touches views calls stopRefresh to end the indicator.
        homeXrv.setPullRefreshEnable(true);
        //关闭加载更多功能
        homeXrv.setPullLoadEnable(false);
        //设置时间
        homeXrv.restoreLastRefreshTime(lastRefreshTime);
        homeXrv.setMoveHeadWhenDisablePullRefresh(true);
        homeXrv.setMoveFootWhenDisablePullLoadMore(false);
        //设置是否开启自动刷新
        homeXrv.setAutoRefresh(false);
        //设置是否可以自动加载更多
        homeXrv.setAutoLoadMore(false);
        //设置刷新的监听
        homeXrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

                showHomeInfo();
            }
        });

    }

    /**
     * Runs after every successful load and builds new adapters each time. A section's list is
     * passed in only when it is non-null and non-empty, so an empty section gets an adapter with
     * no data.
     */
    private void initAdapter() {
        mMainCarouselAdapter = new MainCarouselAdapter(mainRpv);
        if (mAdList != null && mAdList.size() > 0) {
            mMainCarouselAdapter.setList(mAdList, mHomeInfo);

        }
        mainRpv.setAdapter(mMainCarouselAdapter);
        // The background thread sleeps 2000 ms and then sends MSG_REFRESH. As a result, the
        // carousel adapter is notified again two seconds after being attached, on the Handler's
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //向主线程通过handler发送消息
                handler.sendEmptyMessage(MSG_REFRESH);//空消息
            }
        }).start();
        mRecommendAdapter = new HomeRecommendListAdapter(UIUtils.getContext());
        if (mRecommendList != null && mRecommendList.size() > 0) {
            mRecommendAdapter.setList(mRecommendList, mHomeInfo);
        }
        mGvHomeRecommend.setAdapter(mRecommendAdapter);
        mHotestAdapter = new HomeHotestListAdapter(UIUtils.getContext());
        if (mHotestList != null && mHotestList.size() > 0) {
            mHotestAdapter.setList(mHotestList, mHomeInfo);
        }
        mGvHomeHotest.setAdapter(mHotestAdapter);

        hotClassAdapter = new HotClassAdapter(UIUtils.getContext());
        if (mClassList != null && mClassList.size() > 0) {
            hotClassAdapter.setList(mClassList, mHomeInfo);
        }
        gvClassHotest.setAdapter(hotClassAdapter);


        hotClassProjectAdapter = new HotClassProjectAdapter(UIUtils.getContext());
        if (mPackList != null && mPackList.size() > 0) {
            hotClassProjectAdapter.setList(mPackList, mHomeInfo);
        }
        gvClassHotestProject.setAdapter(hotClassProjectAdapter);

        // The horizontal layout manager for recyclerView is set in showHomeInfo before the
        // request, so it is already in place when this adapter is attached.
        speedHourAdapter = new SpeedHourAdapter(UIUtils.getContext());
        recyclerView.setAdapter(speedHourAdapter);
        // The hot-live section is shown only when mLiveList has items, for example hidden when the
        // server sends an empty live list.
        if (mLiveList != null && mLiveList.size() > 0) {
            speedHourAdapter.setList(mLiveList, mHomeInfo);
            speedHourAdapter.notifyDataSetChanged();
            homeHotLive.setVisibility(View.VISIBLE);
        } else {
            homeHotLive.setVisibility(View.GONE);
        }
        speedHourAdapter.setOnItemClickListener(new SpeedHourAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean mIsLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (mIsLogon) {
                    // LiveClassfy.getType maps the item's BUSINESSTYPE to an enum. LIVE and WHEAT
                    // open different activities for LIVE_ID, and any other type does nothing.
                    switch (LiveClassfy.getType(mLiveList.get(position).BUSINESSTYPE)) {
                        case LIVE:
                            NewLiveDetailsActivity.startLiveDetails(getContext(), mLiveList.get(position).LIVE_ID);
                            break;
                        case WHEAT:
                            LanclassDetailsActivity.startLanclassDetails(getContext(), mLiveList.get(position).LIVE_ID);
                            break;
                    }
                } else {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    private void initData() {
        // The overlay stays visible until a response callback hides it.
        loading.setVisibility(View.VISIBLE);

        showHomeInfo();
    }

    /**
     * Fetches class details and then opens either the details screen or the class web page. Only
     * classId and id go into the request.
     */
    private void showClassInfo(String classId, String id, String user, String pwd, String unionid, String registermode) {
        String url = AppConfig.CLASS_DETAILS;
        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", classId);
        params.put("CREATER", id);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), ClassDetailsBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {

                ClassDetailsBean classDetailsBean = (ClassDetailsBean) o;
                switch (classDetailsBean.msg) {
                    case "ok":
                        // A class that is neither ordered nor taught by the user opens the details
                        // screen with "0". Otherwise, the tokenized web page opens if a login is
                        // stored, and login opens if none is stored.
                        if (!classDetailsBean.classes.isOrder && !classDetailsBean.classes.isTeacher) {
                            ClassDetailsActivity.startDetailsActivity(getActivity(), classId, "0");
                        } else {
                            Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                            if (login != null) {
                                WebRichTextActivity.startClassWebActivity(getActivity(), AppConfig.getDetailToken(login.userInfo.TOKEN, classDetailsBean.classes.CLASS_ID), classDetailsBean.classes.CLASS_ID);
                            } else {
                                LoginActivity.startLoginActivity(getActivity());
                            }
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    private void showHomeInfo() {
        // The layout manager is set again on each load, including pull refreshes and retries from
        // the empty view. The request carries no parameters.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UIUtils.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        String homeInfoUrl = AppConfig.HOME_INFO_URL;
        OkhttpUtilHelper.get(homeInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // An IOException yields null. onSuccess then shows the empty view, hides the
                    // overlay and stops the refresh indicator.
                    o = mGson.fromJson(response.body().string(), HomeInfo.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // A null loading means onDestroyView has already unbound the views. The late
                // callback then returns without touching them.
                if (loading == null) {
                    return;
                }
                loading.setVisibility(View.GONE);
                // The scroll is delayed by 100 ms and goes through the Handler, like the other
                // branches.
                handler.sendEmptyMessageDelayed(TO_TOP, 100);
                homeXrv.stopRefresh();
                homeEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o, int id) {
                if (loading == null) {
                    return;
                }
                if (mHomeInfo == null) {
                    mHomeInfo = new HomeInfo();
                }
                // The parsed result replaces mHomeInfo and may be null, which the else branch
                // handles.
                mHomeInfo = (HomeInfo) o;
                if (mHomeInfo != null) {
                    // "ok" copies each section's list out of the payload before initAdapter reads
                    // the fields. "error" shows the empty view and a toast. Any other msg shows
                    // the empty view but leaves the loading overlay as it is.
                    switch (mHomeInfo.msg) {
                        case "ok":
                            loading.setVisibility(View.GONE);
                            handler.sendEmptyMessageDelayed(TO_TOP, 100);
                            mLiveList = mHomeInfo.liveList.list;
                            mRecommendList = mHomeInfo.recommendList.list;
                            mHotestList = mHomeInfo.hotestList.list;
                            mAdList = mHomeInfo.adList.list;
                            mClassList = mHomeInfo.classList.list;
                            mPackList = mHomeInfo.packList;
                            initAdapter();
                            homeEmpty.setVisibility(View.GONE);
                            homeXrv.stopRefresh();
                            break;
                        case "error":
                            loading.setVisibility(View.GONE);
                            handler.sendEmptyMessageDelayed(TO_TOP, 100);
                            homeEmpty.setVisibility(View.VISIBLE);
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            homeXrv.stopRefresh();
                            break;
                        default:
                            homeEmpty.setVisibility(View.VISIBLE);
                            homeXrv.stopRefresh();
                            break;
                    }
                } else {
                    loading.setVisibility(View.GONE);
                    handler.sendEmptyMessageDelayed(TO_TOP, 100);
                    homeXrv.stopRefresh();
                    homeEmpty.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ll_search_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Only the erweima view calls this no-argument overload, and it goes straight to the scanner.
     */
    @OnClick(R.id.erweima)
    public void onViewClicked() {
        customScan();
    }

    public void customScan() {
        // ZXing's IntentIntegrator starts CustomScanActivity with orientation unlocked. Because it
        // is built with the activity, the scan result goes to the activity's onActivityResult.
        new IntentIntegrator(getActivity()).setOrientationLocked(false).setCaptureActivity(CustomScanActivity.class).initiateScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so Umeng records one
        // span per visible period.
        MobclickAgent.onPageStart("HomeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls every bound field and listener. The network callbacks rely on this, since they
        // skip their work when loading is null.
        unbinder.unbind();
    }

    /**
     * Handles every tappable id except erweima. The login flag is read once per tap. Tab ids
     * switch MainActivity after posting a refresh event: for example, bt_forum_teacher and
     * btn_grading_test go to tab 1, btn_live_course, bt_lanclass and hot_live to tab 2, and
     * btn_match to tab 3.
     */
    @OnClick({R.id.bt_forum_teacher, R.id.btn_live_course, R.id.btn_match, R.id.btn_grading_test, R.id.btn_grading, R.id.bt_threepiece, R.id.bt_interlocution, R.id.btn_mall, R.id.bt_lanclass, R.id.btn_tao, R.id.hot_live, R.id.home_empty})
    public void onViewClicked(View view) {

        boolean mIsLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
        switch (view.getId()) {
            case R.id.bt_forum_teacher:
                EventBus.getDefault().post(new RefreshEventType("refresh"));
                mMainActivity.showCurrentFragment(1);
                break;
            case R.id.btn_live_course:
                EventBus.getDefault().post(new RefreshEventType("refresh"));
                mMainActivity.showCurrentFragment(2);
                break;
            case R.id.btn_match:
                EventBus.getDefault().post(new RefreshEventType("refresh"));
                mMainActivity.showCurrentFragment(3);
                break;

            case R.id.bt_lanclass:
                EventBus.getDefault().post(new RefreshEventType("refresh"));
                mMainActivity.showCurrentFragment(2);
                break;
            case R.id.btn_grading_test:
                EventBus.getDefault().post(new RefreshEventType("refresh"));
                mMainActivity.showCurrentFragment(1);
                break;
            case R.id.btn_grading:
                if (mIsLogon) {
                    Intent intent = new Intent(view.getContext(), GradingTestActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_threepiece:
                if (mIsLogon) {
                    // OSS info is saved under the "lewen-img" name before the search screen opens.
                    OSSutil.saveOSSInfo("lewen-img", getActivity());
                    Intent intent = new Intent(getActivity(), SearchThreePieceActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_mall:
                if (mIsLogon) {
                    Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                    // The mall page URL is AppConfig.MALL_MAIN with the stored login token
                    // appended.
                    WebRichTextActivity.startWebRichTextActivity(getActivity(), AppConfig.MALL_MAIN + login.userInfo.TOKEN);
                } else {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_interlocution:
                if (mIsLogon) {
                    Intent intent = new Intent(view.getContext(), InterlocutionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_tao:
                if (mIsLogon) {
                    Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                    WebRichTextActivity.startWebRichTextActivity(getActivity(), AppConfig.getTao(login.userInfo.TOKEN));
                } else {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.hot_live:
                EventBus.getDefault().post(new RefreshEventType("refresh"));
                mMainActivity.showCurrentFragment(2);
                break;
            case R.id.home_empty:
                // Tapping the empty view retries the home request without showing the loading
                // overlay again.
                showHomeInfo();
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Only the TAKE_PHOTO_CAMERA request code, 3001, shows a toast. Other results are just
            // passed to super.
            if (requestCode == TAKE_PHOTO_CAMERA) {
                MyToast.show(UIUtils.getContext(),"接到了");
            }

    }
}
