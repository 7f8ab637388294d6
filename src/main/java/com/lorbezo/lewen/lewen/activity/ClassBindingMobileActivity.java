/*
 * Lets the user link a phone number to the account whose id arrives in the WX_UNIONID extra, or
 * skip the link. All clicks on the back button, SMS link, submit button and skip link go to
 * onViewClicked, which switches on the view id. The SMS path checks the number, starts a 60-second
 * countdown and asks the server to send a code. Submit sends phone, code and name, and on "ok"
 * writes the new number into the cached loginInfo and closes. Skip asks for confirmation, tells
 * the server, then closes whatever the reply is.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyCountDownTimer;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.RegexUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微信注册，绑定手机号
 */
public class ClassBindingMobileActivity extends BaseActivity {

    @BindView(R.id.ib_navigation_back)
    ImageButton ibNavigationBack;
    @BindView(R.id.tv_navigation_label)
    TextView tvNavigationLabel;
    @BindView(R.id.et_binding_username)
    EditText etBindingUsername;
    @BindView(R.id.iv_binding_username_del)
    ImageView ivBindingUsernameDel;
    @BindView(R.id.ll_binding_username)
    LinearLayout llBindingUsername;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_binding_sms_call)
    TextView tvBindingSmsCall;
    @BindView(R.id.ll_binding_sms_pwd)
    LinearLayout llBindingSmsPwd;
    @BindView(R.id.bt_binding_submit)
    Button btBindingSubmit;
    @BindView(R.id.binding_vaulting)
    TextView bindingVaulting;
    @BindView(R.id.lay_binding_container)
    LinearLayout layBindingContainer;
    @BindView(R.id.et_binding_name)
    EditText etBindingName;
    @BindView(R.id.iv_binding_name_del)
    ImageView ivBindingNameDel;
    @BindView(R.id.ll_binding_name)
    LinearLayout llBindingName;
    /**
     * Null if the WX_UNIONID extra is absent. It is sent as USER_ID in the SMS and bind requests
     * and as WX_UNIONID in the skip request.
     */
    private String mWx_unionid;
    /**
     * Read from the CLASS_ID extra that startBindingMobile puts in.
     */
    private String mClass_id;
    /**
     * Phone number captured when submit is pressed. The success callback stores this value, not
     * whatever the field holds once the reply arrives.
     */
    private String mEtBindingUsername;
    /**
     * The countdown currently running, if any. It is replaced on each valid SMS tap and cancelled
     * in onDestroy.
     */
    private MyCountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_binding);
        // Must follow setContentView, because the views are looked up in that layout. initView
        // then relies on the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

        ibNavigationBack.setBackgroundResource(R.drawable.share_return);
        tvNavigationLabel.setText("个人信息");

    }

    private void initData() {

        Intent intent = getIntent();
        // getStringExtra gives null for a missing key, so both ids may be null.
        mWx_unionid = intent.getStringExtra("WX_UNIONID");
        mClass_id = intent.getStringExtra("CLASS_ID");


    }

    /**
     * The view binder forwards clicks on these four ids here.
     */
    @OnClick({R.id.ib_navigation_back, R.id.binding_vaulting, R.id.tv_binding_sms_call, R.id.bt_binding_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_binding_sms_call:
                // Only a number accepted by RegexUtil.isMobileNumber starts the countdown and the
                // request. Otherwise the else branch shows a toast and nothing is sent.
                if (RegexUtil.isMobileNumber(etBindingUsername.getText().toString().trim())) {
                    // 60000 ms in total with 1000 ms ticks, which gives 60 ticks on
                    // tvBindingSmsCall.
                    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000, tvBindingSmsCall);
                    // Cancels any earlier countdown, so two timers never run on the same view.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mCountDownTimer = myCountDownTimer;
                    // Started before the request is sent, so the countdown runs whatever the
                    // server answers.
                    myCountDownTimer.start();
                    String url = AppConfig.BINDING_SMS_URL;
                    HashMap<String, String> params = new HashMap<>();
                    String phone = etBindingUsername.getText().toString().trim();
                    params.put("phone", phone);
                    params.put("USER_ID", mWx_unionid);
                    // The params map holds phone, the id as USER_ID and CHECKUSER fixed at "0".
                    params.put("CHECKUSER", "0");
                    OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) throws IOException {
                            // Reads the body as a string and maps the JSON to Register. The object
                            // returned here is what onSuccess casts back.
                            String string = response.body().string();
                            Gson gson = new Gson();
                            Register register = gson.fromJson(string, Register.class);

                            return register;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            // On failure this callback only calls NetUtil's network check and
                            // shows no message of its own.
                            NetUtil.isNetworkAvalible(UIUtils.getContext());

                        }

                        @Override
                        public void onSuccess(Object o, int id) {
                            Register register = (Register) o;
                            // Chooses a toast by the server's msg. A value not listed shows
                            // nothing.
                            switch (register.msg) {
                                case "ok":
                                    MyToast.show(UIUtils.getContext(), "发送成功");

                                    break;
                                case "sendsmsfail":
                                    MyToast.show(UIUtils.getContext(), "发送失败");
                                    break;
                                case "verificationcodeexpired":
                                    MyToast.show(UIUtils.getContext(), "验证码失效");
                                    break;
                                case "verificationcodeerror":
                                    MyToast.show(UIUtils.getContext(), "验证码错误");
                                    break;
                                case "phoneisexist":
                                    MyToast.showLong(UIUtils.getContext(), "手机号已注册");
                                    break;

                                case "error":
                                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                    break;

                            }

                        }
                    });
                } else {
                    MyToast.show(UIUtils.getContext(), "请输入正确的手机号");
                }
                break;

            case R.id.bt_binding_submit:

                // Checks run in order: name first, then code and phone together. The request goes
                // out only when all three are non-empty after trim. Here the phone is only checked
                // for emptiness, not with RegexUtil.
                if (TextUtils.isEmpty(etBindingName.getText().toString().trim())) {

                    MyToast.show(UIUtils.getContext(), "姓名不可为空");
                } else if (TextUtils.isEmpty(etAuthCode.getText().toString().trim()) || TextUtils.isEmpty(etBindingUsername.getText().toString().trim())) {

                    MyToast.show(UIUtils.getContext(), "验证码或手机号不可为空");

                } else {
                    HashMap<String, String> params = new HashMap<>();
                    // Stored before the request so onSuccess can read the number that was sent.
                    mEtBindingUsername = etBindingUsername.getText().toString().trim();
                    params.put("USERNAME", etBindingUsername.getText().toString().trim());
                    params.put("USER_ID", mWx_unionid);
                    params.put("CODE", etAuthCode.getText().toString().trim());
                    params.put("NAME", etBindingName.getText().toString().trim());
                    String url = AppConfig.BIND_PHONE_URL;
                    // Sends USERNAME, USER_ID, CODE and NAME to BIND_PHONE_URL.
                    OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) throws IOException {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            Register register = gson.fromJson(string, Register.class);

                            return register;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            // Shows the server-failure toast only when isNetworkAvalible returns
                            // true.
                            if (NetUtil.isNetworkAvalible(UIUtils.getContext())) {
                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            }

                        }

                        @Override
                        public void onSuccess(Object o, int id) {
                            Register register = (Register) o;
                            switch (register.msg) {
                                case "ok":
                                    // Loads the cached Login under "loginInfo" and sets both
                                    // USERNAME and PHONE to the submitted number. It then saves
                                    // the object back under the same key, so later reads of
                                    // loginInfo see the bound phone. The screen then closes.
                                    Login login = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
                                    login.userInfo.USERNAME=mEtBindingUsername;
                                    login.userInfo.PHONE=mEtBindingUsername;
                                    SPUtils.saveObject(UIUtils.getContext(), "loginInfo", login);
                                    MyToast.show(UIUtils.getContext(), "绑定成功");
                                    finish();

                                    break;

                                // Any result other than "ok" leaves the screen open, so the user
                                // can correct the code or number and submit again.
                                case "verificationcodeexpired":
                                    MyToast.showLong(UIUtils.getContext(), "验证码失效");

                                    break;
                                case "verificationcodeerror":
                                    MyToast.showLong(UIUtils.getContext(), "验证码错误");
                                    break;

                                case "phoneisexist":
                                    MyToast.showLong(UIUtils.getContext(), "手机号已注册");
                                    break;

                                case "error":
                                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");

                                    break;

                            }

                        }
                    });
                }
                break;

            case R.id.binding_vaulting:


                // Asks for confirmation before skipping. The negative button's listener is empty,
                // so only the positive button sends anything.
                new CircleDialog.Builder(this)
                        .setTitle("提示")
                        .setText("是否跳过微信绑定?")
                        .setPositive("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // The skip request carries only the union id, as WX_UNIONID.
                                String url = AppConfig.NOTBIND_PHONE;
                                HashMap<String, String> params = new HashMap<>();
                                params.put("WX_UNIONID", mWx_unionid);


                                OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                                    @Override
                                    public Object parseResponse(Response response, int id) throws IOException {
                                        String string = response.body().string();
                                        Gson gson = new Gson();
                                        Register register = gson.fromJson(string, Register.class);

                                        return register;
                                    }

                                    @Override
                                    public void onFail(Call call, Exception e, int id) {
                                        // The screen closes even when the skip request fails.
                                        NetUtil.isNetworkAvalible(UIUtils.getContext());

                                        finish();


                                    }

                                    @Override
                                    public void onSuccess(Object o, int id) {
                                        Register register = (Register) o;
                                        // Neither branch acts, and the finish below runs for every
                                        // msg, so any reply closes the screen.
                                        switch (register.msg) {
                                            case "ok":

                                                break;
                                            case "error":

                                                break;

                                        }


                                        finish();


                                    }
                                });


                            }
                        })
                        .setNegative("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        })
                        .show();


                break;

            // The back button only closes the screen and sends nothing.
            case R.id.ib_navigation_back:
                finish();

                break;

        }
    }


    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so ticks stop updating tvBindingSmsCall once the
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Starts this screen with the two extras under the keys initData reads, WX_UNIONID and
     * CLASS_ID.
     */
    public static void startBindingMobile(Context context, String wxUnionid, String class_id) {

        Intent intent = new Intent(context, ClassBindingMobileActivity.class);
        intent.putExtra("WX_UNIONID", wxUnionid);
        intent.putExtra("CLASS_ID", class_id);
        context.startActivity(intent);
    }


}
