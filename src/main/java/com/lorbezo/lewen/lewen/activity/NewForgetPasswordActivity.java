/*
 * Runs the forget-password screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits. Text watchers on the four inputs keep the submit button locked
 * until all four are non-empty, and show a field's clear icon while that field has text. Every
 * bound click reaches onViewClicked, which clears a field, calls sendSMS or sendForget, or closes
 * the page. sendSMS starts a 60-second countdown on the send label and issues a GET, while
 * sendForget validates the form, hashes the password, POSTs the reset and opens the login page on
 * success. The countdown field is shared state, cancelled when it restarts and in onDestroy.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.ResetPassword;
import com.lorbezo.lewen.lewen.model.bean.ResetPasswords;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyCountDownTimer;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.RegexUtil;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.SimpleTextWatcher;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.shiro.crypto.hash.SimpleHash;

/**
 * 新-忘记密码页面
 */

public class NewForgetPasswordActivity extends BaseActivity {
    //标签
    private static final String TAG = "NewForgetPasswordActivity";
    // 返回按钮
    @BindView(R.id.ib_navigation_back)
    ImageButton ibNavigationBack;
    // 标题
    @BindView(R.id.tv_navigation_label)
    TextView tvNavigationLabel;
    // 应用logo
    @BindView(R.id.iv_register_logo)
    ImageView ivRegisterLogo;
    // 手机号码输入框
    @BindView(R.id.et_register_username)
    EditText etRegisterUsername;
    // 手机号码X
    @BindView(R.id.iv_register_username_del)
    ImageView ivRegisterUsernameDel;
    // 手机号码 Layout
    @BindView(R.id.ll_register_username)
    LinearLayout llRegisterUsername;
    //验证码
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    // 发送验证码
    @BindView(R.id.tv_register_sms_call)
    TextView tvRegisterSmsCall;
    // 短信验证码 Layout
    @BindView(R.id.ll_register_sms_pwd)
    LinearLayout llRegisterSmsPwd;
    //密码
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    // 密码X
    @BindView(R.id.iv_register_pwd_del)
    ImageView ivRegisterPwdDel;
    //密码 Layout
    @BindView(R.id.ll_register_pwd)
    LinearLayout llRegisterPwd;
    //确认密码
    @BindView(R.id.et_register_pwd_new)
    EditText etRegisterPwdNew;
    // 确认密码X
    @BindView(R.id.iv_register_pwd_del_new)
    ImageView ivRegisterPwdDelNew;
    //确认密码 Layout
    @BindView(R.id.ll_register_pwd_new)
    LinearLayout llRegisterPwdNew;

