/*
 * Runs the login screen. Its bound views, its click handling and the LoginView callbacks (field
 * values, the remember checkbox state, the loading dialog and the clickability of the wx view) are
 * all driven through LoginPresenter, which is declared by the RequirePresenter annotation. init
 * builds the loading dialog and chooses the start layout, then styles the labels, and finally
 * attaches text watchers. Those watchers enable the submit button only while both the username and
 * the password are non-empty. The visibility of loginPhone acts as the mode flag: onViewClicked
 * toggles between the phone-field layout and the wx layout by reading it. A "type" extra equal to
 * "Forget" starts the screen in phone-field mode.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.mvp.BasicsActivity;
import com.lorbezo.lewen.lewen.base.mvp.RequirePresenter;
import com.mingle.widget.ShapeLoadingDialog;
import com.lorbezo.lewen.lewen.listener.mvp.LoginView;
import com.lorbezo.lewen.lewen.presenter.activity.LoginPresenter;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.SimpleTextWatcher;
import com.umeng.socialize.UMShareAPI;

/**
 * 登录界面
 */
@RequirePresenter(LoginPresenter.class)

public class LoginActivity extends BasicsActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.ib_navigation_back)
    ImageButton ibNavigationBack;
    @BindView(R.id.tv_navigation_label)
    TextView tvNavigationLabel;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.et_login_username)
    EditText etLoginUsername;
    @BindView(R.id.iv_login_username_del)
    ImageView ivLoginUsernameDel;
    @BindView(R.id.ll_login_username)
    LinearLayout llLoginUsername;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.iv_login_pwd_del)
    ImageView ivLoginPwdDel;
    @BindView(R.id.ll_login_pwd)
    LinearLayout llLoginPwd;
    /**
     * A CheckBox despite its name; isAutomaticLogin reports its checked state.
     */
    @BindView(R.id.iv_login_hold_pwd)
    CheckBox ivLoginHoldPwd;
    @BindView(R.id.tv_login_forget_pwd)
    TextView tvLoginForgetPwd;
    @BindView(R.id.bt_login_submit)
    Button btLoginSubmit;
    @BindView(R.id.lay_login_container)
    LinearLayout layLoginContainer;
    @BindView(R.id.wx_login)
    LinearLayout wxLogin;
    @BindView(R.id.bt_login_register)
    LinearLayout btLoginRegister;

    @BindView(R.id.tv_immediately_login)
    TextView mTvImmediatelyLogin;
    /**
     * Its visibility is the only record of the current mode. VISIBLE means the phone-field layout
     * is shown, and anything else means the wx layout is shown.
     */
    @BindView(R.id.login_phone)
    LinearLayout loginPhone;
    @BindView(R.id.login_other_ways)
    TextView loginOtherWays;
    @BindView(R.id.recommend_wx_login)
    TextView recommendWxLogin;
    @BindView(R.id.login_user_agreement)
    TextView loginUserAgreement;
    /**
     * Created in initView. showLoadingDialog checks it for null, so that a call made before init
     * does nothing.
     */
    private ShapeLoadingDialog mShapeLoadingDialog;

    /**
     * The order matters. initView builds the dialog and the start layout, initData styles the
     * text, and initEvent then attaches the watchers to the two fields.
     */
    @Override
    public void init() {
        initView();
        initData();
        initEvent();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    private void initView() {
        mShapeLoadingDialog = new ShapeLoadingDialog(this);
        mShapeLoadingDialog.setBackground(getResources().getColor(R.color.search_transparent));
        mShapeLoadingDialog.setCanceledOnTouchOutside(false);
        mShapeLoadingDialog.setLoadingText("登录中...");
        // Equals is called on the literal, so a missing extra (null) simply keeps the default wx
        // layout. The branch sets up the same state as the phone-field branch of login_other_ways,
        // but without the slide animation.
        if ("Forget".equals(getIntent().getStringExtra("type"))) {
            recommendWxLogin.setVisibility(View.GONE);
            wxLogin.setVisibility(View.GONE);
            loginPhone.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            loginPhone.setVisibility(View.VISIBLE);
            loginOtherWays.setText("使用微信登录");
        }
    }

    private void initData() {
        // Fake bold draws a synthetic bold stroke on this TextView's paint rather than switching
        // to a bold typeface.
        mTvImmediatelyLogin.getPaint().setFakeBoldText(true);
        // Html.fromHtml turns the font tag into a span, so only the trailing part of the label is
        // drawn in #ff8e00.
        loginUserAgreement.setText(Html.fromHtml("登录即表示同意<font color='#ff8e00'>用户协议</font>"));
    }

    private void initEvent() {
        // afterTextChanged runs after every edit, including clearing the field with setText("").
        // Each edit shows the delete icon and rechecks whether submit can be enabled.
        etLoginUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                ivLoginUsernameDel.setVisibility(View.VISIBLE);
                usernameAndPassword(etLoginUsername.getText(), etLoginPwd.getText());
            }
        });
        etLoginPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                ivLoginPwdDel.setVisibility(View.VISIBLE);
                usernameAndPassword(etLoginUsername.getText(), etLoginPwd.getText());
            }
        });
    }

    @OnClick({R.id.iv_login_username_del,
            R.id.bt_login_register, R.id.iv_login_pwd_del, R.id.tv_login_forget_pwd, R.id.bt_login_submit,
            R.id.wx_login, R.id.login_other_ways, R.id.login_user_agreement, R.id.ib_navigation_back})
    public void onViewClicked(View view) {
        // Each bound view has its own case. Ids with no case fall through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.iv_login_username_del:                            //删除用户名
                // setText("") fires the watcher, which makes the icon VISIBLE and disables submit.
                // The GONE below runs after that, so the icon ends up hidden.
                etLoginUsername.setText("");
                etLoginUsername.requestFocus();
                ivLoginUsernameDel.setVisibility(View.GONE);
                break;
            case R.id.iv_login_pwd_del:                                 //删除密码
                etLoginPwd.setText("");
                etLoginPwd.requestFocus();
                ivLoginPwdDel.setVisibility(View.GONE);
                break;
            case R.id.tv_login_forget_pwd:                              //忘记密码
                startActivity(new Intent(this, NewForgetPasswordActivity.class));
                overridePendingTransition(R.anim.fade, R.anim.hold);
                MyApplication.increaseActivity(this);
                break;
            case R.id.bt_login_register:                                //注册
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                break;
            case R.id.bt_login_submit:                                  //登录
                // The presenter pulls what it needs back through getUserName, getPassWord and
                // isAutomaticLogin, not through arguments.
                getPresenter().login();
                break;
            case R.id.wx_login:
                // Makes the wx view unclickable before the presenter starts, so that further taps
                // are ignored. onResume (or a presenter call to isWeixinOnClick) turns clicks back
                // on.
                isWeixinOnClick(false);
                getPresenter().isWixinLogin();
                break;
            case R.id.login_other_ways://使用手机号登录或者使用微信登录
                if (loginPhone.getVisibility() == View.VISIBLE) {
                    wxLogin.setVisibility(View.VISIBLE);
                    recommendWxLogin.setVisibility(View.VISIBLE);
                    // Setting the phone layout to INVISIBLE with a fixed 56dp height keeps its
                    // space reserved. This makes the layout height the same as when the phone
                    // layout is visible.
                    loginPhone.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, UIUtils.dip2Px(56)));
                    loginPhone.setVisibility(View.INVISIBLE);
                    loginOtherWays.setText("使用手机号登录");
                } else {
                    // The slide starts at a Y offset of -1.0 of the view's own height, so a
                    // 56dp-high view moves from 56dp above its slot down to its slot over the 500
                    // ms set next.
                    TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
                    mShowAction.setDuration(500);
                    recommendWxLogin.setVisibility(View.GONE);
                    wxLogin.setVisibility(View.GONE);
                    loginPhone.startAnimation(mShowAction);
                    loginPhone.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    loginPhone.setVisibility(View.VISIBLE);
                    loginOtherWays.setText("使用微信登录");
                }
                break;
            case R.id.login_user_agreement:
                showUserAgreement();

                break;
            case R.id.ib_navigation_back:
                finish();
                break;
        }
    }

    /**
     * The agreement text sits in a TextView limited to 14 lines, with a scrolling movement method,
     * so long text scrolls inside the dialog. The padding is 10dp on the sides, 8dp on top and 0
     * at the bottom.
     */
    private void showUserAgreement() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("示例平台用户协议");
        TextView et = new TextView(this);
        et.setMaxLines(14);
        et.setPadding(UIUtils.dip2Px(10), UIUtils.dip2Px(8), UIUtils.dip2Px(10), 0);
        et.setMovementMethod(ScrollingMovementMethod.getInstance());
        et.setText(Html.fromHtml(getString(R.string.user_agreement)));
        builder.setView(et);
        // The listener is empty; a positive button on an AlertDialog dismisses the dialog by
        // default, so pressing it only closes the dialog.
        builder.setPositiveButton("我已阅读并同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    /**
     * TextUtils.isEmpty treats null and zero length as empty. For example, username "a" with
     * password "" disables the button, and "a" with "1" enables it. Both branches set the same
     * white text colour, so only the enabled state differs.
     */
    private void usernameAndPassword(CharSequence username, CharSequence password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            btLoginSubmit.setEnabled(true);
            btLoginSubmit.setTextColor(getResources().getColor(R.color.white));
        } else {
            btLoginSubmit.setEnabled(false);
            btLoginSubmit.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void isWeixinOnClick(boolean is) {
        // Passing false ignores further taps on the wx view until clicks are turned back on here
        // or in onResume.
        wxLogin.setClickable(is);
    }

    @Override
    public String getUserName() {
        // Returns the raw text, untrimmed; the presenter gets exactly what was typed.
        return etLoginUsername.getText().toString();
    }

    @Override
    public String getPassWord() {
        return etLoginPwd.getText().toString();
    }

    @Override
    public void showLoadingDialog(boolean is) {
        // Show and dismiss are both skipped if the dialog has not been created yet.
        if (is) {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.show();
            }
        } else {
            if (mShapeLoadingDialog != null) {
                mShapeLoadingDialog.dismiss();
            }
        }


    }

    @Override
    public boolean isAutomaticLogin() {
        return ivLoginHoldPwd.isChecked();
    }

    /**
     * Starts the screen with no "type" extra, so it opens in the default wx layout.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns the wx view back on after returning from any other screen, which undoes the
        // disable applied when the wx view was clicked.
        wxLogin.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance obtained for this activity once the activity is being
        // destroyed.
        UMShareAPI.get(this).release();
    }

}
