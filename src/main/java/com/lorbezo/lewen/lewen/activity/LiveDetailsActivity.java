/*
 * Shows one live course: it loads the course details, shows the apply or purchase state, and plays
 * the live stream or a replay with a scrolling comment overlay. onCreate builds three tab
 * fragments, requests details for the LIVE_ID extra and the saved login, and creates the video
 * player. The details reply sets the apply button, the banner and the status panel, and replaces
 * the player thumbnail with a signed poster URL. For an ordered course that is live, a second
 * request fetches the stream address; on "ok" it starts playback, opens the WebSocket chat room
 * and prepares the comment overlay. Socket messages update the viewer and like counts or add
 * overlay comments, which are also posted on EventBus. A LivePathEventType event starts a replay,
 * every resume after the first reloads the details, and onDestroy releases the player, overlay,
 * socket, pending requests and handler messages.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.CourseLoopAdapter;
import com.lorbezo.lewen.lewen.adapter.TabAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.bus.IndentEventType;
import com.lorbezo.lewen.lewen.bus.LiveEventType;
import com.lorbezo.lewen.lewen.bus.LivePathEventType;
import com.lorbezo.lewen.lewen.fragment.LiveCommentFragment;
import com.lorbezo.lewen.lewen.fragment.LiveDetailsFragment;
import com.lorbezo.lewen.lewen.fragment.LivePlanFragment;
import com.lorbezo.lewen.lewen.listener.MyShareListener;
import com.lorbezo.lewen.lewen.model.bean.Danmu;
import com.lorbezo.lewen.lewen.model.bean.LiveAddress;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.ShareLiveBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MediaUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.widget.TakePhotoPopWin;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketConnectionHandler;
import de.tavendo.autobahn.WebSocketException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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

/**
 * 直播详情
 */
