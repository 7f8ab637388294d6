/*
 * Drives the login screen along two paths that end in the same saved state. Phone login posts the
 * user name and a SHA-1 hash to the server. WeChat login asks the Umeng share SDK for the WeChat
 * profile and sends it to a register endpoint. Both success paths store login state, login_method,
 * loginInfo and ossuser in SharedPreferences, post a LoginEventType on EventBus and record the
 * sign-in with Umeng analytics. The phone path fetches OSS credentials before leaving the screen,
 * while the WeChat path routes at once. Routing reads the TYPE and ID extras of the view's intent
 * to open course, class or live details, or simply finishes.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.MainActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.bus.LoginEventType;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.OSSUser;
import com.lorbezo.lewen.lewen.model.bean.WeiXinUser;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.RegexUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.shiro.crypto.hash.SimpleHash;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own UMAuthListener, so the WeChat profile request started in isWixinLogin reports
 * back to onStart, onComplete, onError and onCancel below.
 */
public class LoginPresenter extends Presenter<LoginActivity> implements UMAuthListener {
    Gson mGson=new Gson();
    /**
     * Both fields are set by WXloginUser from the WeChat profile and read back in its success
     * callback to persist WX_UNIONID and openid.
     */
    String mUnionid;
    String mOpenid;
    /**
     * 执行微信第三方登录操作
     */
    public void isWixinLogin() {
        // Checks the WeChat API object held by MyApplication. When the client is missing, it shows
        // a toast, calls isWeixinOnClick(true) on the view and returns without starting
        // authorization.
        if (!MyApplication.api.isWXAppInstalled()) {
            MyToast.show(UIUtils.getContext(), "您还未安装微信客户端");
            getView().isWeixinOnClick(true);
            return;
        }

        // The result arrives asynchronously through this presenter's listener callbacks, and
        // WXloginUser runs only from onComplete for WEIXIN.
        UMShareAPI.get(getView()).getPlatformInfo(getView(), SHARE_MEDIA.WEIXIN, this);
    }

