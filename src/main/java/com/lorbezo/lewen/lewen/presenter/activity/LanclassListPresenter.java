/*
 * Drives the interactive-class list screen. It pages the class list from the server. When a class
 * is chosen, it checks whether the user has booked it, then either opens the class details or
 * fetches a signature, logs in to the live SDK and opens the live room. The chain runs isOrder,
 * then getLanclassSignature, then iLiveLogin, and each step starts from the previous one's success
 * callback. Each request first shows the view's progress dialog. On the booked path the dialog
 * stays up across all three steps until iLiveLogin's callbacks hide it. The logged-in user is read
 * from preferences through getUserInfo each time it is needed.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.activity.LanclassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LanclassListActivity;
import com.lorbezo.lewen.lewen.activity.LanclassLiveActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.listener.AppModel;
import com.lorbezo.lewen.lewen.model.bean.CheckOrder;
import com.lorbezo.lewen.lewen.model.bean.LanclassListBean;
import com.lorbezo.lewen.lewen.model.bean.LanclassSignatureBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.live.lewen.model.MySelfInfo;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class LanclassListPresenter extends Presenter<LanclassListActivity> {

    /**
     * Reads the saved Login object under key loginInfo, using the view as the context. It is
     * called again at each use, so it always reflects the last saved login.
     */
    private Login getUserInfo() {
        return (Login) SPUtils.getObject(getView(), "loginInfo", Login.class);
    }

    /**
     * Requests one page of the class list. p is sent as text, so p=2 becomes PAGE="2". Both
     * success and failure end the dialog and the footer loading state.
     */
    public void getData(int p) {
        //进度条
        getView().setDialogShow(true);
        String url = AppConfig.myLiveInteractionlist;
        HashMap<String, String> params = new HashMap<>();
        params.put("PAGE", p + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) {
                // Starts as an empty string. A failed body read therefore returns a non-bean,
                // which onSuccess detects with instanceof.
                Object b = "";
                try {
                    b = new Gson().fromJson(response.body().string(), LanclassListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return b;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The returned value of the connectivity check is not used here.
                NetUtil.isNetworkAvalible(MyApplication.getContext());
                getView().setDialogShow(false);
                getView().stopLoadFoot();

            }

            @Override
            public void onSuccess(Object response, int id) {
                //进度条
                getView().setDialogShow(false);
                getView().stopLoadFoot();
                // Guards the cast. A non-bean result only re-runs the connectivity check, because
                // the dialog and footer were already reset above.
                if (!(response instanceof LanclassListBean)) {
                    NetUtil.isNetworkAvalible(MyApplication.getContext());
                    return;
                }
                LanclassListBean bean = (LanclassListBean) response;
                // Only ok and error are handled. Any other message leaves the list as it was, with
                // no toast.
                switch (bean.getMsg()) {
                    case "ok":
                        // Hands the view the page's list together with the endpoint string and the
                        // credentials returned with this page.
                        getView().notifyDataSetChanged(bean.getInteractionList(), "images.example",
                                bean.getCredentials());
                        break;

                    case "error":
                        MyToast.show(getView(), "连接服务器失败");
                        break;
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param identifier 用户id
     * @param userSig    签名
     */
    private void iLiveLogin(final int roomNum,
                            final String roomId,
                            final String identifier,
                            final String userSig,
                            final String title,
                            final String userId,
                            final String userName) {
        // Logs in with the signature issued by the server. Only on success are the identifier,
        // signature and nickname written into the global MySelfInfo, and only after that is the
        // live screen started, so the screen finds them set. Note that roomId and roomNum reach
        // startLanclassLive in the opposite order from this method's parameters.
        ILiveLoginManager.getInstance().iLiveLogin(identifier, userSig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.d("ILVB_LINK", "iLiveLogin->env: " + TIMManager.getInstance().getEnv());
                //把用户信息存储到全局的Info中
                MySelfInfo.getInstance().setId(identifier);
                MySelfInfo.getInstance().setUserSig(userSig);
                // The nickname comes from the saved login, not from the SDK's response.
                MySelfInfo.getInstance().setNickName(getUserInfo().userInfo.NICKNAME);

                //跳转到开课界面
                LanclassLiveActivity.startLanclassLive(getView(), roomId,roomNum, title, userId, userName, AppModel.LANCLASS);
                // The dialog raised by isOrder and getLanclassSignature is hidden only here or in
                // onError.
                getView().setDialogShow(false);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Appends the SDK's error code and message to the toast, so the failure reason is
                // visible.
                MyToast.show(getView(), "用户名或密码错误" + errCode + " " + errMsg);
                getView().setDialogShow(false);
            }
        });

    }


    /**
     * 根据老师或者管理员获取签名
     */
    public void getLanclassSignature(final String roomId, final int roomNum,
                                     final String title, final String userId, final String userName) {
        //数据请求中，
        getView().setDialogShow(true);
        // Builds the signature request for the room and the current user as its creator.
        String url = AppConfig.LANCLASS_LIVE_SIGNATURE;
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" turns a null roomId into the text "null" rather than a null value.
        params.put("room_id", roomId + "");
        // The same PLATFORMUSER_ID is later used as the live login identifier, so the signature
        // and the identifier belong to the same user.
        params.put("creater", getUserInfo().userInfo.PLATFORMUSER_ID + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object b = "";
                try {
                    b = new Gson().fromJson(response.body().string(), LanclassSignatureBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return b;
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A non-bean result only hides the dialog. Unlike the list request, it does not
                // run the connectivity check.
                if (!(response instanceof LanclassSignatureBean)) {
                    getView().setDialogShow(false);
                    return;
                }
                LanclassSignatureBean bean = (LanclassSignatureBean) response;
                switch (bean.getMsg()) {
                    case "ok":
                        // On this path the dialog stays up; iLiveLogin's callbacks hide it once
                        // the login finishes.
                        iLiveLogin(roomNum,roomId,
                                getUserInfo().userInfo.PLATFORMUSER_ID + "",
                                bean.getUsersign(), title, userId, userName);
                        break;

                    case "error":
                        MyToast.show(getView(), "连接服务器失败");
                        //进度条
                        getView().setDialogShow(false);
                        break;
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(MyApplication.getContext());
                //进度条
                getView().setDialogShow(false);
            }
        });
    }


    /**
     *检查是否已定课
     */
    public void isOrder(final LanclassListBean.InteractionListBean interactionListBean){
        // Opens the dialog for the whole chain. On the booked path it is not hidden here;
        // getLanclassSignature shows it again and iLiveLogin closes it.
        getView().setDialogShow(true);
        String url = AppConfig.LANCLASS_CHECK_ORDER;
        HashMap<String, String> params = new HashMap<>();
        // ROOM_ID is passed exactly as the list item holds it, with no string conversion.
        params.put("ROOM_ID", interactionListBean.getROOM_ID());
        params.put("CREATER", getUserInfo().userInfo.PLATFORMUSER_ID + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object b = "";
                try {
                    b = new Gson().fromJson(response.body().string(), CheckOrder.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return b;
            }

            @Override
            public void onSuccess(Object response, int id) {
                CheckOrder bean = (CheckOrder) response;
                // bean.msg selects the outcome. On ok, isOrder then decides between joining the
                // live room and opening the details.
                switch (bean.msg) {
                    case "ok":
                        if (bean.isOrder){//已定课
                            // Records in the global MySelfInfo that this entry is not free. This
                            // happens before the signature request, so the flag stays set even if
                            // the later steps fail.
                            MySelfInfo.getInstance().setFree(false);
                            // The teacher's USER_ID, converted to text, and the teacher's name
                            // travel through as userId and userName until they reach the live
                            // screen.
                            getLanclassSignature(interactionListBean.getROOM_ID(),interactionListBean.getROOMNO(),
                                    interactionListBean.getROOMNAME(),
                                    interactionListBean.getUSER_ID() + "",
                                    interactionListBean.getTEACHERNAME());
                        }else {//未定课 ,跳转到课程详情
                            // An unbooked class goes to its details screen by room id. The dialog
                            // is closed here because no further request follows.
                            LanclassDetailsActivity.startLanclassDetails(getView(),interactionListBean.getROOM_ID());
                            getView().setDialogShow(false);
                        }
                        break;

                    case "error":
                        MyToast.show(getView(), "连接服务器失败");
                        //进度条
                        getView().setDialogShow(false);
                        break;
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(MyApplication.getContext());
                //进度条
                getView().setDialogShow(false);
            }
        });
    }
}
