/*
 * Drives a live-class detail screen: it fetches the room's details, turns price and the user's VIP
 * discount into display text, and tells the activity which enrol or watch state to show. The
 * response stored by getData in the shared bean field is later read by signUp, share, isOrder,
 * isWatch, getLanclassSignature and iLiveLogin. signUp and getLanclassSignature dereference bean
 * with no null check, so getData must have succeeded first. Entering a room runs a server check
 * (isOrder or isWatch), then a signature request, then an iLive login, which opens
 * LanclassLiveActivity and finishes this screen.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.activity.BindingMobileActivity;
import com.lorbezo.lewen.lewen.activity.LanclassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LanclassLiveActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.listener.AppModel;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.model.bean.CheckOrder;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.IsCaninBean;
import com.lorbezo.lewen.lewen.model.bean.LanclassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.LanclassSignatureBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.live.lewen.model.MySelfInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The view is the detail activity, reached through getView() for dialogs, toasts and navigation.
 */
public class LanclassDetailsPresenter extends Presenter<LanclassDetailsActivity> {
    /**
     * Latest detail response; null until a getData call succeeds, and replaced on every successful
     * refresh.
     */
    private LanclassDetailsBean bean;
    /**
     * Room id the activity sets before getData, which sends it as ROOM_ID.
     */
    private String roomId;

    /**
     * Reads the Login stored under "loginInfo" on each call, with no caching; callers use userInfo
     * directly, so a stored login must exist.
     */
    private Login getUserInfo() {
        return (Login) SPUtils.getObject(getView(), "loginInfo", Login.class);
    }

    public void liveDetailsCollect(boolean iscollect) {


    }

    //获取数据
    public void getData() {
        // Shows the loading dialog; every path through onFail and onSuccess below hides it again.
        getView().setDialogShow(true);
        String url = AppConfig.liveInteractionDetail;
        HashMap<String, String> params = new HashMap<>();
        params.put("CREATER", "" + getUserInfo().userInfo.PLATFORMUSER_ID);
        params.put("ROOM_ID", getRoomId());

        // parseResponse runs first and its return value is passed to onSuccess as object.
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Gson gson = new Gson();
                String temp = "";
                Object bean1;
                try {
                    temp = response.body().string();
                    bean1 = gson.fromJson(temp, LanclassDetailsBean.class);
                } catch (IOException e) {
                    bean1 = temp;
                    e.printStackTrace();
                }
                return bean1;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(MyApplication.getContext());
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object object, int id) {
                if (!(object instanceof LanclassDetailsBean)) {
                    getView().setDialogShow(false);
                    return;
                }
                bean = ((LanclassDetailsBean) object);
                getView().setDialogShow(false);

                // Only "ok" and "error" are handled; any other msg leaves the screen unchanged
                // after the dialog is hidden.
                switch (bean.getMsg()) {
                    case "ok":
                        String VIP_DISCOUNT = "";
                        // A discount below 1 is a fraction of the full price, e.g. 0.8 * 10 gives
                        // "享8.0折"; 1 or more gives the generic offer text.
                        if (getUserInfo().userInfo.VIP_DISCOUNT < 1) {
                            VIP_DISCOUNT = "享" + String.format("%.1f", getUserInfo().userInfo.VIP_DISCOUNT * 10) + "折";
                        } else {
                            VIP_DISCOUNT = "可享优惠";
                        }
                        // IS_VIP is always sent to the view as "0".
                        String IS_VIP = "0";

                        String PRICE = "";
                        // Only a positive price is discounted: price 100 with discount 0.8 gives
                        // "80.00(VIP)", with discount 1 gives "100.00". A price of 0 or less shows
                        // "免费" and clears the discount text.
                        if (bean.getLiveInteraction().getPRICE() > 0) {

                            if (getUserInfo().userInfo.VIP_DISCOUNT < 1) {
                                PRICE =String.format("%.2f", bean.getLiveInteraction().getPRICE() * getUserInfo().userInfo.VIP_DISCOUNT)+"(VIP)";
                                VIP_DISCOUNT = "享" + String.format("%.1f", getUserInfo().userInfo.VIP_DISCOUNT * 10) + "折";
                            } else {
                                PRICE =String.format("%.2f", bean.getLiveInteraction().getPRICE());
                            }
                        } else {
                            PRICE = "免费";
                            VIP_DISCOUNT = "";
                        }
                        //设置基础数据
                        getView().setData(bean.getLiveInteraction().getROOMNAME(), loadImageOSS(bean.getLiveInteraction().getPOSTER(), bean.getCredentials()),
                                bean.getLiveInteraction().getUSERNAME(),
                                bean.getLiveInteraction().getSUBJECTNAME(),
                                IS_VIP,
                                PRICE,
                                "",
                                bean.getLiveInteraction().getINTRODUCE(),
                                VIP_DISCOUNT);

                        getView().setLiveData(bean.getLiveInteraction().getROOMNAME(),
                                LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG()).getName(),
                                "开播时间：" + bean.getLiveInteraction().getLIVE_STARTTIME());
                        LiveType liveType = LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG());