    /**
     * The phone number is validated first; if RegexUtil rejects it, nothing is sent and no dialog
     * is shown.
     */
    public void login() {
        if (!RegexUtil.isMobileNumber(getView().getUserName())) {
            MyToast.show(UIUtils.getContext(), "请输入正确的手机号");
            return;
        }
        String url=AppConfig.LOGIN_URL;
        HashMap<String,String> params=new HashMap<>();

        // Shiro's SimpleHash hashes the user name with SHA-1, using the password as salt. Its
        // toString gives the hex digest, which is sent as PASSWORD instead of the typed password.
        SimpleHash sp = new SimpleHash("SHA-1", getView().getUserName(), getView().getPassWord());
        params.put("USERNAME",getView().getUserName());
        params.put("PASSWORD", sp.toString());
        // The loading dialog shown here is hidden in onFail and in each of the three handled msg
        // branches of onSuccess.
        getView().showLoadingDialog(true);
        OkhttpUtilHelper.post(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Object data = null;
                try {
                    // Runs before onSuccess, which casts the Login parsed here. An IOException
                    // while reading the body is printed and rethrown to the caller.
                    data = mGson.fromJson(response.body().string(), Login.class);
                }catch (IOException e){
                    e.printStackTrace();
                    throw e;
                }
                return data;

            }

            @Override
            public void onFail(Call call, Exception e, int id) {
               //判断网络是否可用
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // A failed request only hides the dialog after the network availability check
                // above.
                getView().showLoadingDialog(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
              Login login= (Login) o;
                // msg selects the outcome. ok stores everything, while usererror and error hide
                // the dialog and toast. Any other value matches no case and does nothing.
                switch (login.msg){
                    case "ok":
                        //自动登录
                     if(getView().isAutomaticLogin()){
                         //保存登录设置SharedPreferences，保存用户名密码
                         SPUtils.saveBoolean(UIUtils.getContext(),"autoLogon",true);//自动登录设置为true
                         // With auto-login on, the stored credentials come from the server's
                         // userInfo, so the saved password is whatever the server returns, not the
                         // typed text.
                         saveUserinfo(login.userInfo.USERNAME,login.userInfo.PASSWORD);//保存用户名密码
                     }else{
                         SPUtils.saveBoolean(UIUtils.getContext(),"autoLogon",false);//自动登录设置为false
                         // Turning auto-login off writes empty strings to both keys, so no earlier
                         // credentials remain stored.
                         saveUserinfo("","");//保存用户名密码为空
                     }
                        MyToast.show(UIUtils.getContext(), "登录成功");
                        // This first ossuser value is the credentials from the login reply.
                        // getOSSInfo, started through saveSP, later overwrites the same key with
                        // the OSS response.
                        SPUtils.saveObject(getView(),"ossuser", login.credentials);
                        // Other screens learn of the login through this LoginEventType event.
                        EventBus.getDefault().post(new LoginEventType(login.userInfo));
                        MobclickAgent.onProfileSignIn(String.valueOf(login.userInfo.PLATFORMUSER_ID));
                        // saveSP ends with getOSSInfo, whose callbacks finish or redirect the
                        // activity, so the phone path leaves this screen only after the OSS
                        // request completes.
                        saveSP(login);
                        getView().showLoadingDialog(false);

                        break;
                    case "usererror":
                        getView().showLoadingDialog(false);
                        MyToast.show(UIUtils.getContext(),"用户名或密码错误");

                        break;
                    case "error":
                        getView().showLoadingDialog(false);
                        MyToast.show(UIUtils.getContext(),"连接服务器失败,请稍后重试");
                        break;

                }

            }

        });

    }

    /**
     * 获取oss访问权限
     * @param bucket oss的仓库名
     */
    private void getOSSInfo(final String bucket) {
        // Requests OSS access for the given bucket; the only caller here, saveSP, passes
        // lewen-img.
        String url=AppConfig.OSS_USERINFO;
        HashMap<String,String>params=new HashMap<>();
        params.put("bucket",bucket);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object data=null;
                try {
                    // A read failure is only printed and null is returned, whereas the other
                    // parsers in these files rethrow.
                    data=mGson.fromJson(response.body().string(),OSSUser.class);
                }catch (IOException e){
                    e.printStackTrace();
                }

                return data;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // If the OSS request fails, the activity still closes, so the user leaves the
                // login screen without being routed to a details page.
                getView().finish();

            }

            @Override
            public void onSuccess(Object o, int id) {
                // Replaces the ossuser entry written from login.credentials.
                SPUtils.saveObject(getView(),"ossuser",o);

                // With no TYPE extra the screen just closes. Otherwise TYPE picks the target and
                // ID goes under the matching key; for example, TYPE 2 with ID 15 opens
                // ClassDetailsActivity with CLASS_ID 15.
                if (TextUtils.isEmpty(getView().getIntent().getStringExtra("TYPE"))) {
                    getView().finish();
                } else {
                    String type = getView().getIntent().getStringExtra("TYPE");
                    String courseID = getView().getIntent().getStringExtra("ID");
                    Intent intent = new Intent();
                    // NEW_TASK and IS_MAIN are set for every target. An unmatched TYPE starts
                    // nothing, but the activity still finishes below.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("IS_MAIN", true);
                    switch (type) {
                        case "1":
                            intent.setClass(getView(), CourseDetailsActivity.class);
                            intent.putExtra("COURSE_ID", courseID);
                            getView().startActivity(intent);
                            break;
                        case "2":
                            intent.setClass(getView(), ClassDetailsActivity.class);
                            intent.putExtra("CLASS_ID", courseID);
                            getView().startActivity(intent);
                            break;
                        case "3":
                            intent.setClass(getView(), NewLiveDetailsActivity.class);
                            intent.putExtra("LIVE_ID", courseID);
                            getView().startActivity(intent);

                            break;
                    }
                    getView().finish();

                }

            }
        });

    }

    /**
     * 保存登录成功的返回信息
     */
    private void saveSP(Login login) {
        // The Login is kept in the application object as well as in preferences.
        MyApplication.getInstance().setLoginInfo(login);
        SPUtils.saveBoolean(getView(), "islogging", true);//登录状态设置为true
        // login_method 1 marks phone login; the WeChat path stores 2.
        SPUtils.saveInt(getView(), "login_method", 1);
        SPUtils.saveObject(getView(), "loginInfo", login);//保存信息
        // Called last so that its callback, which finishes this activity, runs after all login
        // data is stored.
        getOSSInfo("lewen-img");//获取OSS信息
    }
    /**
     * 保存账号密码
     * @param username 账号
     * @param password 密码
     */
    private void saveUserinfo(String username,String password) {
        SPUtils.saveString(getView(),"username",username);
        SPUtils.saveString(getView(),"password",password);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Called when authorization starts and hides the loading dialog; WXloginUser shows it
        // again once the profile arrives.
        getView().showLoadingDialog(false);
    }


    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        // Only WEIXIN is handled; any other platform just hides the dialog.
        switch (share_media) {
            case WEIXIN:
                WeiXinUser xinUser = new WeiXinUser();
                // Copies the profile map keys name, iconurl, unionid, openid, gender, country and
                // city into a WeiXinUser. A missing key gives null.
                xinUser.nickname = map.get("name");
                xinUser.headimgurl = map.get("iconurl");
                xinUser.unionid = map.get("unionid");
                xinUser.openid = map.get("openid");
                xinUser.gender = map.get("gender");
                xinUser.country = map.get("country");
                xinUser.city = map.get("city");


                // gender is compared with the Chinese word for male, which maps to sex 1. Anything
                // else, including null, maps to 2.
                if ("男".equals(xinUser.gender)) {
                    xinUser.sex = 1;
                } else {
                    xinUser.sex = 2;
                }


                WXloginUser(xinUser);
                break;
            default:
                getView().showLoadingDialog(false);
                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // An error only hides the dialog and leaves the user on the login screen.
        getView().showLoadingDialog(false);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // A cancel likewise only hides the dialog.
        getView().showLoadingDialog(false);
    }

    /**
     * 微信登录接口
     * @param xinUser 微信实体
     */
    private void WXloginUser(WeiXinUser xinUser) {
        String url=AppConfig.WEIXING_REGISTER;
        HashMap<String,String>params=new HashMap<>();
        //微信返回值
        mUnionid = xinUser.unionid;
        // Stored before the request because the success callback below saves these identifiers to
        // preferences.
        mOpenid = xinUser.openid;
        params.put("nickname",xinUser.nickname);
        params.put("headimgurl",xinUser.headimgurl);
        params.put("unionid",xinUser.unionid);
        params.put("openid",xinUser.openid);
        // sex is sent as text; for example, 1 becomes "1".
        params.put("sex","" + xinUser.sex);
        params.put("city", xinUser.city);
        params.put("country", xinUser.country);
        getView().showLoadingDialog(true);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Object data=null;
                try {
                    // Parses into Login with a fresh Gson rather than mGson; an IOException is
                    // printed and rethrown.
                    data= new Gson().fromJson(response.body().string(), Login.class);
                }catch (IOException e){
                    e.printStackTrace();
                    throw e;

                }

                return data;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure, the exception's own text is shown as the toast.
                MyToast.show(UIUtils.getContext(), e.toString());
                getView().showLoadingDialog(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                Login login= (Login) o;
                // The dialog is hidden before msg is checked, so every reply closes it.
                getView().showLoadingDialog(false);
                Intent intent = null;

                // ok stores the WeChat login state and routes; loginerror and error toast and
                // close the screen.
                switch (login.msg){
                    case "ok":
                        TLog.log("aaa", login.userInfo.toString());
                        MyToast.show(UIUtils.getContext(), "登录成功");
                        // MainActivity is started on every ok reply, before the TYPE routing below
                        // and regardless of it.
                        intent = new Intent(getView(), MainActivity.class);
                        getView().startActivity(intent);
                        getView().overridePendingTransition(R.anim.fade, R.anim.hold);
                        MobclickAgent.onProfileSignIn("WeiXin",String.valueOf(login.userInfo.PLATFORMUSER_ID));
                        SPUtils.saveBoolean(getView(), "islogging", true);//登录状态设置为true
                        // WeChat login always sets auto-login to true, unlike the phone path,
                        // which asks the view.
                        SPUtils.saveBoolean(UIUtils.getContext(), "autoLogon", true);//自动登录设置为true
                        //保存第三方标识码
                        SPUtils.saveString(UIUtils.getContext(), "WX_UNIONID", mUnionid);
                        SPUtils.saveString(UIUtils.getContext(), "openid", mOpenid);
                        // 2 marks WeChat login, as against 1 written by saveSP.
                        SPUtils.saveInt(UIUtils.getContext(), "login_method", 2);
                        // The parsed object is stored under loginInfo; MyApplication.setLoginInfo
                        // is not called on this path.
                        SPUtils.saveObject(getView(), "loginInfo", o);//保存信息
                        EventBus.getDefault().post(new LoginEventType(login.userInfo));
                        // On this path ossuser stays the credentials from the reply, since no
                        // getOSSInfo request is made.
                        SPUtils.saveObject(getView(), "ossuser", login.credentials);
                        MyApplication.delete();

                        // Same TYPE and ID routing as in getOSSInfo: 1 opens course, 2 class and 3
                        // live details, and any other value only finishes.
                        if (TextUtils.isEmpty(getView().getIntent().getStringExtra("TYPE"))) {
                            getView().finish();
                        } else {
                            String type = getView().getIntent().getStringExtra("TYPE");
                            String courseID = getView().getIntent().getStringExtra("ID");
                            Intent it = new Intent();

                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.putExtra("IS_MAIN", true);
                            switch (type) {
                                case "1":
                                    it.setClass(getView(), CourseDetailsActivity.class);
                                    it.putExtra("COURSE_ID", courseID);
                                    getView().startActivity(it);
                                    break;
                                case "2":
                                    it.setClass(getView(), ClassDetailsActivity.class);
                                    it.putExtra("CLASS_ID", courseID);
                                    getView().startActivity(it);
                                    break;
                                case "3":
                                    it.setClass(getView(), NewLiveDetailsActivity.class);
                                    it.putExtra("LIVE_ID", courseID);
                                    getView().startActivity(it);
                                    break;
                            }
                            getView().finish();
                        }
                        break;
                    case "loginerror":
                        MyToast.show(getView(), "微信获取信息失败，请重新登陆");
                        getView().finish();

                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(),"登录失败");
                        getView().finish();
                        break;
                }
            }


        });


    }


}
