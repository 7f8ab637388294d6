/*
 * Shows one live session's detail page. The live id from the intent goes to the presenter, which
 * loads data and calls back into the view methods here to fill texts, toggle sections, report
 * focus state and start playback or show a cover. A PlayerView wraps the stream together with its
 * like, danmaku-send and advertising controls; the advertising image and its click target come
 * from a separate ad request. Incoming comments go either to a scrolling DanmakuView overlay or to
 * a list adapter, depending on the presenter's isOrder flag. The lifecycle methods forward resume,
 * pause and destroy to the player and close the presenter's connection.
 */
package com.lorbezo.lewen.lewen.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.bumptech.glide.util.Util;
import com.dou361.ijkplayer.listener.OnShowThumbnailListener;
import com.dou361.ijkplayer.widget.PlayerView;
import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.lorbezo.lewen.lewen.dialog.CustomerServiceDialog;
import com.lorbezo.lewen.lewen.dialog.GroupDialog;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.listener.ViedoInfoListener;
import com.lorbezo.lewen.lewen.listener.mvp.LiveDetailsView;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.NewLiveDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.NewestAdBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.presenter.activity.NewLiveDetailsPresenter;
import com.lorbezo.lewen.lewen.utils.MediaUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.LiveRecommendedView;
import com.lorbezo.lewen.lewen.view.MyListView2;
import com.lorbezo.lewen.lewen.widget.ImageText;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.Call;
import okhttp3.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播详情页面
 */

@RequirePresenter(NewLiveDetailsPresenter.class)
public class NewLiveDetailsActivity extends BasicsActivity<NewLiveDetailsPresenter> implements LiveDetailsView {

