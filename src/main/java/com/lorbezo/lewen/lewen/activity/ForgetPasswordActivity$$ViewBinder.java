/*
 * Connects the fields of ForgetPasswordActivity to its layout views and sends clicks on four of
 * those views to its onViewClicked. bind finds each required view by id in the source, casts it
 * into the matching target field, and gives each clickable view a debouncing listener. It also
 * keeps each clickable view in the returned InnerUnbinder, so those listeners can be removed
 * later. The InnerUnbinder holds the target until unbind runs once, and a second call throws.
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

public class ForgetPasswordActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.ForgetPasswordActivity> implements ViewBinder<T> {
  /**
   * findRequiredView and castView take a description string, which is used in the error reported
   * when a view is missing or has the wrong type, so each description names the field and method
   * that needed it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.ib_navigation_back, "field 'ibNavigationBack' and method 'onViewClicked'");
    target.ibNavigationBack = finder.castView(view, R.id.ib_navigation_back, "field 'ibNavigationBack'");
    // The view is kept in the unbinder because unbind later nulls the target field and would have
    // no other way to reach this view to remove its listener.
    unbinder.view2131690162 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    target.tvNavigationLabel = finder.castView(view, R.id.tv_navigation_label, "field 'tvNavigationLabel'");
    view = finder.findRequiredView(source, R.id.iv_froget_logo, "field 'ivFrogetLogo'");
    target.ivFrogetLogo = finder.castView(view, R.id.iv_froget_logo, "field 'ivFrogetLogo'");
    view = finder.findRequiredView(source, R.id.et_forget_username, "field 'etForgetUsername'");
    target.etForgetUsername = finder.castView(view, R.id.et_forget_username, "field 'etForgetUsername'");
    view = finder.findRequiredView(source, R.id.iv_froget_username_del, "field 'ivFrogetUsernameDel' and method 'onViewClicked'");
    target.ivFrogetUsernameDel = finder.castView(view, R.id.iv_froget_username_del, "field 'ivFrogetUsernameDel'");
    unbinder.view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_froget_username, "field 'llFrogetUsername'");
    target.llFrogetUsername = finder.castView(view, R.id.ll_froget_username, "field 'llFrogetUsername'");
    view = finder.findRequiredView(source, R.id.bt_froget_sms_call, "field 'btFrogetSmsCall' and method 'onViewClicked'");
    target.btFrogetSmsCall = finder.castView(view, R.id.bt_froget_sms_call, "field 'btFrogetSmsCall'");
    unbinder.view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is bt_affirm_submit but the field is btNextSubmit, so searching the code for one name
    // will not find the other.
    view = finder.findRequiredView(source, R.id.bt_affirm_submit, "field 'btNextSubmit' and method 'onViewClicked'");
    target.btNextSubmit = finder.castView(view, R.id.bt_affirm_submit, "field 'btNextSubmit'");
    unbinder.view2131689952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_froget_container, "field 'layFrogetContainer'");
    target.layFrogetContainer = finder.castView(view, R.id.lay_froget_container, "field 'layFrogetContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four clickable views until unbind is called.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.ForgetPasswordActivity> implements Unbinder {
    private T target;

    View view2131689950;

    View view2131689952;

    View view2131689951;

    View view2131690162;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each anonymous listener captures target, so its listener is removed through the stored
      // view; otherwise the view would still refer to the activity after the fields are nulled.
      view2131690162.setOnClickListener(null);
      target.ibNavigationBack = null;
      target.tvNavigationLabel = null;
      target.ivFrogetLogo = null;
      target.etForgetUsername = null;
      view2131689950.setOnClickListener(null);
      target.ivFrogetUsernameDel = null;
      target.llFrogetUsername = null;
      view2131689951.setOnClickListener(null);
      target.btFrogetSmsCall = null;
      view2131689952.setOnClickListener(null);
      target.btNextSubmit = null;
      target.layFrogetContainer = null;
    }
  }
}
