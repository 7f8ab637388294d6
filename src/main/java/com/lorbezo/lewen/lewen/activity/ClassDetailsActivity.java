/*
 * Shows one class's detail screen with a video player, a single tab page and bottom action
 * buttons, and drives buying, collecting, sharing and lesson playback for that class. onCreate
 * registers for EventBus and then runs init (intent extras, login, views, tabs), initVideo (builds
 * the PlayerView over rootView), showVideo (loads class details) and getNewestAd, in that order. A
 * ClassCatelogEventType event picks a lesson: PlayVideo fetches its URL, and live lessons also
 * open the WebSocket that feeds viewer count, likes and danmaku. mClassDetailsBean, mScheduleList,
 * mPayState, mConnect and playVideoIndex are shared by all these paths. onResume schedules a
 * pay-state recheck one second later through handler, and onDestroy clears that handler and
 * releases the player, danmaku view and socket.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.TabAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.bus.ClassCatelogEventType;
import com.lorbezo.lewen.lewen.bus.ClassDetailsEventType;
import com.lorbezo.lewen.lewen.dialog.ClassPlacementDialog;
import com.lorbezo.lewen.lewen.fragment.ClassCatalogFragment;
import com.lorbezo.lewen.lewen.fragment.ClassDetailFragment;
import com.lorbezo.lewen.lewen.listener.ViedoInfoListener;
import com.lorbezo.lewen.lewen.model.bean.CheckOrder;
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.ClassVideoUrlBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.Danmu;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.NewestAdBean;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.ShareBean;
import com.lorbezo.lewen.lewen.model.bean.ShareLiveBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MediaUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ScreenRotateUtil;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.widget.TakePhotoPopWin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketConnectionHandler;
import de.tavendo.autobahn.WebSocketException;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Description: 班级详情界面
 */