    /**
     * Log tag used by the buffering messages in the player's info listener.
     */
    private static final String TAG = "NewLiveDetailsActivity";
    @BindView(R.id.tv_titlet)
    TextView tvTitle;//标题
    @BindView(R.id.tv_teacher_name)
    ImageText tvTeacherName;//老师名字
    @BindView(R.id.tv_timing)
    ImageText tvTiming;//直播时间
    @BindView(R.id.tv_focus_number)
    ImageText tvFocusNumber;//关注人数
    @BindView(R.id.tv_raise)
    TextView tvRaise;
    @BindView(R.id.ll_special_offers)
    LinearLayout llSpecialOffers;
    @BindView(R.id.tv_special_offers)
    TextView tvSpecialOffers;
    @BindView(R.id.tv_synopsis_content)
    TextView tvSynopsisContent;
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;
    @BindView(R.id.ll_live_content)
    LinearLayout llLiveContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;//活动的ScrollView
    @BindView(R.id.lv_barrage)
    MyListView2 lvBarrage;
    @BindView(R.id.live_video_state_text)
    TextView liveVideoStateText;
    @BindView(R.id.live_video_state_type)
    TextView liveVideoStateType;
    @BindView(R.id.live_video_state_time)
    TextView liveVideoStateTime;
    @BindView(R.id.fl_play)
    LinearLayout flPlay;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_live_apply)
    TextView tvLiveApply;//立即报名
    @BindView(R.id.live_danmaku_view)
    DanmakuView liveDanmakuView;
    @BindView(R.id.live_details_rollpager)
    RollPagerView liveDetailsRollpager;//轮播图
    @BindView(R.id.tv_column)
    TextView tvColimn;
    @BindView(R.id.live_detials_toolbar)
    RelativeLayout liveDetialsToolbar;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_mentor_content)
    TextView tvMentorContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_join_group)
    TextView tvJoinGroup;

    /**
     * Created on the first list-mode comment and only ever appended to. MyAdapter reads it
     * directly on every count and row request.
     */
    private ArrayList<DanmakuBean> listBarrage;
    private MyAdapter adapterBarrage;
    /**
     * Both are taken from the player in initVideo. addLiveLike and addLiveNumber rely on initVideo
     * having set them.
     */
    private TextView mLiveLike, mLiveNumber;
    private LiveRecommendedView mLiveRecommendedView;
    private PlayerView mPlayer;
    /**
     * Set to true when the display is rotated to 90 or 270 degrees, and false otherwise, in
     * onConfigurationChanged.
     */
    private boolean isFullScreen;
    /**
     * Loaded once in initVideo and restarted on the like text each time the like button is tapped.
     */
    private Animation animation;
    private TextView liveLikeAnim;
    private boolean isMainFinish = false;//判断该页面是否是从活动主页过来的

    //弹幕所用变量
    private DanmakuContext danmakuContext;
    /**
     * Returns an empty collection, so the danmaku view starts with nothing queued. Every comment
     * it shows is added at runtime through addDanmaku.
     */
    private BaseDanmakuParser parser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * Set to true once the danmaku view reports it is prepared and has started, and reset to false
     * in onDestroy.
     */
    private boolean showDanmaku;

    /**
     * Runs after getIntents. The player is built first, then the recommended-course view is
     * appended to the content area, where refreshRecommended fills it later. The list adapter is
     * attached here so addDanmaku usually finds it ready.
     */
    private void initView() {
        initVideo();
        // Html.fromHtml renders the label and body as two font spans in different colours.
        tvHintContent.setText(Html.fromHtml("<font color='#333333'>温馨提示：</font>" +
                "<font color='#999999'>您可关注“示例学堂”微信公众号，回复曲名免费获取高清曲谱。</font>"));
        mLiveRecommendedView = new LiveRecommendedView(this);
        llLiveContent.addView(mLiveRecommendedView);
        adapterBarrage = new MyAdapter();
        lvBarrage.setAdapter(adapterBarrage);
    }

    /**
     * The order matters. The live id reaches the presenter before data is requested, and the views
     * and player exist before any presenter callback can arrive. The ad request runs alongside,
     * independent of the presenter.
     */
    @Override
    public void init() {
        getIntents(getIntent());
        initView();
        getPresenter().getData();
        getNewestAd();
    }

    /**
     * A reused instance only takes the new live id and IS_MAIN flag. No data request or view
     * rebuild is made here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntents(intent);
    }

    /**
     * 获取意图
     *
     * @param intent
     */
    private void getIntents(Intent intent) {
        // A missing extra yields null, which is passed to the presenter unchanged.
        String liveId = intent.getStringExtra("LIVE_ID");
        // Defaults to false, which is what startLiveDetails produces because it never sets this
        // extra.
        this.isMainFinish = intent.getBooleanExtra("IS_MAIN", false);//判断该页面是否是从活动主页过来的
        getPresenter().setLiveId(liveId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_live_details_new;
    }

    /**
     * One handler serves all eight ids. The view binder wires each of them through a debouncing
     * listener, so a rapid double tap reaches this method only once.
     */
    @OnClick({R.id.live_details_rich_back, R.id.tv_live_apply, R.id.tv_focus_number, R.id.iv_follow,
            R.id.iv_share, R.id.iv_service, R.id.tv_column, R.id.tv_join_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_details_rich_back:
                // When the page was opened from the main screen, MainActivity is started before
                // this page finishes; otherwise the page only finishes.
                if (isMainFinish) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                getPresenter().share();
                break;
            case R.id.iv_service:
                CustomerServiceDialog dialog = new CustomerServiceDialog(this);
                // The popup is centred relative to the clicked view's window, and the page behind
                // it is dimmed to half opacity.
                dialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                dialog.setBackgroundAlpha(this, 0.5f);
                break;
            case R.id.tv_live_apply://立即报名
                getPresenter().signUp();
                break;
            case R.id.tv_focus_number://收藏按钮
                // The presenter's isFastClick gate must pass before anything happens. The current
                // selected state, which isFocus keeps in step with the collected flag, tells the
                // presenter which way to toggle.
                if (getPresenter().isFastClick()) {
                    getPresenter().liveDetailsCollect(tvFocusNumber.isSelected());
                }
                break;
            case R.id.iv_follow://关注按钮
                // Starts another app's launcher activity by explicit package and component name.
                // NEW_TASK puts it in its own task, and ActivityNotFoundException is thrown when
                // that app is not installed, which becomes the toast below.
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    MyToast.show(UIUtils.getContext(), "检查到您手机没有安装微信，请安装后使用该功能");
                }
                break;
            case R.id.tv_column://专栏
                // The column page is opened with the package id the presenter holds.
                HulusiColumnActivity.startColumnActivity(this, getPresenter().getPACK_ID());
                break;
            case R.id.tv_join_group://加入分组
                GroupDialog groupDialog = new GroupDialog(this);
                // The QR URL is handed to the dialog before it is shown.
                groupDialog.setUrl(getPresenter().getJoinGroupQR());
                groupDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                groupDialog.setBackgroundAlpha(this, 0.5f);
                break;
        }
    }

    /**
     * Does nothing until initView has created the recommended view. Credentials are handed over
     * before the data refresh is triggered.
     */
    public void refreshRecommended(ArrayList<NewLiveDetailsBean.LiveBean.CourseListBean> data, CredentialsBean credentialsBean) {
        if (mLiveRecommendedView != null) {
            mLiveRecommendedView.setCredentialsBean(credentialsBean);
            mLiveRecommendedView.notifyDataSetChanged(data);
        }
    }

    /**
     * Shows or hides the join-group button; GONE also removes the space it takes up.
     */
    public void setJoinGroup(boolean is) {
        if (is) {
            tvJoinGroup.setVisibility(View.VISIBLE);
        } else {
            tvJoinGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Each text falls back to an empty string or a placeholder when its value is null or empty,
     * since TextUtils.isEmpty treats both the same. For example, focusNumber "12" shows "12人" and
     * an empty one shows "0 人". The method ends by calling showDanmu, so the danmaku overlay is
     * prepared once data arrives.
     */
    @Override
    public void setData(String title, String teacherName, String timing, String focusNumber, String packName,
                        String raise, String specialOffers, String synopsisContent, String vipPrice, boolean isVipPrice, String summary, String number) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(teacherName)) {
            tvTeacherName.setText(teacherName);
        } else {
            tvTeacherName.setText("");
        }
        if (!TextUtils.isEmpty(timing)) {
            tvTiming.setText(timing);
        } else {
            tvTiming.setText("");
        }
        if (!TextUtils.isEmpty(focusNumber)) {
            tvFocusNumber.setText(focusNumber + "人");
        } else {
            tvFocusNumber.setText("0 人");
        }
        // The column text is filled in either case while the label itself stays hidden.
        if (!TextUtils.isEmpty(packName)) {
            tvColimn.setText("专题班：" + packName);
            tvColimn.setVisibility(View.GONE);
        } else {
            tvColimn.setText("专题班：暂无");
            tvColimn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(raise)) {
            // The price is wrapped in a red font span. An empty value shows a "no price" text
            // instead.
            tvRaise.setText(Html.fromHtml("<font color='#FF4747'>" + raise + "</font>"));
        } else {
            tvRaise.setText("价格：暂无");
        }
        if (!TextUtils.isEmpty(specialOffers)) {
            tvSpecialOffers.setText(specialOffers);
        } else {
            // This only ever hides the offers row, so once one setData call hides it, later calls
            // with an offer still leave it hidden.
            tvSpecialOffers.setText("");
            llSpecialOffers.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(synopsisContent)) {
            tvSynopsisContent.setText(synopsisContent);
        } else {
            tvSynopsisContent.setText("暂无");
        }

        // The VIP price is visible only when it is non-empty and isVipPrice is true. In every
        // other case it is GONE.
        if (!TextUtils.isEmpty(vipPrice)) {
            tvVipPrice.setText(vipPrice);
            if (isVipPrice) {
                tvVipPrice.setVisibility(View.VISIBLE);
            } else {
                tvVipPrice.setVisibility(View.GONE);
            }
        } else {
            tvVipPrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(summary)) {
            tvMentorContent.setVisibility(View.VISIBLE);
            tvMentorContent.setText(summary);
        } else {
            tvMentorContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(number)) {
            tvNumber.setText(number);
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setVisibility(View.GONE);
        }
        showDanmu();
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set to
     * the drawable's minimum size first. Passing null on all four sides removes the icon for free
     * sessions.
     */
    public void isFREE(boolean is) {
        if (is) {
            tvRaise.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_raise);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRaise.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * The title row is hidden every time, while the state and title texts are still updated. The
     * time row is shown only when live_time is non-empty.
     */
    @Override
    public void setLiveData(String live_title, String live_state, String live_time) {
        // 1.直播前:直播标题、直播状态以及直播大倒计时 2.直播开始:直播标题、直播状态-直播中 3.直播结束:直播标题、直播状态-直播已结束
        liveVideoStateText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(live_title)) {
            liveVideoStateText.setText(live_title);
        } else {
            liveVideoStateText.setText("");
        }
        if (!TextUtils.isEmpty(live_state)) {
            liveVideoStateType.setText(live_state);
        } else {
            liveVideoStateType.setText("");
        }
        if (!TextUtils.isEmpty(live_time)) {
            liveVideoStateTime.setText(live_time);
            liveVideoStateTime.setVisibility(View.VISIBLE);
        } else {
            liveVideoStateTime.setText("");
            liveVideoStateTime.setVisibility(View.GONE);
        }
    }

    /**
     * url is the stream source when isPlay is true and a cover image URL when it is false. Playing
     * re-enables touch, which initVideo disabled, before the source is set and started. A cover
     * that fails to load falls back to the default face drawable.
     */
    @Override
    public void isPlay(boolean isPlay, String url) {
        if (isPlay) {//直播
            flCover.setVisibility(View.GONE);
            flPlay.setVisibility(View.VISIBLE);
            mPlayer.forbidTouch(false);
            mPlayer.seekTo(mPlayer.getCurrentPosition());
            mPlayer.setPlaySource(url);
            mPlayer.startPlay();
        } else {//覆盖
            flPlay.setVisibility(View.GONE);
            flCover.setVisibility(View.VISIBLE);
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .error(R.drawable.widget_default_face)
                    .into(ivCover);
        }
    }

    /**
     * The selected state mirrors the collected flag and is what the focus click later passes to
     * the presenter. The heart icon is swapped to match.
     */
    @Override
    public void isFocus(boolean isFocus, String num) {
        tvFocusNumber.setText(num + "人");
        if (isFocus) {
            tvFocusNumber.setSelected(true);
            tvFocusNumber.setDrawableRight(R.drawable.collect_icon_yes);
        } else {
            tvFocusNumber.setSelected(false);
            tvFocusNumber.setDrawableRight(R.drawable.collect_icon);
        }
    }

    @Override
    public void addLiveLike(CharSequence charSequence) {
        mLiveLike.setText(charSequence);
    }

    @Override
    public void addLiveNumber(CharSequence charSequence) {
        mLiveNumber.setText(charSequence);
    }

    /**
     * Needs non-null content and name and a prepared danmakuContext. When isOrder is true the
     * comment becomes a scrolling overlay item; otherwise it becomes a row in the list. If the
     * context is still null, the comment is dropped and showDanmu is called to set it up. Any
     * exception thrown along the way also ends in showDanmu.
     */
    @Override
    public void addDanmaku(String content, boolean withBorder, String name) {
        try {
            if (content != null && danmakuContext != null && name != null) {
                if (getPresenter().isOrder() == true) {
                    // TYPE_SCROLL_RL scrolls from right to left. The factory may return null, in
                    // which case the comment is skipped.
                    BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                    if (danmaku != null) {
                        danmaku.text = content;
                        danmaku.padding = 5;
                        // 18 sp is converted to pixels because the danmaku text size is given in
                        // pixels.
                        danmaku.textSize = UIUtils.sp2px(18);
                        danmaku.textColor = Color.WHITE;
                        if (liveDanmakuView != null) {
                            // Stamping the view's current time makes the comment appear
                            // immediately rather than at some other point on the view's timeline.
                            danmaku.setTime(liveDanmakuView.getCurrentTime());
                        }
                        danmaku.textShadowColor = Color.parseColor("#333333");
                        if (withBorder) {
                            danmaku.borderColor = Color.GREEN;
                        }
                        liveDanmakuView.addDanmaku(danmaku);
                    }
                } else {
                    // The list and its adapter are recreated here if needed, so list mode works
                    // even if initView's adapter was never set.
                    if (listBarrage == null) {
                        listBarrage = new ArrayList<>();
                    }
                    listBarrage.add(new DanmakuBean(name, content));
                    if (adapterBarrage == null) {
                        adapterBarrage = new MyAdapter();
                        lvBarrage.setAdapter(adapterBarrage);
                    }
                    adapterBarrage.notifyDataSetChanged();
                    if (listBarrage != null && listBarrage.size() > 0) {
                        // Scrolls to the newest row. With 5 comments the selection is position 4.
                        lvBarrage.setSelection(listBarrage.size() - 1);
                    }
                }
            } else if (danmakuContext == null) {
                showDanmu();
            }
        } catch (Exception e) {
            showDanmu();
        }
    }

    @Override
    public void setLiveApply(boolean isShow, CharSequence message) {
        if (isShow) {
            tvLiveApply.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(message)) {
                tvLiveApply.setText(message);
            } else {
                tvLiveApply.setText("");
            }
        } else {
            tvLiveApply.setVisibility(View.GONE);
        }

    }

    /**
     * The callback is replaced on every call, but the context is created and prepare is called
     * only the first time. Repeated calls from setData or addDanmaku therefore do not re-prepare
     * the view. Drawing starts only when prepared fires.
     */
    private void showDanmu() {
        if (liveDanmakuView != null) {
            liveDanmakuView.setVisibility(View.VISIBLE);
            liveDanmakuView.enableDanmakuDrawingCache(true);
            liveDanmakuView.setCallback(new DrawHandler.Callback() {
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
                    liveDanmakuView.start();
                }
            });
            if (danmakuContext == null) {
                danmakuContext = DanmakuContext.create();
                Map<Integer, Integer> map = new HashMap<Integer, Integer>();
                // Scrolling comments are limited to 2 lines, and the scroll speed is scaled by
                // 1.3.
                map.put(BaseDanmaku.TYPE_SCROLL_RL, 2);
                danmakuContext.setMaximumLines(map);
                danmakuContext.setScrollSpeedFactor(1.3f);
                liveDanmakuView.prepare(parser, danmakuContext);
            }
        }
    }

    /**
     * The player sees the new configuration first, and then the layout is chosen from the display
     * rotation. At 90 or 270 degrees the page goes full screen: the player's top bar is shown and
     * the page toolbar is hidden. At 0 and every other rotation the portrait layout is restored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (mPlayer != null) {
            mPlayer.onConfigurationChanged(newConfig);
            int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_90:
                    isFullScreen = true;
                    mPlayer.hideHideTopBar(false);
                    liveDetialsToolbar.setVisibility(View.GONE);
                    break;
                case Surface.ROTATION_0:
                    isFullScreen = false;
                    mPlayer.hideHideTopBar(true);
                    liveDetialsToolbar.setVisibility(View.VISIBLE);
                    break;
                case Surface.ROTATION_270:
                    isFullScreen = true;
                    mPlayer.hideHideTopBar(false);
                    liveDetialsToolbar.setVisibility(View.GONE);
                    break;
                default:
                    isFullScreen = false;
                    mPlayer.hideHideTopBar(true);
                    liveDetialsToolbar.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Builds the player over the root view with thumbnails, auto-reconnect and touch locked until
     * isPlay unlocks it. The player's controls are then wired up: the danmaku send button and
     * input, the like button, the danmaku switch and the initial brightness. The like,
     * viewer-count and like-animation views are also pulled out of the player here.
     */
    private void initVideo() {
        try {
            mPlayer = new PlayerView(this, rootView)
                    .setScaleType(2)
                    .hideMenu(false)
                    .hideRotation(true)
                    .hideHideTopBar(true)
                    .hideSteam(true)
                    .showThumbnail(new OnShowThumbnailListener() {
                        @Override
                        public void onShowThumbnail(ImageView ivThumbnail) {
                            Glide.with(UIUtils.getContext())
                                    .load(R.drawable.loading_empty)
                                    .placeholder(R.color.cl_default)
                                    .error(R.color.cl_error)
                                    .into(ivThumbnail);
                        }
                    })
                    .setAutoReConnect(true, 5000);
            mPlayer.setShowSpeed(true);
            mPlayer.forbidTouch(true);
            mPlayer.setPlayerRotation();
        } catch (Exception e) {
            e.printStackTrace();

        }
        mPlayer.setOnInfoListener(new ViedoInfoListener() {
            @Override
            @SuppressLint("HandlerLeak")
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
                // Every info callback first resets isVideo, and only BUFFERING_START sets it back
                // to true.
                TLog.log("直播回掉", "视频信息返回" + what + "网速效果：" + i1);
                isVideo = false;
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START://缓冲开始
                        TLog.log(TAG, "开始缓冲中");
                        isVideo = true;
                        // A message is posted after 2000 ms when buffering starts. onDestroy
                        // removes any that are still pending.
                        handler.sendEmptyMessageDelayed(VIDEP_, 2000);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲结束
                        isVideo = false;
                        TLog.log(TAG, "缓冲结束");
                        break;
                    case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        // A dead server and a timeout are handled the same way: the presenter is
                        // asked for a fresh live URL of type LIVE_IN.
                        getPresenter().getLiveURL(LiveType.LIVE_IN);
                        break;
                    case IMediaPlayer.MEDIA_ERROR_TIMED_OUT: //服务器超时
                        getPresenter().getLiveURL(LiveType.LIVE_IN);
                        break;
                }
                return super.onInfo(iMediaPlayer, what, i1);
            }
        });
        mPlayer.getSubmitBotton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending requires a bound phone number. Without one, the user is sent to the
                // binding page with the user id as a string.
                if (TextUtils.isEmpty(getPresenter().getPhone())) {
                    MyToast.show(UIUtils.getContext(), "根据相关规定,发送弹幕时需绑定手机号");
                    BindingMobileActivity.startBindingMobile(NewLiveDetailsActivity.this, getPresenter().getUserId() + "");
                } else {
                    String info = mPlayer.sendMessage(getPresenter().getConnect());
                    // sendMessage reports "error" when the danmaku connection failed, which
                    // triggers a reconnect, and "empty" for blank input. Any other result is taken
                    // as sent.
                    switch (info) {
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接弹幕服务器失败,请稍后重试");
                            getPresenter().connect();
                            break;
                        case "empty":
                            MyToast.show(UIUtils.getContext(), "弹幕内容不可为空");
                            break;
                    }
                }
            }
        });
        mPlayer.getInputMethodBotton().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(getPresenter().getPhone())) {
                    MyToast.show(UIUtils.getContext(), "根据相关规定,发送弹幕时需绑定手机号");
                    BindingMobileActivity.startBindingMobile(NewLiveDetailsActivity.this, getPresenter().getUserId() + "");
                } else {
                    // The same phone check as the send button, but the send result is ignored
                    // here. Returning false leaves the editor's default action handling in place.
                    mPlayer.sendMessage(getPresenter().getConnect());
                }
                return false;
            }
        });
        mLiveLike = mPlayer.getLiveLike();
        mLiveNumber = mPlayer.getLiveNumber();
        animation = AnimationUtils.loadAnimation(this, R.anim.add_score_anim);
        liveLikeAnim = mPlayer.getLiveLikeAnim();
        mPlayer.getLiveLikeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like animation text is shown, animated and hidden again after 1000 ms. The
                // handler is created on the UI thread, so the hide runs there.
                liveLikeAnim.setVisibility(View.VISIBLE);
                liveLikeAnim.startAnimation(animation);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        liveLikeAnim.setVisibility(View.GONE);
                    }
                }, 1000);
                // A failed like send reconnects through the presenter. A successful one changes
                // nothing here.
                if (mPlayer.sendLike(getPresenter().getConnect()).equals("error")) {
                    getPresenter().connect();
                }
            }
        });
        mPlayer.getVideoDanmakuSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch controls both the overlay's visibility and whether the player's
                // danmaku input box is shown.
                if (isChecked == true) {
                    liveDanmakuView.setVisibility(View.VISIBLE);
                } else {
                    liveDanmakuView.setVisibility(View.GONE);
                }
                mPlayer.showDanmuEdit(isChecked);
            }
        });
        mPlayer.getBrightnessController().setProgress(35);
    }

    /**
     * Message code for the delayed buffering check; it only needs to be unique within this
     * handler.
     */
    private final int VIDEP_ = 0x00011;
    private boolean isVideo = false;
    /**
     * Returns true for every message, marking each one as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == VIDEP_ && mPlayer != null) {
                // 缓冲超时暂不处理
            }
            return true;
        }
    });

    /**
     * Each resume asks the presenter for the order state, which decides how addDanmaku displays
     * comments. Audio focus is unmuted here and muted again in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getIsOrder();
        if (mPlayer != null) {
            mPlayer.onResume();
        }
        MediaUtils.muteAudioFocus(this, false);
    }


    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back. The activity's default back runs only
        // when the player is absent or returns false.
        if (mPlayer == null || !mPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPause();
        }
        MediaUtils.muteAudioFocus(this, true);
    }

    /**
     * The player is destroyed, and the danmaku view is released and nulled so later code finds no
     * view. Pending buffering messages are removed, the presenter's connection is closed, and
     * OkhttpUtilHelper.cancel is given this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
        showDanmaku = false;
        if (liveDanmakuView != null) {
            liveDanmakuView.release();
            liveDanmakuView = null;
        }
        handler.removeMessages(VIDEP_);
        getPresenter().colseConntect();
        OkhttpUtilHelper.cancel(this);
    }

    /**
     * Only LIVE_ID is set, so IS_MAIN reads false and the back button just finishes the page.
     */
    public static void startLiveDetails(Context context, String liveId) {
        Intent it = new Intent(context, NewLiveDetailsActivity.class);
        it.putExtra("LIVE_ID", liveId);
        context.startActivity(it);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that a share started by the presenter receives
        // them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests the latest ad with SCOPE=live. A null parse result ends onSuccess early, and onFail
     * only checks the network and hides the loading dialog.
     */
    public void getNewestAd() {
        String url = AppConfig.getNewestAd;
        HashMap<String, String> params = new HashMap<>();
        params.put("SCOPE", "live");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // The whole response body is read once as a string. An IOException leaves the
                    // parsed result null.
                    String ip = response.body().string();
                    o = new Gson().fromJson(ip, NewestAdBean.class);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                setDialogShow(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                setDialogShow(false);
                final NewestAdBean bean = (NewestAdBean) o;
                if (bean == null) {
                    return;
                }
                // "ok" shows the ad overlay and wires its image and click, "cannot" hides both the
                // ad and the centre play button, and "error" shows a toast. Any other message does
                // nothing.
                switch (bean.getMsg()) {
                    case "ok":
                        if (mPlayer != null) {
                            mPlayer.hideCenterPlayer(true);
                            mPlayer.hideAdvertising(false);
                            mPlayer.showAdvertising(new OnShowThumbnailListener() {
                                @Override
                                public void onShowThumbnail(ImageView ivThumbnail) {
                                    // The image is loaded only when the callback runs on the main
                                    // thread, because Glide's into must be called there.
                                    if (Util.isOnMainThread()) {
                                        try {
                                            String endpoint = "b-img.example";
                                            // Builds an OSS client from the temporary STS
                                            // credentials in the ad response. The ad path is
                                            // presigned for 30 × 60 = 1800 seconds, so the image
                                            // URL stays valid for 30 minutes.
                                            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(bean.credentials.accessKeyId, bean.credentials.accessKeySecret, bean.credentials.securityToken);
                                            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                                            String url = oss.presignConstrainedObjectURL("lewen-img", bean.getAdinfo().getPATH(), 30 * 60);
                                            Glide.with(UIUtils.getContext())
                                                    .load(url)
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
                                    // The business type picks the target page: 1 a course, 2 a
                                    // class, 3 a live session and 5 a web page. Any other type
                                    // does nothing.
                                    switch (bean.getAdinfo().getBUSINESSTYPE()) {
                                        case 1://课程（单独，全年等）
                                            CourseDetailsActivity.startDetailsActivity(NewLiveDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID());
                                            break;
                                        case 2://班级改到专题班
                                            ClassDetailsActivity.startDetailsActivity(NewLiveDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID(), "0");
                                            break;
                                        case 3://直播
                                            //限制直播详情页面链接跳转
                                            if (!bean.getAdinfo().getBUSINESS_ID().equals(getPresenter().getLiveId())) {
                                                // A live ad that points at this same live id is
                                                // ignored. Otherwise a new details page opens and
                                                // this player seeks to 0.
                                                NewLiveDetailsActivity.startLiveDetails(NewLiveDetailsActivity.this, bean.getAdinfo().getBUSINESS_ID());
                                                mPlayer.seekTo(0);
                                            }
                                            break;
                                        case 5://网页URL
                                            WebRichTextActivity.startWebRichTextActivity(NewLiveDetailsActivity.this, bean.getAdinfo().getTARGETURL());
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
                        MyToast.show(NewLiveDetailsActivity.this, "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Shows list-mode comments straight from listBarrage, reporting a count of 0 while the list is
     * still null.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listBarrage == null ? 0 : listBarrage.size();
        }

        @Override
        public Object getItem(int position) {
            return listBarrage.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled with their holder kept in the tag. Colour and size are set on every
         * call because a recycled row can arrive with any state. The name is followed by a
         * full-width colon.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderAdapter holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, null);
                holder = new ViewHolderAdapter(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderAdapter) convertView.getTag();
            }
            holder.tvContent.setTextColor(Color.WHITE);
            holder.tvName.setTextColor(Color.WHITE);
            // 30 px is converted to sp because setTextSize takes sp by default.
            holder.tvContent.setTextSize(UIUtils.px2sp(30));
            holder.tvName.setTextSize(UIUtils.px2sp(30));
            holder.tvContent.setText(listBarrage.get(position).content);
            holder.tvName.setText(listBarrage.get(position).name + "：");
            return convertView;
        }
    }

    /**
     * The constructor binds both text views through ButterKnife and discards the returned
     * unbinder, so the fields stay set for the life of the row.
     */
    static class ViewHolderAdapter {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolderAdapter(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One list-mode comment: the sender name and the text, as given to addDanmaku.
     */
    private class DanmakuBean {
        public String name;
        public String content;

        public DanmakuBean(String name, String content) {
            this.name = name;
            this.content = content;
        }
    }
}
