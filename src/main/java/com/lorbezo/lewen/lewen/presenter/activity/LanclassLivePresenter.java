/*
 * Serves the live-room screen through its LiveQuitRoom callbacks. When the live task ends, a CLASS
 * room just logs out of the live SDK. A LANCLASS room first tells the server that the room is
 * exited, and logs out only if the server answers ok. The class also checks that the user has a
 * phone number before sending comments, and loads the class address book into the global
 * MySelfInfo as a map from user id to display name. roomId, classId and type are plain fields the
 * screen must set first: the exit request reads roomId, the address book reads classId, and
 * NotifyServerLiveTask switches on type.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.activity.BindingMobileActivity;
import com.lorbezo.lewen.lewen.activity.LanclassLiveActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.listener.AppModel;
import com.lorbezo.lewen.lewen.model.bean.AddressBookBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.StringBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.live.lewen.model.MySelfInfo;
import com.tencent.live.lewen.presenters.viewinface.LiveQuitRoom;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lanclass直播间的接口 实现类
 *
 */

public class LanclassLivePresenter extends Presenter<LanclassLiveActivity> implements LiveQuitRoom {

    private static final String TAG = "LanclassLivePresenter";
    /**
     * Set by the screen through the setters below. Both are read only at the moment a request is
     * built.
     */
    private String roomId,classId;
    /**
     * Chooses the shutdown path in NotifyServerLiveTask. Values other than CLASS and LANCLASS do
     * nothing there.
     */
    private AppModel type;

    /**
     * Reads the saved Login under key loginInfo, fetched again at each use.
     */
    private Login getUserInfo() {
        return (Login) SPUtils.getObject(getView(), "loginInfo", Login.class);
    }

    @Override
    public void NotifyServerLiveTask() {
        switch (getType()) {

            case CLASS:
                //注销登录
                ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                    }
                });
                break;


            case LANCLASS:
                //Lanclass 退房
                setExitroom();
                break;

        }
    }

    @Override
    public void sendHeartBeat() {

    }

    @Override
    public void quiteRoomComplete() {

    }

    /**
     * 判断是否绑定个人手机号
     */
    @Override
    public boolean isBindingMobile() {
        // TextUtils.isEmpty treats both null and "" as missing. In that case the user is told why,
        // sent to the binding screen with their id, and false is returned so the caller can stop
        // sending.
        if (TextUtils.isEmpty(getUserInfo().userInfo.PHONE)) {
            MyToast.show(UIUtils.getContext(),  "根据相关规定,发送弹幕时需绑定手机号");
            BindingMobileActivity.startBindingMobile(getView(), getUserInfo().userInfo.PLATFORMUSER_ID + "");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取通讯录
     */
    @Override
    public void getAddressBook() {
        // Delegates to getAddressbook, which requires classId to be set first.
        getAddressbook();
    }

    /**
     * 创课退房
     */
    private void setExitroom() {
        //直播结束后，通知后台退出房间
        String url = AppConfig.exitroom;
        HashMap<String, String> params = new HashMap<>();
        // The room id comes from the roomId field set by the screen. The creator is the logged-in
        // user.
        params.put("ROOM_ID", getRoomId());
        params.put("CREATER", getUserInfo().userInfo.PLATFORMUSER_ID + "");
        // TAG is always sent as the fixed value 1, alongside the room and creator ids.
        params.put("TAG", "1");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object b = "";
                try {
                    b = new Gson().fromJson(response.body().string(), StringBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return b;
            }

            @Override
            public void onSuccess(Object response, int id) {
                // A non-bean result hides the dialog and shows the connection-failure toast.
                // Otherwise the dialog is hidden right after the cast, before msg is checked.
                if (!(response instanceof StringBean)) {
                    getView().setDialogShow(false);
                    MyToast.show(getView(), "连接服务器失败");
                    return;
                }
                StringBean bean = (StringBean) response;
                getView().setDialogShow(false);
                switch (bean.getMsg()) {
                    case "ok":
                        // Logout happens only after the server answers ok. On error the SDK
                        // session stays open and the user only sees a toast.
                        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {

                            }
                        });
                        break;

                    case "error":
                        MyToast.show(getView(), "连接服务器失败");
                        break;
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(MyApplication.getContext());
                getView().setDialogShow(false);
            }
        });
    }


    /**
     * 获取通讯录
     */
    public void getAddressbook() {

        String url = AppConfig.GET_ADDRESS_BOOK;
        HashMap<String, String> params = new HashMap<>();
        // CLASS_ID is read from the field set by setClassId.
        params.put("CLASS_ID", getClassId());
        params.put("PLATFORMUSER_ID", getUserInfo().userInfo.PLATFORMUSER_ID + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object b = "";
                try {
                    b = new Gson().fromJson(response.body().string(), AddressBookBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return b;
            }

            @Override
            public void onSuccess(Object response, int id) {
                if (!(response instanceof AddressBookBean)) {
                    MyToast.show(getView(), "连接服务器失败");
                    return;
                }
                AddressBookBean bean = (AddressBookBean) response;
                switch (bean.getMsg()) {
                    case "ok":
                        // An empty or missing list leaves the address book already in MySelfInfo
                        // as it was.
                        if (bean.getAddressbookList() != null
                                && bean.getAddressbookList().size() > 0) {
                            Map<String, String> books = new HashMap<>();
                            for (AddressBookBean.AddressbookListBean addressbooksBean : bean.getAddressbookList()) {
                                // Prefers NAME and falls back to NICKNAME. For example, NAME ""
                                // with NICKNAME "nick" maps to "nick". A later entry with the same
                                // PLATFORMUSER_ID overwrites an earlier one.
                                if (!TextUtils.isEmpty(addressbooksBean.getNAME())) {
                                    books.put(addressbooksBean.getPLATFORMUSER_ID(), addressbooksBean.getNAME());
                                } else {
                                    books.put(addressbooksBean.getPLATFORMUSER_ID(), addressbooksBean.getNICKNAME());
                                }
                            }
                            // Hands the finished map to the global MySelfInfo only after every
                            // entry has been added.
                            MySelfInfo.getInstance().setAddressBook(books);
                        }
                        break;

                    case "error":
                        MyToast.show(getView(), "连接服务器失败");
                        break;
                }
            }


            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(MyApplication.getContext());
                getView().setDialogShow(false);
            }
        });
    }

    @Override
    public void notifyNewRoomInfo() {

    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public AppModel getType() {
        return type;
    }

    public void setType(AppModel type) {
        this.type = type;
    }
}
