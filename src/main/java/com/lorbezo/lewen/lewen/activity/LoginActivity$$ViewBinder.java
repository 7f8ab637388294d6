/*
 * Connects LoginActivity's view fields and click handling to the views found under a source object
 * by resource id, and returns an object that later undoes that wiring. bind looks up 20 required
 * views and stores each one, cast, into the matching target field. For the 9 clickable views it
 * also records the view in the unbinder and attaches a debouncing listener that forwards to
 * target.onViewClicked. unbind must come after bind and may run only once: it detaches those 9
 * listeners, nulls all 20 fields, and a second call throws IllegalStateException.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

/**
 * T is bounded by LoginActivity so bind can write that class's package-visible fields and call its
 * onViewClicked directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements ViewBinder<T> {
  /**
   * Walks the views in a fixed order, reusing one local to hold each found view. The unbinder is
   * created first so that every clickable view can be recorded in it as soon as its listener is
   * attached.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once if the id is missing from source, and castView fails if the
    // view is not the field's type; the quoted description names the field (and method) in that
    // error message.
    view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'ibNavigationBack' and method 'onViewClicked'");
    target.ibNavigationBack = finder.castView(view, R.id.ib_navigation_back, "field 'ibNavigationBack'");
    // Keeps the view in the unbinder as well, because the target field is nulled during unbind but
    // the listener still has to be removed from this view.
    unbinder.ibNavigationBackView = view;
    // The debouncing listener drops clicks that follow too closely on one already being handled,
    // so a double tap does not run onViewClicked twice. It passes the clicked view on, and
    // onViewClicked tells the buttons apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are only assigned to the target; the unbinder keeps no
    // reference to them.
    view = finder.findRequiredView(source, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    target.tvNavigationLabel = finder.castView(view, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    view = finder.findRequiredView(source, R.id.iv_login_logo, "field 'ivLoginLogo'");
    target.ivLoginLogo = finder.castView(view, R.id.iv_login_logo, "field 'ivLoginLogo'");
    view = finder.findRequiredView(source, R.id.et_login_username, "field 'etLoginUsername'");
    target.etLoginUsername = finder.castView(view, R.id.et_login_username, "field 'etLoginUsername'");
    view = finder.findRequiredView(source, R.id.iv_login_username_del, "field 'ivLoginUsernameDel' and method 'onViewClicked'");
    target.ivLoginUsernameDel = finder.castView(view, R.id.iv_login_username_del, "field 'ivLoginUsernameDel'");
    unbinder.ivLoginUsernameDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_username, "field 'llLoginUsername'");
    target.llLoginUsername = finder.castView(view, R.id.ll_login_username, "field 'llLoginUsername'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    view = finder.findRequiredView(source, R.id.iv_login_pwd_del, "field 'ivLoginPwdDel' and method 'onViewClicked'");
    target.ivLoginPwdDel = finder.castView(view, R.id.iv_login_pwd_del, "field 'ivLoginPwdDel'");
    unbinder.ivLoginPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_pwd, "field 'llLoginPwd'");
    target.llLoginPwd = finder.castView(view, R.id.ll_login_pwd, "field 'llLoginPwd'");
    view = finder.findRequiredView(source, R.id.iv_login_hold_pwd, "field 'ivLoginHoldPwd'");
    target.ivLoginHoldPwd = finder.castView(view, R.id.iv_login_hold_pwd, "field 'ivLoginHoldPwd'");
    view = finder.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onViewClicked'");
    target.tvLoginForgetPwd = finder.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'");
    unbinder.tvLoginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login_submit, "field 'btLoginSubmit' and method 'onViewClicked'");
    target.btLoginSubmit = finder.castView(view, R.id.bt_login_submit, "field 'btLoginSubmit'");
    unbinder.btLoginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_login_container, "field 'layLoginContainer'");
    target.layLoginContainer = finder.castView(view, R.id.lay_login_container, "field 'layLoginContainer'");
    view = finder.findRequiredView(source, R.id.wx_login, "field 'wxLogin' and method 'onViewClicked'");
    target.wxLogin = finder.castView(view, R.id.wx_login, "field 'wxLogin'");
    unbinder.wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login_register, "field 'btLoginRegister' and method 'onViewClicked'");
    target.btLoginRegister = finder.castView(view, R.id.bt_login_register, "field 'btLoginRegister'");
    unbinder.btLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_immediately_login, "field 'mTvImmediatelyLogin'");
    target.mTvImmediatelyLogin = finder.castView(view, R.id.tv_immediately_login, "field 'mTvImmediatelyLogin'");
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    view = finder.findRequiredView(source, R.id.login_other_ways, "field 'loginOtherWays' and method 'onViewClicked'");
    target.loginOtherWays = finder.castView(view, R.id.login_other_ways, "field 'loginOtherWays'");
    unbinder.loginOtherWaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_wx_login, "field 'recommendWxLogin'");
    target.recommendWxLogin = finder.castView(view, R.id.recommend_wx_login, "field 'recommendWxLogin'");
    view = finder.findRequiredView(source, R.id.login_user_agreement, "field 'loginUserAgreement' and method 'onViewClicked'");
    target.loginUserAgreement = finder.castView(view, R.id.login_user_agreement, "field 'loginUserAgreement'");
    unbinder.loginUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller holds this unbinder and calls unbind on it to release the view references.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own InnerUnbinder that overrides unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the 9 views that received click listeners. The public unbind clears them
   * in one pass.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null value marks that the bindings
     * are already cleared.
     */
    private T target;

    /**
     * Package-visible so the enclosing bind method can fill these in directly after constructing
     * the unbinder.
     */
    View ibNavigationBackView;

    View ivLoginUsernameDelView;

    View ivLoginPwdDelView;

    View tvLoginForgetPwdView;

    View btLoginSubmitView;

    View wxLoginView;

    View btLoginRegisterView;

    View loginOtherWaysView;

    View loginUserAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only guard and the nulling of target cannot be bypassed; subclasses
     * change behaviour through unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that throws, target stays set and the
      // guard does not yet report the bindings as cleared.
      target = null;
    }

    /**
     * Mirrors bind in the same order. For each clickable view it removes the listener through the
     * unbinder's own reference, then nulls the field, so the listeners no longer hold the activity
     * through their captured target.
     */
    protected void unbind(T target) {
      ibNavigationBackView.setOnClickListener(null);
      target.ibNavigationBack = null;
      target.tvNavigationLabel = null;
      target.ivLoginLogo = null;
      target.etLoginUsername = null;
      ivLoginUsernameDelView.setOnClickListener(null);
      target.ivLoginUsernameDel = null;
      target.llLoginUsername = null;
      target.etLoginPwd = null;
      ivLoginPwdDelView.setOnClickListener(null);
      target.ivLoginPwdDel = null;
      target.llLoginPwd = null;
      target.ivLoginHoldPwd = null;
      tvLoginForgetPwdView.setOnClickListener(null);
      target.tvLoginForgetPwd = null;
      btLoginSubmitView.setOnClickListener(null);
      target.btLoginSubmit = null;
      target.layLoginContainer = null;
      wxLoginView.setOnClickListener(null);
      target.wxLogin = null;
      btLoginRegisterView.setOnClickListener(null);
      target.btLoginRegister = null;
      target.mTvImmediatelyLogin = null;
      target.loginPhone = null;
      loginOtherWaysView.setOnClickListener(null);
      target.loginOtherWays = null;
      target.recommendWxLogin = null;
      loginUserAgreementView.setOnClickListener(null);
      target.loginUserAgreement = null;
    }
  }
}
