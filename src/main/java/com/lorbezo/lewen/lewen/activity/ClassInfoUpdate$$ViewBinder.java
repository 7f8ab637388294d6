/*
 * Connects the views of a ClassInfoUpdate screen to its fields and to its shared click handler.
 * bind looks up each view by id in source, casts it into the matching field on target, and gives
 * nine of those views a debouncing click listener that forwards to target.onViewClicked. Those
 * nine views are also kept in an InnerUnbinder. Its unbind later detaches their listeners and
 * nulls every field that bind filled. The unbinder returned by bind may be unbound once; a second
 * call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * T is bounded by ClassInfoUpdate so a subclass of the activity can be bound by the same code,
 * since every field written here is one that ClassInfoUpdate declares.
 */
public class ClassInfoUpdate$$ViewBinder<T extends ClassInfoUpdate> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it has been found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the handler; the finder uses it to report
    // which binding needed the view if the id is not in source.
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'imgbtBack' and method 'onViewClicked'");
    target.imgbtBack = finder.castView(view, R.id.imgbt_back, "field 'imgbtBack'");
    // The raw view is kept in the unbinder, not only in target, so unbind can still reach it to
    // remove the listener.
    unbinder.imgbtBackView = view;
    // A debouncing listener ignores a click that arrives while an earlier click is still waiting
    // to be dispatched, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method with the clicked view, and onViewClicked
        // decides what to do from the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onViewClicked'");
    target.imageButton = finder.castView(view, R.id.imageButton, "field 'imageButton'");
    unbinder.imageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a click method are only assigned to target. Nothing is stored in the
    // unbinder for them, because there is no listener to remove later.
    view = finder.findRequiredView(source, R.id.tv_path, "field 'tvPath'");
    target.tvPath = finder.castView(view, R.id.tv_path, "field 'tvPath'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    unbinder.llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    unbinder.llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_id, "field 'etId' and method 'onViewClicked'");
    target.etId = finder.castView(view, R.id.et_id, "field 'etId'");
    unbinder.etIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onViewClicked'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    unbinder.etPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onViewClicked'");
    target.llState = finder.castView(view, R.id.ll_state, "field 'llState'");
    unbinder.llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nation, "field 'tvNation'");
    target.tvNation = finder.castView(view, R.id.tv_nation, "field 'tvNation'");
    view = finder.findRequiredView(source, R.id.ll_nation, "field 'llNation' and method 'onViewClicked'");
    target.llNation = finder.castView(view, R.id.ll_nation, "field 'llNation'");
    unbinder.llNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is bound without a handler here; the activity attaches its own
    // double-click-guarded listener to this field after binding.
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.tv_district, "field 'tvDistrict'");
    target.tvDistrict = finder.castView(view, R.id.tv_district, "field 'tvDistrict'");
    view = finder.findRequiredView(source, R.id.et_qq_number, "field 'etQqNumber'");
    target.etQqNumber = finder.castView(view, R.id.et_qq_number, "field 'etQqNumber'");
    view = finder.findRequiredView(source, R.id.et_wx_number, "field 'etWxNumber'");
    target.etWxNumber = finder.castView(view, R.id.et_wx_number, "field 'etWxNumber'");
    view = finder.findRequiredView(source, R.id.open_phone_number, "field 'openPhoneNumber'");
    target.openPhoneNumber = finder.castView(view, R.id.open_phone_number, "field 'openPhoneNumber'");
    view = finder.findRequiredView(source, R.id.open_qq_number, "field 'openQqNumber'");
    target.openQqNumber = finder.castView(view, R.id.open_qq_number, "field 'openQqNumber'");
    view = finder.findRequiredView(source, R.id.open_wx_number, "field 'openWxNumber'");
    target.openWxNumber = finder.castView(view, R.id.open_wx_number, "field 'openWxNumber'");
    view = finder.findRequiredView(source, R.id.et_wx_phone, "field 'etWxPhone'");
    target.etWxPhone = finder.castView(view, R.id.et_wx_phone, "field 'etWxPhone'");
    view = finder.findRequiredView(source, R.id.ll_wx_phone, "field 'llWxPhone'");
    target.llWxPhone = finder.castView(view, R.id.ll_wx_phone, "field 'llWxPhone'");
    view = finder.findRequiredView(source, R.id.ll_shipping_address, "field 'llShippingAddress' and method 'onViewClicked'");
    target.llShippingAddress = finder.castView(view, R.id.ll_shipping_address, "field 'llShippingAddress'");
    unbinder.llShippingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object and must call unbind on it to release the views and listeners.
    return unbinder;
  }

  /**
   * Factory hook: a subclass binder can override it to return a subclass of InnerUnbinder that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target and the nine views that received listeners, which is all that is needed
   * to undo the binding.
   */
  protected static class InnerUnbinder<T extends ClassInfoUpdate> implements Unbinder {
    /**
     * Set to null once unbinding has run; the public unbind uses that as its "already cleared"
     * signal.
     */
    private T target;

    /**
     * References to the clickable views, kept in package fields so bind can fill them directly and
     * unbind can clear their listeners.
     */
    View imgbtBackView;

    View imageButtonView;

    View llSexView;

    View llTimeView;

    View etIdView;

    View etPhoneNumberView;

    View llStateView;

    View llNationView;

    View llShippingAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard and the clearing of target always wrap whatever a subclass does in
     * unbind(T).
     */
    @Override
    public final void unbind() {
      // Unbinding twice is rejected instead of running on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target last means the protected unbind receives a live target, and any later call
      // trips the guard above.
      target = null;
    }

    /**
     * Removes each stored listener and nulls each field in the same order bind set them. A
     * listener is removed before its field is nulled, so no stale click can reach onViewClicked on
     * a half-cleared activity.
     */
    protected void unbind(T target) {
      imgbtBackView.setOnClickListener(null);
      target.imgbtBack = null;

      imageButtonView.setOnClickListener(null);
      target.imageButton = null;
      target.tvPath = null;
      target.etName = null;
      target.tvSex = null;
      llSexView.setOnClickListener(null);
      target.llSex = null;
      target.tvTime = null;
      llTimeView.setOnClickListener(null);
      target.llTime = null;
      target.etAddress = null;
      etIdView.setOnClickListener(null);
      target.etId = null;
      etPhoneNumberView.setOnClickListener(null);
      target.etPhoneNumber = null;
      target.tvState = null;
      llStateView.setOnClickListener(null);
      target.llState = null;
      target.tvNation = null;
      llNationView.setOnClickListener(null);
      target.llNation = null;
      target.button = null;
      target.main = null;
      target.tvDistrict = null;
      target.etQqNumber = null;
      target.etWxNumber = null;
      target.openPhoneNumber = null;
      target.openQqNumber = null;
      target.openWxNumber = null;
      target.etWxPhone = null;
      target.llWxPhone = null;
      llShippingAddressView.setOnClickListener(null);
      target.llShippingAddress = null;
    }
  }
}