    // 提交按钮
    @BindView(R.id.bt_register_submit)
    Button btRegisterSubmit;
    /**
     * A single Gson instance is shared by both response parsers below.
     */
    Gson mGson = new Gson();
    // 发送验证码的倒计时
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_new);
        // Binding must come after setContentView so the views exist, and before init and
        // initEvent, which both use the bound fields.
        ButterKnife.bind(this);
        init();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // The running countdown is stopped when the page is destroyed. Nulling it means a later
        // check finds no timer to cancel.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroy();
    }

    private void init() {
        // Glide loads the back icon asynchronously and sets it as the button background once it is
        // ready. The annotation records that setBackground needs API 16.
        Glide.with(this).load(R.drawable.share_return).into(new SimpleTarget<GlideDrawable>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ibNavigationBack.setBackground(resource);
            }
        });
        tvNavigationLabel.setText("忘记密码");

        //输入未填完前提交按钮不可点击
        btRegisterSubmit.setEnabled(false);
        // The locked style is applied here because no watcher has fired yet. usernameAndAuthCode
        // applies the same three settings whenever any field changes.
        btRegisterSubmit.setBackgroundResource(R.drawable.bg_login_submit_lock);
        btRegisterSubmit.setTextColor(getResources().getColor(R.color.account_lock_font_color));
    }


    /**
     * 绑定事件
     */
    private void initEvent() {
        //验证码输入监听
        etAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Each watcher re-reads all four fields instead of using editable, so the button
                // state reflects the whole form whichever field changed. The code field has no
                // clear icon, so this watcher only updates the button.
                usernameAndAuthCode(etRegisterUsername.getText(), etRegisterPwd.getText(), etRegisterPwdNew.getText(), etAuthCode.getText());
            }
        });
        //用户名输入监听
        etRegisterUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // 显示手机号码的X
                if (!TextUtils.isEmpty(etRegisterUsername.getText())) {
                    // The X is shown only while the field has text. Tapping it clears the field,
                    // which runs this watcher again and hides the X.
                    ivRegisterUsernameDel.setVisibility(View.VISIBLE);
                } else {
                    ivRegisterUsernameDel.setVisibility(View.GONE);
                }
                usernameAndAuthCode(etRegisterUsername.getText(), etRegisterPwd.getText(), etRegisterPwdNew.getText(), etAuthCode.getText());
            }
        });
        //设置密码输入监听
        etRegisterPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // 显示密码的X
                if (!TextUtils.isEmpty(etRegisterPwd.getText())) {
                    ivRegisterPwdDel.setVisibility(View.VISIBLE);
                } else {
                    ivRegisterPwdDel.setVisibility(View.GONE);
                }
                usernameAndAuthCode(etRegisterUsername.getText(), etRegisterPwd.getText(), etRegisterPwdNew.getText(), etAuthCode.getText());
            }
        });
        //确认密码输入监听
        etRegisterPwdNew.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // 显示确认密码的X
                if (!TextUtils.isEmpty(etRegisterPwdNew.getText())) {
                    ivRegisterPwdDelNew.setVisibility(View.VISIBLE);
                } else {
                    ivRegisterPwdDelNew.setVisibility(View.GONE);
                }
                usernameAndAuthCode(etRegisterUsername.getText(), etRegisterPwd.getText(), etRegisterPwdNew.getText(), etAuthCode.getText());
            }
        });


    }

    /**
     * Only text that passes RegexUtil.isMobileNumber starts the countdown and the request.
     * Anything else just shows a toast asking for a correct number.
     */
    private void sendSMS() {

        if (RegexUtil.isMobileNumber(etRegisterUsername.getText().toString())) {
            // An earlier countdown is cancelled before the new one replaces it, so two timers
            // never drive the same label.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
            }
            // 60000 ms in 1000 ms steps gives 60 ticks on tvRegisterSmsCall. The countdown starts
            // before the request is sent and nothing in the callbacks stops it.
            myCountDownTimer = new MyCountDownTimer(60000, 1000, tvRegisterSmsCall);//调用发送验证码的倒计时
            myCountDownTimer.start();
            String url = AppConfig.FORGET_PWD_URL;
            HashMap<String, String> params = new HashMap<>();
            String phone = etRegisterUsername.getText().toString().trim();
            // The only request parameter is the trimmed phone number, sent under the key phone.
            params.put("phone", phone);
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    ResetPasswords register = null;
                    try {
                        // If reading the body throws an IOException, the trace is printed and null
                        // is returned. onSuccess returns early when it receives null.
                        register = mGson.fromJson(response.body().string(), ResetPasswords.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return register;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object response, int id) {
                    if (response == null) {
                        return;
                    }
                    ResetPasswords register = (ResetPasswords) response;
                    TLog.log(TAG, register.msg);
                    // Each known msg maps to its own toast, and sendsmsfail shows the server's
                    // reason text instead of a fixed message. A msg not listed here shows nothing.
                    switch (register.msg) {
                        case "ok":
                            MyToast.show(UIUtils.getContext(), "发送成功");
                            break;
                        case "sendsmsfail":
                            MyToast.show(UIUtils.getContext(), register.reason);
                            break;
                        case "phoneiserror":
                            MyToast.show(UIUtils.getContext(), "手机号错误");
                            break;
                        case "phoneisnotexist":
                            MyToast.show(UIUtils.getContext(), "手机号未注册");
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
    }

    /**
     * 提交修改密码
     */
    private void sendForget() {
        // Checks run in this order: phone, code, password, confirmation, match. The first failure
        // shows its toast and stops. For example, a valid phone with an empty code shows the
        // get-code prompt without looking at either password.
        if (!TextUtils.isEmpty(etRegisterUsername.getText().toString()) && RegexUtil.isMobileNumber(etRegisterUsername.getText().toString())) {
            if (TextUtils.isEmpty(etAuthCode.getText().toString().trim())) {
                MyToast.show(UIUtils.getContext(), "请获取验证码");
            } else if (!TextUtils.isEmpty(etRegisterPwd.getText().toString()) && RegexUtil.isPassword(etRegisterPwd.getText().toString())) {
                if (!TextUtils.isEmpty(etRegisterPwdNew.getText().toString()) && RegexUtil.isPassword(etRegisterPwdNew.getText().toString())) {
                    // The two entries are compared exactly as typed, without trimming, and only
                    // equal entries go on to build the request.
                    if (!etRegisterPwdNew.getText().toString().equals(etRegisterPwd.getText().toString())) {
                        MyToast.show(UIUtils.getContext(), "请确认两次密码是否一致");
                    } else if (RegexUtil.isPassword(etRegisterPwdNew.getText().toString())) {
                        String url = AppConfig.RESET_PWD_FORGET;
                        HashMap<String, String> params = new HashMap<>();
                        // pwd and authCode are trimmed before they are used in the request.
                        String pwd = etRegisterPwdNew.getText().toString().trim();
                        String authCode = etAuthCode.getText().toString().trim();
                        // Shiro's SimpleHash takes the algorithm, then the source, then the salt.
                        // Here the phone text is the hashed source and the trimmed password is the
                        // salt, with one SHA-1 iteration. Its toString gives the hex digest that
                        // is sent as PASSWORD.
                        SimpleHash simpleHash = new SimpleHash("SHA-1", etRegisterUsername.getText().toString(), pwd);
                        // USERNAME is the untrimmed phone text, the same value that went into the
                        // hash.
                        params.put("USERNAME", etRegisterUsername.getText().toString());
                        params.put("PASSWORD", simpleHash.toString());
                        params.put("CODE", authCode);
                        OkhttpUtilHelper.post(url, params, null, new ResponseCallBack() {
                            @Override
                            public Object parseResponse(Response response, int id) {
                                ResetPassword register = null;
                                try {
                                    register = mGson.fromJson(response.body().string(), ResetPassword.class);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return register;
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                NetUtil.isNetworkAvalible(UIUtils.getContext());
                            }

                            @Override
                            public void onSuccess(Object response, int id) {
                                if (response == null) {
                                    return;
                                }
                                ResetPassword reset = (ResetPassword) response;
                                // result decides the outcome, and a value other than the four
                                // listed shows nothing.
                                switch (reset.result) {
                                    case "success":
                                        MyToast.show(UIUtils.getContext(), "修改密码成功");
                                        // On success this page is passed to
                                        // MyApplication.increaseActivity before LoginActivity
                                        // starts, and MyApplication.delete runs after the start.
                                        // LoginActivity receives the extra type=Forget.
                                        MyApplication.increaseActivity(NewForgetPasswordActivity.this);
                                        Intent it = new Intent(NewForgetPasswordActivity.this, LoginActivity.class);
                                        it.putExtra("type", "Forget");
                                        startActivity(it);
                                        MyApplication.delete();
                                        // The fade and hold animations apply to the transition
                                        // that startActivity just began.
                                        overridePendingTransition(R.anim.fade, R.anim.hold);
                                        break;
                                    case "codeexpired":
                                        MyToast.show(UIUtils.getContext(), "验证码失效");
                                        break;
                                    case "codeerror":
                                        MyToast.show(UIUtils.getContext(), "验证码错误");
                                        break;
                                    case "error":
                                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                        break;
                                }
                            }
                        });
                    } else {
                        MyToast.show(UIUtils.getContext(), "密码格式错误,请输入字母开头的6-18位密码");
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), "请正确输入密码");
                }
            } else {
                MyToast.show(UIUtils.getContext(), "请正确输入密码");
            }
        } else {
            MyToast.show(UIUtils.getContext(), "请输入正确的手机号");
        }
    }

    /**
     * 提交按钮的状态逻辑
     *
     * @param username    用户名
     * @param password    密码
     * @param passwordNew 确认密码
     * @param authCode    验证码
     */
    private void usernameAndAuthCode(CharSequence username, CharSequence password, CharSequence passwordNew, CharSequence authCode) {
        // Only emptiness is checked here, and format rules are applied in sendForget. So an
        // enabled button can still end in a validation toast.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordNew)) {
            btRegisterSubmit.setEnabled(true);
            btRegisterSubmit.setBackgroundResource(R.drawable.bg_login_submit);
            btRegisterSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            btRegisterSubmit.setEnabled(false);
            btRegisterSubmit.setBackgroundResource(R.drawable.bg_login_submit_lock);
            btRegisterSubmit.setTextColor(getResources().getColor(R.color.account_lock_font_color));
        }
    }

    /**
     * This id list covers the same six views the binder gives listeners to, and each switch case
     * handles one of them.
     */
    @OnClick({R.id.iv_register_username_del, R.id.tv_register_sms_call, R.id.iv_register_pwd_del, R.id.iv_register_pwd_del_new, R.id.bt_register_submit, R.id.ib_navigation_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.iv_register_username_del: //手机号码X
                // Setting empty text fires the field's watcher, which hides the X and locks the
                // submit button again.
                etRegisterUsername.setText("");
                break;
            case R.id.tv_register_sms_call: //发送验证码
                sendSMS();
                break;
            case R.id.iv_register_pwd_del_new://确认新密码
                // Clears the confirmation field, and its watcher then hides this X and locks
                // submit.
                etRegisterPwdNew.setText("");
                break;
            case R.id.iv_register_pwd_del://新密码
                // Clears the password field, and its watcher hides its X and locks submit in the
                // same way.
                etRegisterPwd.setText("");
                break;
            case R.id.bt_register_submit:
                sendForget();
                break;
        }
    }
}