public class LiveDetailsActivity extends BaseActivity
{
    /**
     * Log tag used by the socket code.
     */
    private static final String TAG = "MainActivity";
    /**
     * The chat socket address is read once from AppConfig when the class loads, and every
     * connect() call uses it.
     */
    private static final String wsurl = AppConfig.CHAT_SOCKET_URL;
    @BindView(R.id.live_detials_toolbar)
    Toolbar liveDetialsToolbar;
    @BindView(R.id.live_tab)
    MagicIndicator liveTab;
    @BindView(R.id.live_vp)
    ViewPager liveVp;
    @BindView(R.id.apply_state)
    Button applyState;
    @BindView(R.id.live_danmaku_view)
    DanmakuView liveDanmakuView;
    @BindView(R.id.live_details_main)
    LinearLayout liveDetailsMain;
    @BindView(R.id.live_details_rollpager)
    RollPagerView liveDetailsRollpager;
    @BindView(R.id.app_video_replay)
    LinearLayout appVideoReplay;
    @BindView(R.id.live_collect)
    ImageView liveCollect;
    @BindView(R.id.live_service)
    ImageView liveService;
    @BindView(R.id.live_share)
    public ImageView liveShare;
    @BindView(R.id.live_service_ll)
    LinearLayout liveServiceLl;
    @BindView(R.id.live_collect_ll)
    LinearLayout liveCollectLl;
    @BindView(R.id.live_video_state_text)
    TextView liveVideoStateText;
    @BindView(R.id.live_video_state_refresh)
    TextView liveVideoStateRefresh;
    @BindView(R.id.live_video_state)
    LinearLayout liveVideoState;
    /**
     * Assigned when the instance is constructed, so it refers to this activity. It is used for the
     * audio focus calls in onResume and onPause.
     */
    private Context mContext = this;
    private LiveDetailsFragment mLiveDetailsFragment;
    private List<Fragment> mFragmentList;
    private List<String> tabTitles;
    private MyAdapter mAdapter;
    private LivePlanFragment mLivePlanFragment;
    private LiveCommentFragment mLiveCommentFragment;
    private Login mLogin;
    private LiveDetails mLiveDetails;
    private boolean mPayState;
    private boolean isFullScreen;
    private View rootView;
    /**
     * A single connection object is reused by every connect() call and by the player's send
     * methods; onDestroy disconnects it.
     */
    private WebSocketConnection mConnect = new WebSocketConnection();
    private PlayerView mPlayer;
    /**
     * The parser returns an empty set, so the overlay starts with no comments and all of them
     * arrive later through addDanmaku.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser()
    {
        @Override
        protected IDanmakus parse()
        {
            return new Danmakus();
        }
    };
    private Gson mGson;
    private TextView mLiveLike;
    private TextView mLiveNumber;
    private String mNickname;
    /**
     * softHeight, params and count are plain state fields; count is only read and bumped in
     * onResume.
     */
    private int softHeight;
    /**
     * Set to true when the overlay reports prepared and to false in onDestroy; generateSomeDanmaku
     * loops only while it is true.
     */
    private boolean showDanmaku;
    /**
     * Created lazily by the first showDanmu call; addDanmaku treats null as "overlay not prepared
     * yet".
     */
    private DanmakuContext danmakuContext;
    private Animation animation;
    /**
     * The handler is created with the activity on the main thread, so a REFRESH message runs
     * initData on the UI thread.
     */
    Handler mHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // A REFRESH message reloads the course details; onResume schedules it and
                // onDestroy removes any message still pending.
                case REFRESH:
                    initData();
                    break;
            }
            return true;
        }
    });
    /**
     * A message code only; it is shared by the sender in onResume and the switch in the handler.
     */
    private final int REFRESH = 1;
    private int count;
    /**
     * The signed-in user's id, filled by initData and sent as CREATER in the later address and
     * replay requests.
     */
    private int mPlatformuserID;
    private WindowManager.LayoutParams params;
    private TextView liveLikeAnim;

    /**
     * The order matters: the content view must be set before ButterKnife.bind, and init needs the
     * bound pager and indicator. initData only sends the request; its reply handler uses mPlayer,
     * which initVideo creates straight afterwards.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getLayoutInflater();
        // The root view is kept because initVideo builds the PlayerView from it.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_live_details, null);
        setContentView(rootView);
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive replay events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        init();
        initData();
        initVideo();
    }

    /**
     * The title list and the fragment list are parallel: index 0 is details, 1 is replay, 2 is
     * comments. TabAdapter and MyAdapter each read one of these lists.
     */
    private void init()
    {
        tabTitles = new ArrayList();
        mFragmentList = new ArrayList<>();
        mGson = new Gson();
        animation = AnimationUtils.loadAnimation(this, R.anim.add_score_anim);
        tabTitles.add("详情");
        tabTitles.add("回看");
        tabTitles.add("评论");
        mLiveDetailsFragment = new LiveDetailsFragment();
        mLivePlanFragment = new LivePlanFragment();
        mLiveCommentFragment = new LiveCommentFragment();
        mFragmentList.add(mLiveDetailsFragment);
        mFragmentList.add(mLivePlanFragment);
        mFragmentList.add(mLiveCommentFragment);
        // A limit of 3 with three pages keeps every fragment alive, so switching tabs never
        // recreates one.
        liveVp.setOffscreenPageLimit(3);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        liveVp.setAdapter(mAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TabAdapter(tabTitles, liveVp));
        commonNavigator.setAdjustMode(true);
        liveTab.setNavigator(commonNavigator);
        // Binding keeps the indicator and the pager in step, so a swipe moves the tab highlight
        // and a tab tap moves the pager.
        ViewPagerHelper.bind(liveTab, liveVp);
    }

    /**
     * Reloads the course details for the LIVE_ID extra and reapplies every view state from the
     * reply. It runs from onCreate, from the delayed REFRESH message and from the refresh buttons
     * on the status panel. The saved login is read again each time, so the user id and nickname
     * always come from the latest stored login.
     */
    private void initData()
    {
        mLogin = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        String liveID = getIntent().getStringExtra("LIVE_ID");
        mPlatformuserID = mLogin.userInfo.PLATFORMUSER_ID;
        mNickname = mLogin.userInfo.NICKNAME;
        String url = AppConfig.LIVE_DETAILS_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("LIVE_ID", liveID);
        // The int user id becomes a string by concatenation; the server receives it as CREATER.
        params.put("CREATER", mPlatformuserID + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack()
        {
            @Override
            public Object parseResponse(Response response, int id) throws IOException
            {
                // The whole body is read and mapped to LiveDetails; an IOException while reading
                // is passed on to the helper.
                return new Gson().fromJson(response.body().string(), LiveDetails.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id)
            {
                // A failed load checks the network state, but only once the player has been
                // created.
                if (mPlayer != null)
                {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }
            }

            @Override
            public void onSuccess(Object o, int id)
            {
                mLiveDetails = (LiveDetails) o;
                // Only "ok" and "error" are handled; any other msg value leaves the screen as it
                // was.
                switch (mLiveDetails.msg)
                {
                    case "ok":
                        if (mLiveDetails.live != null)
                        {
                            //添加直播课程轮播图片
                            CourseLoopAdapter courseLoopAdapter = new CourseLoopAdapter(liveDetailsRollpager, LiveDetailsActivity.this, mLiveDetails);
                            //非报名中且未订购时显示轮播图

                            if (!mLiveDetails.live.STATUS.equals("3") && !mLiveDetails.live.isOrder)
                            {
                                appVideoReplay.setVisibility(View.VISIBLE);
                                liveDetailsRollpager.setVisibility(View.VISIBLE);
                                liveDetailsRollpager.setAdapter(courseLoopAdapter);
                            }

                            //判断按钮状态
                            switch (mLiveDetails.live.STATUS)
                            {
                                case "0":
                                    applyState.setText("报名未开始");
                                    activateApply(applyState, false);
                                    break;
                                case "1":

                                    // PRICE arrives as a string and is parsed with Double.valueOf,
                                    // so "0" and "0.00" both count as free. A value that is not a
                                    // number makes Double.valueOf throw NumberFormatException.
                                    if (Double.valueOf(mLiveDetails.live.PRICE) == 0)
                                    {
                                        applyState.setText("待开播");
                                        activateApply(applyState, true);
                                        liveDetailsRollpager.setVisibility(View.GONE);
                                        liveVideoState.setVisibility(View.VISIBLE);
                                        liveVideoStateText.setText("尚未开播,请关注下期\r直播时间~");
                                        liveVideoStateRefresh.setText("刷新页面");
                                        liveVideoStateRefresh.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                initData();
                                            }
                                        });
                                        // This break leaves the status switch, so the free case
                                        // skips the paid branch below.
                                        break;
                                    }

                                    applyState.setText("立即报名");
                                    activateApply(applyState, true);
                                    liveDetailsRollpager.setVisibility(View.GONE);
                                    liveVideoState.setVisibility(View.VISIBLE);
                                    liveVideoStateText.setText("开课时间：" + mLiveDetails.live.LIVE_STARTTIME + ",\n           请耐心等待~~");
                                    liveVideoStateRefresh.setText("立即报名");
                                    liveVideoStateRefresh.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            // Clicking the panel link goes through applyState's
                                            // click handler, so both controls share the same
                                            // purchase path in onViewClicked.
                                            applyState.performClick();
                                        }
                                    });
                                    break;
                                case "2":
                                    applyState.setText("购买回看");
                                    activateApply(applyState, true);
                                    break;
                                case "3":
                                    applyState.setText("立即报名");
                                    activateApply(applyState, true);
                                    break;
                            }
                            // Replaces the placeholder thumbnail set in initVideo with the course
                            // poster each time details load.
                            mPlayer.showThumbnail(new OnShowThumbnailListener()
                            {
                                @Override
                                public void onShowThumbnail(ImageView ivThumbnail)
                                {
                                    // If signing fails, loadOSS returns its initial value, and
                                    // Glide shows the error drawable when a load fails.
                                    String s = loadOSS(mLiveDetails);
                                    TLog.log("LiveDetailsActivity",s);
                                    Glide.with(UIUtils.getContext())
                                            .load(s)
                                            .error(R.drawable.widget_default_face)
                                            .into(ivThumbnail);
                                }
                            });
                            //订单查询

                            if (mLiveDetails.live.isOrder)
                            {
                                int i = -1;
                                switch (mLiveDetails.live.STATUS)
                                {
                                    case "1":
                                        i = 1;
                                        break;
                                    case "3":
                                        i = 0;
                                        break;
                                    case "2":
                                        i = 2;
                                        break;
                                }
                                //未开播
                                switch (i)
                                {
                                    case 0:
                                        applyState.setText("待开播");
                                        activateApply(applyState, false);
                                        // A paid course shows its start time and a free one shows
                                        // a generic notice; both panels offer a refresh that calls
                                        // initData.
                                        if (Double.valueOf(mLiveDetails.live.PRICE) != 0)
                                        {
                                            liveVideoState.setVisibility(View.VISIBLE);
                                            liveVideoStateText.setText("开课时间：" + mLiveDetails.live.LIVE_STARTTIME + ",\n           请耐心等待~~");
                                            liveVideoStateRefresh.setText("刷新页面");
                                            liveVideoStateRefresh.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    initData();
                                                }
                                            });
                                            // This break inside the if leaves the switch, so the
                                            // free-course panel below is not applied to a paid
                                            // course.
                                            break;
                                        }
                                        liveVideoState.setVisibility(View.VISIBLE);
                                        liveVideoStateText.setText("尚未开播,请关注下期直播时间~");
                                        liveVideoStateRefresh.setText("刷新页面");
                                        liveVideoStateRefresh.setOnClickListener(new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                initData();
                                            }
                                        });
                                        break;
                                    case 1:
                                        //正在直播
                                        applyState.setText("正在直播中");
                                        // The button is disabled directly rather than through
                                        // activateApply, so it keeps the colours set earlier
                                        // instead of turning grey.
                                        applyState.setEnabled(false);
                                        liveVideoState.setVisibility(View.GONE);
                                        // Only the live state asks for a stream address; a
                                        // successful reply starts playback, chat and the overlay.
                                        getLiveURL(mLiveDetails.live.LIVE_ID, mPlatformuserID);
                                        break;
                                    case 2:
                                        //直播结束，可观看回看
                                        applyState.setText("已结束,可观看回看");
                                        liveDetailsRollpager.setVisibility(View.VISIBLE);
                                        activateApply(applyState, false);
                                        break;
                                }
                            }

                            // The icon's selected state mirrors whether the server returned a
                            // collect record, and liveDetailsCollect reads that state to decide
                            // between adding and cancelling.
                            if (mLiveDetails.live.collectInfo == null)
                            {
                                liveCollect.setSelected(false);
                            } else
                            {
                                liveCollect.setSelected(true);
                            }

                            // Posts the same details to subscribers such as the tab fragments, so
                            // they do not have to request them again.
                            EventBus.getDefault().post(new LiveEventType(mLiveDetails));

                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;

                }

            }

        }, this);
    }

    /**
     * The caller must set the button text first, because the disabled branch checks it. Enabled
     * means main colours; disabled means grey, except when the text is exactly the waiting label,
     * which keeps the main colours but is still not clickable.
     */
    private void activateApply(Button applyState, boolean isActivate)
    {
        if (isActivate)
        {
            applyState.setBackgroundColor(getResources().getColor(R.color.mian_tv));
            applyState.setTextColor(getResources().getColor(R.color.white));
            applyState.setEnabled(true);
        } else
        {
            applyState.setBackgroundColor(getResources().getColor(R.color.live_bt_bg));
            applyState.setTextColor(getResources().getColor(R.color.grey_700));
            if (applyState.getText().toString().equals("待开播"))
            {
                applyState.setTextColor(getResources().getColor(R.color.white));
                applyState.setBackgroundColor(getResources().getColor(R.color.mian_tv));
            }
            applyState.setEnabled(false);
        }
    }

    /**
     * 图片加载OSS
     */
    private String loadOSS(LiveDetails liveDetails)
    {
        String s = "";
        try
        {
            String endpoint = "cdn.example";
            // 在移动端建议使用STS的方式初始化OSSClient。
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    liveDetails.credentials.accessKeyId,
                    liveDetails.credentials.accessKeySecret,
                    liveDetails.credentials.securityToken);

            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            // 30 * 60 = 1800 seconds, so the signed poster URL stays valid for half an hour.
            s = oss.presignConstrainedObjectURL("media-bucket", liveDetails.live.POSTER, 30 * 60);
        } catch (ClientException e)
        {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 创建WebSocket链接
     */
    private void connect()
    {
        TLog.log(TAG, "ws connect....");
        try
        {
            mConnect.connect(wsurl, new WebSocketConnectionHandler()
            {
                @Override
                public void onOpen()
                {
                    TLog.log(TAG, "Status:Connect to " + wsurl);
                    // The join message goes out only after the socket opens; sending earlier would
                    // have no open connection to use.
                    sendUsername();
                }

                @Override
                public void onTextMessage(String payload)
                {
                    TLog.log(TAG, payload);
                    // Each payload is mapped to a Danmu object. Type 1 updates the viewer count,
                    // type 2 adds an overlay comment and type 3 updates the like count; other
                    // types are ignored.
                    if (payload != null && mGson != null)
                    {
                        Danmu danmu = mGson.fromJson(payload, Danmu.class);
                        switch (danmu.type)
                        {
                            case 1:
                                mLiveNumber.setText("人气:" + danmu.totalcount);
                                break;
                            case 2:
                                // Socket comments are drawn without a border, and the username is
                                // used only in the text echoed on EventBus.
                                addDanmaku(danmu.text, false, danmu.username);
                                break;
                            case 3:
                                mLiveLike.setText(danmu.totalcount);
                                break;
                        }
                    }
                }

                @Override
                public void onClose(int code, String reason)
                {
                    TLog.log(TAG, "Connection lost..");
                }
            });
        } catch (WebSocketException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 发送用户名
     */
    private void sendUsername()
    {
        if (mLiveDetails!=null&&mNickname!=null)
        {
            // 转义昵称中的反斜杠和引号，避免破坏消息格式
            String nickname = mNickname.replace("\\", "\\\\").replace("\"", "\\\"");
            if (mLiveDetails.live.ISFREE==1)
            {
                mConnect.sendTextMessage("{type:1,room_id:\"live_" + mLiveDetails.live.LIVE_ID + "\",username:\"" + nickname + "\"}");
            }else {
                mConnect.sendTextMessage("{type:1,room_id:\"livepay_" + mLiveDetails.live.LIVE_ID + "\",username:\"" + nickname + "\"}");
            }
        }else {
            // Nothing is sent when the details or the nickname are missing; the user sees a toast
            // instead.
            MyToast.show(getApplicationContext(),"不能为空");
        }

    }

    /**
     * 发送消息
     *
     * @param msg
     */
    private void sendMessage(String msg)
    {
        if (mConnect.isConnected())
        {
            mConnect.sendTextMessage(msg);
        } else
            TLog.log(TAG, "no connection!!");

    }

    /**
     * 获取直播地址
     */
    private void getLiveURL(String live_id, int creater)
    {
        if (live_id != null && creater != 0)
        {
            String url = AppConfig.LIVE_ADDRESS_URL;
            HashMap<String, String> params = new HashMap<>();
            params.put("LIVE_ID", live_id);
            params.put("CREATER", creater + "");
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack()
            {
                @Override
                public Object parseResponse(Response response, int id)
                {
                    // An IOException while reading leaves null, which onSuccess filters out with
                    // its null check.
                    LiveAddress liveAddress = null;
                    try
                    {
                        liveAddress = new Gson().fromJson(response.body().string(), LiveAddress.class);
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }


                    return liveAddress;
                }

                @Override
                public void onFail(Call call, Exception e, int id)
                {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object o, int id)
                {
                    LiveAddress liveAddress = (LiveAddress) o;
                    if (liveAddress != null && liveAddress.msg != null)
                    {
                        switch (liveAddress.msg)
                        {
                            case "ok":
                                // Touch was disabled in initVideo; it is turned back on only once
                                // a stream address has arrived.
                                mPlayer.forbidTouch(false);
                                if (mLiveDetails != null)
                                {
                                    mPlayer.setTitle(mLiveDetails.live.LIVENAME);
                                }
                                mPlayer.seekTo(mPlayer.getCurrentPosition());
                                mPlayer.setPlaySource(liveAddress.url);
                                mPlayer.startPlay();
                                liveDetailsRollpager.setVisibility(View.GONE);
                                liveVideoState.setVisibility(View.GONE);
                                // Chat and the overlay start only after playback begins, so a user
                                // who cannot watch never joins the room.
                                connect();
                                showDanmu();
                                break;
                            // Each remaining reply only shows a toast, and playback is not
                            // started.
                            case "error":
                                MyToast.show(LiveDetailsActivity.this, "连接服务器失败,请稍后重试");
                                break;
                            case "notorder":
                                MyToast.show(LiveDetailsActivity.this, "请购买后观看直播~");
                                break;
                            case "notliving":
                                MyToast.showLong(LiveDetailsActivity.this, "老师可能暂时离开~ 请稍后再来");
                                break;
                            case "liveerror":
                                MyToast.show(LiveDetailsActivity.this, "直播未开始或已结束");
                                break;
                        }
                    }
                }


            }, this);

        }

    }

    /**
     * Builds the player on rootView with a local placeholder thumbnail, which the details reply
     * later replaces. Auto-reconnect retries every 5000 ms. It then wires the comment send button,
     * the keyboard send action, the like button and the overlay switch to the shared socket
     * connection.
     */
    private void initVideo()
    {
        mPlayer = new PlayerView(this, rootView)
                .setScaleType(2)
                .hideMenu(false)
                .hideRotation(true)
                .hideHideTopBar(true)
                .hideSteam(true)
                .showThumbnail(new OnShowThumbnailListener()
                {
                    @Override
                    public void onShowThumbnail(ImageView ivThumbnail)
                    {
                        Glide.with(UIUtils.getContext())
                                .load(R.drawable.loading_empty)
                                .placeholder(R.color.cl_default)
                                .error(R.color.cl_error)
                                .into(ivThumbnail);
                    }
                })
                .setAutoReConnect(true, 5000);//自动重连,每隔5秒重连1次

        //禁止触摸
        mPlayer.forbidTouch(true);
        // 设置播放器旋转参数

        mPlayer.setPlayerRotation();

        //注册点击监听事件获取编译框内容
        mPlayer.getSubmitBotton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(TextUtils.isEmpty(mLogin.userInfo.PHONE)){
                    MyToast.show(UIUtils.getContext(),"根据相关规定,发送弹幕时需绑定手机号");
                    BindingMobileActivity.startBindingMobile(LiveDetailsActivity.this,mLogin.userInfo.PLATFORMUSER_ID+"");
                }else {
                    switch (mPlayer.sendMessage(mConnect))
                    {
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接弹幕服务器失败,请稍后重试");
                            connect();
                            break;
                        case "empty":
                            MyToast.show(UIUtils.getContext(), "弹幕内容不可为空");
                            break;
                    }
                }






            }
        });

        // Applies the same phone check as the button but ignores the send result. Returning false
        // leaves the action unconsumed, so default handling still runs.
        mPlayer.getInputMethodBotton().setOnEditorActionListener(new TextView.OnEditorActionListener()
        {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {

                if(TextUtils.isEmpty(mLogin.userInfo.PHONE)){
                    MyToast.show(UIUtils.getContext(),"根据相关规定,发送弹幕时需绑定手机号");
                    BindingMobileActivity.startBindingMobile(LiveDetailsActivity.this,mLogin.userInfo.PLATFORMUSER_ID+"");
                }else {
                    mPlayer.sendMessage(mConnect);
                }

                return false;
            }
        });

        // The player's count views are kept so the socket handler can update them.
        mLiveLike = mPlayer.getLiveLike();
        mLiveNumber = mPlayer.getLiveNumber();
        liveLikeAnim = mPlayer.getLiveLikeAnim();
        mPlayer.getLiveLikeButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The like animation shows for 1000 ms and then hides, whatever the send result.
                liveLikeAnim.setVisibility(View.VISIBLE);
                liveLikeAnim.startAnimation(animation);
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        liveLikeAnim.setVisibility(View.GONE);
                    }
                }, 1000);

                // When the like cannot be sent the socket reconnects, but the like itself is not
                // resent.
                if (mPlayer.sendLike(mConnect).equals("error"))
                {
                    connect();
                }
            }
        });

        // The switch shows or hides the overlay and the comment input together.
        mPlayer.getVideoDanmakuSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    liveDanmakuView.setVisibility(View.VISIBLE);
                } else
                {
                    liveDanmakuView.setVisibility(View.GONE);
                }
                mPlayer.showDanmuEdit(isChecked);

            }
        });
        //亮度设置
        mPlayer.getBrightnessController().setProgress(35);
    }

    /**
     * Uses applyState's visibility as the mode flag, so each configuration change flips the
     * layout. A visible button means the toolbar and button are hidden and the player's top bar is
     * shown; a hidden button means they are restored. Nothing happens before the player exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mPlayer != null)
        {
            mPlayer.onConfigurationChanged(newConfig);
            if (applyState.getVisibility() == View.VISIBLE)
            {
                isFullScreen = false;
                mPlayer.hideHideTopBar(false);
                liveDetialsToolbar.setVisibility(View.GONE);
                applyState.setVisibility(View.GONE);
            } else
            {
                isFullScreen = true;
                mPlayer.hideHideTopBar(true);
                liveDetialsToolbar.setVisibility(View.VISIBLE);
                applyState.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the main thread; the lesson plan id from the event selects the replay to load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LivePathEventType msg)
    {
        String live_id = msg.getMsg().LESSONPLAN_ID;
        showVideo(live_id);
    }

    /**
     * 显示弹幕
     */
    private void showDanmu()
    {
        if (liveDanmakuView != null)
        {
            liveDanmakuView.setVisibility(View.VISIBLE);
            liveDanmakuView.enableDanmakuDrawingCache(true);
            liveDanmakuView.setCallback(new DrawHandler.Callback()
            {
                @Override
                public void updateTimer(DanmakuTimer timer)
                {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku)
                {

                }

                @Override
                public void drawingFinished()
                {

                }

                @Override
                public void prepared()
                {
                    showDanmaku = true;
                    liveDanmakuView.start();
                }
            });
            if (danmakuContext == null)
            {
                danmakuContext = DanmakuContext.create();
                // 设置滚动弹幕最大显示行数
                Map<Integer, Integer> mapBlocked = new HashMap<Integer, Integer>();
                // Right-to-left scrolling comments are limited to two lines at once.
                mapBlocked.put(BaseDanmaku.TYPE_SCROLL_RL, 2);
                danmakuContext.setMaximumLines(mapBlocked);
                danmakuContext.setScrollSpeedFactor(1.3f);
                liveDanmakuView.prepare(parser, danmakuContext);

            }
        }
    }

    /**
     * 添加弹幕
     *
     * @param content
     * @param withBorder
     * @param name
     */
    private void addDanmaku(String content, boolean withBorder, String name)
    {

        if (content != null && danmakuContext != null && content != null)
        {
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            danmaku.text = content;
            danmaku.padding = 5;
            // An 18sp text size converted to pixels for the current screen density.
            danmaku.textSize = UIUtils.sp2px(18);
            danmaku.textColor = Color.WHITE;
            if (liveDanmakuView != null)
            {
                // Stamping the overlay's current time makes the comment appear now rather than at
                // a time that has already passed.
                danmaku.setTime(liveDanmakuView.getCurrentTime());
            }
            danmaku.textShadowColor = Color.parseColor("#333333");
            if (withBorder)
            {
                danmaku.borderColor = Color.GREEN;
            }
            liveDanmakuView.addDanmaku(danmaku);
            EventBus.getDefault().post(new IndentEventType(name + ": " + content));

        } else if (danmakuContext == null)
        {
            showDanmu();
        }

    }

    /**
     * Starts a background thread that feeds random comments while showDanmaku is true. For
     * example, a draw of 42 adds "4242" and then sleeps 42 ms, so gaps range from 0 to 299 ms.
     */
    private void generateSomeDanmaku()
    {
        new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                while (showDanmaku)
                {
                    int time = new Random().nextInt(300);
                    String content = "" + time + time;
                    addDanmaku(content, false, "");
                    try
                    {
                        Thread.sleep(time);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Requests the replay address for a lesson. On "ok" it sets the source, enables touch, starts
     * playback and hides the banner and status panel; "notorder" and "error" only show toasts.
     */
    private void showVideo(String path)
    {
        String url = AppConfig.LIVE_PLAY_BACK_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("LESSON_ID", path);
        params.put("CREATER", mPlatformuserID + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack()
        {

            @Override
            public Object parseResponse(Response response, int id) throws IOException
            {
                return mGson.fromJson(response.body().string(), LiveAddress.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id)
            {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id)
            {
                LiveAddress liveAddress = (LiveAddress) o;
                switch (liveAddress.msg)
                {
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                    case "ok":
                        mPlayer.setPlaySource(liveAddress.url);
                        mPlayer.seekTo(mPlayer.getCurrentPosition());
                        mPlayer.forbidTouch(false);
                        mPlayer.startPlay();
                        liveVideoState.setVisibility(View.GONE);
                        liveDetailsRollpager.setVisibility(View.GONE);
                        break;
                    case "notorder":
                        MyToast.show(UIUtils.getContext(), "请购买后观看回放~");
                        break;
                }
            }
        }, this);
    }

    /**
     * Reloads the saved login so later checks of PHONE and TOKEN see changes made on other
     * screens, such as binding a phone number. It then resumes the player and the overlay if they
     * were paused.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        mLogin = (Login) SPUtils.getObject(this, "loginInfo", Login.class);

        if (mPlayer != null)
        {
            mPlayer.onResume();
        }
        // Paired with the call in onPause, which passes true.
        MediaUtils.muteAudioFocus(mContext, false);

        if (liveDanmakuView != null && liveDanmakuView.isPrepared() && liveDanmakuView.isPaused())
        {
            liveDanmakuView.resume();
        }
        // The first resume follows onCreate, which has already loaded the details, so it is
        // skipped. Every later resume schedules a reload after 800 ms through REFRESH.
        if (count == 0)
        {
            count++;
        } else
        {
            mHandler.sendEmptyMessageDelayed(REFRESH, 800);
        }

    }

    /**
     * The player gets the back press first; when it returns true the activity stays open.
     */
    @Override
    public void onBackPressed()
    {
        if (mPlayer != null && mPlayer.onBackPressed())
        {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mPlayer != null)
        {
            mPlayer.onPause();
        }
        MediaUtils.muteAudioFocus(mContext, true);
        if (liveDanmakuView != null && liveDanmakuView.isPrepared())
        {
            liveDanmakuView.pause();
        }

    }

    /**
     * Setting showDanmaku to false ends any generator loop. The overlay is released and then
     * nulled so later null checks skip it. Disconnecting, cancelling requests tagged with this
     * activity and removing handler messages keep late callbacks and a pending REFRESH from
     * touching the destroyed screen.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPlayer != null)
        {
            mPlayer.onDestroy();
        }
        showDanmaku = false;
        if (liveDanmakuView != null)
        {
            // release()会回收当前DanmakuView正在使用的bitmap缓存
            liveDanmakuView.release();
            liveDanmakuView = null;
        }
        mConnect.disconnect();
        OkhttpUtilHelper.cancel(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * One handler serves all seven bound views. The two row layouts forward to their icon views
     * with performClick, so service and collect each have one code path.
     */
    @OnClick({R.id.live_details_rich_back, R.id.live_share, R.id.live_service_ll, R.id.live_collect_ll, R.id.live_collect, R.id.apply_state, R.id.live_service})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.live_details_rich_back:
                finish();
                break;
            //分享
            case R.id.live_share:
                liveShare();
                break;
            //客服
            case R.id.live_service_ll:
                liveService.performClick();
                break;
            //收藏
            case R.id.live_collect_ll:
                liveCollect.performClick();
                break;
            case R.id.live_service:
                // The popup's own click listener does nothing. It is anchored at the bottom,
                // raised by the apply button's height so it sits above the button.
                TakePhotoPopWin takePhotoPopWin = new TakePhotoPopWin(LiveDetailsActivity.this, new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                    }
                });

                takePhotoPopWin.showAtLocation(liveDetailsMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, applyState.getHeight());
                break;
            case R.id.live_collect:
                liveDetailsCollect();
                break;
            case R.id.apply_state:
                // Only non-free courses (ISFREE not 1) open the purchase page, and only for users
                // with a bound phone; free courses do nothing here. The order page URL carries
                // LIVE_ID and the user's TOKEN as query parameters.
                if (mLiveDetails.live.ISFREE != 1)
                {
                    if(TextUtils.isEmpty(mLogin.userInfo.PHONE)){
                        MyToast.show(UIUtils.getContext(),"根据相关规定,请绑定手机号后购买");
                        BindingMobileActivity.startBindingMobile(LiveDetailsActivity.this,mLogin.userInfo.PLATFORMUSER_ID+"");
                    }else {
                        String url = AppConfig.LIVE_ORDER_TOKEN + "LIVE_ID=" + mLiveDetails.live.LIVE_ID + "&" + "TOKEN=" + mLogin.userInfo.TOKEN;
                        WebRichTextActivity.startWebRichTextActivity(LiveDetailsActivity.this, url);
                    }
                }
                break;
        }
    }

    /**
     * 分享
     */
    private void liveShare()
    {
        if (mLiveDetails == null)
        {
            return;
        }

        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);

        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        UMImage thumb = new UMImage(this, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(AppConfig.LIVE_SHARE_URL + mLiveDetails.live.LIVE_ID + "&inviter=" + mLogin.userInfo.PLATFORMUSER_ID);
        web.setTitle("我邀请您观看" + mLiveDetails.live.USERNAME + mLiveDetails.live.SUBJECTNAME + "直播《" + mLiveDetails.live.LIVENAME + "》");//标题
        web.setThumb(thumb);  //缩略图

        if (mLiveDetails != null)
        {
            web.setDescription(mLiveDetails.live.INTRODUCE);//描述
        } else
        {
            web.setDescription("热门直播分享");
        }

        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .setCallback(
                        new MyShareListener()
                        {
                            @Override
                            public void onResult(SHARE_MEDIA platform)
                            {
                                shareSucces();
                            }
                        }
                ).open(config);
    }

    /**
     * 直播收藏功能
     */
    private void liveDetailsCollect()
    {
        if (mLiveDetails != null)
        {
            if (liveCollect.isSelected())
            {
                if (mLiveDetails.live.collectInfo == null)
                {
                    // With no stored record id there is nothing to cancel, so the icon stays
                    // selected.
                    return;
                }
                liveCollect.setSelected(false);
                //取消收藏
                String url = AppConfig.CANCEL_LIVE_COLLECT;
                HashMap<String, String> parms = new HashMap<>();
                parms.put("PK_ID", mLiveDetails.live.collectInfo.PK_ID);
                OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack()
                {

                    @Override
                    public Object parseResponse(Response response, int id) throws IOException
                    {
                        return mGson.fromJson(response.body().string(), Register.class);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id)
                    {
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                    }

                    @Override
                    public void onSuccess(Object o, int id)
                    {
                        Register register = (Register) o;
                        switch (register.msg)
                        {
                            case "ok":

                                break;
                            case "error":
                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                break;
                        }
                    }
                }, this);
            } else
            {
                liveCollect.setSelected(true);

                String url = AppConfig.LIVE_COLLECT;
                HashMap<String, String> parms = new HashMap<>();
                parms.put("LIVE_ID", mLiveDetails.live.LIVE_ID);
                parms.put("USER_ID", mLogin.userInfo.PLATFORMUSER_ID + "");
                OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack()
                {

                    @Override
                    public Object parseResponse(Response response, int id) throws IOException
                    {
                        return mGson.fromJson(response.body().string(), ShareLiveBean.class);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id)
                    {
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                        liveCollect.setSelected(false);
                    }

                    @Override
                    public void onSuccess(Object o, int id)
                    {
                        ShareLiveBean register = (ShareLiveBean) o;
                        switch (register.msg)
                        {
                            case "ok":
                                // 记下新的收藏记录，取消收藏时要用它的 PK_ID
                                mLiveDetails.live.collectInfo = new LiveDetails.LiveBean.CollectInfoBean();
                                mLiveDetails.live.collectInfo.PK_ID = register.collectLive.PK_ID;
                                MyToast.show(UIUtils.getContext(), "收藏成功");
                                break;
                            case "error":
                                liveCollect.setSelected(false);
                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                break;
                        }
                    }
                }, this);
            }
        }
    }

    /**
     * Forwards results to the share SDK so it can finish share flows that returned through another
     * app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Records the share in two steps: first per user, then, on "ok", the live's share count as
     * SHARENUM + 1. For example, SHARENUM 4 sends "5" and sets the details tab's counter to 5. The
     * second reply shows the success toast without checking its msg.
     */
    private void shareSucces()
    {
        String url = AppConfig.SHARE_LIVE_URL;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("CREATER", mLogin.userInfo.PLATFORMUSER_ID + "");
        OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack()
        {
            @Override
            public Object parseResponse(Response response, int id) throws IOException
            {
                return mGson.fromJson(response.body().string(), ShareLiveBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id)
            {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id)
            {
                ShareLiveBean register = (ShareLiveBean) o;
                switch (register.msg)
                {
                    case "error":
                        // An "error" reply is shown to the user.
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                    case "ok":
                        String url = AppConfig.LIVE_SHARE_COUNT;
                        HashMap<String, String> parmas = new HashMap<>();
                        parmas.put("LIVE_ID", mLiveDetails.live.LIVE_ID);
                        parmas.put("SHARENUM", String.valueOf(mLiveDetails.live.SHARENUM + 1));
                        OkhttpUtilHelper.get(url, parmas, null, new ResponseCallBack()
                        {
                            @Override
                            public Object parseResponse(Response response, int id) throws IOException
                            {
                                return mGson.fromJson(response.body().string(), Register.class);
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id)
                            {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                            }

                            @Override
                            public void onSuccess(Object o, int id)
                            {
                                MyToast.show(UIUtils.getContext(), "分享成功");
                                //更新UI
                                mLiveDetailsFragment.liveShareNumber.setText(String.valueOf(mLiveDetails.live.SHARENUM + 1));
                            }
                        }, LiveDetailsActivity.this);
                        break;
                }
            }
        }, this);
    }

    /**
     * Serves pages straight from mFragmentList, so the page count is the list size, 3 after init.
     */
    class MyAdapter extends FragmentPagerAdapter
    {

        public MyAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }
    }

    /**
     * Entry point for other screens; the LIVE_ID key must match the one initData reads.
     */
    public static void startLiveDetails(Context context, String live_id)
    {
        Intent intent = new Intent(context, LiveDetailsActivity.class);
        intent.putExtra("LIVE_ID", live_id);
        context.startActivity(intent);
    }

}
