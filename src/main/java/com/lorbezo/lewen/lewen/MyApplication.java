/*
 * Sets up the process's third-party services once, in onCreate: hot-patch loading, UMeng
 * share/analytics/push, WeChat registration, LitePal, the crash handler, JPush tags, native
 * libraries, the X5 web engine and one shared OkHttp client with persistent cookies.
 * attachBaseContext installs MultiDex before onCreate runs. Static fields hold the application
 * instance, the application context, the WeChat API and the list of open activities;
 * increaseActivity and delete use that list to track and close every screen. A push notification
 * with a custom action goes through dealWithCustomAction, which checks the saved login and opens
 * either the login screen or a course, class or live details screen, chosen by the TYPE extra.
 */
package com.lorbezo.lewen.lewen;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.umPush.TagAliasOperatorHelper;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.live.lewen.QavsdkApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public class MyApplication extends MultiDexApplication {

    /**
     * Assigned near the end of onCreate, after most SDK setup, so getInstance returns null until
     * that point.
     */
    private static MyApplication instance = null;

    public static final String App_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Created in regToWx during onCreate; null before then.
     */
    public static IWXAPI api;

    /**
     * Filled by increaseActivity and emptied by delete, so it holds only activities that
     * registered themselves.
     */
    public static List<Activity> activityList = new LinkedList<>();

    /**
     * In-memory login for this process: an empty Login from onCreate until setLoginInfo replaces
     * it. dealWithCustomAction does not read it; it reads the copy saved through SPUtils under
     * "loginInfo".
     */
    private Login loginInfo;

    /**
     * Set early in onCreate, before the SDK calls that use getContext (the MobclickAgent scenario
     * and the persistent cookie store).
     */
    private static Context context;

    /**
     * Broadcast after push registration, on success and on failure alike, so listeners are told
     * when the attempt has ended either way.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * Bound to getMainLooper in initUpush; dealWithCustomMessage posts through it so the Toast and
     * click tracking run on the UI thread.
     */
    private Handler handler; //handler一定要是主线程的

    /**
     * When set, patch-load status lines go straight to it; when null, they pile up in cacheMsg
     * instead.
     */
    public static MsgDisplayListener msgDisplayListener = null;

    /**
     * Backlog of patch-load messages, each preceded by a newline, for a listener that registers
     * after the messages arrived.
     */
    public static StringBuilder cacheMsg = new StringBuilder();


    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 在super.attachBaseContext中调用MultiDex.install(context)
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in the secondary dex files can be resolved by the time
        // any SDK is initialised.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // The patch query comes first, ahead of every other SDK setup below.
        super.onCreate();
        //查询并加载热更新补丁
        SophixManager.getInstance().queryAndLoadNewPatch();

        // Must be assigned before the calls below that read getContext().
        context = getApplicationContext();

        // Platform keys are registered before regToWx and before the UMShareAPI instance is
        // created further down.
        setUMId(); // 设置第三方登录平台 id

        regToWx(); // 将应用appid注册到微信

        /* 设置为true表示将在LogCat中输出sdk的log信息 */
        Config.DEBUG = AppConfig.isOfficial;
        // Both the share SDK debug flag and UMeng logging follow AppConfig.isOfficial.
        UMConfigure.setLogEnabled(AppConfig.isOfficial);
        // Takes the app key, the channel from AppConfig, the phone device type and the push
        // secret. It runs before initUpush, which uses PushAgent.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AppConfig.UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");


        // Sets up the LitePal database library for the whole process.
        LitePal.initialize(this);
        // The crash handler is a singleton and is registered with the application via init.
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);

        //初始化极光
        initJPush();

        //设置页面收集模式
        MobclickAgent.setScenarioType(MyApplication.getContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Creates the UMeng share API instance for this application.
        UMShareAPI.get(this);

        initUpush();

        // Starts as an empty Login, not null, so getLoginInfo has something to return before any
        // login.
        loginInfo = new Login();

        // From here on, getInstance returns this object.
        instance = this;

        // Each System.loadLibrary throws UnsatisfiedLinkError if its native library is not
        // packaged, which stops onCreate at this point.
        System.loadLibrary("live-openh264");
        System.loadLibrary("QuCore-ThirdParty");
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        // Starts X5 web engine setup with no completion callback.
        QbSdk.initX5Environment(getApplicationContext(), null);

        //创建一个OkHttpClient并设置Cookie
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getContext()));
        // Logs requests under the tag "TAG", gives up on connect or read after 10 seconds, and
        // keeps cookies in a persistent store so sessions survive app restarts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("TAG"))
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .build();
        //创建 OkHttpUtils 并传入 OkHttpClient
        OkHttpUtils.initClient(okHttpClient);

        // Live-video SDK setup runs last, once HTTP and the native libraries are ready.
        QavsdkApplication.getInstance().init(this);
    }


    /**
     * Tags this device in JPush with "Doem" when AppConfig.isOfficial is true and "Loving"
     * otherwise, so pushes can target one build type. The helper receives an ACTION_SET request
     * with sequence number 1.
     */
    private void initJPush() {
    /*初始化极光推送*/
        JPushInterface.setDebugMode(AppConfig.isOfficial);
        JPushInterface.init(this);

        // A LinkedHashSet holding the single tag chosen below.
        Set<String> tagSet = new LinkedHashSet<String>();
        if (AppConfig.isOfficial) {
            tagSet.add("Doem");
        } else {
            tagSet.add("Loving");
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET; // 设置 tag
        tagAliasBean.tags = tagSet;
        // The 1 is the request sequence number passed to the helper together with the tag bean.
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
    }

    /**
     * Sets up UMeng push: a message handler for arriving messages, a click handler for opened
     * notifications, and then registration, whose result is broadcast.
     */
    private void initUpush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        handler = new Handler(getMainLooper());

        mPushAgent.setNotificationPlaySound(1);

        // Arriving notifications are shown by super, and custom messages become a Toast.
        // getNotification leaves every builder_id to the default layout.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                //调用super，会展示通知，不调用super，则不展示通知。
                super.dealWithNotificationMessage(context, msg);
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Posting to the main-looper handler moves the tracking call and the Toast onto
                // the UI thread, whatever thread the callback came in on.
                MyApplication.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 对自定义消息的处理方式，点击或者忽略
                        boolean isClickOrDismissed = true;
                        if (isClickOrDismissed) {
                            //自定义消息的点击统计
                            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                        } else {
                            //自定义消息的忽略统计
                            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                        }
                        // Shows the custom payload text for Toast.LENGTH_LONG, using the context
                        // passed to the callback.
                        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // The switch has only a default branch, so every builder_id gets the stock
                // notification.
                switch (msg.builder_id) {
                    default:
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        // launchApp, openUrl and openActivity just defer to super; only custom actions get routing
        // of their own.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A null result means no saved login, and the user is sent to the login screen
                // instead of the content screen.
                Login login = (Login) SPUtils.getObject(context, "loginInfo", Login.class);
                if (login == null) {
                    // TYPE and ID are copied onto the login intent only when TYPE is non-empty; ID
                    // may still be null.
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK is required because the context passed to this callback may not be
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (msg != null && msg.extra != null) {
                        Map<String, String> bean = msg.extra;
                        String type = bean.get("TYPE");
                        String id = bean.get("ID");
                        if (!TextUtils.isEmpty(type)) {
                            intent.putExtra("TYPE", type);
                            intent.putExtra("ID", id);
                        }
                    }
                    context.startActivity(intent);
                } else {
                    // When logged in but the message has no extras, nothing is opened.
                    if (msg == null || msg.extra == null) return;
                    Map<String, String> bean = msg.extra;
                    String type = bean.get("TYPE");
                    String id = bean.get("ID");
                    if (!TextUtils.isEmpty(type)) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Marks the details screen as launched from a notification rather than
                        // from in-app navigation.
                        intent.putExtra("IS_MAIN", true);
                        // TYPE "1" opens course details, "2" class details and "3" live details,
                        // each with the ID under its own key. Any other TYPE opens nothing. For
                        // example, TYPE "2" with ID "57" opens ClassDetailsActivity with CLASS_ID
                        // "57".
                        switch (type) {
                            case "1":
                                intent.setClass(context, CourseDetailsActivity.class);
                                intent.putExtra("COURSE_ID", id);
                                context.startActivity(intent);
                                break;
                            case "2":
                                intent.setClass(context, ClassDetailsActivity.class);
                                intent.putExtra("CLASS_ID", id);
                                context.startActivity(intent);
                                break;
                            case "3":
                                intent.setClass(context, NewLiveDetailsActivity.class);
                                intent.putExtra("LIVE_ID", id);
                                context.startActivity(intent);
                                break;
                        }
                    }
                }
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // Success and failure both send UPDATE_STATUS_ACTION; only the log level and message
        // differ.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i("UMLog", "注册成功：deviceToken：-------->  " + deviceToken);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e("UMLog", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });

    }

    /**
     * Reads the installed versionName, falling back to "1.0.0" if the lookup throws, then
     * configures SophixManager with debug on and a status listener before calling initialize.
     */
    private void initHotfix() {
        String appVersion = "1.0.0";
        try {
            // An exception here is swallowed, so appVersion keeps its default.
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setEnableDebug(true)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        final String msg = "Mode:" + mode + " Code:" + code + " Info:" + info + " HandlePatchVersion:" + handlePatchVersion;

                        // Delivered live if a listener exists, otherwise appended to cacheMsg.
                        if (msgDisplayListener != null) {
                            msgDisplayListener.handle(msg);
                        } else cacheMsg.append("\n").append(msg);
                    }
                }).initialize();
    }

    /**
     * 增加Activity
     *
     * @param activity
     */
    public static void increaseActivity(Activity activity) {
        // The contains check keeps an activity from being added twice; it scans the whole list, so
        // it costs time linear in the number of activities.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭所有的 Activity 并清空 activity list
     */
    public static void delete() {
        // Every tracked activity is finished first, then the list is emptied so finished
        // activities are not held.
        for (Activity activity : activityList) {
            activity.finish();
        }
        if (activityList.size() > 0) {
            activityList.clear();
        }
    }

    /**
     * 把appid注册到微信
     */
    private void regToWx() {
        // Builds the WeChat API object for App_ID and keeps it in the static api field for other
        // screens.
        api = WXAPIFactory.createWXAPI(this, App_ID, false);
        // 将应用的appId注册到微信
        api.registerApp(App_ID);
    }

    /**
     * 设置第三方登录平台
     */
    public void setUMId() {
        // Gives UMeng share the WeChat and QQ app credentials used for third-party login and
        // sharing.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    /**
     * Receives one formatted patch-load status line per call.
     */
    public interface MsgDisplayListener {
        void handle(String msg);
    }


    /**
     * Returns the in-memory login only; this class does not persist it.
     */
    public Login getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(Login loginInfo) {
        this.loginInfo = loginInfo;
    }
}
