/*
 * Shows a course web page in the Tencent X5 WebView, using the url and class id passed in the
 * intent. The activity registers itself as the page's JavaScript object "android". That lets the
 * page open a share board, close the screen, close it with a refresh result, or open the class
 * exercise screen. The login saved in preferences is read at creation, and its user id is sent
 * with the share report and the exercise intent. The back key steps back through web history
 * before it leaves the activity. The exercise screen needs both audio and camera permission, and
 * the permission callback calls the exercise method again once both are granted.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.listener.MyShareListener;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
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

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程内部的h5的activity
 */
public class ClassWebTextActivity extends BaseActivity {
    /**
     * Log tag, used to log each url the page navigates to.
     */
    private static final String TAG = "WebRichTextActivity";
    public static final int DELETE_CODE = 2009;
    /**
     * Result code (998) set by lorbezoWebRefresh before finishing, so the caller's
     * onActivityResult can tell a refresh request from a plain close.
     */
    public static final int RESULT_REFRASH=998;

    /**
     * Request code for the audio and camera permission request; onRequestPermissionsResult matches
     * on it.
     */
    private final int REQUEST_CODE = 2002;//录音录像权限

    @BindView(R.id.web_rich_back)
    ImageButton webRichBack;
    @BindView(R.id.web_rich_pb)
    ProgressBar webRichPb;
    @BindView(R.id.web_rich_content)
    WebView webRichContent;
    /**
     * Taken from the "CLASS_ID" intent extra and is null if that extra is absent. It is sent as
     * CLASS_ID in the share report and the exercise intent.
     */
    private String mClass_id;
    /**
     * Read once in onCreate. succesShare and lorbezoClassShowExercise read mLogin.userInfo, so
     * they depend on a login having been stored.
     */
    private Login mLogin;
    long exitTime = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webrich);
        // Binding has to come before initContent, which configures and loads webRichContent.
        ButterKnife.bind(this);
        // Loaded before the page is set up, because page calls that need the user id can arrive as
        // soon as the url loads.
        mLogin = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        initContent();
    }

    private void initContent() {

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        mClass_id = intent.getStringExtra("CLASS_ID");

        // With a null or empty url nothing is configured or loaded, and the WebView stays blank.
        if (url != null && url.length() > 0) {
            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                url = "https://" + url;
            }
            //Web视图
            webRichContent.getSettings().setJavaScriptEnabled(true);
            // 设置出现缩放工具
            webRichContent.getSettings().setSupportZoom(true);
            webRichContent.getSettings().setBuiltInZoomControls(true);
            webRichContent.getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放。
            // SINGLE_COLUMN together with wide viewport and overview mode fits the page to the
            // screen width.
            webRichContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webRichContent.getSettings().setLoadWithOverviewMode(true);

            //客户端固定的UA字符串
            webRichContent.getSettings().setUserAgent("lorbezo-web-android");

            //将本地方法共js调取
            webRichContent.addJavascriptInterface(this, "android");
            // Every link the page follows is loaded in this same WebView, and the progress bar is
            // shown. Returning true tells the WebView that the app has handled the navigation
            // itself.
            webRichContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //1.获取url
                    Log.i(TAG, url);
                    //2.加载显示
                    view.loadUrl(url);
                    //3.显示进度条
                    webRichPb.setVisibility(View.VISIBLE);
                    return true;
                }
            });

            // The download listener is installed before the first load, so a download link on the
            // first page is already routed to the system.
            webDownload();
            webRichContent.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    //隐藏进度条
                    if (newProgress == 100) {
                        // At 100 the bar is set GONE. Below 100, the bar is made visible again
                        // only when it is INVISIBLE. Once it is GONE it reappears only through
                        // shouldOverrideUrlLoading, while its progress value keeps updating.
                        webRichPb.setVisibility(View.GONE);
                    } else {
                        if (View.INVISIBLE == webRichPb.getVisibility()) {
                            webRichPb.setVisibility(View.VISIBLE);
                        }
                        webRichPb.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });

            //webView加载网页地址
            webRichContent.loadUrl(url);
        }
    }

    /**
     * 下载链接交给系统打开
     */
    private void webDownload() {
        webRichContent.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download url goes to an ACTION_VIEW intent, so a system app chosen by url
                // type handles it. If no app can handle it, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * 清除腾讯WebView的cache缓存
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing with true also removes disk cache files. The WebView is then stripped of child
        // views and destroyed, and it must not be used after this.
        webRichContent.clearCache(true);
        webRichContent.removeAllViews();
        webRichContent.destroy();
    }

    /**
     * 监听手机的返回键，如果能进行web后退操作，让web返回到上一页
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed only when the WebView has history. Otherwise the default
        // handling runs, which normally finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webRichContent.canGoBack()) {
            //将webView后退一个页面
            webRichContent.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session statistics; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 友盟分享
     */
    @JavascriptInterface
    public void lorbezoSharePage(String shareTitle, String shareDetail, String shareImgUrl, String shareLink) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        // The thumbnail is loaded from the image url that the page passed in.
        UMImage thumb = new UMImage(this, shareImgUrl);//分享的图片
        UMWeb web = new UMWeb(shareLink);
        web.setTitle(shareTitle);//标题
        web.setThumb(thumb);  //缩略图
        // A null or empty description from the page is replaced by a fixed course-share text.
        if (!TextUtils.isEmpty(shareDetail)) {
            web.setDescription(shareDetail);  //描述
        } else {
            web.setDescription("精品课程分享");  //描述
        }


        // 脚本接口在后台线程调用，分享面板要在主线程打开
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The board offers only the four listed platforms. The callback toasts the
                // platform name and reports the share, and it runs only when a share succeeds.
                new ShareAction(ClassWebTextActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(new MyShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                MyToast.show(UIUtils.getContext(), "分享到" + share_media + "成功");
                                succesShare();
                            }
                        }).open(config);
            }
        });
    }


    /**
     * 分享成功后请求服务器
     */
    private void succesShare() {
        // Reports a completed share by sending a GET request with CLASS_ID and CREATER. The
        // response is parsed into a Register object, and onSuccess ignores it.
        String path = AppConfig.SHARE_COMPLATE_URL;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CLASS_ID", mClass_id);
        // Concatenating with "" turns the numeric user id into the string value the parameter map
        // needs.
        params.put("CREATER", "" + mLogin.userInfo.PLATFORMUSER_ID);
        OkhttpUtilHelper.get(path, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Gson gson = new Gson();
                Register register = gson.fromJson(response.body().string(), Register.class);
                return register;
            }

            @Override
            public void onSuccess(Object o, int i) {
            }

            @Override
            public void onFail(Call call, Exception e, int i) {
                // On failure, the only action is calling NetUtil.isNetworkAvalible with the app
                // context.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }
        });
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void lorbezoWebClose() {
        // No result is set, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    /**
     * 刷新当前页面
     */
    @JavascriptInterface
    public void lorbezoWebRefresh() {
        // The result code must be set before finish for the caller to receive it.
        setResult(RESULT_REFRASH);
        finish();
    }

    /**
     * 打开课堂练习界面，需要录音及相机权限
     */
    @JavascriptInterface
    public void lorbezoClassShowExercise() {

        // When both permissions are already granted, the exercise screen starts with the creator
        // id and class id. Otherwise, if the system says a rationale should be shown for
        // RECORD_AUDIO, only a toast appears. If not, both permissions are requested under
        // REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, ClassShowFieldActivity.class);
            intent.putExtra("CREATER", "" + mLogin.userInfo.PLATFORMUSER_ID);
            intent.putExtra("CLASS_ID", mClass_id);
            startActivity(intent);
        } else {
            //权限判断
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                // 提示用户如何通过录音及摄像权限申请
                MyToast.show(MyApplication.getContext(), "您已禁止录音或录像权限，需要重新开启。");
            } else {
                // 用户选择了禁止不再询问或者第一次申请权限
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.RECORD_AUDIO
                                , Manifest.permission.CAMERA
                        }, REQUEST_CODE);
            }
        }
    }

    /**
     * 运行权限的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_CODE is handled; other request codes fall through to nothing.
        switch (requestCode) {
            case REQUEST_CODE:  //录音和相机权限
                // Results follow the order of the request: audio, then camera. The length check
                // rejects the empty arrays returned by a cancelled request. For example, {GRANTED,
                // DENIED} shows the toast, while {GRANTED, GRANTED} re-enters
                // lorbezoClassShowExercise, whose check now passes.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //同意
                    lorbezoClassShowExercise();
                } else {
                    //不同意
                    MyToast.show(UIUtils.getContext(), "因未获取到权限,无法开启视频,如需要请去权限管理中开启录音及摄像权限");
                }
                break;
            default:
                break;

        }

    }
}
