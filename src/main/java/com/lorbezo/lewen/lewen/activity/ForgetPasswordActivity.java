/*
 * Lets a user request a password-reset SMS code for a phone number and then move on to the reset
 * screen. onCreate inflates the layout, binds the views and runs init. init sets the title, loads
 * the back button image and watches the phone field, so the clear icon and the next button follow
 * its text. Clicks go through onViewClicked: the SMS button checks the number, starts a 60-second
 * countdown, sends a GET with the phone number and turns the reply's msg into a toast, and the
 * next button hands the number to ResetPasswordsActivity. The countdown timer is shared between
 * the click handler and onDestroy, which cancels it.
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
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.ib_navigation_back)
    ImageButton ibNavigationBack;
    @BindView(R.id.tv_navigation_label)
    TextView tvNavigationLabel;
    @BindView(R.id.iv_froget_logo)
    ImageView ivFrogetLogo;
    @BindView(R.id.et_forget_username)
    EditText etForgetUsername;
    @BindView(R.id.iv_froget_username_del)
    ImageView ivFrogetUsernameDel;
    @BindView(R.id.ll_froget_username)
    LinearLayout llFrogetUsername;
    @BindView(R.id.bt_froget_sms_call)
    Button btFrogetSmsCall;
    @BindView(R.id.bt_affirm_submit)
    Button btNextSubmit;
    @BindView(R.id.lay_froget_container)
    LinearLayout layFrogetContainer;
    /**
     * One Gson instance is shared by the network callbacks to turn the response body into a
     * ResetPasswords object.
     */
    Gson mGson = new Gson();
    /**
     * Holds the timer from the latest valid SMS request so that onDestroy can cancel it; it stays
     * null until the first such request.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // content, and it has to come before init, which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvNavigationLabel.setText("忘记密码");

        //异步加载返回按钮的背景图
        Glide.with(this).load(R.drawable.share_return).into(new SimpleTarget<GlideDrawable>() {
            // View.setBackground(Drawable) needs API 16, which is why this callback carries the
            // JELLY_BEAN annotation.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The background is set only when Glide finishes loading, so until then the button
                // keeps the background from its layout.
                ibNavigationBack.setBackground(resource);
            }
        });
        etForgetUsername.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The clear icon is shown only while the field holds some text.
                if (!TextUtils.isEmpty(etForgetUsername.getText())) {
                    ivFrogetUsernameDel.setVisibility(View.VISIBLE);
                } else {
                    ivFrogetUsernameDel.setVisibility(View.GONE);
                }
                // The next button is checked again after every edit, including the programmatic
                // setText("") done by the clear icon.
                usernameIsEmpty(etForgetUsername.getText());
            }
        });
    }

    @OnClick({R.id.iv_froget_username_del, R.id.bt_froget_sms_call, R.id.bt_affirm_submit, R.id.ib_navigation_back})
    public void onViewClicked(View view) {
        // One handler serves all four ids listed in @OnClick; any other id falls through the
        // switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_froget_username_del:
                // Clearing the text also fires the text watcher, which locks the next button
                // again.
                etForgetUsername.setText("");
                etForgetUsername.requestFocus();
                ivFrogetUsernameDel.setVisibility(View.GONE);
                break;
            case R.id.bt_froget_sms_call:
                // Only text that RegexUtil.isMobileNumber accepts starts the countdown and the
                // request; anything else only shows a toast.
                if (RegexUtil.isMobileNumber(etForgetUsername.getText().toString())) {
                    // 60 * 1000L gives a 60000 ms countdown with a tick every 1000 ms, so 60
                    // ticks; the SMS button is passed to the timer.
                    myCountDownTimer = new MyCountDownTimer(60 * 1000L, 1000L, btFrogetSmsCall);
                    myCountDownTimer.start();

                    String url = AppConfig.FORGET_PWD_URL;
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The request sends the trimmed text, while the check above and the submit
                    // branch below use the text untrimmed.
                    String phone = etForgetUsername.getText().toString().trim();
                    params.put("phone", phone);
                    OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) {
                            // Stays null if reading the body throws an IOException, and that null
                            // is handed on to onSuccess.
                            ResetPasswords mResetPasswords = null;
                            try {
                                mResetPasswords = mGson.fromJson(response.body().string(), ResetPasswords.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            return mResetPasswords;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            NetUtil.isNetworkAvalible(UIUtils.getContext());
                        }

                        @Override
                        public void onSuccess(Object o, int id) {
                            ResetPasswords register = (ResetPasswords) o;
                            TLog.log("Forget", register.msg);
                            // Each known msg value picks a toast; any other value shows nothing.
                            switch (register.msg) {
                                case "ok":
                                    MyToast.show(UIUtils.getContext(), "发送成功");
                                    break;
                                case "sendsmsfail":
                                    // For sendsmsfail the server's own reason text is shown
                                    // instead of a fixed message.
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
                break;
            case R.id.bt_affirm_submit:
                // The phone extra is passed on even if no SMS was requested; this button is
                // enabled only when the field holds exactly 11 characters.
                Intent intent = new Intent(this, ResetPasswordsActivity.class);
                intent.putExtra("phone", etForgetUsername.getText().toString());
                MyApplication.increaseActivity(this);
                startActivity(intent);
                // overridePendingTransition must come right after startActivity to apply to this
                // transition: the new screen fades in while this one holds.
                overridePendingTransition(
                        R.anim.fade,
                        R.anim.hold
                );
                break;

            case R.id.ib_navigation_back:
                finish();
                break;
        }
    }

    /**
     * 用户账号是否为空
     *
     * @param username
     */
    private void usernameIsEmpty(CharSequence username) {
        // Only the length is checked: any text of exactly 11 characters, digits or not, unlocks
        // the button, while 10 or 12 characters, or empty text, lock it.
        if (TextUtils.isEmpty(username) || username.length() != 11) {
            btNextSubmit.setEnabled(false);
            btNextSubmit.setBackgroundResource(R.drawable.bg_login_submit_lock);
            btNextSubmit.setTextColor(getResources().getColor(R.color.account_lock_font_color));
        } else {
            btNextSubmit.setEnabled(true);
            btNextSubmit.setBackgroundResource(R.drawable.bg_login_submit);
            btNextSubmit.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call in onPause, so the analytics agent sees when
        // this screen is shown and when it is left.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no SMS was ever requested; cancelling it before super.onDestroy
        // stops further ticks after the screen is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
