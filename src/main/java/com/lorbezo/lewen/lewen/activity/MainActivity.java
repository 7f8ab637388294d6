/*
 * Hosts the app's main screen, where five bottom tabs switch between five fragments in one
 * container and a new-user banner sits over them. onCreate binds the views, builds the fragments
 * in init, wires the tabs in initView and, when the autoLogon preference is set, logs in again
 * with credentials saved through SPUtils. The views list and the fragments list share indices 0 to
 * 4, and oldIndex records which pair is shown, so showCurrentFragment can hide the old one and
 * show the new one. Login state lives both in mLogin and in the islogging and loginInfo
 * preferences, which onKeyUp and onDestroy clear.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.fragment.ClassFragment;
import com.lorbezo.lewen.lewen.fragment.CourseFragment;
import com.lorbezo.lewen.lewen.fragment.HomeFragment;
import com.lorbezo.lewen.lewen.fragment.LiveFragment;
import com.lorbezo.lewen.lewen.fragment.UserFragment;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.FileUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.course)
    TextView course;
    @BindView(R.id.variety)
    TextView variety;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.live)
    ImageView live;
    @BindView(R.id.mian_class_number)
    TextView mianClassNumber;
    @BindView(R.id.main_gif_clear)
    ImageView mainGifClear;
    @BindView(R.id.main_gif)
    ImageView mainGif;
    @BindView(R.id.main_gif_rl)
    RelativeLayout mainGifRl;

    /**
     * Tab views in index order home, course, live, variety, user. Position i must match
     * fragments.get(i).
     */
    private List<View> views;
    private LiveActivity liveActivity;
    /**
     * Used by the auto-login callback to turn the response body into a Login.
     */
    Gson mGson = new Gson();
    /**
     * Filled by a successful auto-login, or reloaded from the loginInfo preference when the banner
     * image is tapped. Null means no login is known in memory.
     */
    private Login mLogin;
    //友盟推送
    private PushAgent mPushAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the fields up in it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // Logs the remaining storage size as formatted by FileUtils.
        Log.d("内存信息", FileUtils.FormetFileSize(FileUtils.getSDResidue()));

        // init must build the fragments list before initView builds the views list. autologin runs
        // last because its callback writes to the bound badge and banner views.
        init();
        initView();
        autologin();
    }

    private void initView() {
        home.setOnClickListener(this);
        course.setOnClickListener(this);
        variety.setOnClickListener(this);
        user.setOnClickListener(this);
        live.setOnClickListener(this);
        mainGif.setOnClickListener(this);
        mainGifClear.setOnClickListener(this);
        // Index 0 is the starting tab, matching the homeFragment that init shows and oldIndex's
        // initial value of 0.
        home.setSelected(true);
        views = new ArrayList<>();
        views.add(home);
        views.add(course);
        views.add(live);
        views.add(variety);
        views.add(user);

        // Replaces the listener set above, so tapping live goes straight to index 2 here instead
        // of through onClick. The highlight for live then comes from showCurrentFragment through
        // views.get(2).
        live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentIndex = 2;
                isMenuSelect = false;
                showCurrentFragment(currentIndex);
            }
        });

    }

    /*自动登陆*/
    private void autologin() {
        // Builds the request from saved preferences. login_method defaults to 1, which sends
        // username and password, while 2 sends the saved WeChat unionid and openid. For any other
        // value the url and params both stay empty.
        String username = "", password = "";
        String url = "";
        HashMap<String, String> params = new HashMap<>();
        switch (SPUtils.getInt(UIUtils.getContext(), "login_method", 1)) {
            case 1://平台用户登录
                username = SPUtils.getString(UIUtils.getContext(), "username", "");
                password = SPUtils.getString(UIUtils.getContext(), "password", "");
                url = AppConfig.LOGIN_URL;
                params.put("USERNAME", username);
                params.put("PASSWORD", password);
                break;
            case 2://微信登录
                String unionid = SPUtils.getString(UIUtils.getContext(), "WX_UNIONID", "");
                String openid = SPUtils.getString(UIUtils.getContext(), "openid", "");
                url = AppConfig.WEIXING_REGISTER;
                params.put("unionid", unionid);
                params.put("openid", openid);
                break;
        }

        // Nothing is sent unless the autoLogon preference is true. With the default of false, the
        // user stays logged out.
        boolean autoLogon = SPUtils.getBoolean(UIUtils.getContext(), "autoLogon", false);
        if (autoLogon) {
            OkhttpUtilHelper.post(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    Login login = null;
                    try {
                        login = mGson.fromJson(response.body().string(), Login.class);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return login;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object login, int id) {
                    if (login == null) {
                        return;
                    }
                    mLogin = (Login) login;
                    // msg must not be null here, because a switch on a null String throws
                    // NullPointerException. Any msg other than the four listed cases is ignored.
                    switch (mLogin.msg) {
                        case "ok":
                            // REGISTERMODE "1" signs the analytics profile in with the platform
                            // user ID alone, and "3" signs it in under the WeiXin provider. Other
                            // modes skip the analytics sign-in.
                            switch (mLogin.userInfo.REGISTERMODE) {
                                case "1":
                                    MobclickAgent.onProfileSignIn(String.valueOf(mLogin.userInfo.PLATFORMUSER_ID));//ID根据分类
                                    break;
                                case "3":
                                    MobclickAgent.onProfileSignIn("WeiXin", String.valueOf(mLogin.userInfo.PLATFORMUSER_ID));//ID根据分类
                                    break;
                            }


                            // The class badge shows only when TASKCOUNT is positive; a count of 0
                            // or below hides it.
                            if (mLogin.userInfo.TASKCOUNT > 0) {
                                mianClassNumber.setVisibility(View.VISIBLE);
                            } else {
                                mianClassNumber.setVisibility(View.GONE);
                            }
                            // Stores the login both in the application and in the loginInfo
                            // preference, which the banner click reads back. Setting islogging to
                            // true marks the session as active.
                            MyApplication.getInstance().setLoginInfo(mLogin);
                            SPUtils.saveObject(MainActivity.this, "loginInfo", login);
                            SPUtils.saveBoolean(MainActivity.this, "islogging",
                                    true);
                            // Runs after mLogin is set, so the banner reflects this user's
                            // RECEIVENEWUSERPACK flag.
                            isNewUser();
                            break;
                        case "usererror":
                            // Wrong credentials mark the session as logged out, but the saved
                            // credentials and autoLogon stay as they are.
                            SPUtils.saveBoolean(UIUtils.getContext(), "islogging",
                                    false);
                            MyToast.show(UIUtils.getContext(), "用户名或密码错误");
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                        case "loginerror":
                            MyToast.show(UIUtils.getContext(), "微信获取信息失败，请重新登陆");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shows the new-user banner in two cases: a known login whose RECEIVENEWUSERPACK is false, or
     * no login in memory while islogging is false. A known login that already received the pack
     * leaves the banner as it is.
     */
    private void isNewUser() {
        if (mLogin != null && !mLogin.userInfo.RECEIVENEWUSERPACK) {
            mainGifRl.setVisibility(View.VISIBLE);
        } else if (mLogin == null) {
            if (!SPUtils.getBoolean(this, "islogging", false)) {
                mainGifRl.setVisibility(View.VISIBLE);
            }
        }
    }

    private HomeFragment homeFragment;
    private CourseFragment courseFragment;
    private LiveFragment liveFragment;
    private ClassFragment tabFragment;
    private UserFragment userFragment;
    private List<Fragment> fragments;

    /**
     * Only homeFragment is added to the container here; the other four are added on first
     * selection in showCurrentFragment. The list order must stay home, course, live, class, user
     * to match views.
     */
    private void init() {
        homeFragment = new HomeFragment();
        courseFragment = new CourseFragment();
        liveFragment = new LiveFragment();
        tabFragment = new ClassFragment();
        userFragment = new UserFragment();
        liveActivity = new LiveActivity();

        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(courseFragment);
        fragments.add(liveFragment);
        fragments.add(tabFragment);
        fragments.add(userFragment);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_fragment_container, homeFragment)
                .hide(courseFragment)
                .show(homeFragment)
                .commit();

    }

    /**
     * oldIndex is the index currently shown, and currentIndex is the one requested by the latest
     * tap. Both start at 0 for home.
     */
    private int currentIndex = 0;
    private int oldIndex = 0;
    private boolean isMenuSelect = false;

    @Override
    public void onClick(View v) {
        // Tab ids map to fragment indices 0, 1, 3 and 4, and index 2 comes only from the live
        // listener. The banner cases leave currentIndex unchanged, so the showCurrentFragment call
        // below does nothing for them.
        switch (v.getId()) {
            case R.id.home:
                currentIndex = 0;
                break;
            case R.id.course:
                currentIndex = 1;
                break;
            case R.id.variety:
                currentIndex = 3;
                break;
            case R.id.user:
                currentIndex = 4;
                break;
            case R.id.main_gif_clear:
                mainGifRl.setVisibility(View.GONE);
                break;
            case R.id.main_gif:
                // With no login in memory and no islogging flag, the user is sent to log in.
                // Otherwise the login is reloaded from preferences and a TOKEN of abc, for
                // example, gives LOVIN_NEWUSER_TOKEN followed by abc as the page URL, after which
                // the banner is hidden.
                if (mLogin == null && !SPUtils.getBoolean(this, "islogging", false)) {
                    LoginActivity.startLoginActivity(MainActivity.this);
                    break;
                }
                mLogin = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
                if (mLogin != null) {
                    String url = AppConfig.LOVIN_NEWUSER_TOKEN + mLogin.userInfo.TOKEN;
                    WebRichTextActivity.startWebRichTextActivity(this, url);
                    mainGifRl.setVisibility(View.GONE);
                }
                break;
        }
        // live is an ImageView outside the tab text views, so its highlight is set from the index
        // on every click that passes through here.
        live.setSelected(currentIndex == 2);
        isMenuSelect = false;
        showCurrentFragment(currentIndex);
    }


    //显示fragment的方法
    public void showCurrentFragment(int currentIndex) {
        // The parameter shadows the field, and nothing happens when the requested index is already
        // shown. For example, with oldIndex 0 and a request for 3, views 0 loses selection and
        // views 3 gains it, ClassFragment is added on first use, every fragment is hidden and
        // fragment 3 is shown in one transaction, then oldIndex becomes 3.
        if (currentIndex != oldIndex) {
            views.get(oldIndex).setSelected(false);
            views.get(currentIndex).setSelected(true);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragments.get(oldIndex));
            // isAdded keeps a fragment from being added to the container a second time on later
            // visits.
            if (!fragments.get(currentIndex).isAdded()) {
                ft.add(R.id.main_fragment_container, fragments.get(currentIndex));
            }
            ft.show(fragments.get(currentIndex));
            oldIndex = currentIndex;


            if (homeFragment != null) {
                ft.hide(homeFragment);
            }
            if (courseFragment != null) {
                ft.hide(courseFragment);
            }
            if (liveFragment != null) {
                ft.hide(liveFragment);
            }
            if (tabFragment != null) {
                ft.hide(tabFragment);
            }
            if (userFragment != null) {
                ft.hide(userFragment);
            }
            // This show comes after all the hides in the same committed transaction, so the
            // requested fragment is the one left visible.
            ft.show(fragments.get(currentIndex)).commit();


        }
    }

    /**
     * Neither calls super nor writes to outState, so nothing is saved into the bundle here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null when the result does not belong to the ZXing scan
        // request. A scan that was cancelled or read nothing gives null contents.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            if (intentResult.getContents() == null) {
                MyToast.show(this, "内容为空");
            } else {
                // ScanResult 为 获取到的字符串
                String ScanResult = intentResult.getContents();
                MyToast.show(this, "扫描成功");
                // The scanned text is passed as the URL to WebRichTextActivity.
                WebRichTextActivity.startWebRichTextActivity(this, ScanResult);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the saved session, the auto-login flag and the avatar preference, signs the analytics
     * profile off and rebuilds the fragments through init.
     */
    private void resetLoginStatus() {
        SPUtils.saveBoolean(MainActivity.this, "islogging", false);
        SPUtils.saveBoolean(this, "autoLogon", false);
        SPUtils.saveObject(this, "loginInfo", null);
        SPUtils.saveString(this, "head_portrait", "");
        MobclickAgent.onProfileSignOff();
        init();
    }

    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back must be pressed twice within 2000 ms to exit, and returning true consumes
                // the first press. With firstTime 0, a press at 10000 ms shows the hint and stores
                // 10000. A following press at 11500 ms (a gap of 1500) exits, while one at 12500
                // ms (a gap of 2500) only shows the hint again.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    MyToast.show(MainActivity.this, "再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                } else {

                    // System.exit ends the process without running onDestroy, so the session
                    // preferences are cleared here first.
                    SPUtils.saveBoolean(MainActivity.this, "islogging", false);
                    SPUtils.saveObject(this, "loginInfo", null);
                    SPUtils.saveString(this, "head_portrait", "");
                    MobclickAgent.onProfileSignOff();
                    System.exit(0);
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the session flag and the stored login before the superclass teardown, so the next
        // start must log in again through autologin or the login screen.
        SPUtils.saveBoolean(MainActivity.this, "islogging", false);
        SPUtils.saveObject(this, "loginInfo", null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng analytics can bracket the time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
