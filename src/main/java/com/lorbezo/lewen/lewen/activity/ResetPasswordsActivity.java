/*
 * Lets a user set a new password with an SMS code for the phone number passed in the launching
 * intent's "phone" extra. Text watchers on the code and password fields show or hide each field's
 * clear icon. They enable the submit button only while both fields are non-empty. Submitting
 * checks the password with RegexUtil and posts the phone, a SHA-1 hash and the code through
 * OkhttpUtilHelper. The server's result string then becomes a toast or, on success, a move to
 * LoginActivity, while onResume and onPause report to Umeng analytics.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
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
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.RegexUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.SimpleTextWatcher;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.shiro.crypto.hash.SimpleHash;

/**
 * Fields marked BindView are filled by ButterKnife.bind in onCreate and are null before that call.
 */
public class ResetPasswordsActivity extends BaseActivity {
    private static final String TAG = "ResetPasswordsActivity";
    @BindView(R.id.ib_navigation_back)
    ImageButton ibNavigationBack;
    @BindView(R.id.tv_navigation_label)
    TextView tvNavigationLabel;
    @BindView(R.id.iv_froget_logo)
    ImageView ivFrogetLogo;
    @BindView(R.id.reset_auth_code)
    EditText etAuthCode;
    @BindView(R.id.ll_reset_sms_pwd)
    LinearLayout llResetSmsPwd;
    @BindView(R.id.et_reset_pwd)
    EditText etResetPwd;
    @BindView(R.id.iv_reset_pwd_del)
    ImageView ivResetPwdDel;
    @BindView(R.id.ll_reset_pwd)
    LinearLayout llResetPwd;
    @BindView(R.id.bt_affirm_submit)
    Button btAffirmSubmit;
    @BindView(R.id.lay_froget_container)
    LinearLayout layFrogetContainer;
    @BindView(R.id.iv_reset_sms_del)
    ImageView ivResetSmsDel;
    private Gson mGson = new Gson();
    private Context mContext;
    /**
     * Phone number from the intent extra, null if the extra is absent; used both as USERNAME and
     * as the hash source on submit.
     */
    private String mPhone;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        // Binding must come before init, which touches the bound views immediately.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mGson = new Gson();
        mContext = this;
        tvNavigationLabel.setText("重置密码");
        // The back arrow is loaded through Glide and set as the button background once ready;
        // setBackground needs API 16, hence the RequiresApi mark.
        Glide.with(this)
                .load(R.drawable.share_return)
                .into(new SimpleTarget<GlideDrawable>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ibNavigationBack.setBackground(resource);
                    }
                });
        mPhone = getIntent().getStringExtra("phone");

        // Both watchers re-evaluate the submit state from both fields' current text, so typing in
        // either one updates the button.
        etAuthCode.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(!TextUtils.isEmpty(etAuthCode.getText())){
                    ivResetSmsDel.setVisibility(View.VISIBLE);
                }else{
                    ivResetSmsDel.setVisibility(View.GONE);

                }
                authCodeAndPassword(etAuthCode.getText(),etResetPwd.getText());
            }
        });
        etResetPwd.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if(!TextUtils.isEmpty(etResetPwd.getText())){
                    ivResetPwdDel.setVisibility(View.VISIBLE);
                }else{
                    ivResetPwdDel.setVisibility(View.GONE);

                }
                authCodeAndPassword(etAuthCode.getText(),etResetPwd.getText());
            }
        });
    }

    /**
     * Enables submit only when both values are non-empty; for example, code "1234" with an empty
     * password disables it and switches to the locked background and font colour.
     */
    private void authCodeAndPassword( CharSequence authCode, CharSequence password) {
        if(TextUtils.isEmpty(authCode)||TextUtils.isEmpty(password)){
            btAffirmSubmit.setEnabled(false);
            btAffirmSubmit.setBackgroundResource(R.drawable.bg_login_submit_lock);
            btAffirmSubmit.setTextColor(getResources().getColor(R.color.account_lock_font_color));
        }else{
            btAffirmSubmit.setEnabled(true);
            btAffirmSubmit.setBackgroundResource(R.drawable.bg_login_submit);
            btAffirmSubmit.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * One handler for the four views wired by the view binder, told apart by id.
     */
    @OnClick({R.id.bt_affirm_submit, R.id.iv_reset_sms_del, R.id.iv_reset_pwd_del,R.id.ib_navigation_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_navigation_back:
                finish();
                break;
            case R.id.bt_affirm_submit:
                // The format check runs on the password as typed, while the value hashed below is
                // trimmed; if the check fails, only a toast is shown and nothing is sent.
                if (RegexUtil.isPassword(etResetPwd.getText().toString())) {
                    //params USERNAME PASSWORD CODE
                    String url = AppConfig.RESET_PWD_FORGET;
                    HashMap<String, String> map = new HashMap<>();
                    String pwdText = etResetPwd.getText().toString().trim();
                    String phone = mPhone;
                    String code = etAuthCode.getText().toString().trim();
                    // Shiro's SimpleHash takes the source and then the salt, so the phone number
                    // is hashed with SHA-1 using the trimmed password as salt; toString gives the
                    // hex digest.
                    SimpleHash simpleHash = new SimpleHash("SHA-1", phone, pwdText);
                    map.put("USERNAME", mPhone);
                    map.put("PASSWORD", simpleHash.toString());
                    map.put("CODE", code);
                    // Post parameters carry the phone as USERNAME, the hex hash as PASSWORD and
                    // the trimmed code as CODE.
                    OkhttpUtilHelper.post(url, map, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) {
                            ResetPassword resetPassword = null;
                            // An IOException while reading the body leaves the result null, which
                            // onSuccess reports with the server-connection-failure toast.
                            try {
                                resetPassword = mGson.fromJson(response.body().string(), ResetPassword.class);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return resetPassword;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            // Transport failures are handed to NetUtil's network check with the
                            // application context.
                            NetUtil.isNetworkAvalible(UIUtils.getContext());
                        }

                        @Override
                        public void onSuccess(Object data, int id) {
                            ResetPassword resetPassword = (ResetPassword) data;
                            if (resetPassword != null) {
                                // Only these four result strings produce feedback; any other value
                                // shows nothing.
                                switch (resetPassword.result) {
                                    case "success":
                                        MyToast.show(UIUtils.getContext(), "修改密码成功");
                                        // On success this activity is registered with
                                        // MyApplication before delete() runs, then LoginActivity
                                        // is started and a fade transition is applied.
                                        MyApplication.increaseActivity(ResetPasswordsActivity.this);
                                        startActivity(new Intent(ResetPasswordsActivity.this,LoginActivity.class));
                                        MyApplication.delete();
                                        overridePendingTransition(R.anim.fade, R.anim.hold);
                                        break;
                                    case "codeexpired":
                                        MyToast.show(UIUtils.getContext(), "验证码失效");
                                        break;
                                    case "codeerror":
                                        MyToast.show(UIUtils.getContext(), "验证码错误");
                                        break;
                                    case "error":
                                        MyToast.show(UIUtils.getContext(),"连接服务器失败,请稍后重试");
                                        break;
                                }




                            } else {
                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            }

                        }
                    });
                } else {
                    // Reached only when RegexUtil rejects the password; the toast describes the
                    // expected format to the user.
                    MyToast.show(UIUtils.getContext(), "密码格式错误,请输入字母开头的6-18位密码");
                }
                break;
            // setText("") also fires the watcher, which hides the icon and locks submit again; the
            // explicit GONE repeats that hiding.
            case R.id.iv_reset_sms_del:
                etAuthCode.setText("");
                etAuthCode.requestFocus();
                ivResetSmsDel.setVisibility(View.GONE);
                break;
            // Same clearing steps for the password field, with focus returned to it.
            case R.id.iv_reset_pwd_del:
                etResetPwd.setText("");
                etResetPwd.requestFocus();
                ivResetPwdDel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Umeng session tracking expects onResume and onPause to be paired for each activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
