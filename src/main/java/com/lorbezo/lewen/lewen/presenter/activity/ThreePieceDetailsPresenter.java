/*
 * Backs the details screen for one library entry, identified by id. getData loads the entry,
 * stores it in bean and fills the score, accompaniment, example and recommended lists. download,
 * share, getIntroductionActivity, songLog and the handler all read that stored bean, so setId and
 * a successful getData must come first. download saves a file into a folder named after the
 * entry's pk_id and relays progress and completion through a Handler. loadImageOSS turns an object
 * path into a time-limited signed URL, using stored STS credentials.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.ThreePieceDetailsActivity;
import com.lorbezo.lewen.lewen.activity.ThreePieceIntroductionActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.db.FileDownloadHistory;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.OSSUser;
import com.lorbezo.lewen.lewen.model.bean.StringBean;
import com.lorbezo.lewen.lewen.model.bean.ThreePieceDetailsBean;
import com.lorbezo.lewen.lewen.model.http.DownloadUtil;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.FileUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.OSSutil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ThreePieceDetailsPresenter extends Presenter<ThreePieceDetailsActivity> {
    /**
     * Entry id appended to the detail and share URLs; set it before getData or share.
     */
    private String id;
    private Gson mGson = new Gson();
    /**
     * Assigned in getData's onSuccess before call_state is checked, so it holds even a
     * non-zero-state response; null until the first success.
     */
    ThreePieceDetailsBean bean;
    /**
     * Message codes passed from the download listener to the handler; the handler acts on these
     * two values only.
     */
    private final int UPDATE_PROGRESS = 0x3002;
    private final int DOWNLOAD_SUCCESS = 0x3005;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void getData() {
        // If no OSS user is stored, saveOSSInfo is triggered for the lewen-img bucket; getData
        // goes on to the detail request either way.
        OSSUser ossuser = SPUtils.getObject(getView(), "ossuser", OSSUser.class);
        if (ossuser == null) {
            OSSutil.saveOSSInfo("lewen-img", getView());
        }
        String url = AppConfig.SONG_DETAIL + getId();
        getView().setDialogShow(true);
        OkhttpUtilHelper.get(url, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Object object = null;
                try {
                    object = mGson.fromJson(response.body().string(), ThreePieceDetailsBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                return object;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object bean, int id) {
                getView().setDialogShow(false);
                // The outer field is named explicitly because the callback parameter is also
                // called bean; storing it lets later calls reuse the loaded entry.
                ThreePieceDetailsPresenter.this.bean = (ThreePieceDetailsBean) bean;
                switch (ThreePieceDetailsPresenter.this.bean.getCall_state()) {
                    //正确获取数据
                    case 0:
                        getView().setTitle(ThreePieceDetailsPresenter.this.bean.getObject().getBaseinfo().getTitle());
                        // The introduction entry is shown only when the introduce text is
                        // non-empty.
                        if (!TextUtils.isEmpty(ThreePieceDetailsPresenter.this.bean.getObject().getBaseinfo().getIntroduce())) {
                            getView().isIntroductionShow(true);
                        } else {
                            getView().isIntroductionShow(false);
                        }
                        getView().notifyDataSetChangedSong(ThreePieceDetailsPresenter.this.bean.getObject().getScore_list());
                        getView().notifyDataSetChangedTrack(ThreePieceDetailsPresenter.this.bean.getObject().getAccompaniment_list());
                        getView().notifyDataSetChangedSample(ThreePieceDetailsPresenter.this.bean.getObject().getExample_list());
                        getView().notifyDataSetChangedecommended(ThreePieceDetailsPresenter.this.bean.getObject().getRecommend_list());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void download(final String url, String resourceId, String fileName) {
        // The download history is looked up by url; if the recorded file still exists, no download
        // starts and its path is shown instead.
        if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(url))) {
            MyToast.show(getView(), "下载内容已存在" + FileDownloadHistory.queryFileDownload(url));
        } else {
            // The download is logged as type 1, and the dialog is made non-cancelable before the
            // transfer begins.
            songLog(getView(), resourceId, 1);
            getView().setDialogMessage("开始下载");
            getView().setDialogShow(true);
            getView().setDialogCancelable(false);
            // The target directory is "/0lewen/" plus the entry's pk_id, e.g. "/0lewen/57", which
            // requires bean to be loaded.
            DownloadUtil.get().download(url, "/0lewen/" + bean.getObject().getBaseinfo().getPk_id(), fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    // Records the url-to-path mapping, so a later download of the same url is
                    // caught by the existence check above.
                    FileDownloadHistory.addFileDownload(url, path, 100);

                    // Success and progress are posted as messages, and the handler makes the view
                    // updates; the failure path below updates the view directly.
                    Message message = new Message();
                    message.what = DOWNLOAD_SUCCESS;
                    message.obj = path;
                    handler.sendMessage(message);

                }

                @Override
                public void onDownloading(String path, int progress) {
                    Message message = new Message();
                    message.what = UPDATE_PROGRESS;
                    message.arg1 = progress;
                    message.obj = path;
                    handler.sendMessage(message);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    //下载失败
                    MyToast.show(getView(), "下载失败");
                    getView().setDialogShow(false);
                }
            });
        }

    }

    public void share() {
        // The share link is SONGLIBRARY plus the entry id, and the title is a fixed label followed
        // by the entry title; an empty introduction falls back to a fixed line of text.
        String url = AppConfig.SONGLIBRARY + getId();
        String titile = "乐问曲库：" + bean.getObject().getBaseinfo().getTitle();
        String INTRODUCE;
        if (TextUtils.isEmpty(bean.getObject().getBaseinfo().getIntroduce())) {
            INTRODUCE = "更多三件套来乐问APP下载";
        } else {
            INTRODUCE = bean.getObject().getBaseinfo().getIntroduce();
        }
        // Logged as type 3 with a null resource id, so resource_id is left out of that request.
        songLog(getView(), null, 3);
        ShareUtils.Share(getView(), url, titile, INTRODUCE, new ShareUtils.ShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                MyToast.show(getView(), "分享成功");
            }
        });
    }

    /**
     * Built with the Looper of the thread that constructs the presenter; handleMessage returns
     * true for every message.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    // arg1 carries the progress value shown with a percent sign, e.g. arg1 42
                    // shows "42%".
                    getView().setDialogMessage("下载中。。。" + msg.arg1 + "%");
                    break;
                case DOWNLOAD_SUCCESS:
                    String path = (String) msg.obj;
                    MyToast.show(getView(), "下载完成");
                    getView().setDialogShow(false);
                    // All four lists are re-sent from the stored bean after a download finishes,
                    // so the view redraws them.
                    getView().notifyDataSetChangedSong(bean.getObject().getScore_list());
                    getView().notifyDataSetChangedTrack(bean.getObject().getAccompaniment_list());
                    getView().notifyDataSetChangedSample(bean.getObject().getExample_list());
                    getView().notifyDataSetChangedecommended(bean.getObject().getRecommend_list());
                    break;
            }
            return true;
        }
    });

    /**
     * Returns a URL for PATH in the lewen-img bucket, signed for 30 * 60 = 1800 seconds. It
     * returns "" when no OSS user or no credentials are stored (after triggering saveOSSInfo) or
     * when signing throws ClientException.
     */
    public String loadImageOSS(String PATH) {
        String signUrl = "";
        try {
            OSSUser ossuser = SPUtils.getObject(getView(), "ossuser", OSSUser.class);
            if (ossuser == null) {
                OSSutil.saveOSSInfo("lewen-img", getView());
                return "";
            } else {
                if (ossuser.credentials == null) {
                    OSSutil.saveOSSInfo("lewen-img", getView());
                    return "";
                } else {
                    String endpoint = "b-img.example";
                    // STS credentials are built from the stored access key id, secret and security
                    // token, and a new client is made on each call.
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossuser.credentials.accessKeyId, ossuser.credentials.accessKeySecret, ossuser.credentials.securityToken);
                    OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    String bucket = "lewen-img";
                    String object = PATH;
                    signUrl = oss.presignConstrainedObjectURL(bucket, object, 30 * 60);

                }
            }
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return signUrl;
    }

    public void getIntroductionActivity() {
        // Opens the introduction screen with the title and text only when the text is non-empty;
        // otherwise a toast is shown.
        if (!TextUtils.isEmpty(bean.getObject().getBaseinfo().getIntroduce())) {
            ThreePieceIntroductionActivity.statrtThreePieceIntroduction(getView(), bean.getObject().getBaseinfo().getTitle(),
                    bean.getObject().getBaseinfo().getIntroduce());
        } else {
            MyToast.show(getView(), "暂无简介信息");
        }
    }

    /**
     * 日志接口
     *
     * @param context       context
     * @param resourceId    resourceId，为空时不传
     * @param type          1：下载 3：分享
     */
    public void songLog(Context context, String resourceId, int type) {
        Login loginJson = SPUtils.getObject(context, "loginInfo", Login.class);
        if (loginJson == null) {
            LoginActivity.startLoginActivity(context);
        } else {
            String url = AppConfig.SONG_LOG;
            HashMap<String, String> params = new HashMap<>();
            // lib_id is read from the loaded bean, so this method needs getData to have succeeded
            // first.
            params.put("lib_id", bean.getObject().getBaseinfo().getPk_id());
            // resource_id is sent only when non-empty, as in a download; a share passes null.
            if (!TextUtils.isEmpty(resourceId)) {
                params.put("resource_id", resourceId);
            }
            params.put("type", type + "");
            params.put("user_id", loginJson.userInfo.PLATFORMUSER_ID + "");
            OkhttpUtilHelper.post(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    Object object = null;
                    try {
                        // An IOException is logged and null is returned instead of being rethrown.
                        object = mGson.fromJson(response.body().string(), StringBean.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return object;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                    getView().setDialogShow(false);
                }

                @Override
                public void onSuccess(Object bean, int id) {

                }
            });
        }
    }

}
