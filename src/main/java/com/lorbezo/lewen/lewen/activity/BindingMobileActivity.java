/*
 * Screen shown after a WeChat login that binds a phone number to the WeChat account whose union id
 * arrives in the intent, or lets the user skip. onCreate inflates the layout, binds the views,
 * then reads the union id, and every request later sends that id. onViewClicked routes each click:
 * the SMS button checks the number, starts a 60-second countdown and asks for a code. Submit needs
 * the agreement ticked plus code and phone, and on success updates the stored login and closes.
 * Skip confirms, reports the skip and always closes. The countdown timer is cancelled in
 * onDestroy.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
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
 * Function:微信登录后的绑定
 */

public class BindingMobileActivity extends BaseActivity {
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
    @BindView(R.id.binding_agreement)
    TextView bindingAgreement;
    @BindView(R.id.binding_box)
    AppCompatCheckBox bindingBox;
    /**
     * Union id from the launching intent, sent as USER_ID or WX_UNIONID in each request; it is
     * null if the intent lacked the extra.
     */
    private String mWx_unionid;
    /**
     * Phone number captured at submit time, so the success callback saves the number that was
     * actually sent even if the field changes during the request.
     */
    private String mEtBindingUsername;
    /**
     * The countdown currently driving the SMS button, kept so a new code request or onDestroy can
     * cancel it.
     */
    private MyCountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        // Must follow setContentView because binding looks views up in the inflated layout, and
        // must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ibNavigationBack.setBackgroundResource(R.drawable.share_return);
        tvNavigationLabel.setText("升级账号");

    }

    private void initData() {
        Intent intent = getIntent();
        // The key must match the one startBindingMobile writes.
        mWx_unionid = intent.getStringExtra("WX_UNIONID");
    }

    @OnClick({R.id.tv_binding_sms_call, R.id.binding_agreement, R.id.bt_binding_submit, R.id.binding_vaulting, R.id.ib_navigation_back})
    public void onViewClicked(View view) {
        // Only the five ids listed in @OnClick reach here; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.binding_agreement:
                //用户协议
                showUserAgreement();
                break;
            case R.id.tv_binding_sms_call:
                // RegexUtil decides what counts as a valid mobile number; when the check fails, no
                // timer starts and no request is sent.
                if (RegexUtil.isMobileNumber(etBindingUsername.getText().toString().trim())) {
                    // 60 * 1000 ms in total with 1000 ms ticks gives 60 one-second ticks on
                    // tvBindingSmsCall.
                    MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000, tvBindingSmsCall);
                    // Any earlier countdown is cancelled before it is replaced, so two timers
                    // never update the same button at once.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mCountDownTimer = myCountDownTimer;
                    myCountDownTimer.start();
                    String url = AppConfig.BINDING_SMS_URL;
                    HashMap<String, String> params = new HashMap<>();
                    String phone = etBindingUsername.getText().toString().trim();
                    params.put("phone", phone);
                    params.put("USER_ID",mWx_unionid);
                    params.put("CHECKUSER","0");
                    // The call is asynchronous. parseResponse turns the body into a Register and
                    // its return value reaches onSuccess, while onFail only calls
                    // NetUtil.isNetworkAvalible.
                    OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) throws IOException {
                            Gson gson = new Gson();
                            // The body is read once as a string and mapped by Gson, so a body that
                            // is not matching JSON makes fromJson throw here.
                            Register register = gson.fromJson(response.body().string(), Register.class);
                            return register;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {

                            NetUtil.isNetworkAvalible(UIUtils.getContext());

                        }

                        @Override
                        public void onSuccess(Object o, int id) {
                            Register register = (Register) o;
                            // Switching on a String: a msg with no case shows nothing, and a null
                            // msg throws NullPointerException.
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
                }else{
                    MyToast.show(UIUtils.getContext(),"请输入正确的手机号");
                }
                break;
            case R.id.bt_binding_submit:
                // The agreement box gates submission; accepting in the agreement dialog ticks it
                // too.
                if (bindingBox.isChecked()) {
                    //手机号验证
                    if (!TextUtils.isEmpty(etAuthCode.getText().toString().trim()) && !TextUtils.isEmpty(etBindingUsername.getText().toString().trim())) {
                        HashMap<String, String> params = new HashMap<>();
                        // Saved before the request for use in onSuccess. Here the phone is only
                        // checked for being non-empty, unlike the mobile-number check before a
                        // code request.
                        mEtBindingUsername = etBindingUsername.getText().toString().trim();
                        params.put("USERNAME", etBindingUsername.getText().toString().trim());
                        params.put("USER_ID", mWx_unionid);
                        params.put("CODE", etAuthCode.getText().toString().trim());
                        String url = AppConfig.BIND_PHONE_URL;
                        // Sends the phone as USERNAME with the union id and code; the reply is
                        // parsed the same way as the SMS request.
                        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) throws IOException {
                                Gson gson = new Gson();
                                Register register = gson.fromJson(response.body().string(), Register.class);
                                return register;
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                            }

                            @Override
                            public void onSuccess(Object o, int id) {
                                Register register = (Register) o;
                                switch (register.msg) {
                                    case "ok":
                                        // Loads the saved login, sets both USERNAME and PHONE to
                                        // the bound number and writes it back under the same key,
                                        // so later reads see the phone. This relies on a Login
                                        // having been saved under loginInfo earlier.
                                        Login login = (Login) SPUtils.getObject(UIUtils.getContext(),"loginInfo",Login.class);
                                        login.userInfo.USERNAME = mEtBindingUsername;
                                        login.userInfo.PHONE = mEtBindingUsername;
                                        SPUtils.saveObject(UIUtils.getContext(),"loginInfo",login);
                                        MyToast.show(UIUtils.getContext(),"绑定成功");
                                        // Only the ok reply closes the screen; the other replies
                                        // leave it open so the user can correct the code or
                                        // number.
                                        finish();
                                        break;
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
                    } else {
                        MyToast.show(UIUtils.getContext(), "验证码或手机号不可为空");
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), "请确认同意用户协议并勾选");
                }
                break;
            case R.id.binding_vaulting:
                //跳过微信绑定
                new CircleDialog.Builder(this)
                        .setTitle("提示")
                        .setText("是否跳过微信绑定?")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs only after the user confirms; the negative button's handler
                                // is empty, so cancelling leaves the screen as it was.
                                String url = AppConfig.NOTBIND_PHONE;
                                HashMap<String, String> params = new HashMap<>();
                                params.put("WX_UNIONID", mWx_unionid);
                                OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                                    @Override
                                    public Object parseResponse(Response response, int id) throws IOException {
                                        Gson gson = new Gson();
                                        Register register = gson.fromJson(response.body().string(), Register.class);
                                        return register;
                                    }

                                    @Override
                                    public void onFail(Call call, Exception e, int id) {
                                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                                        // The screen closes even when the request fails, so
                                        // choosing to skip always leaves this screen.
                                        finish();
                                    }

                                    @Override
                                    public void onSuccess(Object o, int id) {
                                        Register register = (Register) o;
                                        switch (register.msg) {
                                            case "ok":
                                                break;
                                            case "verificationcodeexpired":
                                                break;
                                            case "verificationcodeerror":
                                                break;
                                            case "phoneisexist":
                                                break;
                                            case "error":
                                                break;
                                        }
                                        // Reached for every parsed reply, listed or not, because
                                        // the switch cases above take no action.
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
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks against tvBindingSmsCall after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Launch helper; it writes the union id under WX_UNIONID, the key initData reads.
     */
    public static void startBindingMobile(Context context, String wx_unionid) {
        Intent intent = new Intent(context, BindingMobileActivity.class);
        intent.putExtra("WX_UNIONID", wx_unionid);
        context.startActivity(intent);
    }

    /**
     * 显示用户协议
     */
    private void showUserAgreement() {
        // Shows the agreement text in a scrolling TextView limited to 14 visible lines; accepting
        // ticks bindingBox and cancelling leaves it unchanged.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("乐问艺术网用户协议");
        TextView et = new TextView(this);
        et.setMaxLines(14);
        et.setPadding(UIUtils.dip2Px(10), UIUtils.dip2Px(8), UIUtils.dip2Px(10), 0);
        // Without a movement method, text beyond the 14 lines could not be scrolled into view.
        et.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Html.fromHtml renders the markup in the string resource, so the agreement text can carry
        // formatting.
        et.setText(Html.fromHtml(getString(R.string.user_agreement)));
        builder.setView(et);
        builder.setPositiveButton("我已阅读并同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ticking the box here is what lets a later submit pass the agreement check.
                bindingBox.setChecked(true);
            }
        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }
}
