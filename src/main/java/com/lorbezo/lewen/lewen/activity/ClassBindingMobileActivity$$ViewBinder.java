/*
 * Connects ClassBindingMobileActivity to its layout. bind looks up each view by id through the
 * Finder, casts it and stores it in the matching activity field. It also gives the four clickable
 * views a listener that forwards to the activity's onViewClicked. It returns an InnerUnbinder that
 * remembers those four views, so unbind can later remove their listeners and null every field bind
 * set.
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
 * T is bounded by ClassBindingMobileActivity so bind can assign its package-visible view fields
 * and call onViewClicked directly.
 */
public class ClassBindingMobileActivity$$ViewBinder<T extends ClassBindingMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument names the field and method tied to this id, for the Finder to use in its
    // messages. The one local view is reused for every lookup below.
    view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'ibNavigationBack' and method 'onViewClicked'");
    target.ibNavigationBack = (ImageButton) finder.castView(view, R.id.ib_navigation_back, "field 'ibNavigationBack'");
    // Kept so unbind can clear this view's listener later.
    unbinder.backView = view;
    // The listener's doClick passes the clicked view on. The activity then switches on the view
    // id, so all four clickable views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only cast and stored, and the unbinder keeps no reference
    // to them.
    view = finder.findRequiredView(source, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    target.tvNavigationLabel = (TextView) finder.castView(view, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    view = finder.findRequiredView(source, R.id.et_binding_username, "field 'etBindingUsername'");
    target.etBindingUsername = (EditText) finder.castView(view, R.id.et_binding_username, "field 'etBindingUsername'");
    view = finder.findRequiredView(source, R.id.iv_binding_username_del, "field 'ivBindingUsernameDel'");
    target.ivBindingUsernameDel = (ImageView) finder.castView(view, R.id.iv_binding_username_del, "field 'ivBindingUsernameDel'");
    view = finder.findRequiredView(source, R.id.ll_binding_username, "field 'llBindingUsername'");
    target.llBindingUsername = (LinearLayout) finder.castView(view, R.id.ll_binding_username, "field 'llBindingUsername'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = (EditText) finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_binding_sms_call, "field 'tvBindingSmsCall' and method 'onViewClicked'");
    target.tvBindingSmsCall = (TextView) finder.castView(view, R.id.tv_binding_sms_call, "field 'tvBindingSmsCall'");
    unbinder.smsCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_binding_sms_pwd, "field 'llBindingSmsPwd'");
    target.llBindingSmsPwd = (LinearLayout) finder.castView(view, R.id.ll_binding_sms_pwd, "field 'llBindingSmsPwd'");
    view = finder.findRequiredView(source, R.id.bt_binding_submit, "field 'btBindingSubmit' and method 'onViewClicked'");
    target.btBindingSubmit = (Button) finder.castView(view, R.id.bt_binding_submit, "field 'btBindingSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.binding_vaulting, "field 'bindingVaulting' and method 'onViewClicked'");
    target.bindingVaulting = (TextView) finder.castView(view, R.id.binding_vaulting, "field 'bindingVaulting'");
    unbinder.vaultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_binding_container, "field 'layBindingContainer'");
    target.layBindingContainer = (LinearLayout) finder.castView(view, R.id.lay_binding_container, "field 'layBindingContainer'");
    view = finder.findRequiredView(source, R.id.et_binding_name, "field 'etBindingName'");
    target.etBindingName = (EditText) finder.castView(view, R.id.et_binding_name, "field 'etBindingName'");
    view = finder.findRequiredView(source, R.id.iv_binding_name_del, "field 'ivBindingNameDel'");
    target.ivBindingNameDel = (ImageView) finder.castView(view, R.id.iv_binding_name_del, "field 'ivBindingNameDel'");
    view = finder.findRequiredView(source, R.id.ll_binding_name, "field 'llBindingName'");
    target.llBindingName = (LinearLayout) finder.castView(view, R.id.ll_binding_name, "field 'llBindingName'");
    // All fourteen activity fields are set by now. The unbinder carries the target and the four
    // clickable views.
    return unbinder;
  }

  /**
   * Overridable hook that builds the unbinder handed back by bind.
   */
  protected InnerUnbinder<T> createUnbinder(final T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simple convenience class that applies the listeners in {@link #bind(Finder, Object, Object)},
   * and sets them to null when {@link #unbind()} is called.
   */
  protected static class InnerUnbinder<T extends ClassBindingMobileActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as released.
     */
    private T target;

    /**
     * One field per view given a click listener in bind: the back button, the SMS link, the submit
     * button and the skip link.
     */
    View backView;

    View smsCallView;

    View submitView;

    View vaultingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulled after the per-field work, so the unbinder no longer holds the activity.
      target = null;
    }

    /**
     * Precondition: bind has stored all four clickable views. Each listener is removed next to the
     * nulling of its field.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.ibNavigationBack = null;
      target.tvNavigationLabel = null;
      target.etBindingUsername = null;
      target.ivBindingUsernameDel = null;
      target.llBindingUsername = null;
      target.etAuthCode = null;
      smsCallView.setOnClickListener(null);
      target.tvBindingSmsCall = null;
      target.llBindingSmsPwd = null;
      submitView.setOnClickListener(null);
      target.btBindingSubmit = null;
      vaultingView.setOnClickListener(null);
      target.bindingVaulting = null;
      target.layBindingContainer = null;
      target.etBindingName = null;
      target.ivBindingNameDel = null;
      target.llBindingName = null;
    }
  }
}
