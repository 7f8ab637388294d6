/*
 * Loads a course pack's details for the column screen and formats them for display. getData sends
 * the view's PACK_ID and the user's id, stores the parsed bean in data, and computes the price
 * text with any VIP discount. It passes the pack fields, a presigned poster URL and the two lesson
 * lists to the view. share, getPackOrderUrl and isOrder read the stored data, so they depend on a
 * completed getData. loadImageOSS signs object paths with the temporary credentials returned in
 * that response.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.HulusiColumnActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.HulusiColumnBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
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

public class HulusiColumnPresenter extends Presenter<HulusiColumnActivity> {
    /**
     * Last pack response, written by onSuccess. It is read by share, loadImageOSS, getPackOrderUrl
     * and isOrder.
     */
    private HulusiColumnBean data;
    private Gson mGson = new Gson();

    private Login getUserInfo() {
        return (Login) SPUtils.getObject(getView(), "loginInfo", Login.class);
    }

    public void getData() {
        String url = AppConfig.COLUMN_DETAILS;
        HashMap<String, String> params = new HashMap<>();
        params.put("PACK_ID", getView().getPACK_ID() + "");
        // Dereferences the stored login, so a saved "loginInfo" object is required.
        params.put("CREATER", getUserInfo().userInfo.PLATFORMUSER_ID + "");
        getView().setDialogShow(true);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Object data = null;
                try {
                    data = mGson.fromJson(response.body().string(), HulusiColumnBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    // After logging, the IOException is rethrown rather than turned into a null
                    // result, so it leaves parseResponse.
                    throw e;
                }
                return data;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                // The response is cast and its msg read without a null check, so this path expects
                // a parsed bean.
                data = (HulusiColumnBean) o;
                getView().setDialogShow(false);
                switch (data.getMsg()) {
                    case "ok":
                        String price;
                        String vip = "可享优惠";
                        // PRICE is a numeric string. A value above zero marks the pack as paid,
                        // shows the subscription control and builds the price text; zero or less
                        // is treated as free.
                        if (Double.parseDouble(data.getLivepack().getPRICE()) > 0) {
                            getView().isShowSubscription(true, data.getLivepack().isIsOrder());
                            // A discount below 1 means the user gets a VIP rate. For example,
                            // PRICE "100" with VIP_DISCOUNT 0.8 gives "¥ 80.00(VIP)/" followed by
                            // EFFECTIVE_SHOW. A discount of 1 or more shows the raw PRICE string.
                            if (getUserInfo().userInfo.VIP_DISCOUNT < 1) {
                                double temporary = Double.parseDouble(data.getLivepack().getPRICE()) *
                                        getUserInfo().userInfo.VIP_DISCOUNT;
                                price = "¥ " + String.format("%.2f", temporary) + "(VIP)/"
                                        + data.getLivepack().getEFFECTIVE_SHOW();
                            } else {
                                price = "¥ " + data.getLivepack().getPRICE() + "/"
                                        + data.getLivepack().getEFFECTIVE_SHOW();
                            }

                        } else {
                            // For free packs, the price text becomes the free label and the VIP
                            // hint is cleared to an empty string.
                            getView().isShowSubscription(false, data.getLivepack().isIsOrder());
                            price = "免费";
                            vip = "";
                        }

                        // The poster is signed with this response's own credentials, so the image
                        // URL is valid even before the data field is used elsewhere.
                        getView().setData(data.getLivepack().getPACKNAME(), loadImageOSS(data.getLivepack().getPOSTER(),
                                data.credentials), data.getLivepack().getOrderCount() + "",
                                data.getLivepack().getPACKNAME(), price, data.getLivepack().getSUBJECTNAME(),
                                data.getLivepack().getINTRODUCE(), vip);
                        getView().notifyDataSetChanged(data.getLivepack().getLiveList());
                        getView().notifyDataSetChangedLanclass(data.getLivepack().getInteractionList());
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }


    public void share() {
        // Does nothing until getData has stored a response.
        if (data != null) {
            // The share link is PACK_SHARE_URL plus the pack id, plus the current user's id as the
            // inviter parameter.
            String url = AppConfig.PACK_SHARE_URL + data.getLivepack().getPACK_ID() + "&inviter=" + getUserInfo().userInfo.PLATFORMUSER_ID;
            String titile = "我在学习" + data.getLivepack().getSUBJECTNAME() + "专业《" + data.getLivepack().getPACKNAME() + "班》";
            String INTRODUCE;
            // Packs with ISINTERACTION "1" share a fixed promotional line instead of their
            // introduction.
            if ("1".equals(data.getLivepack().getISINTERACTION())) {
                INTRODUCE = "报名即送导师互动课堂连麦专享特权";
            } else {
                INTRODUCE = data.getLivepack().getINTRODUCE();
            }

            ShareUtils.Share(getView(), url, titile, INTRODUCE, new ShareUtils.ShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    MyToast.show(UIUtils.getContext(), "分享成功");
                }
            });

        }
    }


    /**
     * 图片加载
     */
    public String loadImageOSS(String PATH, CredentialsBean credentialsBean) {
        // Stays empty if signing throws a ClientException, so callers get "" rather than an
        // exception.
        String url = "";

        try {
            if (credentialsBean == null) {
                // A null argument falls back to the stored response's credentials, which requires
                // data to be loaded.
                credentialsBean = data.credentials;
            }
            String endpoint = "b-img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);

            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);

            // Presigns the PATH object in the "lewen-img" bucket with the temporary STS keys. The
            // resulting URL is valid for 1800 seconds, which is 30 minutes.
            url = oss.presignConstrainedObjectURL("lewen-img", PATH, 1800);

        } catch (ClientException e) {
            e.printStackTrace();
        }

        return url;
    }

    public String getPackOrderUrl() {
        // Builds the order URL from the stored pack id and the user's TOKEN, so it needs both a
        // loaded response and a stored login.
        return AppConfig.getPackOrder(data.getLivepack().getPACK_ID(), getUserInfo().userInfo.TOKEN);
    }

    public boolean isOrder() {
        // Reads the order flag from the stored response, so it is only valid after getData has
        // succeeded.
        return data.getLivepack().isIsOrder();
    }
}
