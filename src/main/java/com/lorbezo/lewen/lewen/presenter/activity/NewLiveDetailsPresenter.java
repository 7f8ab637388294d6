/*
 * Loads a live session's details over HTTP and turns the response into text and button states for
 * the NewLiveDetailsActivity view, including price, VIP discount, tiered refund text, viewer
 * counts and start time. It then decides whether to request a play address or to show the poster
 * with a sign-up button. After a successful load it opens a WebSocket chat connection that sends a
 * join message and turns incoming JSON into popularity, chat and like updates. The field date
 * holds the last loaded details and most other public methods read it, so getData must succeed
 * before those methods are used. Private images are shown through time-limited signed URLs made
 * from the STS credentials that come with each response.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.BindingMobileActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.model.bean.CheckOrder;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.Danmu;
import com.lorbezo.lewen.lewen.model.bean.LiveAddress;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.NewLiveDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.PriceListBean;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.ShareBean;
import com.lorbezo.lewen.lewen.model.bean.ShareLiveBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.ShareUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketConnectionHandler;
import de.tavendo.autobahn.WebSocketException;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Presenter bound to NewLiveDetailsActivity; every callback reaches the screen through getView().
 */
public class NewLiveDetailsPresenter extends Presenter<NewLiveDetailsActivity> {
    private final String TAG="NewLiveDetailsPresenter";
    private Gson mGson=new Gson();
    /**
     * Minimum gap in milliseconds between two accepted taps, used by isFastClick.
     */
    private final int MIN_CLICK_DELAY_TIME=500;
    /**
     * Last successful details response; assigned only in getData's onSuccess and null until then,
     * so methods that dereference it depend on that load.
     */
    private NewLiveDetailsBean date;
    /**
     * True once the user may play the session, either because it is free or because it is already
     * ordered; signUp and getIsOrder branch on it.
     */
    private boolean isOrder;
    private String liveId;
    /**
     * Current user's PLATFORMUSER_ID as a string, filled in by getData and reused by getLiveURL
     * and the collect request.
     */
    private String userId;
    /**
     * Time of the previous isFastClick call in epoch milliseconds; starts at 0, so the first call
     * always passes.
     */
    private long lastClickTime;
    /**
     * Created lazily by getConnect and shared by connect, sendUsername and colseConntect.
     */
    private WebSocketConnection mConnect;
    /**
     * Re-reads the stored "loginInfo" object on every call, so values changed elsewhere (for
     * example a newly bound phone) are seen the next time it is called.
     */
    private Login getUserInfo(){
        return  (com.lorbezo.lewen.lewen.model.bean.Login) SPUtils.getObject(getView(),"loginInfo",com.lorbezo.lewen.lewen.model.bean.Login.class);
    }
    /**
     * Reads from the loaded details, so it needs a prior successful getData.
     */
    public String getPACK_ID(){
       return  date.getLive().getPACK_ID();
    }
    /**
     * Fetches the live details for liveId and, on "ok", fills the whole screen, opens the chat
     * socket and chooses between playback and the sign-up prompt.
     */
    public void getData() {
        String url;
        url= AppConfig.NEW_LIVE_DETAILS;
        // Set before the request so that the follow-up calls made from the callbacks (getLiveURL,
        // collect) already have the user id.
        userId=getUserInfo().userInfo.PLATFORMUSER_ID+"";

        HashMap<String,String> params=new HashMap<>();
        params.put("LIVE_ID",getLiveId()+"");
        params.put("CREATER",userId);
        // Each callback path below hides this dialog again: onFail, a null parse result, and a
        // parsed result before its msg is examined.
        getView().setDialogShow(true);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                NewLiveDetailsBean bean = null;
                try {
                    bean = mGson.fromJson(response.body().string(), NewLiveDetailsBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());

                getView().setDialogShow(false);
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(Object t, int id) {
                if (t == null) {
                    getView().setDialogShow(false);
                    return;
                }
                // Stored before anything else, because connect's onOpen handler reads date when it
                // sends the join message.
                date = (NewLiveDetailsBean) t;
                getView().setDialogShow(false);
                String s;
                // Only "ok" and "error" are handled; any other msg leaves the screen as it is,
                // with the dialog already hidden.
                switch (date.getMsg()) {
                    case "ok":
                        // 连接服务器
                        connect();
                        if (getUserInfo().userInfo.VIP_DISCOUNT<1){
                            double d = getUserInfo().userInfo.VIP_DISCOUNT*10;
                            s = "享"+d+"折";
                        }
                        StringBuilder PRICE= new StringBuilder("");
                        StringBuilder priceList= new StringBuilder("");
                        // Discount label passed to the view; stays empty for free sessions.
                        String o; //是否享受优惠

                        // ISFREE == 1 marks a free session: price shows "免费" and the counter shows
                        // viewers instead of subscribers.
                        if (date.getLive().getISFREE()==1){//免费

                            PRICE.append("免费");
                            o="";
                            s=date.getLive().getSTUDYCOUNT()+"人已观看";
                            getView().isFREE(true);
                        }else {
                            getView().isFREE(false);
                            s = date.getLive().getORDERCOUNT()+"人已订阅";
                            PRICE.append("");
                                // Discount is a fraction below 1; for example VIP_DISCOUNT 0.85
                                // gives d = 8.5 and the label "享8.5折" ("%.1f" keeps one decimal
                                // place). A value of 1 or more shows the generic "可享优惠".
                                if(getUserInfo().userInfo.VIP_DISCOUNT<1){
                                    double d = getUserInfo().userInfo.VIP_DISCOUNT*10;
                                    o = "享"+String.format("%.1f",d)+"折";
                                }else {
                                    o = "可享优惠";
                                }
                            // Final price text is the server price plus "元", for example "99元".
                            PRICE.append(date.getLive().getPRICE());
                            PRICE.append("元");
                        }
                        // Builds the group-buy refund text, one clause per tier, with "；" between
                        // clauses and "。" plus the refund note after the last. Two tiers (10
                        // people, 5) and (20 people, 8) give
                        // "每增加10人报名，多退5元；每增加20人报名，多退8元。(直播结束后原路退回账户)". A null or empty list leaves
                        // the text empty.
                        if(date.getLive().getPriceList()!=null &&date.getLive().getPriceList().size()>0){
                        for (int i = 0; i < date.getLive().getPriceList().size(); i++) {
                            if(i==date.getLive().getPriceList().size()-1){
                                priceList.append("每增加")
                                       .append(((PriceListBean) date.getLive().getPriceList().get(i)).STARTCOUNT)
                                       .append("人报名，多退");
                                priceList.append(((PriceListBean) date.getLive().getPriceList().get(i)).PRICE)
                                       .append("元。")
                                       .append("(直播结束后原路退回账户)");
                            }else{
                                priceList
                                        .append("每增加")
                                        .append(((PriceListBean) date.getLive().getPriceList().get(i)).STARTCOUNT)
                                        .append("人报名，多退");
                                priceList
                                        .append(((PriceListBean) date.getLive().getPriceList().get(i)).PRICE)
                                        .append("元；");
                            }

                        }
                    }
                        // ISVIPDISCOUNT == 1 tells the view whether the member-discount label
                        // applies.
                        getView().setData(
                                date.getLive().getLIVENAME(),
                                date.getLive().getUSERNAME(),
                                date.getLive().getSUBJECTNAME(),
                                date.getLive().getCollectCount()+"",
                                date.getLive().getPACKNAME(),
                                PRICE.toString(), priceList.toString(),
                                date.getLive().getINTRODUCE(), o, date.getLive().ISVIPDISCOUNT==1, date.getLive().getSUMMARY(), s);//直播是否为会员优惠
                        // Recommended courses are passed together with the credentials so the view
                        // can sign their image paths too.
                        getView().refreshRecommended(date.getLive().getCourseList(),date.credentials);

                        String timeStart;
                        // Replays (BACK_SEE) show no start time; every other state shows "开播时间："
                        // followed by the start time.
                        switch (LiveType.getType(date.getLive().getSTATUS(), date.getLive().getTIMETAG())) {
                            case BACK_SEE:
                                timeStart = "";
                                break;
                            default:
                                timeStart ="开播时间："+ date.getLive().getLIVE_STARTTIME();
                        }
                        // The display name comes from the two-argument getType (status plus time
                        // tag), while playback below uses the status-only overload.
                        getView().setLiveData(date.getLive().getLIVENAME(),LiveType.getType(date.getLive().getSTATUS(), date.getLive().getTIMETAG()).getName(),timeStart);
                        // Free or already ordered: hide the apply button, request a play address
                        // and mark isOrder. Paid but not ordered: show the signed poster and the
                        // "立即报名" button.
                        if (date.getLive().getISFREE()==1) {//免费
                            getView().setLiveApply(false, "");
                            getLiveURL(LiveType.getType(date.getLive().getSTATUS()));
                            setOrder(true);
                        } else {
                            if (date.getLive().isIsOrder())  {//付費
                                getView().setLiveApply(false, "");
                                getLiveURL(LiveType.getType(date.getLive().getSTATUS()));
                                setOrder(true);
                            } else {//付費但未訂閱
                                setOrder(false);
                                getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                                getView().setLiveApply(true, "立即报名");
                            }
                        }
                        // A non-null collectInfo means the user has already collected this live;
                        // the count is shown in both cases.
                        if (date.getLive().getCollectInfo() == null) {
                            getView().isFocus(false, date.getLive().getCollectCount() + "");
                        } else {
                            getView().isFocus(true, date.getLive().getCollectCount() + "");
                        }
                        // The join-group button appears only when a QR image path is present.
                        if(TextUtils.isEmpty(date.getLive().getPATH_LIVE_QR())){
                            getView().setJoinGroup(false);
                        }else {
                            getView().setJoinGroup(true);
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
     * Returns "" when there is no QR path, otherwise a signed URL valid for 30 minutes. Needs date
     * to be loaded.
     */
    public String getJoinGroupQR(){
       return TextUtils.isEmpty(date.getLive().getPATH_LIVE_QR())?"":loadImageOSS(date.getLive().getPATH_LIVE_QR(),date.credentials);
    }

    /**
     * Returns true when at least 500 ms have passed since the previous call, otherwise false. The
     * timestamp is updated even on false, so steady tapping keeps failing. With calls at 1000,
     * 1300 and 1900 ms the results are true, false (300 ms gap), true (600 ms gap).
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
     * Requests a play address for LIVE_IN, BACK_SEE and any type without its own case. BACK_SEE
     * first puts the poster up. BROADCAST and LAUNCHED only show the poster, and DEFAULT returns
     * without changing the view.
     */
    public void getLiveURL(final LiveType type) {
        String url = AppConfig.LIVE_ADDRESS_URL;
        switch (type) {
            case LIVE_IN:// 直播
                url = AppConfig.LIVE_ADDRESS_URL;
                break;
            case BACK_SEE:// 回放
                url =AppConfig.LIVE_ADDRESS_URL;
                getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                getView().setLiveApply(false,"");
                break;
            case BROADCAST:
                getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                getView().setLiveApply(false, "");
                return;
            case LAUNCHED:
                getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                getView().setLiveApply(false, "");
                return;
            case DEFAULT:
                return;
            default:
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        // Uses the LIVE_ID from the loaded details rather than the liveId field, so date must
        // already be set.
        params.put("LIVE_ID", date.getLive().getLIVE_ID());
        params.put("CREATER", userId);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                LiveAddress bean = null;
                try {
                    bean = new Gson().fromJson(response.body().string(), LiveAddress.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On network failure the poster comes back with a "重新加载" button; signUp calls
                // getLiveURL again once isOrder is true.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                getView().setLiveApply(true, "重新加载");
            }

            @Override
            public void onSuccess(Object t, int id) {
                // A null result or null msg is ignored, as is any msg not listed below.
                LiveAddress l = (LiveAddress) t;
                if (l != null && l.msg != null) {
                    switch (l.msg) {
                        case "ok":
                            // "ok" carries the stream or replay URL that the view starts playing.
                            getView().isPlay(true, l.url);
                            break;
                        // Without an order, a purchase hint is shown only for replay and live
                        // types; the poster and reload button are restored for any type.
                        case "notorder":
                            switch (type) {
                                case BACK_SEE:
                                    MyToast.show(getView(),"请购买后观看回放~");
                                    break;
                                case LIVE_IN:
                                    MyToast.show(getView(),"请购买后观看直播~");
                                    break;
                            }
                            getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                            getView().setLiveApply(true, "重新加载");

                            break;
                        case "liveerror":
                            MyToast.show(getView(), "直播未开始或已结束");
                            getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                            getView().setLiveApply(true, "重新加载");

                            break;
                        case "error":
                            MyToast.show(getView(), "连接服务器失败,请稍后重试");
                            getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                            getView().setLiveApply(true, "重新加载");

                            break;
                        case "notliving":
                            // Streamer temporarily away: a longer toast, then the same reload
                            // state as the other failures.
                            MyToast.showLong(getView(), "老师可能暂时离开~ 请稍后再来");
                            getView().isPlay(false, loadImageOSS(date.getLive().getPOSTER(), date.credentials));
                            getView().setLiveApply(true, "重新加载");

                            break;
                    }
                }
            }
        });

    }

    /**
     * is tells whether the live is currently collected: true cancels the existing collect record,
     * false creates one. On "ok" the count in date is adjusted locally instead of reloading the
     * details.
     */
    public void liveDetailsCollect(boolean is) {
        if (is) {// 取消收藏
            String url = AppConfig.CANCEL_LIVE_COLLECT;
            HashMap<String, String> parms = new HashMap<>();
            // Uses the stored collect record's PK_ID, so this branch needs collectInfo to be
            // non-null, which holds when the view last reported a collected state.
            parms.put("PK_ID", date.getLive().getCollectInfo().PK_ID);
            OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) throws IOException {
                    return mGson.fromJson(response.body().string(), Register.class);
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object t, int id) {
                    Register register = (Register) t;
                    // register.msg is switched on directly, so a null parse result or msg would
                    // throw here.
                    switch (register.msg) {
                        case "ok":
                            date.getLive().setCollectCount((date.getLive().getCollectCount() - 1));
                            MyToast.show(UIUtils.getContext(), "取消收藏成功");
                            getView().isFocus(false, date.getLive().getCollectCount() + "");
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                    }
                }
            });
        } else {
            String url = AppConfig.LIVE_COLLECT;
            HashMap<String, String> parms = new HashMap<>();
            parms.put("LIVE_ID", date.getLive().getLIVE_ID());
            parms.put("USER_ID", userId + "");
            OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) throws IOException {
                    return mGson.fromJson(response.body().string(), ShareLiveBean.class);
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object t, int id) {
                    ShareLiveBean register = (ShareLiveBean) t;
                    switch (register.msg) {
                        case "ok":
                            // Keeps the returned collect record so that a later cancel has the
                            // PK_ID it needs.
                            date.getLive().setCollectInfo(register.collectLive);
                            date.getLive().setCollectCount((date.getLive().getCollectCount() + 1));
                            MyToast.show(UIUtils.getContext(), "收藏成功");
                            getView().isFocus(true, date.getLive().getCollectCount() + "");
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Three outcomes: already allowed to watch, so retry loading the play address; no phone bound,
     * so open phone binding; otherwise open the order page in a web view.
     */
    public void signUp() {// 立即报名
        if(isOrder()){
        getLiveURL(LiveType.getType(date.getLive().getSTATUS()));
        }else if (TextUtils.isEmpty(getUserInfo().userInfo.PHONE)) {//手机号为空 提示去绑定手机号
            MyToast.show(UIUtils.getContext(), "根据相关规定,请绑定手机号后购买");
            BindingMobileActivity.startBindingMobile(getView(), ""+getUserInfo().userInfo.PLATFORMUSER_ID);
        } else {
            // LIVE_ID and the user's TOKEN are appended as raw text, so the configured prefix must
            // already end where query parameters can follow.
            String url = AppConfig.LIVE_ORDER_TOKEN
                    + "LIVE_ID=" + date.getLive().getLIVE_ID() + "&TOKEN=" + getUserInfo().userInfo.TOKEN;
            WebRichTextActivity.startWebRichTextActivity(getView(), url);
        }
    }

    /**
     * Builds a fresh OSS client from the STS key id, secret and token on every call and presigns
     * PATH in the "lewen-img" bucket for 30 * 60 = 1800 seconds. Returns "" if the SDK throws
     * ClientException.
     */
    private String loadImageOSS(String PATH, CredentialsBean credentialsBean) {// 私密库 图片
        String url = "";
        try {
            String endpoint = "b-img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);
            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            url = oss.presignConstrainedObjectURL("lewen-img", PATH, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Only disconnects a connection that getConnect has created; otherwise does nothing.
     */
    public void colseConntect() {
        if (mConnect != null) {
            mConnect.disconnect(); }

    }

    /**
     * Opens the chat socket only when it is not already connected. getConnect creates the
     * connection object on first use, so mConnect is non-null from here on.
     */
    public void connect() {// 建立一个新链接
        if (!getConnect().isConnected()) {//未链接
            TLog.log(TAG, "ws connect....");
            try {
                mConnect.connect(AppConfig.CHAT_SOCKET_URL, new WebSocketConnectionHandler() {
                    /*
                     * 接受连接成功时
                     * */
                    @Override
                    public void onOpen() {
                        // 通知服务器员建立连接
                        TLog.log(TAG, "Status:Connect to " + AppConfig.CHAT_SOCKET_URL);
                        // The join message can only be sent once the socket is open, which is why
                        // it is sent from onOpen.
                        sendUsername();
                    }

                    /*
                     * 接受消息时
                     * */
                    @Override
                    public void onTextMessage(String payload) {
                        TLog.log(TAG, payload);
                        if(payload!=null&&mGson!=null) {
                            // Every message is parsed as a Danmu. type 1 updates popularity from
                            // totalcount, type 2 adds a chat line with its sender, type 3 updates
                            // likes, and other types are ignored.
                            Danmu danmu = mGson.fromJson(payload, Danmu.class);
                            switch (danmu.type) {
                                // 1.更新观看人数，在线人数
                                case 1:
                                    getView().addLiveNumber("人气:" + danmu.totalcount);//更新观看人数，在线人数;
                                    break;
                                // 2.聊天
                                case 2:
                                    getView().addDanmaku(danmu.text, false, danmu.username);
                                    break;
                                // 3. （更新点赞）
                                case 3:
                                    getView().addLiveLike(danmu.totalcount);
                                    break;
                            }
                        }
                    }

                    /*
                     * 接受连接关闭时
                     * */
                    @Override
                    public void onClose(int code, String reason) {
                        // Closing is only logged; nothing here reconnects, so a new connect call
                        // is needed to rejoin.
                        TLog.log(TAG, "Connection lost..");
                    }
                });
            } catch (WebSocketException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the room join payload. It is built by hand with unquoted keys, and the nickname goes
     * through Gson so it arrives quoted and escaped. Room 12, nickname Ann and an ordered live
     * give {type:1,room_id:12,username:"Ann",isOrder:"1"}.
     */
    private void sendUsername() {//发起链接
        // With no loaded details or no nickname, only a toast is shown and no join message is
        // sent.
        if (date==null ||getUserInfo().userInfo.NICKNAME==null){
            MyToast.show(getView(), "不能为空");
        }else {
            mConnect.sendTextMessage("{type:1,room_id:" + date.getLive().getRoom_id()
                    + ",username:" + mGson.toJson(getUserInfo().userInfo.NICKNAME)
                    + ",isOrder:\"" + (date.getLive().isIsOrder()?1:0) + "\"}");
        }

    }

    /**
     * Asks the server about payment only while isOrder is false. When the server reports the live
     * as bought, getData reloads everything, which sets isOrder through setOrder and requests the
     * play address.
     */
    public void getIsOrder() {
        if(!isOrder){
            String url = AppConfig.PAY_STATE_URL;
            HashMap<String, String> params = new HashMap<>();
            params.put("LIVE_ID", getLiveId() + "");
            // Reads the user id from stored login data rather than the userId field, so this works
            // even before getData has run.
            params.put("CREATER", getUserInfo().userInfo.PLATFORMUSER_ID + "");
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    CheckOrder bean = null;
                    try {
                        bean = mGson.fromJson(response.body().string(), CheckOrder.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return bean;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object t, int id) {
                    CheckOrder bean = (CheckOrder) t;
                    // Only "ok" with isOrder true triggers a reload; "ok" without an order changes
                    // nothing.
                    switch (bean.msg) {
                        case "ok":
                            if (bean.isOrder) {//已购买
                                getData();
                            }
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                    }

                }
            });
        }
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Lazily creates the connection so that connect and colseConntect share one instance.
     */
    public WebSocketConnection getConnect() {
        if (mConnect == null) {
            mConnect = new WebSocketConnection();
        }
        return mConnect;
    }

    /**
     * Does nothing until details are loaded. Otherwise it fetches share info for TYPE 3 with this
     * live's id, opens the share sheet and, when a share result comes back, reports it through
     * shareSucces.
     */
    public void share() {
        if (date == null) {
            return;
        }
        String url = AppConfig.SHARE;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("USER_ID", getUserInfo().userInfo.PLATFORMUSER_ID + "");
        parms.put("TYPE", 3 + "");
        parms.put("ID", date.getLive().getLIVE_ID());
        OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), ShareBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object t, int id) {
                ShareBean register = (ShareBean) t;
                switch (register.getMsg()) {
                    case "ok":
                        // If a poster path is present it is signed with the credentials from the
                        // share response itself; without one the share uses the overload that
                        // takes no image.
                        if (!TextUtils.isEmpty(register.shareinfo.shareposter)){
                            ShareUtils.Share(getView(),register.shareinfo.sharelink, register.shareinfo.sharetitle, loadImageOSS(register.shareinfo.shareposter, register.credentials), register.shareinfo.sharedesc, new ShareUtils.ShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    shareSucces();
                                }
                            });
                        }else {
                            ShareUtils.Share(getView(), register.shareinfo.sharelink, register.shareinfo.sharetitle, register.shareinfo.sharedesc, new ShareUtils.ShareListener() {
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    shareSucces();
                                }
                            });
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        },getView());

    }

    /**
     * Two chained requests: the first records that the user shared, and only on "ok" does the
     * second send this live's share count plus one. date is not updated here, so each call counts
     * from the SHARENUM loaded by getData.
     */
    private void shareSucces() {
        String url = AppConfig.SHARE_LIVE_URL;
        HashMap<String, String> parms = new HashMap<>();
        parms.put("CREATER", getUserInfo().userInfo.PLATFORMUSER_ID + "");
        OkhttpUtilHelper.get(url, parms, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), com.lorbezo.lewen.lewen.model.bean.ShareLiveBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object t, int id) {
                com.lorbezo.lewen.lewen.model.bean.ShareLiveBean register = (com.lorbezo.lewen.lewen.model.bean.ShareLiveBean) t;
                switch (register.msg) {
                    case "ok":
                        String url = AppConfig.LIVE_SHARE_COUNT;
                        HashMap<String, String> parmas = new HashMap<>();
                        parmas.put("LIVE_ID", date.getLive().getLIVE_ID());
                        // For example, a loaded SHARENUM of 4 sends "5".
                        parmas.put("SHARENUM", String.valueOf(date.getLive().getSHARENUM()+1));
                        OkhttpUtilHelper.get(url, parmas, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) throws IOException {
                                return mGson.fromJson(response.body().string(), Register.class);
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                            }

                            @Override
                            public void onSuccess(Object t, int id) {
                                // The toast is shown for any parsed response; the returned
                                // Register is not inspected.
                                MyToast.show(UIUtils.getContext(), "分享成功");
                            }
                        });
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        },getView());
    }

    /**
     * True after getData finds the live free or ordered; false before any load.
     */
    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    /**
     * Read from stored login data on each call, so it reflects a phone bound after this presenter
     * was created.
     */
    public String getPhone() {
        return getUserInfo().userInfo.PHONE;
    }

    /**
     * Null until getData has run.
     */
    public String getUserId() {
        return userId;
    }
}
