/*
 * Drives the user center page, showing the signed-in user's nickname, bean count, avatar, badges
 * and menu entries, and opening the matching screen or web page for each tapped entry. Login state
 * lives in SPUtils preferences ("islogging", "loginInfo", "ossuser", "head_portrait"), which init,
 * the delayed handler message and onMessageEvent reread rather than trusting an old copy. mLogin
 * keeps the copy last read by init or the handler, and the click handlers take tokens and ids from
 * it. Views must be bound in onCreateView before init touches them, and onDestroyView stops the
 * handler, unbinds and unregisters from EventBus. Logging out, from the dialog or from the
 * settings result, clears stored state, redraws through init, finishes the host activity and
 * starts MainActivity.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ApproveActivity;
import com.lorbezo.lewen.lewen.activity.CustomScanActivity;
import com.lorbezo.lewen.lewen.activity.IndentActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.MainActivity;
import com.lorbezo.lewen.lewen.activity.MessageNotificationActivity;
import com.lorbezo.lewen.lewen.activity.MyCertificateActivity;
import com.lorbezo.lewen.lewen.activity.MyClassActivity;
import com.lorbezo.lewen.lewen.activity.MyCollectActivity;
import com.lorbezo.lewen.lewen.activity.MyStudyActivity;
import com.lorbezo.lewen.lewen.activity.PersonalDataActivity;
import com.lorbezo.lewen.lewen.activity.PromoteListActivity;
import com.lorbezo.lewen.lewen.activity.RetroactionActivity;
import com.lorbezo.lewen.lewen.activity.SettingsActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.base.BaseFragment;
import com.lorbezo.lewen.lewen.bus.LoginEventType;
import com.lorbezo.lewen.lewen.listener.MyLoginListener;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.OSSUser;
import com.lorbezo.lewen.lewen.utils.OSSutil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {
    @BindView(R.id.iv_logo_setting)
    ImageView ivLogoSetting;
    @BindView(R.id.iv_logo_zxing)
    ImageView ivLogoZxing;
    @BindView(R.id.user_info_head_container)
    FrameLayout userInfoHeadContainer;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.user_info_icon_container)
    RelativeLayout userInfoIconContainer;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rl_show_my_info)
    LinearLayout rlShowMyInfo;
    @BindView(R.id.user_my_indent)
    RelativeLayout userMyIndent;
    @BindView(R.id.user_my_course)
    RelativeLayout userMyCourse;
    @BindView(R.id.user_my_collect)
    RelativeLayout userMyCollect;
    @BindView(R.id.user_iv1)
    ImageView userIv1;
    @BindView(R.id.user_iv2)
    ImageView userIv2;
    @BindView(R.id.user_iv3)
    ImageView userIv3;
    @BindView(R.id.ll_datum)
    LinearLayout llDatum;
    @BindView(R.id.bt_exit_login)
    LinearLayout btExitLogin;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.user_iv4)
    ImageView userIv4;
    @BindView(R.id.user_my_class)
    RelativeLayout userMyClass;
    @BindView(R.id.user_class_number)
    TextView userClassNumber;
    @BindView(R.id.ll_whether_approve)
    TextView llWhetherApprove;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.ll_promote)
    LinearLayout llPromote;
    @BindView(R.id.ll_stack)
    LinearLayout llStack;
    private String TAG = "UserFragment";
    /**
     * Login snapshot read by init or the handler. Every logged-in click branch reads TOKEN or
     * PLATFORMUSER_ID from it, so it must be loaded before those branches run.
     */
    private Login mLogin;
    /**
     * STS credentials read in onMessageEvent and used only by loadOSS. When it is null, the
     * default face is shown.
     */
    private OSSUser mOssUser;
    /**
     * Returned by ButterKnife.bind in onCreateView and released once in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    private Login.UserInfoBean mUser;
    /**
     * Login whose avatar was last loaded through loadOSS. Comparing its PHOTO with a fresh copy
     * decides whether a new signed URL is needed.
     */
    private Login loginTemp = null;

    /*刷新乐豆数量*/
    Handler handler = new Handler() {
        // The handler is bound to the looper of the thread that creates the fragment. It refreshes
        // the bean label once, 800 ms after the view is created, by rereading loginInfo.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. onDestroyView removes pending what-1 messages, so this
            // never writes to tvScore after it is nulled.
            switch (msg.what) {
                case 1:
                    mLogin = SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                    // When nobody is signed in, loginInfo reads back as null and the label keeps
                    // its current text. A VIRTUALCOIN of 120 shows as 我的乐豆 120.
                    if (mLogin != null)
                        tvScore.setText("我的乐豆" + " " + mLogin.userInfo.VIRTUALCOIN);
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root params are not resolved against a
        // parent.
        View view = inflater.inflate(R.layout.fragment_user, null);
        // Binding must come before init, which writes straight into the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Registers onMessageEvent. It is paired with the unregister in onDestroyView, where the
        // view fields it writes are nulled.
        EventBus.getDefault().register(this);
        init();

        // Message 1 rereads loginInfo after 800 ms, so a value saved in the meantime still reaches
        // the bean label.
        handler.sendEmptyMessageDelayed(1, 800);

        return view;
    }

    /**
     * Redraws the page from stored state. It is called on creation, on every resume and after
     * logout, so the page follows logins and logouts made elsewhere.
     */
    private void init() {
        if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
            // With islogging true, loginInfo is expected to be stored, because mLogin is
            // dereferenced below without a null check.
            mLogin = SPUtils.getObject(getActivity(), "loginInfo", Login.class);
            // The user's BUCKET is passed to OSSutil.saveOSSInfo when present, otherwise
            // "lewen-img". A false return from that call puts the default face in the portrait.
            if (!TextUtils.isEmpty(mLogin.userInfo.BUCKET)) {
                TLog.log(TAG, "mLogin.userInfo.BUCKET " + mLogin.userInfo.BUCKET);
                if (!OSSutil.saveOSSInfo(mLogin.userInfo.BUCKET, getActivity())) {
                    Glide.with(this).load(R.drawable.login_default_face).into(ivPortrait);
                }
            }else {
                if (!OSSutil.saveOSSInfo("lewen-img", getActivity())) {
                    Glide.with(this).load(R.drawable.login_default_face).into(ivPortrait);
                }
            }
              /*如果当前为打折用户，显示VIP图标*/
            if (mLogin.userInfo.VIP_DISCOUNT==1) {
                // Reached when VIP_DISCOUNT equals 1, which hides ivVip. Any other value shows it.
                ivVip.setVisibility(View.GONE);
            }else {
                ivVip.setVisibility(View.VISIBLE);
            }
            tvNick.setText(mLogin.userInfo.NICKNAME);/*设置昵称*/
            btExitLogin.setVisibility(View.VISIBLE);/*显示退出登陆按钮*/

            // Task badge: a TASKCOUNT of 3 shows "3", while 0 or a negative count hides the badge.
            if (mLogin.userInfo.TASKCOUNT > 0) {
                userClassNumber.setVisibility(View.VISIBLE);
                userClassNumber.setText(String.valueOf(mLogin.userInfo.TASKCOUNT));
            } else {
                userClassNumber.setVisibility(View.GONE);
            }
            /*用户类型为2时显示审批*/
            if (mLogin.userInfo.USERTYPE == 2)
                llWhetherApprove.setVisibility(View.VISIBLE);

            // Agents see both the promote and stack rows, and other users have both hidden.
            // Because init reruns on resume, this also resets the rows after an account switch.
            if (mLogin.userInfo.ISAGENT) {/*如果当前用户为推广员，显示推广和我的堆栈*/
                llPromote.setVisibility(View.VISIBLE);
                llStack.setVisibility(View.VISIBLE);
            } else {
                llPromote.setVisibility(View.GONE);
                llStack.setVisibility(View.GONE);
            }

        } else {

            // Logged-out state: INVISIBLE keeps the exit button's space in the layout, while GONE
            // removes the agent rows entirely.
            btExitLogin.setVisibility(View.INVISIBLE);
            llPromote.setVisibility(View.GONE);
            llStack.setVisibility(View.GONE);
        }


    }

    /**
     * Starts the analytics page timer that onPause ends, then redraws from storage so changes made
     * in other screens show on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("UserFragment");
        init();
    }

    /**
     * All 21 clickable views route here, and the tapped view's id picks the branch. Most branches
     * check islogging first and send a signed-out user to LoginActivity. Those that pass take the
     * token or user id from mLogin.
     */
    @OnClick({R.id.iv_logo_setting, R.id.iv_logo_zxing, R.id.rl_show_my_info, R.id.tv_score, R.id.user_my_indent,
            R.id.user_my_course, R.id.user_my_collect, R.id.ll_datum, R.id.ll_news, R.id.ll_feedback, R.id.user_my_class,
            R.id.tv_help, R.id.ll_promote, R.id.ll_stack, R.id.bt_exit_login, R.id.ll_approve, R.id.ll_certificate,
            R.id.tv_see,R.id.ll_location,R.id.ll_mall_order,R.id.ll_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_promote:/*点击推广*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    PromoteListActivity.startPromoteList(getActivity());
                } else {
                    LoginActivity.startLoginActivity(getActivity());
                }
                break;
            case R.id.ll_stack:/*点击我的堆栈*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    // Web entries build their URL from the session token, either through an
                    // AppConfig helper or, as in the beans case, by appending the token to a base
                    // URL.
                    String url = AppConfig.getUCenter(mLogin.userInfo.TOKEN);
                    WebRichTextActivity.startWebRichTextActivity(getActivity(), url);
                } else {
                    LoginActivity.startLoginActivity(getActivity());
                }
                break;
            case R.id.tv_help:/*帮助中心*/
                WebRichTextActivity.startWebRichTextActivity(getActivity(), AppConfig.APP_HELP);
                break;
            case R.id.iv_logo_setting://点击右上角的设置按钮
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                // Request code 3000 ties this launch to onActivityResult, where RESULT_OK from
                // settings logs the user out.
                startActivityForResult(intent, 3000);
                getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                break;
            // tv_score falls through to tv_see, so both open the beans page at MY_LEDOU_URL
            // followed by the token.
            case R.id.tv_score:/*点击进入我的乐豆*/
            case R.id.tv_see:/*点击查看更多详情*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    String url = AppConfig.MY_LEDOU_URL + mLogin.userInfo.TOKEN;
                    WebRichTextActivity.startWebRichTextActivity(getActivity(), url);
                } else {
                    LoginActivity.startLoginActivity(getActivity());
                }
                break;
            case R.id.iv_logo_zxing://扫一扫
                customScan();
                break;
            case R.id.rl_show_my_info: /*点击个人信息*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                }
                break;
            case R.id.user_my_indent:/*点击我的订单*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    Intent intent1 = new Intent(getActivity(), IndentActivity.class);
                    // Prefixing an empty string turns the id into a String extra, so
                    // IndentActivity receives USER_ID as a string.
                    intent1.putExtra("USER_ID", "" + mLogin.userInfo.PLATFORMUSER_ID);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.user_my_course:/*点击我的课程*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    startActivity(new Intent(getActivity(), MyStudyActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    startActivity(new Intent(view.getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                }
                break;
            case R.id.user_my_collect:/*点击我的收藏*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    startActivity(new Intent(view.getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                }
                break;
            case R.id.user_my_class:/*点击我的班级*/
                boolean aBoolean = SPUtils.getBoolean(getActivity(), "islogging", false);
                if (aBoolean) {
                    MyClassActivity.startMyClassActivity(getActivity());
                } else {
                    LoginActivity.startLoginActivity(getActivity());
                }
                break;
            case R.id.ll_mall_order:/*点击我的商城订单*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    WebRichTextActivity.startWebRichTextActivity(getActivity(), AppConfig.getMallOrder( mLogin.userInfo.TOKEN));
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }
                break;
            case R.id.ll_card:/*点击我的卡券*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    WebRichTextActivity.startWebRichTextActivity(getActivity(), AppConfig.getMyCard( mLogin.userInfo.TOKEN));
                }else {
                    LoginActivity.startLoginActivity(getActivity());
                }
                break;
            case R.id.ll_datum:/*点击个人资料*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    startActivity(new Intent(view.getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                }
                break;
            case R.id.ll_location:/*点击我的收货地址*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    String url = AppConfig.MALL_ADDRESS + mLogin.userInfo.TOKEN;
                    WebRichTextActivity.startWebRichTextActivity(getActivity(), url);
                } else {
                    LoginActivity.startLoginActivity(getActivity());
                }
                break;
            case R.id.ll_news:/*点击消息通知*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    startActivity(new Intent(getActivity(), MessageNotificationActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    startActivity(new Intent(view.getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                }
                break;
            case R.id.ll_certificate:/*点击我的证书*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    getActivity().startActivity(new Intent(getActivity(), MyCertificateActivity.class));
                } else {
                    LoginActivity.startLoginActivity(getActivity());
                }
                break;
            case R.id.ll_approve: /*点击审批*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    // Here the id is passed unconverted under "creater", unlike the string form
                    // used for orders and feedback.
                    startActivity(new Intent(getActivity(), ApproveActivity.class).putExtra("creater", mLogin.userInfo.PLATFORMUSER_ID));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    startActivity(new Intent(view.getContext(), LoginActivity.class));
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                }
                break;
            case R.id.ll_feedback:/*点击意见反馈*/
                if (SPUtils.getBoolean(getActivity(), "islogging", false)) {
                    RetroactionActivity.startRetroactionActivity(getActivity(), "" + mLogin.userInfo.PLATFORMUSER_ID);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.bt_exit_login:
                // Asks for confirmation. Only the positive button acts, and the negative handler
                // is empty.
                new CircleDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setText("是否退出登录?")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                /*重置登录信息*/
                                resetLoginStatus();
                                // resetLoginStatus has already cleared stored state and redrawn
                                // the page. The host activity then finishes and a new MainActivity
                                // is started, the same steps as the settings result for request
                                // 3000.
                                UserFragment.this.getActivity().finish();
                                startActivity(new Intent(getActivity(), MainActivity.class));
                            }
                        })
                        .setNegative("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    //调用扫一扫，不锁定屏幕方向
    public void customScan() {
        // Starts the scanner with CustomScanActivity as the capture screen and orientation
        // unlocked. The integrator is built from the host activity, so the scan result goes to
        // that activity's onActivityResult, not this fragment's.
        new IntentIntegrator(getActivity())
                .setOrientationLocked(false)
                .setCaptureActivity(CustomScanActivity.class)
                .initiateScan();
        try {
            MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        }

    }

    /**
     * 重置登录信息
     */
    private void resetLoginStatus() {
        // Clears the flags read by init and the click handlers, the stored login and the cached
        // avatar URL. The empty head_portrait stops onMessageEvent from reloading the old picture
        // when the photo is unchanged.
        SPUtils.saveBoolean(getActivity(), "islogging", false);
        SPUtils.saveBoolean(getActivity(), "autoLogon", false);
        SPUtils.saveObject(getActivity(), "loginInfo", null);
        SPUtils.saveString(getActivity(), "head_portrait", "");

        // Ends the analytics profile and removes the WeChat authorization. MyLoginListener
        // receives the outcome of that call.
        MobclickAgent.onProfileSignOff();//用户中心退出登录
        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN,
                new MyLoginListener());/*删除授权*/
        // Redraws in the logged-out state. islogging is now false, so init hides the exit button
        // and the agent rows.
        init();
    }

    /**
     * Runs on the main thread because it writes views. The event's message is only logged, and the
     * page state comes from storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventType loginEventType) {
        if (loginEventType.getMsg() == null) {
            TLog.log(TAG, "这边没有接收到消息了");
        } else {
            TLog.log(TAG, "这边接收到消息了");
        }

        // Both objects are reread here. mOssUser must be set before loadOSS, which reads its
        // credentials.
        Login login = SPUtils.getObject(getActivity(), "loginInfo", Login.class);
        mOssUser = SPUtils.getObject(getActivity(), "ossuser", OSSUser.class);
        if (login != null) {
            tvNick.setText(login.userInfo.NICKNAME);/*设置昵称*/
            // The first event, or a PHOTO that differs from loginTemp's (say a.jpg then b.jpg),
            // fetches a new signed URL. An unchanged PHOTO reuses the URL cached under
            // head_portrait, if one is stored.
            if (loginTemp != null) {/*对象登录对象不为空*/
                if (!loginTemp.userInfo.PHOTO.equals(login.userInfo.PHOTO)) {
                    loadOSS(login);
                    loginTemp = login;
                } else {
                    /*设置头像信息*/
                    if (!TextUtils.isEmpty(SPUtils.getString(getActivity(), "head_portrait", ""))) {
                        Glide.with(getActivity()).
                                load(SPUtils.getString(getActivity(), "head_portrait", ""))
                                .error(R.drawable.login_default_face)
                                .into(ivPortrait);
                    }
                }
            } else {/*对象为空，重新加载*/
                loadOSS(login);
                loginTemp = login;
            }
            tvScore.setText("我的乐豆" + " " + login.userInfo.VIRTUALCOIN);/*设置积分*/

        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending refresh messages are dropped before unbinding, or the handler would write to a
        // nulled tvScore. Unregistering likewise stops events from reaching the cleared views.
        handler.removeMessages(1);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载头像
     */
    private void loadOSS(Login login) {
        // Builds a client from the stored STS credentials and signs a URL for the user's PHOTO in
        // their bucket, or in "lewen-img". It shows that URL in the portrait, with the default
        // face on error, and caches it under head_portrait for onMessageEvent to reuse.
        try {
            String endpoint = "img-cdn.example";
            if (mOssUser != null && mOssUser.credentials != null) {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                        mOssUser.credentials.accessKeyId, mOssUser.credentials.accessKeySecret, mOssUser.credentials.securityToken);
                OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                // The signed URL is valid for 30 * 60 = 1800 seconds from signing.
                String url = oss.presignConstrainedObjectURL(TextUtils.isEmpty(login.userInfo.BUCKET) ? "lewen-img" : login.userInfo.BUCKET, login.userInfo.PHOTO, 30 * 60);
                TLog.log(TAG, "头像链接:" + url);
                Glide.with(getActivity()).load(url).error(R.drawable.login_default_face).into(ivPortrait);
                SPUtils.saveString(getActivity(), "head_portrait", url);
            } else {
                Glide.with(getActivity()).load(R.drawable.login_default_face).into(ivPortrait);
            }
        } catch (ClientException e) {
            TLog.log(TAG, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 3000, from the settings screen, is handled here.
        switch (requestCode) {
            case 3000: //退出登陆的处理
                // Any other result, such as RESULT_CANCELED when settings is left with back,
                // leaves the session untouched.
                if (resultCode == Activity.RESULT_OK) {
                    resetLoginStatus();
                    getActivity().finish();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timer started in onResume, keeping the analytics start and end calls
        // paired.
        MobclickAgent.onPageEnd("UserFragment");
    }

}
