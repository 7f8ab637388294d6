/*
 * Binds BindingMobileActivity's view fields to the views with matching ids in a source, and sends
 * clicks on five of them to its onViewClicked through debounced listeners. bind finds each
 * required view, casts it into the target field and, for each clickable view, stores the view in
 * the unbinder so its listener can be removed later. The returned unbinder holds the target until
 * unbind is called; that call clears each recorded listener and nulls every bound field, and a
 * second call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.support.v7.widget.AppCompatCheckBox;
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
 * The bound type reaches the activity's package-level view fields and onViewClicked directly from
 * this class in the same package.
 */
public class BindingMobileActivity$$ViewBinder<T extends BindingMobileActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description naming the field, and the method if one is
   * wired, for Butter Knife to report when that id is missing from source. So a layout lacking any
   * of these ids fails here rather than leaving a field unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so clickable views can be stored on it as they are bound; a
    // subclass can override createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One local view is reused for every id, so each clickable view is copied into the unbinder
    // right after its cast, before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'ibNavigationBack' and method 'onViewClicked'");
    target.ibNavigationBack = finder.castView(view, R.id.ib_navigation_back, "field 'ibNavigationBack'");
    unbinder.backView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All five listeners call the same handler, and the activity tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    target.tvNavigationLabel = finder.castView(view, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    view = finder.findRequiredView(source, R.id.et_binding_username, "field 'etBindingUsername'");
    target.etBindingUsername = finder.castView(view, R.id.et_binding_username, "field 'etBindingUsername'");
    view = finder.findRequiredView(source, R.id.iv_binding_username_del, "field 'ivBindingUsernameDel'");
    target.ivBindingUsernameDel = finder.castView(view, R.id.iv_binding_username_del, "field 'ivBindingUsernameDel'");
    view = finder.findRequiredView(source, R.id.ll_binding_username, "field 'llBindingUsername'");
    target.llBindingUsername = finder.castView(view, R.id.ll_binding_username, "field 'llBindingUsername'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_binding_sms_call, "field 'tvBindingSmsCall' and method 'onViewClicked'");
    target.tvBindingSmsCall = finder.castView(view, R.id.tv_binding_sms_call, "field 'tvBindingSmsCall'");
    unbinder.smsCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_binding_sms_pwd, "field 'llBindingSmsPwd'");
    target.llBindingSmsPwd = finder.castView(view, R.id.ll_binding_sms_pwd, "field 'llBindingSmsPwd'");
    view = finder.findRequiredView(source, R.id.bt_binding_submit, "field 'btBindingSubmit' and method 'onViewClicked'");
    target.btBindingSubmit = finder.castView(view, R.id.bt_binding_submit, "field 'btBindingSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.binding_vaulting, "field 'bindingVaulting' and method 'onViewClicked'");
    target.bindingVaulting = finder.castView(view, R.id.binding_vaulting, "field 'bindingVaulting'");
    unbinder.vaultingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_binding_container, "field 'layBindingContainer'");
    target.layBindingContainer = finder.castView(view, R.id.lay_binding_container, "field 'layBindingContainer'");
    view = finder.findRequiredView(source, R.id.binding_box, "field 'bindingBox'");
    target.bindingBox = finder.castView(view, R.id.binding_box, "field 'bindingBox'");
    view = finder.findRequiredView(source, R.id.binding_agreement, "field 'bindingAgreement' and method 'onViewClicked'");
    target.bindingAgreement = finder.castView(view, R.id.binding_agreement, "field 'bindingAgreement'");
    unbinder.agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returned so the caller can later undo these bindings with a single unbind call.
    return unbinder;
  }

  /**
   * Overridable factory; bind expects it to return a fresh unbinder tied to target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps only the five views that got listeners, because the other views need nothing beyond
   * clearing their fields.
   */
  protected static class InnerUnbinder<T extends BindingMobileActivity> implements Unbinder {
    /**
     * Set to null after unbind, and that null is what marks the bindings as already cleared.
     */
    private T target;

    View backView;

    View smsCallView;

    View submitView;

    View vaultingView;

    View agreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is nulled, so the overload still receives the
      // activity.
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener, then nulls the matching field, in the order bind set them. The stored
     * views are non-null only if bind ran to completion.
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
      target.bindingBox = null;
      agreementView.setOnClickListener(null);
      target.bindingAgreement = null;
    }
  }
}