                        // The first isOrder argument is true only when the class is live and the
                        // user is not yet enrolled; every other combination passes false.
                        switch (liveType) {
                            case LIVE_IN:
                                if(bean.getLiveInteraction().isIsOrder()){
                                    getView().isOrder(false, bean.getLiveInteraction().isIsOrder(), LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG()));

                                }else{
                                    getView().isOrder(true, bean.getLiveInteraction().isIsOrder(), LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG()));

                                }
                                break;
                            case BROADCAST:
                                getView().isOrder(false, bean.getLiveInteraction().isIsOrder(), LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG()));
                                break;
                            default:
                                getView().isOrder(false, bean.getLiveInteraction().isIsOrder(), LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG()));
                                break;
                        }

                        break;
                    case "error":
                        MyToast.show(getView(), "连接服务器失败");
                        break;
                }
            }
        });

    }


    //参课
    public void signUp() {
        // Enrolled users are routed by live state: only a live class goes on to the signature
        // request, and the others just show a toast with the state name.
        if (bean.getLiveInteraction().isIsOrder()) {
            LiveType liveType = LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG());
            switch (liveType) {
                case LIVE_IN:
                    getLanclassSignature(false);
                    break;
                case LAUNCHED://未开播
                    MyToast.show(getView(), "直播未开始");
                    break;
                default:
                    MyToast.show(getView(), LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG()).getName());
                    break;
            }
        } else {
            // Unenrolled users without a phone number are sent to phone binding first; otherwise
            // the order page opens in a web view with the room id and the user's token.
            if(TextUtils.isEmpty(getUserInfo().userInfo.PHONE)){
                MyToast.show(UIUtils.getContext(), "根据相关规定,请绑定手机号后购买");
                BindingMobileActivity.startBindingMobile(getView(),""+getUserInfo().userInfo.PLATFORMUSER_ID);
            }else{
                String url = AppConfig.getLanclassOrder(bean.getLiveInteraction().getROOM_ID(),getUserInfo().userInfo.TOKEN);
                TLog.log(url );
                WebRichTextActivity.startWebRichTextActivity(getView(),url);
            }
        }

    }

    //分享
    public void share() {
        // 详情还没到，没有可分享的内容
        if (bean == null) {
            return;
        }
        // The link carries the room id plus the current user's id as inviter, e.g. base URL, then
        // room id, then "&inviter=42".
        String shareUrl = AppConfig.LANCLASS_SHARE_URL + bean.getLiveInteraction().getROOM_ID() + "&inviter=" + getUserInfo().userInfo.PLATFORMUSER_ID;
        String shareContent = "我在学习" + bean.getLiveInteraction().getUSERNAME() + bean.getLiveInteraction().getSUBJECTNAME() + "互动直播课《" + bean.getLiveInteraction().getROOMNAME() + "》";
        String imgUrl = "";
        if (bean == null) {
            imgUrl = "热门互动直播分享";
        } else {
            // The room introduction is what ShareUtils receives in its imgUrl parameter.
            imgUrl = bean.getLiveInteraction().getINTRODUCE();
        }
        ShareUtils.Share(getView(), shareUrl, shareContent, imgUrl, new ShareUtils.ShareListener() {
            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                MyToast.show(getView(), "分享成功");
            }
        });
    }


    /**
     * iLive登录
     *
     * @param id  用户id
     * @param sig 签名
     */
    private void iLiveLogin(final String id, final String sig) {
        // Logs into iLive with the platform user id and the signature from getLanclassSignature.
        ILiveLoginManager.getInstance().iLiveLogin(id, sig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                //登录IM成功后,会返回腾讯云的相关环境数据
                Log.d("ILVB_LINK", "iLiveLogin->env: " + TIMManager.getInstance().getEnv());
                //初始化自己的信息
                MySelfInfo.getInstance().setId(id);
                MySelfInfo.getInstance().setUserSig(sig);
                MySelfInfo.getInstance().setNickName(getUserInfo().userInfo.NICKNAME);
                // Launches the live room with the details from bean, then finishes this screen so
                // back navigation skips it.
                LanclassLiveActivity.startLanclassLive(getView(), bean.getLiveInteraction().getROOM_ID(), bean.getLiveInteraction().getROOMNO(), bean.getLiveInteraction().getROOMNAME(), "" + bean.getLiveInteraction().getUSER_ID(), bean.getLiveInteraction().getUSERNAME(), AppModel.LANCLASS);
                getView().finish();
                getView().setDialogShow(false);
            }
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Any iLive login error shows the same toast and hides the dialog.
                MyToast.show(getView(), "用户名或密码错误");
                getView().setDialogShow(false);
            }
        });
    }


    // 获取相关签名
    public void getLanclassSignature(boolean isFree) {
        // Stores the free flag in MySelfInfo before the request: signUp and isOrder pass false,
        // isWatch passes true.
        MySelfInfo.getInstance().setFree(isFree);
        getView().setDialogShow(true);
        String url = AppConfig.LANCLASS_LIVE_SIGNATURE;
        HashMap<String, String> params = new HashMap<>();
        params.put("ROOM_ID", "" + bean.getLiveInteraction().getROOM_ID());
        params.put("creater", "" + getUserInfo().userInfo.PLATFORMUSER_ID);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Gson gson = new Gson();
                String temp = "";
                Object bean1;
                try {
                    temp = response.body().string();
                    bean1 = gson.fromJson(temp, LanclassSignatureBean.class);
                } catch (IOException e) {
                    bean1 = temp;
                    e.printStackTrace();
                }
                return bean1;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(MyApplication.getContext());
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object object, int id) {
                if (!(object instanceof LanclassSignatureBean)) {
                    getView().setDialogShow(false);
                    return;
                }
                // This local bean shadows the field; only the signature response is read below.
                LanclassSignatureBean bean = (LanclassSignatureBean) object;
                switch (bean.getMsg()) {
                    case "ok":
                        //登录IM服务
                        iLiveLogin("" + getUserInfo().userInfo.PLATFORMUSER_ID, bean.getUsersign());
                        break;
                    case "error":
                        MyToast.show(getView(), "连接服务器失败");
                        getView().setDialogShow(false);
                        break;
                }

            }
        });
    }

    //是否参课
    public void isOrder() {
        // Does nothing until getData has filled bean.
        if (bean != null) {
            getView().setDialogShow(true);
            String url = AppConfig.LANCLASS_CHECK_ORDER;
            HashMap<String, String> params = new HashMap<>();
            params.put("ROOM_ID", bean.getLiveInteraction().getROOM_ID());
            params.put("CREATER", "" + getUserInfo().userInfo.PLATFORMUSER_ID);
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    Gson gson = new Gson();
                    String temp = "";
                    Object bean1;
                    try {
                        temp = response.body().string();
                        bean1 = gson.fromJson(temp, CheckOrder.class);
                    } catch (IOException e) {
                        bean1 = temp;
                        e.printStackTrace();
                    }
                    return bean1;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(MyApplication.getContext());
                    getView().setDialogShow(false);
                }

                @Override
                public void onSuccess(Object object, int id) {
                    // The result is cast to CheckOrder with no instanceof check, unlike getData.
                    CheckOrder data = ((CheckOrder) object);
                    switch (data.msg) {
                        case "ok":
                            // Only an enrolled user in a live class goes on to the signature
                            // request; enrolled users in other states and unenrolled users get a
                            // fresh getData instead.
                            if (data.isOrder) {
                                switch (LiveType.getType(bean.getLiveInteraction().getSTATUS(), bean.getLiveInteraction().getTIMETAG())) {
                                    case LIVE_IN:
                                        getLanclassSignature(false);
                                        break;
                                    default:
                                        // getData shows the dialog again, and the next line hides
                                        // it while that request is still pending.
                                        getData();
                                        getView().setDialogShow(false);
                                        break;
                                }
                            } else {
                                getData();
                                getView().setDialogShow(false);
                            }
                            break;
                        case "error":
                            MyToast.show(getView(), "连接服务器失败");
                            getView().setDialogShow(false);
                            break;
                    }
                }
            });
        }

    }


    /**
     * Time of the previous isFastClick call in milliseconds; starts at 0, so the first call
     * returns true.
     */
    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 500;



    /**
     * Returns true when at least MIN_CLICK_DELAY_TIME has passed since the last call: calls at
     * 1000 and 1300 ms return false for the second one, and a call at 1600 after that returns
     * true. The timestamp is updated on every call, including rejected ones.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }


    /**
     * Builds a URL for PATH in the "lewen-img" bucket that stays valid for 30 * 60 = 1800 seconds,
     * signed with the temporary STS credentials from the detail response.
     */
    private String loadImageOSS(String PATH, CredentialsBean credentialsBean) {
        String url = "";

        try {
            String endpoint = "img.example";
            OSSCredentialProvider credentialProvider =
                    new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);
            OSSClient ossClient = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            url = ossClient.presignConstrainedObjectURL("lewen-img", PATH, 30 * 60);
        } catch (ClientException e) {
            // On a ClientException the method returns "", so the view gets an empty poster URL.
            e.printStackTrace();
        }
        return url;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    /**
     * Asks the server whether the user may watch; allowed users go to the signature request as
     * free, others get the activity's dialog. Does nothing until getData has filled bean.
     */
    public void isWatch() {
        if (bean != null) {
            getView().setDialogShow(true);
            String url = AppConfig.isCanin;
            HashMap<String, String> params = new HashMap<>();
            params.put("ROOM_ID", bean.getLiveInteraction().getROOM_ID());
            params.put("CREATER", "" + getUserInfo().userInfo.PLATFORMUSER_ID);
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    Gson gson = new Gson();
                    String temp = "";
                    Object bean1;
                    try {
                        temp = response.body().string();
                        bean1 = gson.fromJson(temp, IsCaninBean.class);
                    } catch (IOException e) {
                        bean1 = temp;
                        e.printStackTrace();
                    }
                    return bean1;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(MyApplication.getContext());
                    getView().setDialogShow(false);
                }

                @Override
                public void onSuccess(Object object, int id) {
                    // The result is cast to IsCaninBean with no instanceof check.
                    IsCaninBean data = (IsCaninBean) object;
                    switch (data.msg) {
                        case "ok":
                            if (data.iscan) {
                                getLanclassSignature(true);
                            } else {
                                // The activity's own dialog opens and the loading dialog is
                                // hidden.
                                getView().showDialog();
                                getView().setDialogShow(false);
                            }
                            break;
                        case "error":
                            MyToast.show(getView(), "连接服务器失败");
                            getView().setDialogShow(false);
                            break;
                    }
                }
            });
        }
    }
}
