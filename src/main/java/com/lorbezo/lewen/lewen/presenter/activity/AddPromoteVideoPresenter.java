/*
 * Backs the promote-video form: isMessage checks the view's title, introduction, video source and
 * BUSINESS_ID, and sendPromoteVideo then submits. If a local file was picked, it first fetches
 * upload parameters (initVideoKey), uploads the file through OSSUtils (initOSS), and submits once
 * the remote path is known. The submit step is addPromoteVideo or editPromoteVideo, chosen by type
 * 17 or 18. Both read the shared fields ISFIRST, RESOURCE_ID, ossPath, BUSINESS_ID and
 * BUSINESS_TYPE. Upload progress and completion reach the view through a Handler, and getInfo
 * fills the same fields from the server so an existing record can be edited, shared or played.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.AddPromoteVideoActivity;
import com.lorbezo.lewen.lewen.activity.PlayerActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.model.bean.AipayURL;
import com.lorbezo.lewen.lewen.model.bean.BusinessTypeBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.OSSBean;
import com.lorbezo.lewen.lewen.model.bean.PromoteVideoDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.StringBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.model.type.PromoteVideoType;
import com.lorbezo.lewen.lewen.oss.oss.OSSProgressCallBack;
import com.lorbezo.lewen.lewen.oss.oss.OSSUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AddPromoteVideoPresenter extends Presenter<AddPromoteVideoActivity> {
    /**
     * Required by isMessage and sent by both add and edit; filled either by the view through its
     * setter or by getInfo.
     */
    private String BUSINESS_ID;
    /**
     * Checked by isMessage only when ISFIRST is 0, sent as RESOURCE_ID in that case, and also used
     * by getCDNUrl to look up a playback URL.
     */
    private String RESOURCE_ID;

    public String getOssPath() {
        return ossPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getRESOURCE_ID() {
        return RESOURCE_ID;
    }

    public void setRESOURCE_ID(String RESOURCE_ID) {
        this.RESOURCE_ID = RESOURCE_ID;
    }

    public void setBUSINESS_ID(String BUSINESS_ID) {
        this.BUSINESS_ID = BUSINESS_ID;
    }

    /**
     * Identifies an existing record for getInfo, publish, editPromoteVideo and the share link;
     * addPromoteVideo does not send it.
     */
    private String PK_ID;
    /**
     * Handler message ids: UPDATE_TEXT refreshes the progress text, and UPDATE_SUCCESS shows the
     * submitting text and then submits, so the two values must stay distinct.
     */
    private final int UPDATE_TEXT = 2007;
    private final int UPDATE_SUCCESS = 2018;
    /**
     * Chooses the submit call at every routing point: 17 calls addPromoteVideo, 18 calls
     * editPromoteVideo, and any other value submits nothing.
     */
    @PromoteVideoType
    private int type;
    public String BUSINESS_TYPE;
    /**
     * Remote path of the video, set by getInfo or by a finished upload and sent as PATH when
     * ISFIRST is 1; if it is set and localPath is empty, sendPromoteVideo skips the upload.
     */
    private String ossPath;
    /**
     * When non-empty, sendPromoteVideo always uploads this file, even if ossPath already holds an
     * earlier path.
     */
    private String localPath;
    Gson mGson = new Gson();
    /**
     * Picks the video source in every switch: 0 needs RESOURCE_ID, 1 needs localPath or ossPath;
     * any other value skips the source check and sends neither key.
     */
    private int ISFIRST;
    /**
     * Last record loaded by getInfo; getShare depends on it and refuses to share while it is null.
     */
    private PromoteVideoDetailsBean bean;
    /**
     * Latest upload progress shown with a percent sign, capped at 99 while uploading and set to
     * 100 once the upload succeeds.
     */
    private long mFileSize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setISFIRST(int ISFIRST) {
        this.ISFIRST = ISFIRST;
    }

    public void setBUSINESS_TYPE(String BUSINESS_TYPE) {
        this.BUSINESS_TYPE = BUSINESS_TYPE;
    }

    public void setPK_ID(String PK_ID) {
        this.PK_ID = PK_ID;
    }

    /**
     * Checks run in a fixed order (title, introduction, source, BUSINESS_ID), and the first
     * failure toasts and returns false. So only one message appears per call; for example, with an
     * empty title and no BUSINESS_ID, only the title prompt is shown.
     */
    public boolean isMessage() {
        //返回结果
        boolean bool;
        //校验标题
        if (TextUtils.isEmpty(getView().getTitleString())) {
            bool = false;
            MyToast.show(UIUtils.getContext(), "请添加标题");
        } else if (TextUtils.isEmpty(getView().getIntroductionString())) {
            bool = false;
            MyToast.show(UIUtils.getContext(), "请添加简介内容");
        } else {
            switch (ISFIRST) {
                case 0:
                    //来源于平台的时候
                    if (TextUtils.isEmpty(RESOURCE_ID)) {
                        bool = false;
                        MyToast.show(UIUtils.getContext(), "请选择平台视频");
                        return bool;
                    }
                    break;
                case 1:
                    //手机中的视频文件
                    if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(ossPath)) {
                        bool = false;
                        MyToast.show(UIUtils.getContext(), "请添加视频");
                        return bool;
                    }
                    break;
            }
            // Reached only when the source check passed, because the source failures return early
            // above.
            if (TextUtils.isEmpty(BUSINESS_ID)) {
                bool = false;
                MyToast.show(UIUtils.getContext(), "请选择推荐内容");
            } else {
                bool = true;
            }
        }
        return bool;
    }

    /**
     * 首先判断在线视频还是本地视频
     * 在线视频直接提交
     * 本地视频首先获取key,然后上传OSS云端
     */
    public void sendPromoteVideo() {
        // The dialog opens before branching, so every failure path below (add, edit, initVideoKey
        // and initOSS callbacks) closes it again.
        getView().setDialogShow(true);
        switch (ISFIRST) {
            case 0:
                //来源于平台的时候
                switch (type) {
                    case 17:
                        addPromoteVideo();
                        break;
                    case 18:
                        editPromoteVideo();
                        break;
                }
                break;
            case 1:
                //手机中的视频文件
                if (!TextUtils.isEmpty(localPath)) {
                    initVideoKey();
                } else if (!TextUtils.isEmpty(ossPath)) {
                    switch (type) {
                        case 17:
                            addPromoteVideo();
                            break;
                        case 18:
                            editPromoteVideo();
                            break;

                    }
                }
                break;
        }
    }

    /**
     * 发布精彩小视频
     */
    public void publish() {
        // Publishes the record named by PK_ID and closes the screen on "ok"; it does not open or
        // close the progress dialog.
        HashMap<String, String> params = new HashMap<>();
        params.put("PK_ID", PK_ID);

        OkhttpUtilHelper.get(AppConfig.PROMOTE_PUBLISH, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                StringBean result = null;
                try {
                    result = mGson.fromJson(response.body().string(), StringBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // Only runs the network check helper; there is no dialog to close because publish
                // never opened one.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                StringBean bean = (StringBean) o;
                if (bean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                // Only "ok" and "error" give feedback; any other msg value is silently ignored.
                switch (bean.getMsg()) {
                    case "ok":
                        MyToast.show(UIUtils.getContext(), "发布成功");
                        getView().finish();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Created with the Callback-only constructor, so it binds to the Looper of the thread that
     * builds the presenter; upload callbacks post here so view updates run on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXT:
                    // Shows mFileSize as it is when the message is handled, one second after it
                    // was queued, not the value at queuing time.
                    getView().setDialogMessage(mFileSize + "%");
                    break;
                case UPDATE_SUCCESS:
                    // The dialog stays open here; the submit call's own callbacks close it.
                    mFileSize = 100;
                    getView().setDialogMessage("正在提交。。。");
                    // Same type routing as sendPromoteVideo, now run with ossPath already holding
                    // the uploaded path.
                    switch (type) {
                        case 17:
                            addPromoteVideo();
                            break;
                        case 18:
                            editPromoteVideo();
                            break;
                    }
                    break;
            }
            return true;
        }
    });


    /**
     * Loads the record named by PK_ID for editing. On success it copies BUSINESS_ID, RESOURCE_ID
     * and ossPath into this presenter, so a later submit can reuse the stored video without
     * uploading. Title, content, ISFIRST, BUSINESS_TYPE and the resource name go to the view.
     */
    public void getInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("PK_ID", PK_ID);

        OkhttpUtilHelper.get(AppConfig.PROMOTE_GET_INFO, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                PromoteVideoDetailsBean result = null;
                try {
                    result = mGson.fromJson(response.body().string(), PromoteVideoDetailsBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Assigns the field rather than a local variable, so getShare can use it later; a
                // null response also replaces an earlier record with null.
                bean = (PromoteVideoDetailsBean) o;
                if (bean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (bean.getMsg()) {
                    case "ok":
                        if (bean.getPopularizationinfo() != null) {
                            setBUSINESS_ID(bean.getPopularizationinfo().getBUSINESS_ID());
                            setRESOURCE_ID(bean.getPopularizationinfo().getRESOURCE_ID());
                            ossPath = bean.getPopularizationinfo().getPATH();
                            getView().setData(bean.getPopularizationinfo().getTITLE(),
                                    bean.getPopularizationinfo().getCONTENT(),
                                    bean.getPopularizationinfo().getISFIRST(),
                                    bean.getPopularizationinfo().getBUSINESS_TYPE(),
                                    bean.getPopularizationinfo().getAGENTRESOURCENAME());
                        } else {
                            // An "ok" reply without record data means there is nothing to edit, so
                            // the screen is closed.
                            MyToast.show(UIUtils.getContext(), "服务器数据不存在");
                            getView().finish();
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
     * Fetches the business type list with no parameters and passes the inner typeinfo list to the
     * view.
     */
    public void getFindBusinessType() {
        OkhttpUtilHelper.get(AppConfig.FINDBUSINESSTYPE, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                BusinessTypeBean result = null;
                try {
                    result = mGson.fromJson(response.body().string(), BusinessTypeBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                BusinessTypeBean bean = (BusinessTypeBean) o;
                if (bean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (bean.getMsg()) {
                    case "ok"://显示数据
                        getView().getBusinessTypeData(bean.getTypeinfo().getTypeinfo());
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Asks the server for a playable URL for RESOURCE_ID and opens PlayerActivity with it on "ok".
     */
    public void getCDNUrl() {
        HashMap<String, String> params = new HashMap<>();
        params.put("RESOURCE_ID", RESOURCE_ID);

        OkhttpUtilHelper.get(AppConfig.GET_RESOURCE_CDN_URL, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                AipayURL result = null;
                try {
                    result = mGson.fromJson(response.body().string(), AipayURL.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                AipayURL bean = (AipayURL) o;
                if (bean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (bean.msg) {
                    case "ok":
                        PlayerActivity.startPlayerActivity(getView(), bean.url, "视频查看");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Needs a successful getInfo first. The share title joins AGENTNAME, fixed text and TITLE in
     * book-title brackets, the link is built from PK_ID, and the record's CONTENT is the
     * description.
     */
    public void getShare() {
        if (bean != null && bean.getPopularizationinfo() != null) {
            ShareUtils.Share(getView(),
                    AppConfig.getSharePromoteVideo(PK_ID),
                    bean.getPopularizationinfo().getAGENTNAME() + "老师推荐精彩小视频《" + bean.getPopularizationinfo().getTITLE() + "》",
                    bean.getPopularizationinfo().getCONTENT(), new ShareUtils.ShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            MyToast.show(getView(), "分享成功");
                        }
                    });
        } else {
            MyToast.show(getView(), "请联网获取数据");
        }

    }

    /**
     * 添加推广视频
     */
    private void addPromoteVideo() {
        // Sends a new record; AGENT_ID comes from the login object stored under "loginInfo". Only
        // one of RESOURCE_ID or PATH is added, depending on ISFIRST.
        Login mLogin = (Login) SPUtils.getObject(getView(), "loginInfo", Login.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("TITLE", getView().getTitleString());
        params.put("AGENT_ID", mLogin.userInfo.PLATFORMUSER_ID + "");
        params.put("CONTENT", getView().getIntroductionString());
        params.put("ISFIRST", ISFIRST + "");
        // String concatenation turns a null BUSINESS_TYPE into the text "null" instead of leaving
        // the key out; RESOURCE_ID below behaves the same way.
        params.put("BUSINESS_TYPE", BUSINESS_TYPE + "");
        params.put("BUSINESS_ID", BUSINESS_ID);
        switch (ISFIRST) {
            case 0:
                //来源于平台的时候
                params.put("RESOURCE_ID", RESOURCE_ID + "");
                break;
            case 1:
                //手机中的视频文件
                params.put("PATH", ossPath);
                break;
        }
        OkhttpUtilHelper.get(AppConfig.PROMOTE_ADD_VIDEO, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                StringBean result = null;
                try {
                    result = mGson.fromJson(response.body().string(), StringBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Closes the dialog that sendPromoteVideo opened, since no further step will run.
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                StringBean bean = (StringBean) o;
                // Closed before checking the result, so every outcome, including a null parse,
                // dismisses the dialog.
                getView().setDialogShow(false);
                if (bean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (bean.getMsg()) {
                    case "ok":
                        MyToast.show(UIUtils.getContext(), "添加成功");
                        getView().finish();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

    }

    /**
     * 修改推广信息
     */
    private void editPromoteVideo() {
        // Same request as addPromoteVideo plus PK_ID, sent to the edit endpoint; success shows its
        // own toast and closes the screen.
        Login mLogin = (Login) SPUtils.getObject(getView(), "loginInfo", Login.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("PK_ID", PK_ID);
        params.put("TITLE", getView().getTitleString());
        params.put("AGENT_ID", mLogin.userInfo.PLATFORMUSER_ID + "");
        params.put("CONTENT", getView().getIntroductionString());
        params.put("ISFIRST", ISFIRST + "");
        params.put("BUSINESS_TYPE", BUSINESS_TYPE + "");
        params.put("BUSINESS_ID", BUSINESS_ID);
        switch (ISFIRST) {
            case 0:
                //来源于平台的时候
                params.put("RESOURCE_ID", RESOURCE_ID + "");
                break;
            case 1:
                //手机中的视频文件
                params.put("PATH", ossPath);
                break;
        }
        OkhttpUtilHelper.get(AppConfig.PROMOTE_EDIT_VIDEO, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                StringBean result = null;
                try {
                    result = mGson.fromJson(response.body().string(), StringBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                StringBean bean = (StringBean) o;
                getView().setDialogShow(false);
                if (bean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (bean.getMsg()) {
                    case "ok":
                        MyToast.show(UIUtils.getContext(), "修改成功");
                        getView().finish();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

    }

    /**
     * Requests upload parameters with code=agent. parseResponse returns an empty string on a read
     * failure, so onSuccess's instanceof check treats that, like a null bean, as a server failure
     * and closes the dialog.
     */
    private void initVideoKey() {
        String audioUrl = AppConfig.INTERLOCUTIO_KEY;
        HashMap<String, String> audioParams = new HashMap<>();
        audioParams.put("code", "agent");
        OkhttpUtilHelper.get(audioUrl, audioParams, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                OSSBean bean = null;
                try {
                    bean = new Gson().fromJson(response.body().string(), OSSBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
                return bean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                //获取参数
                if (!(o instanceof OSSBean)) {
                    getView().setDialogShow(false);
                    MyToast.show(UIUtils.getContext(), "连接服务器失败");
                    return;
                }
                OSSBean mAudioKeyBean = (OSSBean) o;
                switch (mAudioKeyBean.msg) {
                    case "ok":
                        // On "ok" the dialog stays open and the upload starts with the returned
                        // bucket, endpoint, credentials and file name.
                        initOSS(mAudioKeyBean);
                        break;
                    case "error":
                        getView().setDialogShow(false);
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        break;
                }
            }
        });
    }

    /**
     * Starts a resumable upload of localPath to the bucket and file name from the parameters;
     * progress, success and failure come back through the callback below.
     */
    private void initOSS(final OSSBean uploading) {
        OSSUtils.getInstance().BreakPointUpData(uploading.bucketname, uploading.endpoint
                , "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", uploading.credentials
                , localPath, uploading.filename, new OSSProgressCallBack() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, long progress) {
                        // Clamping keeps the display below 100 until onSuccess arrives; for
                        // example, a reported 100 is stored as 99, and only UPDATE_SUCCESS sets it
                        // to 100.
                        if (progress > 99) {
                            mFileSize = 99;
                        } else {
                            mFileSize = progress;
                        }
                        delayedMessage();
                    }

                    @Override
                    public void onSuccess(final String path) {
                        // Stored before posting UPDATE_SUCCESS, so the add or edit call run by the
                        // handler sends this new path as PATH.
                        ossPath = path;
                        handler.sendEmptyMessage(UPDATE_SUCCESS);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The dialog is closed and nothing is submitted; localPath is kept, so
                        // sendPromoteVideo can retry the upload.
                        MyToast.show(UIUtils.getContext(), "上传视频失败");
                        getView().setDialogShow(false);
                    }
                });
    }

    /**
     * 延迟更新
     */
    private void delayedMessage() {
        // Each progress event queues its own message for 1000 ms later; messages are not merged,
        // so every event causes one later refresh.
        Message message = new Message();
        message.what = UPDATE_TEXT;
        handler.sendMessageDelayed(message, 1000);
    }


}
