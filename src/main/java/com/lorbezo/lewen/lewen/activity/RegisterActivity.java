/*
 * Runs the registration screen: the user enters a mobile number, requests an SMS code, types the
 * code and a password, accepts the user agreement and submits. Text watchers on the three inputs
 * enable the submit button only while all three are non-empty, and show or hide the clear icons.
 * Every click goes through onViewClicked. It clears a field, starts the SMS request with a
 * countdown, posts the registration, closes the screen or opens the agreement dialog. Both
 * requests parse the server's JSON into Register and map its msg value to a toast. Only a
 * successful registration finishes the activity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyCountDownTimer;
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
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these annotated fields. They stay package-visible because
     * the binder assigns them directly and nulls them on unbind.
     */
    @BindView(R.id.ib_navigation_back)
    ImageButton ibNavigationBack;
    @BindView(R.id.tv_navigation_label)
    TextView tvNavigationLabel;
    @BindView(R.id.iv_register_logo)   //图标
            ImageView ivRegisterLogo;
    @BindView(R.id.et_register_username) //账号编号
            EditText etRegisterUsername;
    @BindView(R.id.iv_register_username_del)
    ImageView ivRegisterUsernameDel;
    @BindView(R.id.ll_register_username)
    LinearLayout llRegisterUsername;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_register_sms_call)
    TextView tvRegisterSmsCall;
    @BindView(R.id.ll_register_sms_pwd)
    LinearLayout llRegisterSMSPwd;
    @BindView(R.id.bt_register_submit)
    Button btRegisterSubmit;
    @BindView(R.id.lay_register_container)
    LinearLayout layRegisterContainer;

    @BindView(R.id.et_register_pwd)   //密码
            EditText etRegisterPwd;
    @BindView(R.id.iv_register_pwd_del)
    ImageView ivRegisterPwdDel;
    @BindView(R.id.ll_register_pwd)
    LinearLayout llRegisterPwd;

    @BindView(R.id.register_box)
    AppCompatCheckBox registerBox;
    @BindView(R.id.register_agreement)
    TextView registerAgreement;
    /**
     * Shared by both response callbacks to turn the JSON body into a Register.
     */
    Gson mGson = new Gson();
    /**
     * Holds only the most recent SMS countdown, so onDestroy has one timer to cancel.
     */
    private MyCountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since binding looks up views in it. initView and
        // initEvent then rely on the bound fields.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        initContent();
        initEvent();
    }

    private void initView() {
        // Loads the back arrow through Glide and applies it as the button background once ready.
        // setBackground needs API 16, which is why the callback carries the annotation.
        Glide.with(this).load(R.drawable.share_return)
                .into(new SimpleTarget<GlideDrawable>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        ibNavigationBack.setBackground(resource);
                    }
                });
        tvNavigationLabel.setText("注册");
    }

    private void initContent() {

    }

    /**
     * Each watcher recomputes the submit state from all three fields, not only its own, so the
     * button always reflects the full form after any edit. Until the first edit, the button keeps
     * whatever state the layout gives it.
     */
    private void initEvent() {
        etAuthCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                usernameAndAuthCode(etRegisterUsername.getText(),
                        etRegisterPwd.getText(),
                        etAuthCode.getText());
            }
        });
        etRegisterUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The clear icon shows only while the field has text. For example, deleting the
                // last character hides it again.
                if (!TextUtils.isEmpty(etRegisterUsername.getText())) {
                    ivRegisterUsernameDel.setVisibility(View.VISIBLE);
                } else {
                    ivRegisterUsernameDel.setVisibility(View.GONE);
                }
                usernameAndAuthCode(etRegisterUsername.getText(),
                        etRegisterPwd.getText(),
                        etAuthCode.getText());
            }
        });
        etRegisterPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Same rule as the username field: the password clear icon tracks whether the
                // field is empty.
                if (!TextUtils.isEmpty(etRegisterPwd.getText())) {
                    ivRegisterPwdDel.setVisibility(View.VISIBLE);
                } else {
                    ivRegisterPwdDel.setVisibility(View.GONE);
                }
                usernameAndAuthCode(etRegisterUsername.getText(),
                        etRegisterPwd.getText(),
                        etAuthCode.getText());
            }
        });
    }


    /**
     * ButterKnife wires these six ids to this method, and the switch below separates them by id.
     * An id listed here but not handled in the switch would be ignored.
     */
    @OnClick({R.id.iv_register_username_del, R.id.tv_register_sms_call, R.id.iv_register_pwd_del,
            R.id.bt_register_submit,
            R.id.ib_navigation_back,R.id.register_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_register_username_del:
                // Setting empty text also fires the username watcher, which hides the icon and
                // disables submit; focus returns to the field for retyping.
                etRegisterUsername.setText("");
                etRegisterUsername.requestFocus();
                ivRegisterUsernameDel.setVisibility(View.GONE);
                break;
            case R.id.tv_register_sms_call:
                //短信验证码
                if (RegexUtil.isMobileNumber(etRegisterUsername.getText().toString().trim())) {
                    // A new timer is made for each request: 60000 ms in total at 1000 ms ticks, so
                    // 60 ticks drive the SMS text view.
                    countDownTimer = new MyCountDownTimer(60000, 1000, tvRegisterSmsCall);
                    countDownTimer.start();
                    String url = AppConfig.REGISTER_SMS_URL;
                    HashMap<String, String> params = new HashMap<>();
                    String phone = etRegisterUsername.getText().toString().trim();
                    // The trimmed number is sent under the key phone, the same text that passed
                    // the check above.
                    params.put("phone", phone);
                    OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) throws IOException {
                            // Here an IOException from reading the body is thrown out of
                            // parseResponse. The registration callback below catches it and
                            // returns null instead.
                            return mGson.fromJson(response.body().string(), Register.class);
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            NetUtil.isNetworkAvalible(UIUtils.getContext());
                        }

                        @Override
                        public void onSuccess(Object o, int id) {
                            Register register = (Register) o;
                            // A string switch needs msg to be non-null. An unlisted value falls to
                            // default and shows nothing.
                            switch (register.msg) {
                                case "ok":
                                    MyToast.show(UIUtils.getContext(), "发送成功");
                                    break;
                                case "sendsmsfail":
                                    MyToast.show(UIUtils.getContext(), "发送失败");
                                    break;
                                case "phoneiserror":
                                    MyToast.show(UIUtils.getContext(), "手机号错误");
                                    break;
                                case "phoneisexist":
                                    MyToast.showLong(UIUtils.getContext(), "手机号已注册");
                                    break;
                                case "error":
                                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    MyToast.show(UIUtils.getContext(), "请输入正确的手机号");
                }
                break;
            case R.id.iv_register_pwd_del:
                etRegisterPwd.setText("");
                etRegisterPwd.requestFocus();
                ivRegisterPwdDel.setVisibility(View.GONE);
                break;
            case R.id.bt_register_submit:
                //注册
                if (!registerBox.isChecked()) {
                    MyToast.show(UIUtils.getContext(),"请阅读用户协议并同意后再进行注册");
                } else if (RegexUtil.isPassword(etRegisterPwd.getText().toString().trim())) {
                    String url = AppConfig.REGISTER_URL;
                    HashMap<String, String> params = new HashMap<>();
                    String username = etRegisterUsername.getText().toString().trim();
                    String password = etRegisterPwd.getText().toString().trim();
                    String verificationCode = etAuthCode.getText().toString().trim();
                    // Shiro's SimpleHash takes the algorithm, the source and the salt. So the
                    // username is hashed with SHA-1 using the password as salt, and the resulting
                    // hex string is sent as PASSWORD.
                    SimpleHash simpleHash = new SimpleHash("SHA-1",
                            username, password);
                    params.put("USERNAME", username);
                    params.put("PASSWORD", simpleHash.toString().trim());
                    params.put("VERIFICATIONCODE", verificationCode);
                    OkhttpUtilHelper.post(url, params, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) {
                            // Stays null if reading the body fails, and onSuccess then reports
                            // that as a server failure.
                            Register register = null;
                            try {
                                register = mGson.fromJson(response.body().string(), Register.class);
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
                        public void onSuccess(Object o, int id) {
                            Register register = (Register) o;
                            // Handles the null from parseResponse before the msg switch, which
                            // could not accept it.
                            if (register == null) {
                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                return;
                            }
                            switch (register.msg) {
                                case "ok":
                                    MyToast.show(UIUtils.getContext(), "注册成功");
                                    // Only the ok reply closes the screen. Every other reply
                                    // leaves the inputs filled for another try.
                                    RegisterActivity.this.finish();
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
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    // Reached when the box is ticked but RegexUtil rejects the trimmed password.
                    MyToast.showLong(UIUtils.getContext(), "密码格式错误,请输入字母开头的6-18位密码");
                }
                break;

            case R.id.ib_navigation_back:
                finish();
                break;

            case R.id.register_agreement:
                //显示用户协议
                showUserAgreement();
                break;
        }
    }

    /**
     * 显示用户协议
     */
    private void showUserAgreement() {
        // The dialog wraps a plain TextView rather than a message, so the HTML string resource can
        // be rendered and scrolled.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("乐问艺术网用户协议");
        TextView agreement = new TextView(this);
        // At most 14 lines are shown. The scrolling movement method lets the reader move through
        // longer text inside the view.
        agreement.setMaxLines(14);
        // Gives 10 dp of side padding and 8 dp of top padding, each converted to pixels by
        // UIUtils.dip2Px.
        int edge = UIUtils.dip2Px(10);
        agreement.setPadding(edge,
                UIUtils.dip2Px(8),edge,0);
        agreement.setMovementMethod(ScrollingMovementMethod.getInstance());
        agreement.setText(Html.fromHtml(getString(R.string.user_agreement)));
        builder.setView(agreement);
        // Accepting ticks the agreement box that the submit check requires. Cancel leaves the box
        // as it was.
        builder.setPositiveButton("我已阅读并同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                registerBox.setChecked(true);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Enables submit only when username, password and code are all non-empty. For example, a
     * filled username and password with an empty code give a disabled button. Each state also
     * swaps the background and text color so the look matches the enabled flag.
     */
    private void usernameAndAuthCode(CharSequence username,
                                     CharSequence password,
                                     CharSequence authCode) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(authCode) ||
                TextUtils.isEmpty(password)) {
            btRegisterSubmit.setEnabled(false);
            btRegisterSubmit.setBackgroundResource(R.drawable.bg_login_submit_lock);
            btRegisterSubmit.setTextColor(getResources().getColor(R.color.account_lock_font_color));
        } else {
            btRegisterSubmit.setEnabled(true);
            btRegisterSubmit.setBackgroundResource(R.drawable.bg_login_submit);
            btRegisterSubmit.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking is paired: it resumes here and pauses in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending countdown so it stops updating the SMS text view once the screen is
        // gone. The field is null when no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
