/*
 * Shows a web page in an X5 WebView and exposes this activity to page scripts as android, so the
 * page can open class screens, share, pay through Alipay or WeChat, log in again, take or pick
 * photos and upload images to OSS. The URL and optional class id come from the intent, are
 * normalized in initContent or onNewIntent, and load through isNet only when a network is present.
 * Script calls arrive off the main thread, so UI work goes through runOnUiThread or mHandler.
 * Results return to the page by reloading it or by calling its AndroidReciveImgPath function.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.bus.WebReLogin;
import com.lorbezo.lewen.lewen.dialog.ActionSheetDialog;
import com.lorbezo.lewen.lewen.listener.MyShareListener;
import com.lorbezo.lewen.lewen.model.bean.AipayURL;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.StringBean;
import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogKeyBean;
import com.lorbezo.lewen.lewen.model.bean.WxPayURL;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.PayResult;
import com.lorbezo.lewen.lewen.utils.PhotoUtils;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 富文本展示详情页
 */

public class WebRichTextActivity extends BaseActivity {
    private static final String TAG = "WebRichTextActivity";
    /**
     * Filled by ButterKnife.bind in onCreate, so these are null in any code that runs before it.
     */
    @BindView(R.id.web_rich_back)
    ImageButton webRichBack;
    @BindView(R.id.web_rich_pb)
    ProgressBar webRichPb;
    @BindView(R.id.web_rich_content)
    WebView webRichContent;
    //拍照上传图片
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Fixed files under the external storage root: the camera writes to photo.jpg in fileUri
     * above, and cropImageUri is set from this one in onActivityResult; each capture reuses the
     * same file, so a new photo overwrites the last.
     */
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri imageUri;
    private Uri cropImageUri;

    /**
     * Request codes matched in onActivityResult: gallery pick, camera capture, and the
     * ClassPhotoActivity screen whose OK result reloads the page.
     */
    public static final int CODE_GALLERY_REQUEST = 160;//相册
    public static final int CODE_CAMERA_REQUEST = 161;//相机
    public static final int CODE_RESULT_REQUEST = 162;//裁剪
    /**
     * Current page URL after normalization, set from the intent by initContent and onNewIntent.
     */
    private String url;

