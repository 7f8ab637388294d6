/*
 * Runs the course-details screen: a video player on top, a tab pager with intro, lesson-list and
 * review fragments, and pay and play buttons below. onCreate binds the views, builds the tabs and
 * the player, reads the course id and the stored login, and asks for an advert. Each onResume
 * posts REFRESH, whose handler calls showVideo(0); that fetches the course details, sets price and
 * button states and, except for a bought but unactivated course, calls autoPlay to fetch a
 * lesson's stream address and start it. Lesson picks arrive as CatelogEventType events, player
 * info codes drive retries and the move to the next lesson, and sharing chains three requests.
 * mDetails, mPayState and playingNumber are shared by these callbacks, and mDetails is only set
 * once showVideo has succeeded.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aesion.snapupdowntimerview.SnapUpCountDownTimerView;
import com.aesion.snapupdowntimerview.TimeOver;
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
import com.lorbezo.lewen.lewen.bus.CatelogEventType;
import com.lorbezo.lewen.lewen.bus.DetailsEventType;
import com.lorbezo.lewen.lewen.fragment.CatalogFragment;
import com.lorbezo.lewen.lewen.fragment.DetailFragment;
import com.lorbezo.lewen.lewen.fragment.DiscussFragment;
import com.lorbezo.lewen.lewen.listener.ViedoInfoListener;
import com.lorbezo.lewen.lewen.model.bean.CourseAddress;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.NewestAdBean;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.ShareBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MediaUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.widget.TakePhotoPopWin;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CourseDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code for handler: each onResume sends it, and the handler then reloads the course
     * through getPayState and showVideo(0).
     */
    private static final int REFRESH = 3001;
    //页面显示基础数据
    @BindView(R.id.rush_buy_count_down_timerview)
    SnapUpCountDownTimerView RushBuyCountDownTimerView;
    @BindView(R.id.course_countdown)
    LinearLayout courseCountdown;
    @BindView(R.id.course_detial_reminder)
    TextView courseDetialReminder;
    @BindView(R.id.course_details_pay)
    LinearLayout courseDetailsPay;
    @BindView(R.id.course_details_play)
    LinearLayout courseDetailsPlay;
    @BindView(R.id.bt_bulk)
    Button btBulk;
    @BindView(R.id.course_data_ll)
    LinearLayout mCourseDataLl;
    /**
     * Stream address last received in autoPlay; it is replaced before setPlaySource is called with
     * it.
     */
    private String msURI = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    private static final String TAG = "CourseDetailsActivity";
    private Context mContext = this;
    MagicIndicator courseTab;
    ViewPager courseVp;
    Button mBtPay;
    Button mBtPlay;
    //定义的变量
    private int mCount;
    /**
     * Created in initVideo, which onCreate runs before any request is sent, so the network
     * callbacks find it set.
     */
    private PlayerView mPlayer;
    /**
     * Inflated layout kept as a field so initVideo can hand the same view tree to PlayerView.
     */
    private View rootView;
    Gson mGson = new Gson();
    private String mCourseId;
    private LinearLayout mShopping;
    private TextView mCourseTitle;
    private ImageButton mCourseRichBack;
    private ImageView mCourseService;
    private Toolbar mToolbar;
    private LinearLayout mDetailsLinear;
    private LinearLayout mMain;
    /**
     * Fixed order: index 0 is DetailFragment, 1 CatalogFragment, 2 DiscussFragment; the share
     * callbacks, playStateListening and onMessageEvent cast by these indices.
     */
    private List<Fragment> mFragmentList;
    private TextView mCoursePurchase;
    private LinearLayout mCourseServiceLl;
    private LinearLayout mCourseCollectLl;
    /**
     * Runs parallel to mFragmentList; after the details load, entries 1 and 2 are replaced with
     * titles that carry counts, and mTabAdapter is notified.
     */
    private List<String> tabTitles;
    private RelativeLayout mLoading;
    private Button mPrice;
    private LinearLayout mCourseEmpty;

    public ImageView mCourseShare;
    private MyAdapter mAdapter;
    /**
     * Set to true once the details report the course as active or unactive; from then on both buy
     * buttons only show the already-bought toast.
     */
    private boolean mPayState;
    /**
     * Index of the lesson last chosen in the catalog; the play buttons replay it and the
     * end-of-playback branch uses it to pick the next row.
     */
    public int playingNumber = 0;
    private Login mLoginInfo;
    /**
     * Last successful details response; it stays null until showVideo's ok branch runs.
     */
    private CourseDetails mDetails;
    private CourseDetails.CredentialsBean mCredentials;
    private TabAdapter mTabAdapter;
    private int mTarget;
    private double mCoursePrice;
    /**
     * Message code posted 2000 ms after buffering starts; the handler only checks mPlayer when it
     * arrives.
     */
    private final int VIDEP_ = 17;
    /**
     * True only between the buffering-start code and the next info code, because
     * playStateListening clears it first on every call.
     */
    private boolean isVideo = false;
    private String mPlatformuser_id;
    /**
     * Taken from the IS_MAIN extra; when true, the back button starts MainActivity before
     * finishing.
     */
    private boolean isMainFinish;

    /**
     * Created while the activity is being built on the main thread, so its messages are handled on
     * the main thread too.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REFRESH) {
                getPayState();
            }
            if (msg.what == VIDEP_) {
                if (mPlayer != null) {
                }
            }
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置activit
        getLayoutInflater();
        // Inflated into a kept root view instead of by resource id, so initVideo can give
        // PlayerView the same tree that is shown.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_course_details, null);
        setContentView(rootView);
        // Binding must come before init, which attaches click listeners to the ButterKnife fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onMessageEvent and onOverTimeEvent are
        // delivered on the main thread.
        EventBus.getDefault().register(this);
        // Order matters: init builds the pager and buttons, initVideo the player used by later
        // callbacks, and initData the course id and user id that showVideo and autoPlay send. The
        // details themselves load later, from onResume.
        init();
        initVideo();
        initData();
        // The advert request runs alongside the details request sent from onResume, and its
        // callback only changes the player.
        getNewestAd();
    }

    /**
     * 初始化
     */
    private void init() {
        // Views without @BindView are looked up by hand here.
        mBtPlay = (Button) findViewById(R.id.bt_play);
        courseTab = (MagicIndicator) findViewById(R.id.course_tab);
        courseVp = (ViewPager) findViewById(R.id.course_vp);
        mBtPay = (Button) findViewById(R.id.bt_pay);
        mFragmentList = new ArrayList<>();
        tabTitles = new ArrayList<>();
        mShopping = (LinearLayout) findViewById(R.id.course_shopping);
        mCourseTitle = (TextView) findViewById(R.id.course_details_tv);
        mCourseRichBack = (ImageButton) findViewById(R.id.course_rich_back);
        mCourseShare = (ImageView) findViewById(R.id.course_share);
        mToolbar = (Toolbar) findViewById(R.id.course_tb);
        mDetailsLinear = (LinearLayout) findViewById(R.id.details_ll);
        mMain = (LinearLayout) findViewById(R.id.course_main);
        mPrice = (Button) findViewById(R.id.tv_price);
        mLoading = (RelativeLayout) findViewById(R.id.loading);
        mCourseEmpty = (LinearLayout) findViewById(R.id.course_empty);
        mCourseService = (ImageView) findViewById(R.id.course_service);
        mCoursePurchase = (TextView) findViewById(R.id.course_details_purchase);
        mCourseServiceLl = (LinearLayout) findViewById(R.id.course_service_ll);
        mCourseCollectLl = (LinearLayout) findViewById(R.id.course_collect_ll);
        mCoursePurchase = (TextView) findViewById(R.id.course_details_purchase);
        // Titles and fragments are added in the same order, so tab i shows fragment i.
        tabTitles.add("简介");
        tabTitles.add("课程表");
        tabTitles.add("评价");
        mFragmentList.add(new DetailFragment());
        mFragmentList.add(new CatalogFragment());
        mFragmentList.add(new DiscussFragment());
        mAdapter = new MyAdapter(getSupportFragmentManager());
        // With three pages, a limit of 3 keeps every fragment alive, so the activity can still
        // reach CatalogFragment's list and DetailFragment's share counter when they are off
        // screen.
        courseVp.setOffscreenPageLimit(3);
        courseVp.setAdapter(mAdapter);
        // TabAdapter gets the title list and the pager; showVideo later edits tabTitles and calls
        // mTabAdapter.notifyDataSetChanged to refresh the labels.
        mTabAdapter = new TabAdapter(tabTitles, courseVp);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(mTabAdapter);
        commonNavigator.setAdjustMode(true);
        courseTab.setNavigator(commonNavigator);// 导航绑定
        ViewPagerHelper.bind(courseTab, courseVp);//viewpager 和 magic tab绑定
        mBtPlay.setOnClickListener(this);
        mBtPay.setOnClickListener(this);
        mCourseRichBack.setOnClickListener(this);
        mCourseShare.setOnClickListener(this);
        mPrice.setOnClickListener(this);
        mCourseService.setOnClickListener(this);
        mCourseServiceLl.setOnClickListener(this);
        mCourseCollectLl.setOnClickListener(this);
        // Bound and hand-found views all share this activity's onClick, which switches on the view
        // id.
        courseDetailsPay.setOnClickListener(this);
        courseDetailsPlay.setOnClickListener(this);
        btBulk.setOnClickListener(this);
        mCourseDataLl.setOnClickListener(this);

        new ArrayList<>();
        courseVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 方法初始化数据
     */
    private void initData() {
        // Reads the launch parameters; IS_MAIN defaults to false when the extra is absent, as it
        // is with startDetailsActivity.
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("COURSE_ID");
        isMainFinish = intent.getBooleanExtra("IS_MAIN", false);
        mLoginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        // The login object stored in SPUtils under loginInfo supplies the user id, and
        // concatenating with "" turns the number into the string sent as request parameter.
        mPlatformuser_id = mLoginInfo.userInfo.PLATFORMUSER_ID + "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mCourseId = intent.getStringExtra("COURSE_ID");
        isMainFinish = intent.getBooleanExtra("IS_MAIN", false);
        mLoginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        mPlatformuser_id = mLoginInfo.userInfo.PLATFORMUSER_ID + "";
    }

    private int autoPlayIndex;

    /**
     * 展示视频
     */
    public void showVideo(int position) {
        // Fetches the details of mCourseId as the current user; position is only passed on to
        // autoPlay.
        String detailsUrl = AppConfig.COURSE_DETAILS_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", mCourseId);
        params.put("creater", mPlatformuser_id);
        OkhttpUtilHelper.get(detailsUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // The parsed CourseDetails reaches onSuccess as an Object and is cast back there.
                return mGson.fromJson(response.body().string(), CourseDetails.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The network check's result is not used; the failure only shows the empty-state
                // layout.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mCourseEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object o, int id) {
                mDetails = (CourseDetails) o;
                // Only ok updates the screen; notorder and error show a toast, and any other msg
                // does nothing.
                switch (mDetails.msg) {
                    case "ok":
                        EventBus.getDefault().post(new DetailsEventType(mDetails));
                        // Replaces the placeholder thumbnail set in initVideo with the course
                        // image, whose URL is signed by loadOSS.
                        mPlayer.showThumbnail(new OnShowThumbnailListener() {
                            @Override
                            public void onShowThumbnail(final ImageView ivThumbnail) {
                                // Glide.with needs the main thread; on any other thread the
                                // thumbnail is left as it was.
                                if (Util.isOnMainThread()) {
                                    Glide.with(UIUtils.getContext()).
                                            load(loadOSS(mDetails)).placeholder(R.color.cl_default).error(R.color.cl_error).into(ivThumbnail);
                                }
                            }
                        });
                        mCredentials = mDetails.credentials;
                        if (mDetails.course.HAVESONG) {
                            mCourseDataLl.setVisibility(View.VISIBLE);
                        } else {
                            mCourseDataLl.setVisibility(View.GONE);
                        }
                        // An active course unlocks the touch control that initVideo locked.
                        if (mDetails.course.isActive) {
                            mPlayer.forbidTouch(false);
                        }
                        mCourseTitle.setText(mDetails.course.COURSENAME);
                        if (mDetails.course.lessonList != null && mDetails.course.lessonList.size() > 0) {
                            mPlayer.setTitle(mDetails.course.lessonList.get(0).LESSONNAME);
                        }
                        // The pattern gives at least one integer digit and exactly two decimals,
                        // e.g. 59.9 shows as 59.90 and 0.5 as 0.50.
                        final DecimalFormat df = new DecimalFormat("######0.00");
                        // 显示购买/续费/等待
                        mPrice.setVisibility(View.GONE);
                        btBulk.setVisibility(View.GONE);
                        // Neither flag set means not bought. The sale price is PRICE times
                        // DISCOUNT percent, e.g. PRICE 100 and DISCOUNT 80 give 80.0; a price of 0
                        // shows the free label and jumps to the lesson tab.
                        if (!mDetails.course.isActive && !mDetails.course.isUnActive) {
                            double price = Double.valueOf(mDetails.course.PRICE) * Double.valueOf(mDetails.course.DISCOUNT) / 100;
                            //课程免费
                            if (price == 0) {
                                mBtPay.setText("限时免费");
                                mBtPay.setEnabled(false);
                                courseVp.setCurrentItem(1);
                                // 滑动到对应位置，tabLayout自动跟随
                                courseTab.onPageSelected(1);
                                mAdapter.notifyDataSetChanged();
                            } else if (mDetails.course.isTeam) {
                                mBtPay.setText("待开团(已购买)");
                                mBtPay.setEnabled(false);
                                mCoursePurchase.setVisibility(View.VISIBLE);
                            } else {
                                // VIP_DISCOUNT below 1 acts as a multiplier, but only for courses
                                // with ISVIPDISCOUNT 1: a sale price of 80 with VIP_DISCOUNT 0.9
                                // shows ￥72.00(VIP); otherwise the plain sale price is shown.
                                if (mLoginInfo.userInfo.VIP_DISCOUNT < 1) {
                                    double courseDiscount = Double.valueOf(mDetails.course.PRICE) * Double.valueOf(mDetails.course.DISCOUNT) / 100;
                                    double vipDiscount = courseDiscount * mLoginInfo.userInfo.VIP_DISCOUNT;
                                    if (mDetails.course.ISVIPDISCOUNT == 1) {
                                        mBtPay.setText("￥" + df.format(vipDiscount) + "(VIP)\n立即购买");
                                    } else {
                                        mBtPay.setText("￥" + df.format(Double.valueOf(mDetails.course.PRICE) * Double.valueOf(mDetails.course.DISCOUNT) / 100) + "\n立即购买");
                                    }
                                } else {
                                    mBtPay.setText("￥" + df.format(Double.valueOf(mDetails.course.PRICE) * Double.valueOf(mDetails.course.DISCOUNT) / 100) + "\n立即购买");
                                }
                                mBtPay.setEnabled(true);
                            }
                            // Runs for unbought courses too; if autoPlay's reply is unorder, it
                            // stops the player and shows the buy prompt.
                            autoPlay(position);
                        } else {
                            // Bought: an active course plays at once, while an unactivated one
                            // shows the play buttons and waits for a click.
                            mPayState = true;
                            if (mDetails.course.isActive) {
                                courseVp.setCurrentItem(1);
                                // 滑动到对应位置，tabLayout自动跟随
                                courseTab.onPageSelected(1);
                                mAdapter.notifyDataSetChanged();
                                mBtPay.setVisibility(View.VISIBLE);
                                mBtPlay.setVisibility(View.GONE);
                                courseDetailsPlay.setVisibility(View.GONE);
                                autoPlay(position);
                            } else if (mDetails.course.isUnActive) {
                                courseVp.setCurrentItem(1);
                                // 滑动到对应位置，tabLayout自动跟随
                                courseTab.onPageSelected(1);
                                mAdapter.notifyDataSetChanged();
                                mBtPay.setVisibility(View.GONE);
                                // Clearing the text matters, because autoPlay only writes the
                                // remaining-days label while the pay button text is empty.
                                mBtPay.setText("");
                                courseDetailsPlay.setVisibility(View.VISIBLE);
                                mBtPlay.setVisibility(View.VISIBLE);
                                courseDetailsPay.setVisibility(View.GONE);
                            }
                        }

                        // Checked after the branches above, so a list price of 0 overrides their
                        // button text with a grey disabled free label and selects the lesson tab,
                        // whatever the discount.
                        mCoursePrice = Double.valueOf(mDetails.course.PRICE);
                        if (mCoursePrice == 0) {
                            mBtPay.setEnabled(false);
                            mBtPay.setText("免费");
                            mBtPay.setBackgroundColor(UIUtils.getColor(R.color.grey_500));
                            courseVp.setCurrentItem(1);
                            // 滑动到对应位置，tabLayout自动跟随
                            courseTab.onPageSelected(1);
                            mAdapter.notifyDataSetChanged();
                        }
                        // The lesson count is wrapped in an orange font tag, e.g. 12 lessons put
                        // (12) after the title; HTML in the string is expected by whatever draws
                        // the tab.
                        tabTitles.set(1, "课程表<font color='#ff8e00'>(" + mDetails.course.lessonList.size() + ")</font>");
                        // commentNum is a string; when it parses to more than 0 the count is
                        // appended, otherwise the title goes back to the plain label, so a refresh
                        // also drops an old count.
                        if (mDetails.course.commentNum != null && Integer.valueOf(mDetails.course.commentNum) > 0) {
                            tabTitles.set(2, "评价<font color='#ff8e00'>(" + mDetails.course.commentNum + ")</font>");
                        } else {
                            tabTitles.set(2, "评价");
                        }
                        mTabAdapter.notifyDataSetChanged();
                        break;
                    case "notorder":
                        MyToast.show(CourseDetailsActivity.this, "未购买该课程");
                        break;
                    case "error":
                        MyToast.show(CourseDetailsActivity.this, "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Sets the player up once: scale type, which controls are hidden, a placeholder thumbnail
     * loaded on the main thread, and auto-reconnect after 5000 ms.
     */
    private void initVideo() {
        mPlayer = new PlayerView(this, rootView)
                .setScaleType(4)
                .hideMenu(false)
                .hideRotation(true)
                .hideSteam(true)
                .hideHideTopBar(true)
                .hideCenterPlayer(false)
                .hideAdvertising(true)
                .showThumbnail(new OnShowThumbnailListener() {
                    @Override
                    public void onShowThumbnail(final ImageView ivThumbnail) {
                        if (Util.isOnMainThread()) {
                            Glide.with(UIUtils.getContext()).
                                    load(R.drawable.loading_empty).placeholder(R.color.cl_default).error(R.color.cl_error).into(ivThumbnail);
                        }
                    }
                }).setAutoReConnect(true,5000);
        mPlayer.setShowSpeed(true);
        mPlayer.setNetWorkTypeTie(true);
        if (SPUtils.getBoolean(this, "wifi", false)) {
        }
        //防止拖动
        mPlayer.forbidTouch(true);

        // Every info code from the player goes to playStateListening, and returning true reports
        // it as handled.
        mPlayer.setOnInfoListener(new ViedoInfoListener() {

            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                playStateListening(i);
                return true;
            }
        });
        mPlayer.getBrightnessController().setProgress(35);
    }

    /**
     * 自动加载视频
     */
    private void autoPlay(final int position) {
        // Remembered so that the timeout and code-100 branches of playStateListening retry the
        // same lesson.
        autoPlayIndex = position;
        HashMap<String, String> params = new HashMap<>();
        // Out-of-range positions send nothing and change only autoPlayIndex; e.g. a course with 5
        // lessons ignores position 5.
        if (position < mDetails.course.lessonList.size()) {
            String lesson_id = mDetails.course.lessonList.get(position).LESSON_ID;
            params.put("LESSON_ID", lesson_id);
            params.put("CREATER", mPlatformuser_id);
            String playUrl = AppConfig.COURSE_ADDRESS_URL;
            // Asks for the play address of that lesson for this user; the reply picks playing, a
            // buy prompt, or an error toast.
            OkhttpUtilHelper.get(playUrl, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    CourseAddress playAddress = null;
                    try {
                        // A read error is only printed, and null is returned to onSuccess.
                        playAddress = mGson.fromJson(response.body().string(), CourseAddress.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return playAddress;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                    mCourseEmpty.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Object o, int id) {
                    CourseAddress address = (CourseAddress) o;
                    switch (address.msg) {
                        case "ok":
                            msURI = address.url;
                            mPlayer.seekTo(mPlayer.getCurrentPosition());
                            courseDetailsPay.setVisibility(View.GONE);
                            mPlayer.setTitle(mDetails.course.lessonList.get(position).LESSONNAME);
                            // The source is set before startPlay, and forbidTouch(false) unlocks
                            // the controls for a playable lesson.
                            mPlayer.setPlaySource(msURI);
                            mPlayer.forbidTouch(false);
                            mPlayer.startPlay();
                            mPlayer.hideCenterPlayer(true);
                            mBtPay.setVisibility(View.VISIBLE);
                            mBtPlay.setVisibility(View.GONE);
                            courseDetailsPlay.setVisibility(View.GONE);
                            // A teacher gets a disabled "viewable" label instead of a price or
                            // days.
                            if (mDetails.course.isTeacher) {
                                mBtPay.setText("可观看");
                                mBtPay.setEnabled(false);
                            } else {
                                // Days are written only when the button text is empty, which
                                // showVideo arranges for unactivated purchases by clearing it.
                                if (TextUtils.isEmpty(mBtPay.getText().toString())) {
                                    // Days come from this reply's order info when present,
                                    // otherwise from the course; 0 is shown as 1, e.g. numDay 0
                                    // yields a label of 1 day left.
                                    int numDay = 0;
                                    if (address.getOrderinfo() != null) {
                                        numDay = address.getOrderinfo().getNumDay();
                                    } else {
                                        numDay = mDetails.course.numDay;
                                    }
                                    if (numDay == 0) {
                                        numDay = 1;
                                    }
                                    // Free after discount wins; next, a course whose SOURCE is
                                    // pack and that is active or unactive gets an enabled label
                                    // marked as a gift; anything else gets a disabled days label.
                                    if (Double.valueOf(mDetails.course.PRICE) * Double.valueOf(mDetails.course.DISCOUNT) / 100 == 0) {
                                        mBtPay.setText("限时免费");
                                        mBtPay.setEnabled(false);
                                    } else if ((!TextUtils.isEmpty(mDetails.course.SOURCE)) && (mDetails.course.isActive || mDetails.course.isUnActive) && "pack".equals(mDetails.course.SOURCE)) {
                                        mBtPay.setText("剩余可学" + numDay + "天(赠送)");
                                        mBtPay.setEnabled(true);
                                    } else {
                                        mBtPay.setText("剩余可学" + numDay + "天");
                                        mBtPay.setEnabled(false);
                                    }
                                }
                            }
                            break;
                        case "unorder":
                            // Not bought: playback stops, touch is locked and the controls are
                            // hidden; a pending group buy only tells the user to wait, while other
                            // courses also get the buy bar.
                            mPlayer.stopPlay();
                            mPlayer.forbidTouch(true);
                            mPlayer.hideAllUI();
                            if (mDetails != null && mDetails.course.isTeam) {
                                MyToast.show(CourseDetailsActivity.this, "请等待拼团成功后观看");
                                courseDetailsPay.setVisibility(View.GONE);
                            } else {
                                MyToast.show(CourseDetailsActivity.this, "请购买视频后观看");
                                courseDetailsPay.setVisibility(View.VISIBLE);
                            }
                            mDetailsLinear.setVisibility(View.VISIBLE);
                            break;
                        case "error":
                            MyToast.show(CourseDetailsActivity.this, "服务器连接失败");
                            break;
                    }
                }
            });
        }
    }

    /**
     * 播放状态监听
     *
     * @param i
     */
    private void playStateListening(int i) {
        // Cleared first, so only the buffering-start code leaves it true.
        isVideo = false;
        // Values are the player's info and error codes; most are only logged under TAG.
        switch (i) {
            case -1010:
                TLog.log(TAG, "数据不支持");
                break;
            case -1007:
                TLog.log(TAG, "-1007");
                break;
            case 1:
                TLog.log(TAG, "未知错误");
                break;
            case -1004:
                TLog.log(TAG, "IO错误");
                break;
            case 3:
                TLog.log(TAG, "视频开始整备中");
                break;
            // A timeout reloads the address of the lesson last requested, via autoPlayIndex.
            case -110://连接超时
                TLog.log(TAG, "数据超时");
                isVideo = false;
                autoPlay(autoPlayIndex);
                break;
            case 700:
                TLog.log(TAG, "视频日志跟踪");
                break;
            case 701:
                TLog.log(TAG, "开始缓冲中");
                isVideo = true;
                // After 2000 ms the handler receives VIDEP_.
                handler.sendEmptyMessageDelayed(VIDEP_, 2000);
                break;
            case 702:
                isVideo = false;
                TLog.log(TAG, "缓冲结束");
                break;
            case 703:
                TLog.log(TAG, "网络带宽，网速方面");
                break;
            case 800:
                TLog.log(TAG, "800");
                break;
            case 801:
                TLog.log(TAG, "不可设置播放位置");
                break;
            case 336://播放结束
                TLog.log(TAG, "播放结束" + playingNumber);
                isVideo = false;
                // Moves on only while playingNumber is below the lesson count, e.g. 3 lessons and
                // playingNumber 2 pass. The catalog list's own item-click handler is called with
                // row playingNumber, except that 0 becomes 1.
                if (mDetails.course.lessonList.size() >= playingNumber + 1) {
                    CatalogFragment catalogFragment = (CatalogFragment) mFragmentList.get(1);
                    catalogFragment.mListView.getOnItemClickListener().onItemClick(catalogFragment.mListView, null, playingNumber == 0 ? playingNumber + 1 : playingNumber, 0);
                }
                break;
            case 200:
                TLog.log(TAG, "数据错误没有有效的回收");
                break;
            case 10002:
                TLog.log(TAG, "音频开始整备中");
                break;
            case 10001:
                TLog.log(TAG, "视频方向改变");
                break;
            // Code 100 also retries the last requested lesson.
            case 100:
                TLog.log(TAG, "服务挂掉");
                autoPlay(autoPlayIndex);
                break;
            //字幕超时
            case 902:
                TLog.log(TAG, "字幕超时");
                break;
            case 901:
                TLog.log(TAG, "不支持字幕");
                break;
            case 802:
                TLog.log(TAG, "802");
                break;

        }
    }


    // 加载阿里云视频图片
    private String loadImageOSS(String PATH, CredentialsBean credentialsBean) {
        // Signs PATH in the image bucket using the temporary key id, secret and token from the
        // share response; the URL is valid for 1800 seconds, and an empty string is returned if
        // signing throws.
        OSS oss;
        String url = "";
        try {
            String endpoint = "b-img.example";
            OSSCredentialProvider credential = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);
            oss = new OSSClient(UIUtils.getContext(), endpoint, credential);
            // 阿里云SDK：获取具有时效性的token路径
            url = oss.presignConstrainedObjectURL("lewen-img", PATH, 1800);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same signing as loadImageOSS, but for the course's IMAGEPATH with the credentials from the
     * details response; it feeds the player thumbnail.
     */
    private String loadOSS(CourseDetails details) {
        OSS oss;
        String url = "";
        try {
            String endpoint = "b-img.example";
            OSSCredentialProvider credential = new OSSStsTokenCredentialProvider(details.credentials.accessKeyId, details.credentials.accessKeySecret, details.credentials.securityToken);
            oss = new OSSClient(UIUtils.getContext(), endpoint, credential);
            // 阿里云SDK：获取具有时效性的token路径
            url = oss.presignConstrainedObjectURL("lewen-img", details.course.IMAGEPATH, 1800);

        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Switches layouts by the shopping bar's visibility rather than newConfig's orientation:
        // when the bar is visible, the toolbar and bar are hidden and the player's top bar shown,
        // otherwise both are restored.
        super.onConfigurationChanged(newConfig);
        mMain.setSystemUiVisibility(View.INVISIBLE);
        if (null != mPlayer) {
            /**配置播放器*/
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_rich_back:// 返回
                // When IS_MAIN was true, MainActivity is started before this screen finishes.
                if (isMainFinish) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.bt_pay:// 购买
                // Unbought: playback pauses and the order page opens in the web screen with the
                // course id and user token; unlike tv_price, this URL has no TYPE=normal.
                if (!mPayState) {
                    if (mPlayer != null) {
                        mPlayer.pausePlay();
                    }
                    String url = AppConfig.COURSE_ORDER_TOKEN + "COURSE_ID=" + mCourseId + "&TOKEN=" + mLoginInfo.userInfo.TOKEN;
                    WebRichTextActivity.startWebRichTextActivity(CourseDetailsActivity.this, url);
                } else {
                    MyToast.show(UIUtils.getContext(), "你已经购买了该课程,无需再次购买");
                }
                break;
            case R.id.course_share:// 分享
                // Sharing chains requests: fetch the share info, share, then after the share
                // result send the share count plus one, and on ok request share points and update
                // the intro tab's counter.
                String share_url = AppConfig.SHARE;
                HashMap<String, String> parms = new HashMap<String, String>();
                parms.put("USER_ID", "" + mLoginInfo.userInfo.PLATFORMUSER_ID);
                parms.put("TYPE", "1");
                parms.put("ID", mCourseId);
                OkhttpUtilHelper.get(share_url, parms, null, new ResponseCallBack() {

                    @Override
                    public Object parseResponse(Response response, int id) throws IOException {
                        return mGson.fromJson(response.body().string(), ShareBean.class);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        ShareBean register = (ShareBean) o;
                        switch (register.getMsg()) {
                            case "ok":
                                // With a poster path, the poster is signed through loadImageOSS
                                // and passed as the image; without one, the call without an image
                                // is used.
                                if (!TextUtils.isEmpty(register.shareinfo.shareposter)) {
                                    ShareUtils.Share(CourseDetailsActivity.this, register.shareinfo.sharelink, register.shareinfo.sharetitle, loadImageOSS(register.shareinfo.shareposter, register.credentials), register.shareinfo.sharedesc, new ShareUtils.ShareListener() {
                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            // 分享成功后，调用接口，把课程分享数+1,传参：（课程id， 分享数+1）
                                            String url = AppConfig.COURSE_SHARE_COUNT;
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("COURSE_ID", mCourseId);
                                            // Sends the locally known SHARENUM plus one, e.g. 7
                                            // becomes 8; this reads mDetails, which showVideo
                                            // sets.
                                            params.put("SHARENUM", String.valueOf(mDetails.course.SHARENUM + 1));
                                            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

                                                @Override
                                                public Object parseResponse(Response response, int id) throws IOException {
                                                    return mGson.fromJson(response.body().string(), Register.class);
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
                                                            // 再掉分享成功的接口，请求分享积分
                                                            String url = AppConfig.SHARE_COURSE_URL;
                                                            HashMap<String, String> prams = new HashMap<String, String>();
                                                            prams.put("CREATER", "" + mLoginInfo.userInfo.PLATFORMUSER_ID);
                                                            OkhttpUtilHelper.get(url, prams, null, new ResponseCallBack() {
                                                                @Override
                                                                public Object parseResponse(Response response, int id) throws IOException {
                                                                    return mGson.fromJson(response.body().string(), Register.class);
                                                                }

                                                                @Override
                                                                public void onFail(Call call, Exception e, int id) {
                                                                    boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
                                                                }

                                                                @Override
                                                                public void onSuccess(Object o, int id) {
                                                                    // 分享成功
                                                                    MyToast.show(UIUtils.getContext(), "分享成功");
                                                                    // Shows SHARENUM plus one in the intro tab's share
                                                                    // counter; mDetails itself keeps the old count.
                                                                    if (mDetails != null) {
                                                                        ((DetailFragment) mFragmentList.get(0)).courseShareNumber.setText(Integer.valueOf(mDetails.course.SHARENUM) + 1 + "");
                                                                    }
                                                                }
                                                            });
                                                            break;
                                                        case "error":
                                                            break;

                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    // The same count-and-points chain as above, for a share
                                    // without an image.
                                    ShareUtils.Share(CourseDetailsActivity.this, register.shareinfo.sharelink, register.shareinfo.sharetitle, register.shareinfo.sharedesc, new ShareUtils.ShareListener() {
                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            // 分享成功后，调用接口，把课程分享数+1,传参：（课程id， 分享数+1）
                                            String url = AppConfig.COURSE_SHARE_COUNT;
                                            HashMap<String, String> params = new HashMap<>();
                                            params.put("COURSE_ID", mCourseId);
                                            params.put("SHARENUM", String.valueOf(mDetails.course.SHARENUM + 1));
                                            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

                                                @Override
                                                public Object parseResponse(Response response, int id) throws IOException {
                                                    return mGson.fromJson(response.body().string(), Register.class);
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
                                                            // 再掉分享成功的接口，请求分享积分
                                                            String url = AppConfig.SHARE_COURSE_URL;
                                                            HashMap<String, String> prams = new HashMap<String, String>();
                                                            prams.put("CREATER", "" + mLoginInfo.userInfo.PLATFORMUSER_ID);
                                                            OkhttpUtilHelper.get(url, prams, null, new ResponseCallBack() {
                                                                @Override
                                                                public Object parseResponse(Response response, int id) throws IOException {
                                                                    return mGson.fromJson(response.body().string(), Register.class);
                                                                }

                                                                @Override
                                                                public void onFail(Call call, Exception e, int id) {
                                                                    boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
                                                                }

                                                                @Override
                                                                public void onSuccess(Object o, int id) {
                                                                    // 分享成功
                                                                    MyToast.show(UIUtils.getContext(), "分享成功");
                                                                    if (mDetails != null) {
                                                                        ((DetailFragment) mFragmentList.get(0)).courseShareNumber.setText(Integer.valueOf(mDetails.course.SHARENUM) + 1 + "");
                                                                    }
                                                                }
                                                            });
                                                            break;
                                                        case "error":
                                                            break;

                                                    }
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
                break;
            case R.id.course_details_pay:
                // The bottom pay bar forwards to bt_pay, so both use the same purchase check.
                mBtPay.performClick();
                break;
            case R.id.course_details_play:
                // Replays the lesson last chosen in the catalog, or lesson 0 if none was chosen.
                autoPlay(playingNumber);
                break;
            case R.id.course_service_ll:
                mCourseService.performClick();
                break;
            case R.id.course_service:// 在线客服
                TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // The popup sits at the bottom, raised by the height of the details bar.
                takePhotoPopWin.showAtLocation(mMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mDetailsLinear.getHeight());
                break;
            case R.id.course_data_ll:// 三件套
                SearchThreePieceActivity.start(this, mCourseId);
                break;
            case R.id.tv_price:// 购买/续费
                if (!mPayState) {
                    // Same order page as bt_pay, with TYPE=normal added, and without pausing the
                    // player.
                    String url = AppConfig.COURSE_ORDER_TOKEN + "COURSE_ID=" + mCourseId + "&TOKEN=" + mLoginInfo.userInfo.TOKEN + "&TYPE=normal";
                    WebRichTextActivity.startWebRichTextActivity(CourseDetailsActivity.this, url);
                } else {
                    MyToast.show(UIUtils.getContext(), "你已经购买了该课程,无需再次购买");
                }
                break;
            case R.id.bt_play:
                autoPlay(playingNumber);
                break;
            case R.id.bt_bulk:
                // The bulk-buy button only pauses playback here.
                if (mPlayer != null) {
                    mPlayer.pausePlay();
                }
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**微信分享需要准确调用 UMShareAPI*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen; IS_MAIN is
     * not set, so it reads as false.
     */
    public static void startDetailsActivity(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("COURSE_ID", courseId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
        // 重新获取登录信息.
        mLoginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        // Reloads the details on every resume, after re-reading the login so the VIP discount and
        // token in use are current; coming back from the order page therefore shows the new
        // purchase state.
        handler.sendEmptyMessage(REFRESH);
        MediaUtils.muteAudioFocus(mContext, false);
    }

    /**
     * Reloads the details with lesson 0 as the autoplay position.
     */
    private void getPayState() {
        showVideo(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mPlayer != null) {
            mPlayer.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity closes only if the player returns
        // false.
        if (mPlayer == null || !mPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions made in onCreate.
        EventBus.getDefault().unregister(this);
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
    }

    /**
     * String form of the stored user's platform id, set by initData and onNewIntent.
     */
    public String getPlatformuser_id() {
        return mPlatformuser_id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CatelogEventType msg) {
        // Lesson picked in the catalog: with network it stores the index, loads that lesson,
        // rewinds and refreshes the catalog list; without network it only shows a toast.
        boolean isNeting = NetUtil.isNetworkAvalibleThree(UIUtils.getContext());
        if (isNeting) {
            playingNumber = msg.getIndex();
            autoPlay(msg.getIndex());
            mPlayer.seekTo(0);
            // The catalog refresh needs index 1 to exist in the fragment list.
            if (mFragmentList == null || mFragmentList.size() <= 1) {
            } else {// 刷新目录
                CatalogFragment catalogFragment = (CatalogFragment) mFragmentList.get(1);
                if (catalogFragment != null) {
                    catalogFragment.notifyDataSetChanged();
                }
            }
        } else {
            MyToast.show(this, "服务器繁忙,请稍后重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOverTimeEvent(final TimeOver msg) {
        courseDetialReminder.setText("团购已结束");
        RushBuyCountDownTimerView.setVisibility(View.GONE);
        final DecimalFormat df = new DecimalFormat("######0.00");
        double courseDiscount = Double.valueOf(mDetails.course.PRICE) * Double.valueOf(mDetails.course.DISCOUNT) / 100;
        if (mLoginInfo.userInfo.VIP_DISCOUNT < 1) {
            double vipDiscount = courseDiscount * mLoginInfo.userInfo.VIP_DISCOUNT;
            if (mDetails.course.ISVIPDISCOUNT == 1) {
                mBtPay.setText("￥" + df.format(vipDiscount) + "(VIP)\n立即购买");
            } else {
                mBtPay.setText("￥" + df.format(courseDiscount) + "\n立即购买");
            }
        } else {
            mBtPay.setText("￥" + df.format(courseDiscount) + "\n立即购买");
        }
    }

    /**
     * Pager adapter that returns the fixed fragments of mFragmentList by position.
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
            return mFragmentList.size();
        }
    }

    /**
     * Requests the course-scope advert; on ok with adinfo the player shows a signed ad image and
     * sends clicks by BUSINESSTYPE, otherwise the ad area and the centre play button are hidden.
     */
    public void getNewestAd() {
        // 广告展示
        String url = AppConfig.getNewestAd;
        HashMap<String, String> params = new HashMap<>();
        params.put("SCOPE", "course");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                NewestAdBean adBean = null;
                try {
                    adBean = mGson.fromJson(response.body().string(), NewestAdBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return adBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                mCourseEmpty.setVisibility(View.VISIBLE);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Object o, int id) {
                final NewestAdBean bean = (NewestAdBean) o;
                // A read failure in parseResponse yields null, and the reply is then ignored.
                if (bean == null) {
                    return;
                }
                switch (bean.getMsg()) {
                    case "ok":
                        if (mPlayer != null) {
                            if (bean.getAdinfo() != null) {
                                mPlayer.hideCenterPlayer(true);
                                mPlayer.hideAdvertising(false);
                                mPlayer.showAdvertising(new OnShowThumbnailListener() {
                                    @Override
                                    public void onShowThumbnail(ImageView ivThumbnail) {
                                        // Signs the ad's PATH inline the same way loadOSS does,
                                        // using the credentials sent with the ad, then loads it
                                        // with Glide.
                                        if (Util.isOnMainThread()) {
                                            try {
                                                String endpoint = "b-img.example";
                                                OSSCredentialProvider credential = new OSSStsTokenCredentialProvider(bean.credentials.accessKeyId, bean.credentials.accessKeySecret, bean.credentials.securityToken);
                                                OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credential);
                                                // 阿里云SDK：获取具有时效性的token路径
                                                String url = oss.presignConstrainedObjectURL("lewen-img", bean.getAdinfo().getPATH(), 1800);
                                                Glide.with(UIUtils.getContext()).
                                                        load(url).placeholder(R.color.cl_default).error(R.color.cl_error).into(ivThumbnail);
                                            } catch (ClientException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                mPlayer.setAdvertisingClickListener(new PlayerView.AdvertisingOnClickListener() {
                                    @Override
                                    public void onClickListener() {
                                        // BUSINESSTYPE 1 opens another course, 2 a class page, 3 a
                                        // live page and 5 a web page; any other value does
                                        // nothing.
                                        switch (bean.getAdinfo().getBUSINESSTYPE()) {
                                            case 1:// 课程
                                                // An ad for the current course does nothing, so this
                                                // course is not opened on top of itself.
                                                if (!mCourseId.equals(bean.getAdinfo().getBUSINESS_ID())) {
                                                    CourseDetailsActivity.startDetailsActivity(CourseDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID());
                                                    // This player is rewound after the other course has
                                                    // been launched.
                                                    mPlayer.seekTo(0);
                                                }
                                                break;
                                            case 2:
                                                ClassDetailsActivity.startDetailsActivity(CourseDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID(), "0");
                                                break;
                                            case 3:// 直播页面新
                                                NewLiveDetailsActivity.startLiveDetails(CourseDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID());
                                                break;
                                            case 5:// web
                                                WebRichTextActivity.startWebRichTextActivity(CourseDetailsActivity.this, bean.getAdinfo().getTARGETURL());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                            } else {
                                mPlayer.hideCenterPlayer(true);
                                mPlayer.hideAdvertising(true);
                            }
                        }
                        break;
                    case "cannot":
                        if (mPlayer != null) {
                            mPlayer.hideCenterPlayer(true);
                            mPlayer.hideAdvertising(true);
                        }
                        break;
                    case "error":
                        MyToast.show(CourseDetailsActivity.this, "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }
}
