/*
 * Fetches two independent things for the live fragment: the hot-tag list behind the search, and
 * the share info that drives a share dialog. The hot-tag list is cached in mHottagList and read
 * later through getmHottagList. Each request parses its body with the shared Gson in parseResponse
 * and acts on the bean's msg in onSuccess. When the share info has a poster path, loadImageOSS
 * turns it into a time-limited signed URL, using the temporary credentials from that same
 * response, and passes it as the share image; otherwise the share is made without an image.
 * getmHottagList returns null until a getSearch response with msg "ok" has arrived.
 */
package com.lorbezo.lewen.lewen.presenter.fragment;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.fragment.LiveFragment;
import com.lorbezo.lewen.lewen.model.bean.CourseChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.LiveChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.ShareBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class LivePresenter extends Presenter<LiveFragment> {
    /**
     * Shared by both requests and used only inside their parseResponse callbacks.
     */
    Gson mGson = new Gson();

    /**
     * Written only from the getSearch success callback and holds whatever list the server sent,
     * which may itself be null. Its element type is CourseChoiceBean.HottagListBean, so
     * LiveChoiceBean.hottagList must be declared with that same type for the assignment to
     * compile.
     */
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;

    public void getSearch() {
        String mDetailsUrl = AppConfig.LIVE_LIST_INFO_URL;
        OkhttpUtilHelper.get(mDetailsUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // Here a read IOException is not caught but declared, so it goes to whatever
                // invokes parseResponse instead of becoming a null bean.
                LiveChoiceBean mLiveChoiceInfo = mGson.fromJson(response.body().string(), LiveChoiceBean.class);
                return mLiveChoiceInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                LiveChoiceBean mLiveChoiceInfo = (LiveChoiceBean) o;
                // An "ok" response replaces the cached list. An "error" response shows the
                // connection-failure toast and keeps the previous list. Any other msg leaves
                // everything as it was.
                switch (mLiveChoiceInfo.msg) {
                    case "ok":
                        mHottagList = mLiveChoiceInfo.hottagList;
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void share() {
        String mShareUrl = AppConfig.SHARE;
        HashMap<String, String> parms = new HashMap<>();
        // The share endpoint is always queried with TYPE=3 here, and no other parameters are sent.
        parms.put("TYPE", "3");
        OkhttpUtilHelper.get(mShareUrl, parms, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                ShareBean mCourseInfo = mGson.fromJson(response.body().string(), ShareBean.class);
                return mCourseInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                ShareBean mCourseInfo = (ShareBean) o;
                switch (mCourseInfo.getMsg()) {
                    case "ok":
                        // Whether there is a poster picks the ShareUtils.Share overload.
                        // TextUtils.isEmpty treats null as empty, so a missing poster also falls
                        // through to the text-only call below.
                        if (!TextUtils.isEmpty(mCourseInfo.shareinfo.shareposter)) {
                            ShareUtils.Share(
                                    getView().getActivity(),
                                    mCourseInfo.shareinfo.sharelink,
                                    mCourseInfo.shareinfo.sharetitle,
                                    loadImageOSS(
                                            mCourseInfo.shareinfo.shareposter,
                                            mCourseInfo.credentials),
                                    mCourseInfo.shareinfo.sharedesc,
                                    new ShareUtils.ShareListener() {
                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            // The activity is looked up again through getView when
                                            // the result arrives, rather than being captured when
                                            // the dialog was opened.
                                            MyToast.show(getView().getActivity(), "分享成功");
                                        }
                                    });
                        } else {
                            ShareUtils.Share(
                                    getView().getActivity(),
                                    mCourseInfo.shareinfo.sharelink,
                                    mCourseInfo.shareinfo.sharetitle,
                                    mCourseInfo.shareinfo.sharedesc,
                                    new ShareUtils.ShareListener() {
                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            MyToast.show(getView().getActivity(), "分享成功");
                                        }
                                    });
                        }
                        break;
                    // Only "error" shows a toast; any other msg besides "ok" falls out of the
                    // switch without any feedback.
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");

                        break;
                }
            }
        });
    }

    // Presigned OSS URL for the poster, valid for 1800 seconds; empty on failure
    private String loadImageOSS(String PATH, CredentialsBean credentialsBean) {
        String mImageUrl = "";
        try {
            String endpoint = "img.artapp.example";
            // credentialsBean must be non-null. Only ClientException is caught below, so any other
            // exception thrown here propagates out to the share callback.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);
            // A new OSSClient is built on every call, so nothing is reused between shares.
            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            // Signs the object at PATH in bucket "lewen-img". With 1800 seconds, the link stops
            // working half an hour after the share is prepared.
            mImageUrl = oss.presignConstrainedObjectURL("lewen-img", PATH, 1800);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return mImageUrl;
    }

    /**
     * Returns the cached reference itself, so changes made by the caller show up in the
     * presenter's copy.
     */
    public ArrayList<CourseChoiceBean.HottagListBean> getmHottagList() {
        return mHottagList;
    }
}