    long exitTime = 0;
    /**
     * Class id from the CLASS_ID extra; null when launched through startWebRichTextActivity, which
     * puts no class id. The share report and class bridge methods pass it on as is, while the
     * photo flows open no screen when it is empty.
     */
    private String mClass_id;
    /**
     * Login read from preferences in onCreate; the class bridge methods read
     * userInfo.PLATFORMUSER_ID from it, and a successful reLogin stores a new login elsewhere
     * without replacing this field.
     */
    private Login mLogin;
    /**
     * Shared Gson used to parse the server responses in the payment, re-login and enrollment
     * calls.
     */
    private Gson mGson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webrich);
        // Binding must come before initContent, which dereferences the bound WebView and progress
        // bar.
        ButterKnife.bind(this);
        mLogin = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        initContent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike initContent, this path does not configure the WebView; it only normalizes and
        // loads the new URL into the view set up at creation, and an empty url leaves the current
        // page in place.
        url = intent.getStringExtra("url");
        mClass_id = intent.getStringExtra("CLASS_ID");
        if (url != null && url.length() > 0) {
            if (!url.contains("file") && !url.startsWith("https://") && !url.startsWith("http://")) {
                url = "https://" + url;
            }
            isNet(url);
        }
    }


    private void initContent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        mClass_id = intent.getStringExtra("CLASS_ID");
        // When the url extra is missing or empty nothing is configured or loaded, leaving a blank
        // WebView.
        if (url != null && url.length() > 0) {
            if (!url.contains("file") && !url.startsWith("https://") && !url.startsWith("http://")) {
                url = "https://" + url;
            }
            // Scripts must be enabled for the page to reach the android bridge added below; wide
            // viewport plus overview mode fits the page to the screen width.
            webRichContent.getSettings().setJavaScriptEnabled(true);
            webRichContent.getSettings().setSupportZoom(true);
            //设置出现缩放工具
            webRichContent.getSettings().setBuiltInZoomControls(true);
            webRichContent.getSettings().setUseWideViewPort(true);
            webRichContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webRichContent.getSettings().setLoadWithOverviewMode(true);
            webRichContent.getSettings().setUserAgent("lorbezo-web-android");
            // Exposes every @JavascriptInterface method of this activity to page scripts as
            // window.android; scripts call them on a background thread, not the main thread.
            webRichContent.addJavascriptInterface(this, "android");
            Log.i(TAG, url);
            // Link handling and the download listener are set before the first load, so the
            // initial page is already covered by both.
            webRichContent.setWebViewClient(new CommentWebViewClient());
            webDownload();
            webRichContent.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is removed with GONE; below 100 it is only made visible again
                    // when it is INVISIBLE, and its value is set, e.g. 40 puts the bar at 40.
                    if (newProgress == 100) {
                        webRichPb.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        if (View.INVISIBLE == webRichPb.getVisibility()) {
                            webRichPb.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        }
                        webRichPb.setProgress(newProgress);//设置进度值
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            // Loads only after all clients are set, so the first page already reports progress and
            // routes its links.
            isNet(url);
        }
    }

    private void webDownload() {
        // Downloads are not saved here: the download URL is handed to whichever app handles
        // ACTION_VIEW for it.
        webRichContent.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    public static void startWebRichTextActivity(Context context, String url) {
        // NEW_TASK lets callers start this from a non-Activity context such as the application; no
        // CLASS_ID is put, so mClass_id stays null.
        Intent intent = new Intent(context, WebRichTextActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startClassWebActivity(Context context, String url, String classID) {
        // Same as startWebRichTextActivity but also passes the class id that the class bridge
        // methods and photo flows need.
        Intent intent = new Intent(context, WebRichTextActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("CLASS_ID", classID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    @OnClick(R.id.web_rich_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the WebView after the superclass, and drops pending handler messages so an
        // Alipay result arriving later cannot start a new page or finish this destroyed activity.
        webRichContent.clearCache(true);
        webRichContent.removeAllViews();
        webRichContent.destroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back first walks the WebView history; only when there is none does the key fall through
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webRichContent != null && webRichContent.canGoBack()) {
                webRichContent.goBack();
                ret = true;
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    ////////////////////////////////javascript交互/////////////////////////////
    @JavascriptInterface
    public void lorbezoSharePage(String title, String content, String image, String address) {
        // Builds a share card with a thumbnail from the image URL, a link to address, the given
        // title, and a fixed description when content is empty; the board, opened on the main
        // thread, offers WeChat, WeChat Moments, QQ and Qzone.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        UMImage thumb = new UMImage(WebRichTextActivity.this, image);
        UMWeb web = new UMWeb(address);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            web.setDescription("精品课程分享");
        }
        // 脚本接口在后台线程调用，分享面板要在主线程打开
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareAction(WebRichTextActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(new MyShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // Each successful share is reported to the server through
                                // succesShare.
                                MyToast.show(UIUtils.getContext(), "分享到" + platform + "成功");
                                succesShare();
                            }
                        })
                        .open(config);
            }
        });

    }

    //课程分享成功
    private void succesShare() {
        // Reports a completed share with the class id and the user id as CREATER; the parsed
        // Register response is not used, and a failure only calls NetUtil.isNetworkAvalible.
        String url = AppConfig.SHARE_COMPLATE_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", mClass_id);
        // Appending "" turns the id into a string, since the param map holds only strings.
        params.put("CREATER", mLogin.userInfo.PLATFORMUSER_ID + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Gson gson = new Gson();
                Register shareCode = gson.fromJson(response.body().string(), Register.class);
                return shareCode;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
            }
        });
    }

    //我的课程信息
    @JavascriptInterface
    public void lorbezoClassShowMyInfo() {
        // Passes the user id, the class id and three empty strings to ClassInfoUpdate; like the
        // other class bridges it relies on mLogin and mClass_id set at launch.
        ClassInfoUpdate.startClassInfo(WebRichTextActivity.this, mLogin.userInfo.PLATFORMUSER_ID + "", mClass_id, "", "", "");
    }

    //课程资料
    @JavascriptInterface
    public void lorbezoClassCourseware() {
        ClassCoursewareActivity.startClassCourseWare(WebRichTextActivity.this, mClass_id);

    }

    //web界面关闭键
    @JavascriptInterface
    public void lorbezoWebClose() {
        finish();
    }

    //作业
    @JavascriptInterface
    public void lorbezoClassShowTask() {
        // The last argument selects the list: "0" here for homework, "1" in the exam bridge below.
        ClassAssignmentsActivity.startClassAssignments(WebRichTextActivity.this, mLogin.userInfo.PLATFORMUSER_ID + "", mClass_id, "0");
    }

    //考试
    @JavascriptInterface
    public void lorbezoClassShowExam() {
        ClassAssignmentsActivity.startClassAssignments(WebRichTextActivity.this, mLogin.userInfo.PLATFORMUSER_ID + "", mClass_id, "1");
    }

    //课程大纲
    @JavascriptInterface
    public void lorbezoClassShowLesson() {
        ClassDetailsActivity.startDetailsActivity(WebRichTextActivity.this, mClass_id, "1");
    }

    //我的作品
    @JavascriptInterface
    public void lorbezoClassShowShow() {
        // Opens the practice screen for this class and user; argument order here is class id, then
        // user id, the reverse of the homework and exam bridges.
        ClassPracticeActivity.startDetailsActivity(WebRichTextActivity.this, mClass_id, mLogin.userInfo.PLATFORMUSER_ID + "");
    }

    @JavascriptInterface
    public void lorbezoSelectAddr(String name, String phone, String address) {
        // Returns the picked address to the screen that started this one with result code 4097 and
        // extras ADDRESS, NAME and PHONE, then closes; a caller only receives it if it used
        // startActivityForResult.
        Intent intent = new Intent();
        intent.putExtra("ADDRESS", address);
        intent.putExtra("NAME", name);
        intent.putExtra("PHONE", phone);
        setResult(4097, intent);
        finish();
    }

    @JavascriptInterface
    public void lorbezoClassShowSign() {
        // 脚本接口在后台线程调用，对话框要在主线程创建
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ActionSheetDialog(WebRichTextActivity.this)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("去拍照", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        autoObtainCameraPermission();
                                    }
                                })
                        .addSheetItem("去相册", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        autoObtainStoragePermission();
                                    }
                                })
                        .show();
            }
        });
    }

    @JavascriptInterface
    public void lorbezoAliPay(String order_id){
        // The four payment bridges differ only in gateway and type: each saves the order id under
        // "order_id" first, because the Alipay result handler reads it back to build the check-pay
        // URL, then calls aliPay or wxPay with type 0, or 1 for the mall variants.
        String payUrl = AppConfig.APP_ALIPAY;
        HashMap<String, String> params = new HashMap<>();
        params.put("ORDER_ID", order_id);
        SPUtils.saveString(WebRichTextActivity.this, "order_id", order_id);
        aliPay(0, payUrl, params);
    }

    @JavascriptInterface
    public void lorbezoAliMallPay(String order_id){
        String payUrl = AppConfig.APP_ALIPAY;
        HashMap<String, String> params = new HashMap<>();
        params.put("ORDER_ID", order_id);
        SPUtils.saveString(WebRichTextActivity.this, "order_id", order_id);
        // Type 1 makes the Alipay result come back to mHandler as SDK_PAY_FLAG_MALL.
        aliPay(1, payUrl, params);
    }

    @JavascriptInterface
    public void lorbezoWeixinPay(String order_id){
        String payUrl = AppConfig.APP_WEIXINPAY;
        HashMap<String, String> params = new HashMap<>();
        params.put("ORDER_ID", order_id);
        SPUtils.saveString(WebRichTextActivity.this, "order_id", order_id);
        wxPay(0, payUrl, params);
    }

    @JavascriptInterface
    public void lorbezoWeixinMallPay(String order_id){
        String payUrl = AppConfig.APP_WEIXINPAY;
        HashMap<String, String> params = new HashMap<>();
        params.put("ORDER_ID", order_id);
        SPUtils.saveString(WebRichTextActivity.this, "order_id", order_id);
        // Type 1 is stored under "winxin_type" just before the WeChat request is sent.
        wxPay(1, payUrl, params);
    }

    //打开课程详情
    @JavascriptInterface
    public void lorbezoOpenCourse(String course_id) {
        // Opens the course page and closes this one, so back from the course does not return here.
        CourseDetailsActivity.startDetailsActivity(this, course_id);
        finish();
    }
    @JavascriptInterface
    public void lorbezoReLogin() {
        reLogin();
    }

    //年级报名
    @JavascriptInterface
    public void lorbezoGradeSign(){
        // Asks the server whether enrollment is open, with no parameters; "ok" opens
        // ExamInformationActivity, "signovertime" and "error" show toasts, and any other msg does
        // nothing.
        String url = AppConfig.GET_DAY_URL;
        OkhttpUtilHelper.get(url, null, null, new ResponseCallBack() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                StringBean mSign = (StringBean) o;
                switch (mSign.getMsg()) {
                    case "ok"://App考试报名中
                        MyApplication.increaseActivity(WebRichTextActivity.this);
                        startActivity(new Intent(WebRichTextActivity.this, ExamInformationActivity.class));
                        break;
                    case "signovertime":
                        MyToast.show(UIUtils.getContext(), "超出报名时间(每月1-25号为报名时间)");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }

            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                StringBean mSign = mGson.fromJson(response.body().string(), StringBean.class);
                return mSign;
            }
        });
    }

    /**
     * 选择图片并上传
     */
    @JavascriptInterface
    public void lorbezoToCamera(String imgSize) {
        // Crop is turned off before opening the multi-picker; the limit is 4 minus the count the
        // page already holds, e.g. "1" allows 3 more, and a non-numeric imgSize makes parseInt
        // throw NumberFormatException.
        RxGalleryFinalApi mRxGalleryFinalApi = RxGalleryFinalApi.getInstance(this);
        mRxGalleryFinalApi.onCrop(false);
        RxGalleryFinalApi.openMultiSelectImage(WebRichTextActivity.this, 4 - Integer.parseInt(imgSize), new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                // Each batch starts with a fresh list and a counter equal to the number picked;
                // every upload decrements the counter, and the one that reaches zero sends the
                // joined keys to the page.
                updataImagePath = new ArrayList<>();
                updataImageSize = imageMultipleResultEvent.getResult().size();
                for (MediaBean temp : imageMultipleResultEvent.getResult()) {
                    UpDataImgOSS(temp.getOriginalPath());
                }
            }
        });

    }

    /**
     * 重新登陆
     */
    private void reLogin() {
        // Re-sends stored credentials for the saved login method: 1, the default, posts username
        // and password to LOGIN_URL, and 2 posts the WeChat unionid and openid to
        // WEIXING_REGISTER; any other value posts empty params to an empty URL.
        String url = "";
        HashMap<String, String> params = new HashMap<>();
        //1.账号密码登陆
        //2.微信登陆：
        switch (SPUtils.getInt(UIUtils.getContext(), "login_method", 1)) {
            case 1:
                String userName = SPUtils.getString(UIUtils.getContext(), "username", "");
                String userPw = SPUtils.getString(UIUtils.getContext(), "password", "");
                url = AppConfig.LOGIN_URL;
                params.put("USERNAME", userName);
                params.put("PASSWORD", userPw);
                break;
            case 2:
                String unionid = SPUtils.getString(UIUtils.getContext(), "WX_UNIONID", "");
                String openid = SPUtils.getString(UIUtils.getContext(), "openid", "");
                url = AppConfig.WEIXING_REGISTER;
                params.put("unionid", unionid);
                params.put("openid", openid);
                break;
        }
        OkhttpUtilHelper.post(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                // An IOException while reading the body is printed and yields null.
                Login mLogin = null;
                try {
                    mLogin = mGson.fromJson(response.body().string(), Login.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mLogin;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                Login mLogin = (Login) o;
                // On "ok" the new login is stored app-wide and in preferences, a
                // WebReLogin("succeed") event is posted on EventBus, and this page closes; the
                // local mLogin here shadows the field, which keeps its old value.
                switch (mLogin.msg) {
                    case "ok":
                        MyApplication.getInstance().setLoginInfo(mLogin);
                        SPUtils.saveObject(WebRichTextActivity.this, "loginInfo", mLogin);
                        EventBus.getDefault().post(new WebReLogin("succeed"));
                        finish();
                        break;
                    case "usererror":
                        MyToast.show(UIUtils.getContext(), "用户名或密码错误");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(final int type, String wxPayUrl, HashMap<String, String> hashMap) {
        // Fetches signed prepay fields for the order, then hands them to the WeChat app through
        // the open SDK.
        OkhttpUtilHelper.get(wxPayUrl, hashMap, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                WxPayURL WxInfo = null;
                try {
                    WxInfo = mGson.fromJson(response.body().string(), WxPayURL.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return WxInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                WxPayURL WxInfo = (WxPayURL) o;
                switch (WxInfo.msg) {
                    case "ok":
                        // The API is created and registered with the appid the server returned for
                        // this order.
                        IWXAPI api = WXAPIFactory.createWXAPI(WebRichTextActivity.this, WxInfo.orderinfo.appid);
                        api.registerApp(WxInfo.orderinfo.appid);
                        if (api.isWXAppInstalled()) {
                            MyApplication.increaseActivity(WebRichTextActivity.this);
                            // Type is saved under "winxin_type" before the request goes out: 0
                            // from the non-mall bridges, 1 from the mall one.
                            SPUtils.saveInt(WebRichTextActivity.this, "winxin_type", type);
                            PayReq request = new PayReq();
                            request.appId = WxInfo.orderinfo.appid;
                            request.partnerId = WxInfo.orderinfo.partnerid;
                            request.prepayId = WxInfo.orderinfo.prepayid;
                            // packageValue is the constant "Sign=WXPay"; the other fields are
                            // copied from orderinfo unchanged, because WeChat checks them against
                            // the signature the server made.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = WxInfo.orderinfo.noncestr;
                            request.timeStamp = WxInfo.orderinfo.timestamp;
                            request.sign = WxInfo.orderinfo.sign;
                            api.sendReq(request);
                        } else {
                            MyToast.show(UIUtils.getContext(), "请您先安装微信");
                        }
                        break;
                    case "alreadyorder":
                        MyToast.show(UIUtils.getContext(), "您已购买");
                        break;
                    case "liveerror":
                        MyToast.show(UIUtils.getContext(), "直播不在购买期");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

    }

    /**
     * Message codes the Alipay thread posts to mHandler; type 1 maps to SDK_PAY_FLAG_MALL, any
     * other type to SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_PAY_FLAG_MALL = 4112;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only result status "9000" reopens this activity on the check-pay page for
                    // the order id saved before paying and closes the current one; every other
                    // status shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startWebRichTextActivity(WebRichTextActivity.this, AppConfig.getCheckPay(SPUtils.getString(WebRichTextActivity.this, "order_id", "")));
                        finish();
                    } else {
                        Toast.makeText(WebRichTextActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_PAY_FLAG_MALL:{
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Mall results take the same path as course results.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startWebRichTextActivity(WebRichTextActivity.this, AppConfig.getCheckPay(SPUtils.getString(WebRichTextActivity.this, "order_id", "")));
                        finish();
                    } else {
                        Toast.makeText(WebRichTextActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Order string from the last "ok" Alipay response, read by the pay thread.
     */
    private String mOrderInfo;

    /**
     * 支付宝支付
     */
    private void aliPay(final int type, String zfbPayUrl, HashMap<String, String> hashMap) {
        // Requests the signed order string for the order; on "ok" it goes to PayTask.payV2 on a
        // new thread, because payV2 blocks until the user finishes or leaves the Alipay screen.
        OkhttpUtilHelper.get(zfbPayUrl, hashMap, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                AipayURL aipayURL = null;
                try {
                    aipayURL = mGson.fromJson(response.body().string(), AipayURL.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return aipayURL;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                AipayURL aipayURL = (AipayURL) o;
                switch (aipayURL.msg) {
                    case "ok":
                        mOrderInfo = aipayURL.url;
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(WebRichTextActivity.this);
                                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                                // The result map goes back through mHandler, since this worker
                                // thread must not touch the UI.
                                Message msg = new Message();
                                if (type == 1) {
                                    msg.what = SDK_PAY_FLAG_MALL;
                                } else {
                                    msg.what = SDK_PAY_FLAG;
                                }
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                        break;
                    case "alreadyorder":
                        MyToast.show(UIUtils.getContext(), "您已购买");
                        break;
                    case "liveerror":
                        MyToast.show(UIUtils.getContext(), "直播不在购买期");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        System.out.println("支付mOrderInfo：" + mOrderInfo);
                        break;
                }
            }
        });

    }




    /**
     * 头像相关下边
     */

    public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    /**
     * Permission request codes checked in onRequestPermissionsResult.
     */
    public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    private void autoObtainCameraPermission() {
        // Camera capture needs CAMERA plus both storage permissions; if all three are held and
        // storage is mounted the capture starts at once, otherwise all three are requested
        // together with code 3.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, "com.lorbezo.lewen.lewen.fileprovider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                MyToast.show(this, "设备没有SD卡！");
            }
        } else {
            // Shows a toast when the user has denied the camera before, but requests again in
            // either case.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                MyToast.show(this, "您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 自动获取SD卡权限
     */
    private void autoObtainStoragePermission() {
        // The gallery needs only the two storage permissions; when granted the picker opens with
        // CODE_GALLERY_REQUEST, otherwise they are requested with code 4.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        }
    }





    //以下为加载H5网页操作
    private void isNet(String url) {
        // Loads the URL only when NetUtil.isNetworkAvalibleThree reports a connection; otherwise a
        // dialog appears whose 返回 button closes the activity, and nothing loads.
        Log.d("url", url);
        if (!NetUtil.isNetworkAvalibleThree(UIUtils.getContext())) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("错误提示");
            dialog.setMessage("网络状态不佳，请检查网络后重试");
            dialog.setNegativeButton("返回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.show();
        } else {
            webRichContent.loadUrl(url);
        }

    }

    //在oss服务器上传图片
    private ArrayList<String> updataImagePath;
    /**
     * Number of uploads still outstanding in the current batch; changed only while holding the
     * lock on updataImagePath.
     */
    private int updataImageSize;


    /**
     * 内部类：browser上的操作
     */
    public class CommentWebViewClient extends WebViewClient {
        /**
         * Returning true stops the WebView from loading the URL itself; false lets it load in
         * place. The bar is shown first so navigation inside the WebView shows progress again.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, url);
            webRichPb.setVisibility(View.VISIBLE);
            if (openApp(url)) {
                return true;
            }
            // 只有本站的页面留在这里（页面可调用 android 接口），其他链接交给外部应用打开
            if (!AppConfig.HOST.equals(Uri.parse(url).getAuthority())) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Off-host links open in another app only if one resolves the intent; otherwise
                // they are dropped, yet still return true so the WebView never loads them.
                if (isInstall(intent)) {
                    startActivity(intent);
                }
                return true;
            }
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回码错误直接返回
        if (resultCode != RESULT_OK) {
            // Cancelled or failed results, including a cancelled ClassPhotoActivity, skip every
            // case below.
            return;
        }
        switch (requestCode) {
            case CODE_GALLERY_REQUEST:
                //相册
                if (hasSdcard()) {
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // The gallery Uri is resolved to a file path; a null path ends with a toast
                    // and no further screen.
                    String path = PhotoUtils.getPath(this, data.getData());
                    if (path == null) {
                        MyToast.show(this, "没有得到相册图片");
                        break;
                    }
                    Uri newUri = Uri.parse(path);
                    Intent intent = new Intent(WebRichTextActivity.this, ClassPhotoActivity.class);
                    if (Build.VERSION.SDK_INT >= 24) {
                        // On API 24 and later the path is wrapped in a FileProvider content Uri
                        // before going to ClassPhotoActivity.
                        newUri = FileProvider.getUriForFile(this, "com.lorbezo.lewen.lewen.fileprovider", new File(newUri.getPath()));
                    }
                    // Without a class id the picked photo goes nowhere and no screen opens.
                    if (!TextUtils.isEmpty(mClass_id)) {
                        PhotoUtils.getBitmapFromUri(newUri, this);
                        intent.putExtra("URI", newUri.toString());
                        intent.putExtra("CLASS_ID", mClass_id);
                        startActivityForResult(intent, CODE_RESULT_REQUEST);
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }
                } else {
                    MyToast.show(this, "设备没有SD卡！");
                }
                break;
            case CODE_CAMERA_REQUEST:
                cropImageUri = Uri.fromFile(fileCropUri);
                Intent intent = new Intent(WebRichTextActivity.this, ClassPhotoActivity.class);
                // Prefers the Uri built when the camera was launched; if it is null, falls back to
                // a file Uri when the photo file exists, and with neither the URI extra is left
                // out.
                if (imageUri != null) {
                    intent.putExtra("URI", imageUri.toString());
                } else if (fileUri.exists()) {
                    intent.putExtra("URI", Uri.fromFile(fileUri).toString());
                }
                if (!TextUtils.isEmpty(mClass_id)) {
                    intent.putExtra("CLASS_ID", mClass_id);
                    startActivityForResult(intent, CODE_RESULT_REQUEST);
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                }
                break;
            case CODE_RESULT_REQUEST:
                // Reloads the current page after ClassPhotoActivity returns RESULT_OK.
                webRichContent.reload();
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs each onResume paired with the onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public static boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; read-only mounted or removed storage returns false.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is CAMERA for code 3 and READ_EXTERNAL_STORAGE
        // for code 4; an empty array, as when the request is interrupted, counts as denied.
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.lorbezo.lewen.lewen.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        MyToast.show(this, "设备没有SD卡！");
                    }
                } else {
                    MyToast.show(this, "请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    MyToast.show(this, "请允许打操作SDCard！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断能否跳转第三方应用
     */
    private boolean isInstall(Intent intent) {
        // True when at least one activity can handle the intent with the default category, so
        // startActivity has something to launch.
        return MyApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private boolean openApp(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.equals("app://lorbezo-teacher")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    if (isInstall(intent)) {
                        startActivity(intent);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    private String getPath() {
        // Target folder for compressed images under the external storage root; mkdirs returns
        // false when the folder already exists, and the path is returned either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 函数接口上传OSS操作
     */
    private void UpDataImgOSS(String mObjectPath) {
        // Compresses one picked image, fetches temporary OSS credentials and a server-chosen
        // filename, then uploads the compressed file; every image in a batch runs this whole chain
        // on its own.
        Luban.with(this)
                .load(mObjectPath)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        TLog.log(file.getAbsolutePath());
                        // Each image asks INTERLOCUTIO_KEY with code=mall for its own credentials,
                        // bucket, endpoint and filename.
                        String imageUrl = AppConfig.INTERLOCUTIO_KEY;
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("code", "mall");
                        final String finalPhotoPath = file.getAbsolutePath();
                        OkhttpUtilHelper.get(imageUrl, params, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) throws IOException {
                                Gson gson = new Gson();
                                TeacherCatalogKeyBean mImageKeyBean = gson.fromJson(response.body().string(), TeacherCatalogKeyBean.class);
                                return mImageKeyBean;
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                            }

                            @Override
                            public void onSuccess(Object o, int id) {
                                final TeacherCatalogKeyBean mImageKeyBean = (TeacherCatalogKeyBean) o;
                                // Only "ok" builds a client and uploads; "error" shows a toast and
                                // any other msg does nothing.
                                switch (mImageKeyBean.msg) {
                                    case "ok":
                                        // 使用STS临时凭证初始化OSSClient
                                        String endpoint = mImageKeyBean.endpoint;
                                        // The provider returns a token built from the credentials
                                        // already fetched for this image, without asking the
                                        // server again.
                                        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                                            @Override
                                            public OSSFederationToken getFederationToken() {
                                                String accessKeyId = mImageKeyBean.credentials.accessKeyId;
                                                String accessKeySecret = mImageKeyBean.credentials.accessKeySecret;
                                                String securityToken = mImageKeyBean.credentials.securityToken;
                                                String expiration = mImageKeyBean.credentials.expiration;
                                                return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
                                            }
                                        };
                                        ClientConfiguration conf = new ClientConfiguration();
                                        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                                        conf.setSocketTimeout(15 * 1000); // socket超时15秒
                                        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                                        conf.setMaxErrorRetry(2); // 失败后最大重试2次
                                        OSSClient imageOSS = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider, conf);
                                        final String path = finalPhotoPath;
                                        String filename = mImageKeyBean.filename;
                                        // The object key joins the server filename with the
                                        // compressed file's extension, e.g. filename abc and path
                                        // .../x.jpg give abc.jpg.
                                        String substring = path.substring(path.lastIndexOf(".") + 1);
                                        String BUCKET = mImageKeyBean.bucketname;
                                        final String mObjectKey = filename + "." + substring;
                                        final PutObjectRequest put = new PutObjectRequest(BUCKET, mObjectKey, path);
                                        // 异步上传图片操作
                                        imageOSS.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                            @Override
                                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                                Log.d("PutObject", "UploadSuccess");
                                                Log.d("ETag", result.getETag());
                                                Log.d("RequestId", result.getRequestId());
                                                //创建图片的path集合
                                                // The uploads answer on their own threads at the same time.
                                                synchronized (updataImagePath) {
                                                    // Keys are added in the order uploads finish, not
                                                    // the order the images were picked.
                                                    updataImagePath.add(mObjectKey);
                                                    updataImageSize--;
                                                    if (updataImageSize == 0) {
                                                        String imagesPath = "";
                                                        for (String temp : updataImagePath) {
                                                            imagesPath += temp + ",";
                                                        }
                                                        // Joins keys as "a.jpg,b.jpg," and drops the final
                                                        // comma; the list is never empty here because the
                                                        // counter only reaches zero after at least one add.
                                                        imagesPath = imagesPath.substring(0, imagesPath.length() - 1);
                                                        MyToast.show(UIUtils.getContext(), imagesPath);
                                                        // 转义后放入JS字符串字面量
                                                        final String jsImagesPath = imagesPath.replace("\\", "\\\\").replace("'", "\\'");
                                                        // 上传回调在后台线程，WebView 只能在主线程调用
                                                        runOnUiThread(new Runnable() {
                                                            // The keys sit inside single quotes in the
                                                            // javascript: URL; backslashes were doubled before
                                                            // quotes were escaped, so a key like it's becomes
                                                            // it\'s without its new backslash being doubled
                                                            // again.
                                                            @Override
                                                            public void run() {
                                                                webRichContent.loadUrl("javascript:AndroidReciveImgPath('" + jsImagesPath + "')");
                                                            }
                                                        });
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                                // 请求异常
                                                if (clientExcepion != null) {
                                                    // 本地异常如网络异常等
                                                    clientExcepion.printStackTrace();
                                                }
                                                if (serviceException != null) {
                                                    // 服务异常
                                                    Log.e("ErrorCode", serviceException.getErrorCode());
                                                    Log.e("RequestId", serviceException.getRequestId());
                                                    Log.e("HostId", serviceException.getHostId());
                                                    Log.e("RawMessage", serviceException.getRawMessage());
                                                }
                                                // A failed upload neither adds a key nor decrements
                                                // the counter, so the page's callback does not fire
                                                // for this batch.
                                                MyToast.show(UIUtils.getContext(), "图片上传失败，请重新上传");
                                            }
                                        });
                                        break;
                                    case "error":
                                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                                        break;
                                }
                            }
                        });
                    }

                    // A compression failure ends this image's chain with a toast; like an upload
                    // failure, it leaves the batch counter unchanged.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        MyToast.show(UIUtils.getContext(), "图片上传失败,请重试");
                    }
                }).launch();    //启动压缩
    }
}