public class ClassDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CourseDetailsActivity" ;
    /**
     * Message codes for handler: MESSAGE_DANMU retries connect() after a WebSocket failure, and
     * REFRESH runs getPayState(); VIDEP_ further down is the third code the handler checks.
     */
    private static final int MESSAGE_DANMU =1 ;
    private static final int REFRESH =2 ;
    MagicIndicator courseTab;
    ViewPager courseVp;
    Button mBtPay ;
    /**
     * Context passed to MediaUtils.muteAudioFocus in onResume and onPause.
     */
    private Context mContext = this;
    /**
     * One Gson instance shared by every response callback, and by sendUsername to quote the
     * nickname.
     */
    Gson mGson = new Gson();
    private Toolbar mToolbar;
    private LinearLayout mMain;
    private LinearLayout mDetailsLinear;
    private TextView mCourseTitle;
    private ImageButton mCourseRichBack;
    public ImageView mCourseShare;
    private ImageView mCourseCollect;
    //正在播放的课节索引
    public int playingNumber ;
    private MyAdapter mAdapter;
    /**
     * Read from the "CLASS_ID" extra in init and onNewIntent, and sent as CLASS_ID in the details,
     * pay-state, collect and share requests.
     */
    public String mClass_id; //班级id
    /**
     * Read from the "TYPE" extra; "1" selects the timetable tab layout in init, and "0" together
     * with a paid order makes the pay-state checks open the web class page and close this screen.
     */
    private String mType; //课程类型
    //弹幕容器
    private DanmakuContext danmakuContext;
    private RelativeLayout mLoading;
    private LinearLayout mCourseEmpty;
    private Login mLoginInfo;
    /**
     * String form of the logged-in user's PLATFORMUSER_ID, sent as CREATER in details, play and
     * pay-state requests; it stays null when no login is stored.
     */
    private String mPlatformuser_id;
    private PlayerView mPlayer;
    /**
     * Null until the first "ok" details response arrives; the collect click checks for null before
     * using it.
     */
    private ClassDetailsBean mClassDetailsBean;
    /**
     * Replaced by the url of each successful play response before it is handed to the player.
     */
    private String msURI = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    private DanmakuView mClassDanmakuView;
    /**
     * Lesson list from the details response; PlayVideo and the playing-index loop index into it by
     * position.
     */
    private List<ClassDetailsBean.ClassesBean.ScheduleListBean> mScheduleList;
    //课程是否被收藏
    private boolean collectState = false;
    /**
     * A single connection object reused for every live lesson; PlayVideo disconnects it before
     * switching lessons and onDestroy disconnects it for good.
     */
    private WebSocketConnection mConnect = new WebSocketConnection();
    //websocket 地址
    private static final String wsurl = AppConfig.CHAT_SOCKET_URL;
    private int mTarget;
    /**
     * Set true once the danmaku view reports prepared, and reset to false in onDestroy.
     */
    private boolean showDanmaku;
    // 弹幕解析器
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * The live lesson whose SCHEDULE_ID names the chat room in sendUsername; PlayVideo sets it
     * before calling connect.
     */
    private ClassDetailsBean.ClassesBean.ScheduleListBean mScheduleListBean;
    /**
     * Text views inside the player that the socket handler updates: the like total from message
     * type 3 and the viewer count from type 1.
     */
    private TextView mClassLike;
    private TextView mClassNumber;
    private ImageView mClassService;
    private ImageView mClassCollect;
    private LinearLayout mClassCollectLl;
    private LinearLayout mClassServiceLl;
    private int mCount;
    /**
     * mFragmentList and tabTitles are parallel lists: position i of one is page i in MyAdapter and
     * tab i in TabAdapter.
     */
    private List<Fragment> mFragmentList;
    private List<String> tabTitles;
    /**
     * Created in both branches of init but added to the pager only when mType is "1"; PlayVideo
     * reads its mLessonList and mCatalogListAdapter to mark the playing lesson.
     */
    private ClassCatalogFragment mClassCatalogFragment;
    /**
     * Starts from the details response's isOrder and is overwritten by each pay-state response; it
     * decides whether a lesson event plays video and how the pay button reacts.
     */
    public boolean mPayState;
    private Button mPlacement;
    /**
     * Set from the details response: mSchedulesnum is the size of scheduleList and mClassnum_max
     * is CLASSNUM_MAX, both as strings.
     */
    public String mSchedulesnum;
    public String mClassnum_max;
    /**
     * Created only when mType is not "1"; the share callbacks update its share count only when it
     * is non-null.
     */
    private ClassDetailFragment mClassDetailFragment;
    private ScreenRotateUtil mRotateUtil;
    private LinearLayout mShopping;
    /**
     * PRICE from the details response, parsed as a double.
     */
    private double mCoursePrice;
    //点赞动画
    private Animation animation ;
    //点赞动画控件
    private TextView mClassLikeAnim;
    /**
     * The inflated layout; PlayerView is built on it in initVideo, so the inflate in onCreate must
     * come before initVideo.
     */
    private View rootView ;
    //记录播放中的视频索引
    private int playVideoIndex ;
    /**
     * From the "IS_MAIN" extra; when true, the back arrow opens MainActivity before finishing.
     */
    private boolean isMainFinish = false ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent, and the same view is kept in rootView for the PlayerView.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_class_details, null);
        setContentView(rootView);
        // 注册事件 观察者
        EventBus.getDefault().register(this);
        // init must run first because it fills mClass_id and mPlatformuser_id and finds the views;
        // initVideo must precede showVideo because the details callback calls
        // mPlayer.showThumbnail.
        init();
        initVideo();
        initData();
        getNewestAd();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isMainFinish = intent.getBooleanExtra("IS_MAIN",false);
        mClass_id = intent.getStringExtra("CLASS_ID");
        mType = intent.getStringExtra("TYPE");
        mLoginInfo = (Login) SPUtils.getObject(ClassDetailsActivity.this, "loginInfo", Login.class);
        // With no stored login the screen opens the login activity, finishes and returns before
        // reading the user id.
        if (mLoginInfo == null) {
            LoginActivity.startLoginActivity(ClassDetailsActivity.this);
            finish();
            return;
        }
        mPlatformuser_id = mLoginInfo.userInfo.PLATFORMUSER_ID + "";

    }

    /**
     * 初始化控件
     */
    private void init() {
        Intent intent = getIntent();
        isMainFinish = intent.getBooleanExtra("IS_MAIN",false);
        //获取classId
        mClass_id = intent.getStringExtra("CLASS_ID");
        //获取type
        mType = intent.getStringExtra("TYPE");
        mLoginInfo = (Login) SPUtils.getObject(ClassDetailsActivity.this, "loginInfo", Login.class);
        // finish() only schedules closing, so when no login is stored the rest of init still runs
        // with mPlatformuser_id left null.
        if (mLoginInfo == null) {
            LoginActivity.startLoginActivity(ClassDetailsActivity.this);
            finish();
        } else {
            mPlatformuser_id = mLoginInfo.userInfo.PLATFORMUSER_ID + "";
        }
        mClassDanmakuView = (DanmakuView) findViewById(R.id.class_danmaku_view);
        courseTab = (MagicIndicator) findViewById(R.id.course_tab);
        courseVp = (ViewPager) findViewById(R.id.course_vp);
        mBtPay = (Button) findViewById(R.id.bt_pay);
        mPlacement = (Button)findViewById(R.id.bt_placement);

        mFragmentList = new ArrayList<>();
        tabTitles = new ArrayList<>();
        mRotateUtil = ScreenRotateUtil.getInstance(ClassDetailsActivity.this);
        mRotateUtil.setEffetSysSetting(false);
        mShopping = (LinearLayout) findViewById(R.id.course_shopping);
        mCourseTitle = (TextView) findViewById(R.id.course_details_tv);
        mCourseRichBack = (ImageButton) findViewById(R.id.course_rich_back);
        mCourseShare = (ImageView) findViewById(R.id.class_share);
        mToolbar = (Toolbar) findViewById(R.id.course_tb);
        mDetailsLinear = (LinearLayout) findViewById(R.id.details_ll);
        mMain = (LinearLayout) findViewById(R.id.course_main);
        mLoading = (RelativeLayout) findViewById(R.id.loading);
        mCourseEmpty = (LinearLayout) findViewById(R.id.course_empty);
        mClassService = (ImageView) findViewById(R.id.class_service);
        mClassCollect = (ImageView) findViewById(R.id.class_collect);
        mClassCollectLl = (LinearLayout) findViewById(R.id.class_collect_ll);
        mClassServiceLl = (LinearLayout) findViewById(R.id.class_service_ll);

        // Type "1" (checked null-safely) hides the share icon and bottom bar and shows only the
        // catalog tab; any other type, null or empty included, shows only the detail tab, so
        // mFragmentList always holds exactly one fragment.
        if (!TextUtils.isEmpty(mType) && mType.equals("1")) {
            mCourseShare.setVisibility(View.GONE);
            tabTitles.add("课表");
            mClassCatalogFragment = new ClassCatalogFragment();
            mFragmentList.add(mClassCatalogFragment);
            mDetailsLinear.setVisibility(View.GONE);
            mAdapter = new MyAdapter(getSupportFragmentManager());
            courseVp.setOffscreenPageLimit(1);

        } else {
            tabTitles.add("详情");
            mClassCatalogFragment = new ClassCatalogFragment();
            mClassDetailFragment = new ClassDetailFragment();
            mFragmentList.add(mClassDetailFragment);
            mAdapter = new MyAdapter(getSupportFragmentManager());
            courseVp.setOffscreenPageLimit(1);
        }
        // The adapter must be set before TabAdapter and ViewPagerHelper bind the indicator to the
        // pager.
        courseVp.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TabAdapter(tabTitles, courseVp));
        commonNavigator.setAdjustMode(true);
        courseTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(courseTab, courseVp);
        // With one page the ViewPager clamps this request to the last valid item, page 0.
        courseVp.setCurrentItem(1);
        // Every button and wrapper below routes to this activity's onClick, which dispatches on
        // the view id.
        mBtPay.setOnClickListener(this);
        mCourseRichBack.setOnClickListener(this);
        mCourseShare.setOnClickListener(this);
        mClassService.setOnClickListener(this);
        mClassCollect.setOnClickListener(this);
        mClassCollectLl.setOnClickListener(this);
        mClassServiceLl.setOnClickListener(this);
        mPlacement.setOnClickListener(this);
        animation = AnimationUtils.loadAnimation(this, R.anim.add_score_anim);
    }
    /**
     * 获取数据
     */
    private void initData() {
        showVideo();
    }

    /**
     * GETs CLASS_DETAILS with CLASS_ID and CREATER, shows the loading overlay while it runs, and
     * on "ok" fills the title, lesson list, counts, cover, pay button and collect icon from the
     * response.
     */
    public void showVideo() {
        String detailsUrl = AppConfig.CLASS_DETAILS;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CLASS_ID", mClass_id);
        params.put("CREATER", mPlatformuser_id);
        mLoading.setVisibility(View.VISIBLE);
        OkhttpUtilHelper.get(detailsUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                ClassDetailsBean classDetails = mGson.fromJson(response.body().string(), ClassDetailsBean.class);
                return classDetails;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                mLoading.setVisibility(View.GONE);
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mCourseEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o, int id) {
                mClassDetailsBean = (ClassDetailsBean) o;
                // Only "ok", "notorder" and "error" are handled; any other msg leaves the loading
                // overlay shown.
                switch (mClassDetailsBean.msg) {
                    case "ok":
                        mCourseTitle.setText(mClassDetailsBean.classes.CLASSNAME);
                        mScheduleList = mClassDetailsBean.classes.scheduleList;
                        mClassnum_max = mClassDetailsBean.classes.CLASSNUM_MAX + "";
                        mSchedulesnum = mClassDetailsBean.classes.scheduleList.size() + "";
                        // Hands the whole details bean to ClassDetailsEventType subscribers before
                        // the button state below is worked out.
                        EventBus.getDefault().post(new ClassDetailsEventType(mClassDetailsBean));
                        mPayState = mClassDetailsBean.classes.isOrder;
                        mLoading.setVisibility(View.GONE);
                        // Replaces the placeholder thumbnail set in initVideo with the class
                        // cover, presigned by loadOSS each time the player asks for it.
                        mPlayer.showThumbnail(new OnShowThumbnailListener() {
                            @Override
                            public void onShowThumbnail(ImageView ivThumbnail) {
                                Glide.with(UIUtils.getContext())
                                        .load(loadOSS(mClassDetailsBean))
                                        .placeholder(R.color.cl_default)
                                        .error(R.drawable.loading_empty)
                                        .into(ivThumbnail);
                            }
                        });

                        // Statuses "0", "3", "4", "5" and "6" all make the pay button visible; any
                        // other status leaves the visibility the layout gave it.
                        switch (mClassDetailsBean.classes.STATUS) {
                            case "0":
                                mBtPay.setVisibility(View.VISIBLE);
                                break;
                            case "3":
                                mBtPay.setVisibility(View.VISIBLE);
                                break;
                            case "4":
                                mBtPay.setVisibility(View.VISIBLE);
                                break;
                            case "5":
                                mBtPay.setVisibility(View.VISIBLE);
                                break;
                            case "6":
                                //结业的
                                mBtPay.setVisibility(View.VISIBLE);
                                break;
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        // Double.valueOf throws NumberFormatException when PRICE is not numeric,
                        // and NullPointerException when it is null.
                        mCoursePrice = Double.valueOf(mClassDetailsBean.classes.PRICE);
                        if (mCoursePrice == 0) {
                        }
                        // The icon's selected state mirrors whether a collect record exists; the
                        // collect click reads it to decide between collecting and cancelling.
                        if (mClassDetailsBean.classes.collectInfo == null) {
                            mClassCollect.setSelected(false);
                        } else {
                            mClassCollect.setSelected(true);
                        }
                        if (mPayState) {
                            // Keeps the last lesson whose STATUS is "1": for statuses "0","1","1"
                            // playingNumber ends as 2; if none match, the previous value, 0 at
                            // start, stays.
                            for (int i = 0; i < mClassDetailsBean.classes.scheduleList.size(); i++) {
                                if (mScheduleList.get(i).STATUS.equals("1")) {
                                    //保存正在播放的索引
                                    playingNumber = i ;
                                }
                            }
                            // A paid user sees "已报名" and a disabled button for statuses 3, 4 and
                            // 5, and a grey disabled "已结业" for 6; other statuses keep the default
                            // button.
                            if (mClassDetailsBean.classes.STATUS.equals("4") || mClassDetailsBean.classes.STATUS.equals("3") || mClassDetailsBean.classes.STATUS.equals("5")) {
                                // 已经报名的就不能再报名了
                                mBtPay.setText("已报名");
                                mBtPay.setEnabled(false);
                            } else if (mClassDetailsBean.classes.STATUS.equals("6")) {
                                // 结业的课程,已经报过名的不能再报名了
                                mBtPay.setText("已结业");
                                mBtPay.setBackgroundColor(getResources().getColor(R.color.Grey_400));
                                mBtPay.setEnabled(false);
                            }
                        } else {
                            // For an unpaid user status "3" only shows the button, so the next
                            // branch acts for statuses "4" and "5".
                            if (mClassDetailsBean.classes.STATUS.equals("3")) {
                                //如果是报名中的课程,那么没有报名的,可见,可报名
                                mBtPay.setVisibility(View.VISIBLE);
                            } else if (mClassDetailsBean.classes.STATUS.equals("4") || mClassDetailsBean.classes.STATUS.equals("3") || mClassDetailsBean.classes.STATUS.equals("5")) {
                                //按是否还能报名显示报名按钮
                                switch (mClassDetailsBean.classes.ISCANSIGNUP){
                                    case 0:
                                        mBtPay.setVisibility(View.VISIBLE);
                                        mBtPay.setText("报名结束");
                                        mBtPay.setBackgroundColor(getResources().getColor(R.color.Grey_400));
                                        mBtPay.setEnabled(false);
                                        mPlacement.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        mBtPay.setVisibility(View.VISIBLE);
                                        mBtPay.setText("立即报名");
                                        mBtPay.setEnabled(true);
                                        mPlacement.setVisibility(View.GONE);
                                        break;
                                }

                            } else if (mClassDetailsBean.classes.STATUS.equals("6")) {
                                //结业的课程
                                mBtPay.setVisibility(View.VISIBLE);
                                mBtPay.setText("已结业");
                                mBtPay.setBackgroundColor(getResources().getColor(R.color.Grey_400));
                                mBtPay.setEnabled(false);
                            }
                        }
                        break;
                    case "notorder":
                        // Both failure messages hide the loading overlay and show a toast, leaving
                        // the rest of the screen unfilled.
                        mLoading.setVisibility(View.GONE);
                        MyToast.show(ClassDetailsActivity.this,"未购买该班级");
                        break;
                    case "error":
                        mLoading.setVisibility(View.GONE);
                        MyToast.show(ClassDetailsActivity.this,"连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }



    /**
     * 描述：播放指定视频
     * @param index 视频所在回放列表的索引
     */
    private void PlayVideo(final int index) {
        // Stored before the request, so player error retries reuse this lesson even when the
        // request fails.
        playVideoIndex = index ;
        String playUrl = AppConfig.CLASS_PLAY_URL;
        String schedule_id = mScheduleList.get(index).SCHEDULE_ID;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("SCHEDULE_ID", schedule_id);
        params.put("CREATER", mPlatformuser_id);
        OkhttpUtilHelper.get(playUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {

                // IOException while reading the body is caught here and yields null, which
                // onSuccess checks before its switch.
                ClassVideoUrlBean classVideoUrlBean = null;
                try {
                    classVideoUrlBean = mGson.fromJson(response.body().string(), ClassVideoUrlBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return classVideoUrlBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mLoading.setVisibility(View.GONE);
                mCourseEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o, int id) {
                ClassVideoUrlBean classVideoUrlBean = (ClassVideoUrlBean) o;
                //关闭loading页面
                mLoading.setVisibility(View.GONE);
                if (classVideoUrlBean != null) {
                    switch (classVideoUrlBean.msg) {
                        case "ok":
                            //请求数据成功
                            msURI = classVideoUrlBean.url;
                            mPlayer.seekTo(mPlayer.getCurrentPosition());
                            mPlayer.setTitle(mScheduleList.get(index).TITLE);
                            mPlayer.setPlaySource(msURI);
                            // Touch was forbidden in initVideo; it is enabled only once a URL has
                            // been accepted.
                            mPlayer.forbidTouch(false);
                            mPlayer.startPlay();
                            // Drops any earlier live room before switching sources, so its
                            // messages stop updating this lesson.
                            if (mConnect.isConnected()) {
                                mConnect.disconnect();
                            }

                            // Clears ISPLAYER on every catalog entry and then sets it on entry
                            // index, so exactly one lesson is marked; this assumes the catalog's
                            // mLessonList has the same order as mScheduleList.
                            if (mClassCatalogFragment != null) {
                                for (ClassDetailsBean.ClassesBean.ScheduleListBean scheduleListBean : mClassCatalogFragment.mLessonList) {
                                    // 还原所有课表的状态
                                    scheduleListBean.ISPLAYER = false;
                                }
                            } else {
                                TLog.error("空指针");
                            }
                            //改变当前播放状态
                            mClassCatalogFragment.mLessonList.get(index).ISPLAYER = true;
                            //刷新列表 更新播放状态
                            mClassCatalogFragment.mCatalogListAdapter.notifyDataSetChanged();
                            // Live sources join the chat room of this lesson and set up the
                            // danmaku view; recorded lessons whose SCHOOLSTYLE is "2" and STATUS
                            // "0" ask the catalog to refresh that row, and any open socket is
                            // closed.
                            if (mPlayer.isLive()) {
                                mScheduleListBean = mScheduleList.get(index);
                                connect();
                                showDanmu();
                            } else {
                                if (index < mScheduleList.size() && mScheduleList.get(index).SCHOOLSTYLE.equals("2") && mScheduleList.get(index).STATUS.equals("0")) {
                                    mClassCatalogFragment.catalogFragmentRefresh(index);
                                }
                                if (mConnect != null && mConnect.isConnected()) {
                                    mConnect.disconnect();
                                }
                            }
                            break;
                        // The user has not bought the class: playback stops and the controls are
                        // locked and hidden; the toast says "enrol first" only when the class
                        // STATUS is "3".
                        case "unorder":
                            //如果未能播放视频 需要隐藏播放图标
                            mPlayer.stopPlay();
                            mPlayer.forbidTouch(true);
                            mPlayer.hideAllUI();
                            if (mClassDetailsBean.classes.STATUS.equals("3")) {
                                MyToast.show(UIUtils.getContext(), "请报班后观看");
                            } else {
                                MyToast.show(UIUtils.getContext(), "已开班，无法报名学习");
                            }
                            break;
                        // Each remaining server code maps to one toast; unknown codes change
                        // nothing.
                        case "error":
                            MyToast.show(UIUtils.getContext(), "服务器连接失败");
                            break;
                        case "notstart":
                            MyToast.show(UIUtils.getContext(), "该课程未开始");
                            break;
                        case "cantplay":
                            MyToast.show(UIUtils.getContext(), "该课程暂时无法播放");
                            break;
                        case "livenotstart":
                            MyToast.show(UIUtils.getContext(), "该直播未开始");
                            break;
                        case "liveend":
                            MyToast.show(UIUtils.getContext(), "该直播已结束");
                            break;
                        case "errorschedule":
                            MyToast.show(UIUtils.getContext(), "该课节不存在");
                            break;
                        case "classover":
                            MyToast.show(UIUtils.getContext(), "该班级已结束,无法观看");
                            break;
                        case "offline_schedule":
                            MyToast.show(UIUtils.getContext(), "线下课节暂无法播放");
                            break;
                    }
                }
            }
        });
    }


    /**
     * Message code posted 2000 ms after buffering starts; the handler's branch for it only checks
     * that mPlayer is set.
     */
    private final int VIDEP_ =17 ;
    /**
     * True while the player reports buffering; reset at the start of every info callback.
     */
    private boolean isVideo =false ;

    /**
     * 视频播发器设置
     */
    private void initVideo() {
        //创建播放器
        mPlayer = new PlayerView(this, rootView)
                .setScaleType(4)
                .hideMenu(false)
                .hideRotation(true)
                .hideSteam(true)
                .hideHideTopBar(true)
                .hideCenterPlayer(true)
                .hideAdvertising(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail) {
                        Glide.with(UIUtils.getContext())
                                .load(R.drawable.loading_empty)
                                .placeholder(R.color.cl_default)
                                .error(R.drawable.loading_empty)
                                .into(ivThumbnail);
                    }
                })
                .setAutoReConnect(true, 5000);
        // The stored "wifi" preference, false by default, is passed on through setNetWorkTypeTie.
        boolean wifi = SPUtils.getBoolean(ClassDetailsActivity.this, "wifi", false);
        if (wifi) {
            mPlayer.setNetWorkTypeTie(true);
        }
        mPlayer.setShowSpeed(true);
        // Touch stays locked until PlayVideo gets an "ok" response.
        mPlayer.forbidTouch(true);
        mPlayer.setOnInfoListener(new ViedoInfoListener(){

                    @Override
                    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                        isVideo = false ;
                        // Server-died and timeout both call PlayVideo(playVideoIndex) to request a
                        // fresh URL for the same lesson; buffering start sets isVideo and posts
                        // VIDEP_ two seconds later, buffering end clears it.
                        switch (what){
                            case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                                //服务挂了
                                TLog.log(TAG,"服务挂掉");
                                PlayVideo(playVideoIndex);
                                break ;
                            case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
                                //数据超时
                                TLog.log(TAG,"数据超时");
                                PlayVideo(playVideoIndex);
                                break ;
                            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                                //开始缓冲中
                                TLog.log(TAG,"开始缓冲中");
                                isVideo =true ;
                                handler.sendEmptyMessageDelayed(VIDEP_,2000);
                                break ;
                            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                                //缓冲结束
                                isVideo =false ;
                                TLog.log(TAG,"缓冲结束");
                                break ;
                        }
                        return super.onInfo(iMediaPlayer, what, extra);
                    }
                });
        //直播点赞
        mClassLike = mPlayer.getLiveLike();
        //直播人数
        mClassNumber = mPlayer.getLiveNumber();
        //弹幕点击发送按钮
        mPlayer.getSubmitBotton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mLoginInfo.userInfo.PHONE)){
                    MyToast.show(UIUtils.getContext(),"根据相关规定,发送弹幕时需绑定手机号");
                    BindingMobileActivity.startBindingMobile(ClassDetailsActivity.this,mLoginInfo.userInfo.PLATFORMUSER_ID+"");
                    return;
                }
                String sendMessage = mPlayer.sendMessage(mConnect);
                switch (sendMessage) {
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接弹幕服务器失败,请稍后重试");
                        connect();
                        break;
                    case "empty":
                        MyToast.show(UIUtils.getContext(), "弹幕内容不可为空");
                        break;
                    default:
                        break;
                }
            }
        });
        //弹幕列表enter点击事件
        mPlayer.getInputMethodBotton().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(mLoginInfo.userInfo.PHONE)){
                    MyToast.show(UIUtils.getContext(),"根据相关规定,发送弹幕时需绑定手机号");
                    BindingMobileActivity.startBindingMobile(ClassDetailsActivity.this,mLoginInfo.userInfo.PLATFORMUSER_ID+"");
                    return false;
                }
                mPlayer.sendMessage(mConnect);
                return false;
            }
        });
        //直播点赞
        mClassLike = mPlayer.getLiveLike();
        //直播人数
        mClassNumber = mPlayer.getLiveNumber();
        mClassLikeAnim = mPlayer.getLiveLikeAnim();
        //点赞动画
        mPlayer.getLiveLikeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClassLikeAnim.setVisibility(View.VISIBLE);
                mClassLikeAnim.startAnimation(animation);
                //消失动画 注意：需要延迟时间手动调用
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mClassLikeAnim.setVisibility(View.GONE);
                    }
                }, 1000);
                String point = mPlayer.sendLike(mConnect);
                if (point.equals("error")) {
                    connect();
                }
            }
        });

        // One switch controls both the danmaku overlay and the input box, so they are shown and
        // hidden together.
        mPlayer.getVideoDanmakuSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //用来隐藏弹幕框
                if (isChecked) {
                    mClassDanmakuView.setVisibility(View.VISIBLE);
                } else {
                    mClassDanmakuView.setVisibility(View.GONE);
                }
                //用来隐藏弹幕发送框
                mPlayer.showDanmuEdit(isChecked);
            }
        });

        // 默认亮度
        mPlayer.getBrightnessController().setProgress(35);
    }

    /**
     * 描述：拉取OSS图片的url
     *
     * @param imgname 数据库记录下的图片名称
     */
    private String loadImageOSS(String imgname, CredentialsBean credentialsBean) {
        String image_url = "";
        try {
            String endpoint = "img-cdn.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            image_url = oss.presignConstrainedObjectURL("lewen-img", imgname, 60 * 30);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return image_url;

    }

    /**
     * 描述：拉取OSS封面图片url
     *
     * @param classDetailsBean 班级详情
     */
    private String loadOSS(ClassDetailsBean classDetailsBean) {
        String image_url = "";
        try {
            String endpoint = "img-cdn.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(classDetailsBean.credentials.accessKeyId, classDetailsBean.credentials.accessKeySecret, classDetailsBean.credentials.securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            image_url = oss.presignConstrainedObjectURL("lewen-img", classDetailsBean.classes.PATH, 60 * 30);
        } catch (ClientException e) {
            e.printStackTrace();
        }

        return image_url;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mMain.setSystemUiVisibility(View.INVISIBLE);
        if (mPlayer != null) {
            mPlayer.onConfigurationChanged(newConfig);
            if (mShopping.getVisibility() == View.VISIBLE) {
                mPlayer.hideHideTopBar(false);
                mPlayer.hideAllUI();
                mToolbar.setVisibility(View.GONE);
                mShopping.setVisibility(View.GONE);
            } else {
                mPlayer.hideHideTopBar(true);
                mToolbar.setVisibility(View.VISIBLE);
                mShopping.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取支付状态
     */
    private void getPayStateSha() {
        String stateUrl = AppConfig.CLASS_PAY_STATE;
        HashMap<String, String> hm = new HashMap<>();
        hm.put("CLASS_ID", mClass_id);
        hm.put("CREATER", mPlatformuser_id);
        OkhttpUtilHelper.get(stateUrl, hm, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                CheckOrder checkOrder = mGson.fromJson(response.body().string(), CheckOrder.class);
                //判断是否购买该课程
                return checkOrder;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());

            }

            @Override
            public void onSuccess(Object o, int id) {
                CheckOrder checkOrder1 = (CheckOrder) o;
                switch (checkOrder1.msg) {
                    case "ok":
                        mPayState = checkOrder1.isOrder;
                        if (mPayState && mType.equals("0")) {
                            //判断是否登录
                            Login login = (Login) SPUtils.getObject(ClassDetailsActivity.this, "loginInfo", Login.class);
                            if (login != null) {
                                //携带Token跳转webView
                                WebRichTextActivity.startClassWebActivity(ClassDetailsActivity.this, AppConfig.getDetailToken(login.userInfo.TOKEN,mClass_id), mClass_id);
                            } else {
                                LoginActivity.startLoginActivity(ClassDetailsActivity.this);
                            }
                            finish();
                        } else {
                            switch (checkOrder1.iscansignup){
                                case 0:
                                    final ClassPlacementDialog dialog = new ClassPlacementDialog(ClassDetailsActivity.this);
                                    dialog.showCancel(false);
                                    dialog.setBackgroundAlpha(ClassDetailsActivity.this, 0.3f);
                                    dialog.showAtLocation(mBtPay, Gravity.CENTER, 0, 0);
                                    // Html.fromHtml treats the newline and carriage return as
                                    // ordinary whitespace, so the title shows on one line.
                                    dialog.setTitle(Html.fromHtml("该班级报名人数已满，请等待下期班级，\n\r谢谢您的支持"));
                                    dialog.setOnListener(new ClassPlacementDialog.onListener() {
                                        @Override
                                        public void onConfirm() {

                                            mBtPay.setVisibility(View.VISIBLE);
                                            mBtPay.setText("报名结束");
                                            mBtPay.setBackgroundColor(getResources().getColor(R.color.Grey_400));
                                            mBtPay.setEnabled(false);
                                            dialog.dismiss();
                                        }
                                    });
                                    // The button is disabled right away, so the confirm handler
                                    // only repeats this state and dismisses the dialog.
                                    mBtPay.setVisibility(View.VISIBLE);
                                    mBtPay.setText("报名结束");
                                    mBtPay.setBackgroundColor(getResources().getColor(R.color.Grey_400));
                                    mBtPay.setEnabled(false);
                                    break;
                                case 1:
                                    // Ordering requires a bound phone number; otherwise the
                                    // class-specific binding screen opens with the class id and
                                    // the order page is skipped.
                                    if (TextUtils.isEmpty(mLoginInfo.userInfo.PHONE)){
                                        MyToast.show(UIUtils.getContext(),"根据相关规定,请绑定手机号");
                                        ClassBindingMobileActivity.startBindingMobile(ClassDetailsActivity.this,mLoginInfo.userInfo.PLATFORMUSER_ID+"",mClass_id);
                                        return;
                                    }
                                    // The order page URL carries the class id and the user's TOKEN
                                    // as query parameters; the log line prints only the class
                                    // part.
                                    String url = AppConfig.CLASS_ORDER_TOKEN +"CLASS_ID="+mClass_id+"&TOKEN="+mLoginInfo.userInfo.TOKEN;
                                    TLog.log(AppConfig.CLASS_ORDER_TOKEN +"CLASS_ID="+mClass_id);
                                    WebRichTextActivity.startWebRichTextActivity(ClassDetailsActivity.this,url);
                                    break;
                            }

                        }


                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                    case "liveerror":
                        MyToast.show(UIUtils.getContext(), "直播不在购买期");
                        break;
                }
            }
        });
    }

    /**
     * 设置点击事件
     *
     * @param v 点击对象
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_rich_back:
                // When opened with IS_MAIN, MainActivity is started before finishing so back leads
                // to the main screen.
                if (isMainFinish){
                    startActivity(new Intent(this,MainActivity.class));
                    finish();
                }else{
                    finish();
                }
                break;
            case R.id.class_share:
                //课程分享

                classShare();
                break;
            // The wrapper layouts forward to the icons with performClick, so a tap on either runs
            // the same branch.
            case R.id.class_service_ll:
                mClassService.performClick();
                break;
            case R.id.class_service:
                //联系客服
                TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(ClassDetailsActivity.this,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                //显示窗口
                // 设置layout在PopupWindow中显示的位置
                // 计算坐标的偏移量
                takePhotoPopWin.showAtLocation(mMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mDetailsLinear.getHeight());
                break;
            case R.id.class_collect_ll:
                mClassCollect.performClick();
                break;
            case R.id.class_collect:
                //课程收藏 和 取消收藏
                if (mClassDetailsBean != null) {
                    if (mClassCollect.isSelected()) {
                        if (mClassDetailsBean.classes.collectInfo == null) {
                            break;
                        }
                        mClassCollect.setSelected(false);
                        String url = AppConfig.CANCEL_CLASS_COLLECT;
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put("PK_ID", mClassDetailsBean.classes.collectInfo.PK_ID);
                        OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) throws IOException {
                                Register register = mGson.fromJson(response.body().string(), Register.class);
                                return register;
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());

                            }

                            @Override
                            public void onSuccess(Object o, int id) {
                                Register register = (Register) o;
                                switch (register.msg) {
                                    case "ok":
                                        MyToast.show(UIUtils.getContext(), "取消收藏");
                                        break;
                                    case "error":
                                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                        break;
                                }
                            }
                        }, this);
                    } else {
                        mClassCollect.setSelected(true);
                        String url = AppConfig.CLASS_COLLECT;
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put("CLASS_ID", mClass_id);
                        parms.put("USER_ID", mLoginInfo.userInfo.PLATFORMUSER_ID + "");
                        OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) throws IOException {
                                ShareLiveBean register = mGson.fromJson(response.body().string(), ShareLiveBean.class);
                                return register;
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                                mClassCollect.setSelected(false);
                            }

                            @Override
                            public void onSuccess(Object o, int id) {
                                ShareLiveBean register = (ShareLiveBean) o;
                                switch (register.msg) {
                                    case "ok":
                                        MyToast.show(UIUtils.getContext(), "收藏成功");
                                        mClassDetailsBean.classes.collectInfo = register.collectClass;
                                        break;
                                    case "error":
                                        mClassCollect.setSelected(false);
                                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                        break;
                                }
                            }
                        }, this);
                    }
                }
                break;
            // Only an unpaid state queries the server again; a paid state shows a toast saying the
            // class is already bought.
            case R.id.bt_pay:
                //未购买时查询购买状态，已购买则提示无需再次购买
                TLog.log("!mPayState",!mPayState+"");
                if (!mPayState) {
                     getPayStateSha();
                } else {
                    MyToast.show(UIUtils.getContext(), "你已经购买了该班级,无需再次购买");
                }
                break;

            // Asks the user to confirm joining a class that has already started, showing its end
            // time in orange; on confirm an unpaid user goes through the phone check to the order
            // page, while a paid user only gets a toast and the dialog stays open.
            case R.id.bt_placement:
                //插班确认，未购买时确认后进入报名
                final ClassPlacementDialog dialog = new ClassPlacementDialog(this);
                dialog.setBackgroundAlpha(this, 0.3f);
                dialog.showAtLocation(v, Gravity.CENTER, 0, 0);
                dialog.setTitle(Html.fromHtml("该班级已开班，班级结束时间为<br/><font color='#ff6600'>" + mClassDetailsBean.classes.CLASS_ENDTIME + "</font>,确定插班吗？"));
                dialog.setOnListener(new ClassPlacementDialog.onListener() {
                    @Override
                    public void onConfirm() {
                        TLog.log("!mPayState", !mPayState + "");
                        if (!mPayState) {
                            if (TextUtils.isEmpty(mLoginInfo.userInfo.PHONE)){
                                MyToast.show(UIUtils.getContext(),"根据相关规定,请绑定手机号");
                                ClassBindingMobileActivity.startBindingMobile(ClassDetailsActivity.this,mLoginInfo.userInfo.PLATFORMUSER_ID+"",mClass_id);
                                return;
                            }
                            String url = AppConfig.CLASS_ORDER_TOKEN +"CLASS_ID="+mClass_id+"&TOKEN="+mLoginInfo.userInfo.TOKEN;
                            TLog.log(AppConfig.CLASS_ORDER_TOKEN +"CLASS_ID="+mClass_id);
                            WebRichTextActivity.startWebRichTextActivity(ClassDetailsActivity.this,url);
                            dialog.dismiss();
                        } else {
                            MyToast.show(UIUtils.getContext(), "你已经购买了该班级,无需再次购买");
                        }


                    }
               });
                break;
        }
    }



    /**
     * 描述：分享课程
     */
    private void classShare() {
        String url = AppConfig.SHARE;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("USER_ID", mLoginInfo.userInfo.PLATFORMUSER_ID + "");
        parms.put("TYPE", "2");
        parms.put("ID", mClass_id);
        OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                ShareBean shareBean = mGson.fromJson(response.body().string(), ShareBean.class);
                return shareBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());

            }

            @Override
            public void onSuccess(Object o, int id) {
                ShareBean register = (ShareBean) o;
                switch (register.getMsg()) {
                    case "ok":
                        if (!TextUtils.isEmpty(register.shareinfo.shareposter)) {
                            ShareUtils.Share(ClassDetailsActivity.this, register.shareinfo.sharelink, register.shareinfo.sharetitle, loadImageOSS(register.shareinfo.shareposter, register.credentials), register.shareinfo.sharedesc, new ShareUtils.ShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    String url = AppConfig.SHARE_COMPLATE_URL;
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("CLASS_ID", mClass_id);
                                    params.put("CREATER", mPlatformuser_id + "");
                                    OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                                        @Override
                                        public Object parseResponse(Response response, int id) throws IOException {
                                            Register register = new Gson().fromJson(response.body().string(), Register.class);
                                            return register;
                                        }

                                        @Override
                                        public void onFail(Call call, Exception e, int id) {
                                            NetUtil.isNetworkAvalible(UIUtils.getContext());

                                        }

                                        @Override
                                        public void onSuccess(Object o, int id) {
                                            String classShareCount = AppConfig.CLASS_SHARE_COUNT;
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("CLASS_ID", mClass_id);
                                            // Integer.valueOf unboxes and adds before string
                                            // concatenation, so SHARENUM "7" sends "8"; a
                                            // non-numeric SHARENUM throws NumberFormatException.
                                            params.put("SHARENUM", Integer.valueOf(mClassDetailsBean.classes.SHARENUM) + 1 + "");
                                            OkhttpUtilHelper.get(classShareCount, params, null, new ResponseCallBack() {
                                                @Override
                                                public Object parseResponse(Response response, int id) throws IOException {
                                                    Register register = mGson.fromJson(response.body().string(), Register.class);
                                                    return register;
                                                }

                                                // A failed count update is silent and leaves the
                                                // displayed count as it was.
                                                @Override
                                                public void onFail(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onSuccess(Object o, int id) {
                                                    MyToast.show(UIUtils.getContext(), "分享成功");
                                                    if (mClassDetailFragment != null) {
                                                        // Shows the same incremented value that was sent,
                                                        // only when the detail tab exists.
                                                        mClassDetailFragment.classShareNumber.setText(Integer.valueOf(mClassDetailsBean.classes.SHARENUM) + 1 + "");
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } else {
                            // Text-only share for empty posters; the completion and count requests
                            // after it mirror the poster branch above.
                            ShareUtils.Share(ClassDetailsActivity.this, register.shareinfo.sharelink, register.shareinfo.sharetitle, register.shareinfo.sharedesc, new ShareUtils.ShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    String url = AppConfig.SHARE_COMPLATE_URL;
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("CLASS_ID", mClass_id);
                                    params.put("CREATER", mPlatformuser_id + "");
                                    OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                                        @Override
                                        public Object parseResponse(Response response, int id) throws IOException {
                                            Register register = new Gson().fromJson(response.body().string(), Register.class);
                                            return register;
                                        }

                                        @Override
                                        public void onFail(Call call, Exception e, int id) {
                                            NetUtil.isNetworkAvalible(UIUtils.getContext());
                                        }

                                        @Override
                                        public void onSuccess(Object o, int id) {
                                            String classShareCount = AppConfig.CLASS_SHARE_COUNT;
                                            HashMap<String, String> params = new HashMap<String, String>();
                                            params.put("CLASS_ID", mClass_id);
                                            params.put("SHARENUM", Integer.valueOf(mClassDetailsBean.classes.SHARENUM) + 1 + "");
                                            OkhttpUtilHelper.get(classShareCount, params, null, new ResponseCallBack() {
                                                @Override
                                                public Object parseResponse(Response response, int id) throws IOException {
                                                    Register register = mGson.fromJson(response.body().string(), Register.class);
                                                    return register;
                                                }

                                                @Override
                                                public void onFail(Call call, Exception e, int id) {

                                                }

                                                @Override
                                                public void onSuccess(Object o, int id) {
                                                    MyToast.show(UIUtils.getContext(), "分享成功");
                                                    if (mClassDetailFragment != null) {
                                                        mClassDetailFragment.classShareNumber.setText(Integer.valueOf(mClassDetailsBean.classes.SHARENUM) + 1 + "");
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * 描述：实现连接
     */
    private void connect() {
        TLog.log(TAG, "ws connect....");
        try {
            mConnect.connect(wsurl, new WebSocketConnectionHandler() {
                @Override
                public void onOpen() {
                    TLog.log(TAG, "Status:Connect to " + wsurl);
                    // 发送数据连接,连接成功后发送服务器一个信息
                    sendUsername();
                }

                @Override
                public void onTextMessage(String payload) {
                    TLog.log(TAG, payload);
                    if (payload != null && mGson != null) {
                        Danmu danmu = mGson.fromJson(payload, Danmu.class);
                        if (danmu != null) {
                            switch (danmu.type) {
                                case 1:
                                    mClassNumber.setText("人气:" + danmu.totalcount);
                                    break;
                                case 2:
                                    addDanmaku(danmu.text, false);
                                    break;
                                case 3:
                                    mClassLike.setText(danmu.totalcount);
                                    break;
                            }
                        }
                    }
                }

                @Override
                public void onClose(int code, String reason) {
                    TLog.log(TAG, "Connection lost..");
                }
            });
        } catch (WebSocketException e) {
            // A refused connect is retried after 1000 ms through MESSAGE_DANMU, and each further
            // failure schedules another retry until onDestroy clears the handler.
            handler.sendEmptyMessageDelayed(MESSAGE_DANMU,1000) ;
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the main thread, so messages run on the UI thread; it
     * dispatches reconnects, delayed pay-state refreshes and the buffering check, and returns true
     * to mark every message handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what ==MESSAGE_DANMU){
                connect() ;
            }else if (msg.what ==REFRESH){
                getPayState() ;
            }else if (msg.what ==VIDEP_){
                if (mPlayer !=null){

                }
            }

            return true;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so share flows that go through another activity
        // can report back.
        UMShareAPI.get(ClassDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 描述：链接后发送的信息
     */
    private void sendUsername() {
        // 链接发送用户信息和房间信息 room_id由直播间的ID下对应于schedul
        if (mScheduleListBean != null) {
            TLog.log("发送了username" + mScheduleListBean.SCHEDULE_ID);
            mConnect.sendTextMessage("{type:1,room_id:\"schedule_" + mScheduleListBean.SCHEDULE_ID + "\",username:" + mGson.toJson(String.valueOf(mLoginInfo.userInfo.NICKNAME)) + "}");
        } else {
            MyToast.show(getApplicationContext(), "不能为空");
        }
    }

    private void addDanmaku(String content, boolean withBorder) {
        // Before showDanmu has created danmakuContext, or after onDestroy has nulled the view,
        // incoming text is dropped.
        if (content != null && danmakuContext != null && mClassDanmakuView != null) {
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            danmaku.text = content;
            danmaku.padding = 5;
            danmaku.textSize = UIUtils.sp2px(18);
            danmaku.textColor = Color.WHITE;
            // Timestamped with the view's current time, so the item scrolls in right away instead
            // of waiting for a later time.
            danmaku.setTime(mClassDanmakuView.getCurrentTime());
            danmaku.textShadowColor = Color.parseColor("#333333");
            if (withBorder) {
                danmaku.borderColor = Color.GREEN;
            }
            mClassDanmakuView.addDanmaku(danmaku);
        }
    }

    /**
     * Shows the danmaku view and sets its callback, which starts drawing once the view is
     * prepared. The context, with at most 2 lines of right-to-left scrolling and speed factor 1.3,
     * is created and prepared only on the first call; later calls just reset the callback.
     */
    private void showDanmu() {
        if (mClassDanmakuView != null) {
            mClassDanmakuView.setVisibility(View.VISIBLE);
            // 开启绘制缓存
            mClassDanmakuView.enableDanmakuDrawingCache(true);
            // 设置回调
            mClassDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    showDanmaku = true;
                    mClassDanmakuView.start();
                }
            });
            //设置容器
            if (danmakuContext == null) {
                // 初始化弹幕容器，设置最大行数
                danmakuContext = DanmakuContext.create();
                Map<Integer, Integer> map = new HashMap<>();
                map.put(BaseDanmaku.TYPE_SCROLL_RL, 2);
                danmakuContext.setMaximumLines(map);
                danmakuContext.setScrollSpeedFactor(1.3f);
                mClassDanmakuView.prepare(parser, danmakuContext);
            }
        }
    }


    /**
     * 描述：启动班级详情
     *
     * @param context 上下文
     * @param class_id 班级id
     * @param type 课程类型
     */
    public static void startDetailsActivity(Context context, String class_id, String type) {
        Intent intent = new Intent(context, ClassDetailsActivity.class);
        intent.putExtra("CLASS_ID", class_id);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mPlayer != null) {
            TLog.log(TAG, "获取到焦点并播放");
            mPlayer.onResume();
        }
        mLoginInfo = (Login) SPUtils.getObject(ClassDetailsActivity.this, "loginInfo", Login.class);
        //延迟 1s 发起支付查询请求
        handler.sendEmptyMessageDelayed(REFRESH,1000) ;
        MediaUtils.muteAudioFocus(mContext, false);
        //恢复弹幕
        if (mClassDanmakuView != null && mClassDanmakuView.isPrepared() && mClassDanmakuView.isPaused()) {
            mClassDanmakuView.resume();
        }

    }

    /**
     * 获取支付状态
     */
    private void getPayState() {
        if (mType != null) {
            String stateUrl = AppConfig.CLASS_PAY_STATE;
            HashMap<String, String> hm = new HashMap<>();
            hm.put("CLASS_ID", mClass_id);
            hm.put("CREATER", mPlatformuser_id);
            OkhttpUtilHelper.get(stateUrl, hm, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) throws IOException {
                    CheckOrder checkOrder = mGson.fromJson(response.body().string(), CheckOrder.class);
                    //判断是否购买该课程
                    return checkOrder;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());

                }

                @Override
                public void onSuccess(Object o, int id) {
                    CheckOrder checkOrder1 = (CheckOrder) o;
                    switch (checkOrder1.msg) {
                        case "ok":
                            mPayState = checkOrder1.isOrder;
                            if (mPayState && mType.equals("0")) {
                                //判断是否登录
                                Login login = (Login) SPUtils.getObject(ClassDetailsActivity.this, "loginInfo", Login.class);
                                if (login != null) {
                                    //携带Token跳转webView
                                    WebRichTextActivity.startClassWebActivity(ClassDetailsActivity.this, AppConfig.getDetailToken(login.userInfo.TOKEN,mClass_id), mClass_id);
                                } else {
                                    LoginActivity.startLoginActivity(ClassDetailsActivity.this);
                                }
                                finish();
                            } else {
                                switch (checkOrder1.iscansignup){
                                    case 0:
                                        mBtPay.setVisibility(View.VISIBLE);
                                        mBtPay.setText("报名结束");
                                        mBtPay.setBackgroundColor(getResources().getColor(R.color.Grey_400));
                                        mBtPay.setEnabled(false);
                                        break;
                                }
                            }

                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                        case "liveerror":
                            MyToast.show(UIUtils.getContext(), "直播不在购买期");
                            break;
                    }
                }
            });
        }
    }

    /**
     * 描述：结束或暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mPlayer != null) {
            mPlayer.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        if (mClassDanmakuView != null && mClassDanmakuView.isPrepared()) {
            mClassDanmakuView.pause();
        }
    }


    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player
        // returns false.
        if (mPlayer == null || !mPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
        showDanmaku = false;
        if (mClassDanmakuView != null) {
            mClassDanmakuView.release();
            mClassDanmakuView = null;
        }
        //断开弹幕服务器
        mConnect.disconnect();

    }

    /**
     * Returns the CREATER id string, which is null when no login was stored.
     */
    public String getPlatformuser_id() {
        return mPlatformuser_id;
    }


    /**
     * EventBus的发送事件 回调放法
     *
     * @param msg 发送事件 类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClassCatelogEventType msg) {
        final int index = msg.getMsg();
        //开启视频
        if (mPayState) {
            //播放当前指定的视频
            PlayVideo(index);
        } else {
            switch (mClassDetailsBean.classes.STATUS) {
                case "6":
                    //结业
                    MyToast.show(UIUtils.getContext(), "该班级已结束，无法观看。");
                    break;
                case "4":
                case "5":
                    //已开班
                    MyToast.show(UIUtils.getContext(), "已开班，无法报名学习");
                    break;
                case "3":
                    //报名中
                    MyToast.show(UIUtils.getContext(), "请报名后学习");
                    break;
            }
        }
    }

    /**
     * Requests the newest ad for the "class" scope. On "ok" it turns on the player's ad overlay
     * with a presigned image and routes clicks by BUSINESSTYPE; "cannot" hides the overlay, and a
     * network failure shows the empty view.
     */
    public void getNewestAd() {
        String url = AppConfig.getNewestAd;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("SCOPE", "class");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {

                NewestAdBean classDetailsBean = null;
                try {
                    classDetailsBean = mGson.fromJson(response.body().string(), NewestAdBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return classDetailsBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mCourseEmpty.setVisibility(View.VISIBLE);
            }

            @RequiresApi(api = 16)
            @Override
            public void onSuccess(Object o, int id) {
                final NewestAdBean bean = (NewestAdBean) o;
                if (bean == null) {
                    return;
                }
                switch (bean.getMsg()) {
                    case "ok":
                        if (mPlayer != null) {
                            mPlayer.hideCenterPlayer(true);
                            mPlayer.hideAdvertising(false);
                            mPlayer.showAdvertising(new OnShowThumbnailListener() {
                                @Override
                                public void onShowThumbnail(ImageView ivThumbnail) {
                                    // Glide's into() must be called on the main thread, so a call
                                    // from any other thread leaves the ad image unloaded.
                                    if (Util.isOnMainThread()) {
                                        String image_url = "";
                                        try {
                                            String endpoint = "img-cdn.example";
                                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(bean.credentials.accessKeyId, bean.credentials.accessKeySecret, bean.credentials.securityToken);
                                            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                                            image_url = oss.presignConstrainedObjectURL("lewen-img", bean.getAdinfo().getPATH(), 60 * 30);
                                            Glide.with(UIUtils.getContext())
                                                    .load(image_url)
                                                    .placeholder(R.color.cl_default)
                                                    .error(R.color.cl_error)
                                                    .into(ivThumbnail);
                                        } catch (ClientException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                            mPlayer.setAdvertisingClickListener(new PlayerView.AdvertisingOnClickListener() {
                                @Override
                                public void onClickListener() {
                                    //点击跳转
                                    switch (bean.getAdinfo().getBUSINESSTYPE()) {
                                        case 1:
                                            CourseDetailsActivity.startDetailsActivity(ClassDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID());
                                            break;
                                        case 2:

                                            if (!mClass_id.equals(bean.getAdinfo().getBUSINESS_ID())) {
                                                ClassDetailsActivity.startDetailsActivity(ClassDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID(),"0");
                                            }
                                            break;

                                        case 3:
                                            NewLiveDetailsActivity.startLiveDetails(ClassDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID());
                                            break;
                                        case 5:
                                            WebRichTextActivity.startWebRichTextActivity(ClassDetailsActivity.this, bean.getAdinfo().getTARGETURL());
                                            break;
                                    }
                                }
                            });
                        }
                        break;
                    case "cannot":
                        if (mPlayer != null) {
                            mPlayer.hideCenterPlayer(true);
                            mPlayer.hideAdvertising(true);
                        }
                        break;
                    case "error":
                        MyToast.show(ClassDetailsActivity.this, "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

    }


    /**
     * Serves the pages straight from mFragmentList, so the page count follows that list, and 0 is
     * returned while it is null.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList != null ? mFragmentList.size() : 0;
        }

    }

}
