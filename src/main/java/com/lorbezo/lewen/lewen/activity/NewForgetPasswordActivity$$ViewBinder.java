/*
 * Connects the forget-password activity's fields to the views in its layout and routes their
 * clicks. bind looks up sixteen views through the Finder and stores each one in the matching field
 * on the target. For the six clickable views it also attaches a debouncing listener that forwards
 * to the target's onViewClicked, and records the view in the returned unbinder. Calling unbind on
 * that unbinder later detaches those six listeners and nulls every field, and it may be called
 * only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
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
 * T is bounded by the activity so bind can write its package-visible fields directly. source is
 * whatever the Finder searches for the ids.
 */
public class NewForgetPasswordActivity$$ViewBinder<T extends NewForgetPasswordActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails, reporting its description string, when the id is absent from
   * source, so every one of these ids must exist in the bound layout. castView then casts the view
   * to the field's declared type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'ibNavigationBack' and method 'onViewClicked'");
    target.ibNavigationBack = finder.castView(view, R.id.ib_navigation_back, "field 'ibNavigationBack'");
    unbinder.ibNavigationBackView = view;
    // All six listeners call the same onViewClicked, which tells them apart by view id. The
    // debouncing base class filters a rapid second click, so a quick double tap does not reach the
    // target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    target.tvNavigationLabel = finder.castView(view, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    view = finder.findRequiredView(source, R.id.iv_register_logo, "field 'ivRegisterLogo'");
    target.ivRegisterLogo = finder.castView(view, R.id.iv_register_logo, "field 'ivRegisterLogo'");
    view = finder.findRequiredView(source, R.id.et_register_username, "field 'etRegisterUsername'");
    target.etRegisterUsername = finder.castView(view, R.id.et_register_username, "field 'etRegisterUsername'");
    view = finder.findRequiredView(source, R.id.iv_register_username_del, "field 'ivRegisterUsernameDel' and method 'onViewClicked'");
    target.ivRegisterUsernameDel = finder.castView(view, R.id.iv_register_username_del, "field 'ivRegisterUsernameDel'");
    unbinder.ivRegisterUsernameDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_username, "field 'llRegisterUsername'");
    target.llRegisterUsername = finder.castView(view, R.id.ll_register_username, "field 'llRegisterUsername'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_register_sms_call, "field 'tvRegisterSmsCall' and method 'onViewClicked'");
    target.tvRegisterSmsCall = finder.castView(view, R.id.tv_register_sms_call, "field 'tvRegisterSmsCall'");
    unbinder.tvRegisterSmsCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_sms_pwd, "field 'llRegisterSmsPwd'");
    target.llRegisterSmsPwd = finder.castView(view, R.id.ll_register_sms_pwd, "field 'llRegisterSmsPwd'");
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd'");
    target.etRegisterPwd = finder.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'");
    view = finder.findRequiredView(source, R.id.iv_register_pwd_del, "field 'ivRegisterPwdDel' and method 'onViewClicked'");
    target.ivRegisterPwdDel = finder.castView(view, R.id.iv_register_pwd_del, "field 'ivRegisterPwdDel'");
    unbinder.ivRegisterPwdDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_pwd, "field 'llRegisterPwd'");
    target.llRegisterPwd = finder.castView(view, R.id.ll_register_pwd, "field 'llRegisterPwd'");
    view = finder.findRequiredView(source, R.id.et_register_pwd_new, "field 'etRegisterPwdNew'");
    target.etRegisterPwdNew = finder.castView(view, R.id.et_register_pwd_new, "field 'etRegisterPwdNew'");
    view = finder.findRequiredView(source, R.id.iv_register_pwd_del_new, "field 'ivRegisterPwdDelNew' and method 'onViewClicked'");
    target.ivRegisterPwdDelNew = finder.castView(view, R.id.iv_register_pwd_del_new, "field 'ivRegisterPwdDelNew'");
    unbinder.ivRegisterPwdDelNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_pwd_new, "field 'llRegisterPwdNew'");
    target.llRegisterPwdNew = finder.castView(view, R.id.ll_register_pwd_new, "field 'llRegisterPwdNew'");
    view = finder.findRequiredView(source, R.id.bt_register_submit, "field 'btRegisterSubmit' and method 'onViewClicked'");
    target.btRegisterSubmit = finder.castView(view, R.id.bt_register_submit, "field 'btRegisterSubmit'");
    unbinder.btRegisterSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object to release the bindings later.
    return unbinder;
  }

  /**
   * Kept as a protected hook so a subclass of this binder can return its own InnerUnbinder
   * subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and only the six views that received click listeners. The other ten views
   * need no record, because unbinding them only means nulling their fields.
   */
  protected static class InnerUnbinder<T extends NewForgetPasswordActivity> implements Unbinder {
    private T target;

    View ibNavigationBackView;

    View ivRegisterUsernameDelView;

    View tvRegisterSmsCallView;

    View ivRegisterPwdDelView;

    View ivRegisterPwdDelNewView;

    View btRegisterSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of running again, because target is already null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is nulled only after the overridable unbind(T) returns, so that method still
      // receives a live reference.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the recorded views, because the target fields are being
      // nulled in the same pass. Removing them also drops each anonymous listener's captured
      // reference to the target.
      ibNavigationBackView.setOnClickListener(null);
      target.ibNavigationBack = null;

      target.tvNavigationLabel = null;
      target.ivRegisterLogo = null;
      target.etRegisterUsername = null;
      ivRegisterUsernameDelView.setOnClickListener(null);
      target.ivRegisterUsernameDel = null;
      target.llRegisterUsername = null;
      target.etAuthCode = null;
      tvRegisterSmsCallView.setOnClickListener(null);
      target.tvRegisterSmsCall = null;
      target.llRegisterSmsPwd = null;
      target.etRegisterPwd = null;
      ivRegisterPwdDelView.setOnClickListener(null);
      target.ivRegisterPwdDel = null;
      target.llRegisterPwd = null;
      target.etRegisterPwdNew = null;
      ivRegisterPwdDelNewView.setOnClickListener(null);
      target.ivRegisterPwdDelNew = null;
      target.llRegisterPwdNew = null;
      btRegisterSubmitView.setOnClickListener(null);
      target.btRegisterSubmit = null;
    }
  }
}
