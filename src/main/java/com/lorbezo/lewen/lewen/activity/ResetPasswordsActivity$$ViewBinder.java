/*
 * Wires the reset-password screen's views into a ResetPasswordsActivity for ButterKnife. bind
 * looks up each view by id through the Finder and casts it into the matching activity field. It
 * gives the back button, both clear icons and the submit button a debouncing click listener that
 * forwards to onViewClicked. Those four views are also kept in an InnerUnbinder, whose unbind
 * removes their listeners and nulls every bound field. unbind may run only once per bind, because
 * a second call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;

import butterknife.Unbinder;

import com.lorbezo.lewen.lewen.R;

/**
 * T is bounded by ResetPasswordsActivity, so the fields and onViewClicked are assigned and called
 * directly.
 */
public class ResetPasswordsActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.ResetPasswordsActivity> implements butterknife.internal.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the layout lacks the id, so
   * every id below must exist in the view hierarchy passed as source.
   */
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // Created before any lookup so each click-bearing view can be recorded on it as soon as it is
    // found.
    ResetPasswordsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'ibNavigationBack' and method 'onViewClicked'");
    target.ibNavigationBack = finder.castView(view, R.id.ib_navigation_back, "field 'ibNavigationBack'");
    // Kept only so unbind can detach the listener; plain fields with no click handler are not
    // stored on the unbinder.
    unbinder.backView = view;
    // The debouncing listener drops extra clicks that arrive before its reset runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Label, logo, text fields and layouts only get their field assigned; no listener is attached.
    view = finder.findRequiredView(source, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    target.tvNavigationLabel = finder.castView(view, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    view = finder.findRequiredView(source, R.id.iv_froget_logo, "field 'ivFrogetLogo'");
    target.ivFrogetLogo = finder.castView(view, R.id.iv_froget_logo, "field 'ivFrogetLogo'");
    view = finder.findRequiredView(source, R.id.reset_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.reset_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.ll_reset_sms_pwd, "field 'llResetSmsPwd'");
    target.llResetSmsPwd = finder.castView(view, R.id.ll_reset_sms_pwd, "field 'llResetSmsPwd'");
    view = finder.findRequiredView(source, R.id.et_reset_pwd, "field 'etResetPwd'");
    target.etResetPwd = finder.castView(view, R.id.et_reset_pwd, "field 'etResetPwd'");
    view = finder.findRequiredView(source, R.id.iv_reset_pwd_del, "field 'ivResetPwdDel' and method 'onViewClicked'");
    target.ivResetPwdDel = finder.castView(view, R.id.iv_reset_pwd_del, "field 'ivResetPwdDel'");
    unbinder.pwdDelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_reset_pwd, "field 'llResetPwd'");
    target.llResetPwd = finder.castView(view, R.id.ll_reset_pwd, "field 'llResetPwd'");
    // Submit goes through the same onViewClicked as the other clickable views; the activity tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.bt_affirm_submit, "field 'btAffirmSubmit' and method 'onViewClicked'");
    target.btAffirmSubmit = finder.castView(view, R.id.bt_affirm_submit, "field 'btAffirmSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_froget_container, "field 'layFrogetContainer'");
    target.layFrogetContainer = finder.castView(view, R.id.lay_froget_container, "field 'layFrogetContainer'");
    view = finder.findRequiredView(source, R.id.iv_reset_sms_del, "field 'ivResetSmsDel' and method 'onViewClicked'");
    target.ivResetSmsDel = finder.castView(view, R.id.iv_reset_sms_del, "field 'ivResetSmsDel'");
    unbinder.smsDelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook; the unbinder built here is what bind returns to the caller.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four views that received listeners, all set during bind.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.ResetPasswordsActivity> implements Unbinder {
    private T target;

    View backView;

    View pwdDelView;

    View submitView;

    View smsDelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after clearing makes the unbinder single-use and drops its reference to the
     * activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes listeners through the views recorded in bind and nulls each field bound there, so
     * all four stored views must have been set by bind first.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.ibNavigationBack = null;
      target.tvNavigationLabel = null;
      target.ivFrogetLogo = null;
      target.etAuthCode = null;
      target.llResetSmsPwd = null;
      target.etResetPwd = null;
      pwdDelView.setOnClickListener(null);
      target.ivResetPwdDel = null;
      target.llResetPwd = null;
      submitView.setOnClickListener(null);
      target.btAffirmSubmit = null;
      target.layFrogetContainer = null;
      smsDelView.setOnClickListener(null);
      target.ivResetSmsDel = null;
    }
  }
}
