/*
 * Connects the confirm-order layout to its activity. bind looks up each required view by resource
 * id, casts it to the field's type and stores it on the target. It also wires the pay button and
 * back arrow to the target's onViewClicked through debouncing listeners. The returned
 * InnerUnbinder keeps those two clickable views, so that its single allowed unbind call can detach
 * their listeners and null every bound field.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so that the views which receive listeners can be
    // recorded on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every view listed here must exist in the inflated layout; castView likewise fails if the
    // view is not assignable to the field's type.
    view = finder.findRequiredView(source, R.id.confirm_sale_price, "field 'confirmSalePrice'");
    target.confirmSalePrice = finder.castView(view, R.id.confirm_sale_price, "field 'confirmSalePrice'");
    view = finder.findRequiredView(source, R.id.confirm_disbursements, "field 'confirmDisbursements'");
    target.confirmDisbursements = finder.castView(view, R.id.confirm_disbursements, "field 'confirmDisbursements'");
    view = finder.findRequiredView(source, R.id.confirm_hint, "field 'confirmHint'");
    target.confirmHint = finder.castView(view, R.id.confirm_hint, "field 'confirmHint'");
    view = finder.findRequiredView(source, R.id.ll_pay_mode, "field 'mLlPayMode'");
    target.mLlPayMode = finder.castView(view, R.id.ll_pay_mode, "field 'mLlPayMode'");
    // The description names both the field and the method because a missing pay button breaks both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onViewClicked'");
    target.mBtPay = finder.castView(view, R.id.bt_pay, "field 'mBtPay'");
    // Saved so unbind can remove this listener later; the target field itself is nulled
    // separately.
    unbinder.btPayView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap on pay reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_zfb_pay, "field 'mBtZfbPay'");
    target.mBtZfbPay = finder.castView(view, R.id.bt_zfb_pay, "field 'mBtZfbPay'");
    view = finder.findRequiredView(source, R.id.bt_wx_pay, "field 'mBtWxPay'");
    target.mBtWxPay = finder.castView(view, R.id.bt_wx_pay, "field 'mBtWxPay'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    unbinder.ivBackView = view;
    // Same pattern as the pay button; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_iv, "field 'confirmIv'");
    target.confirmIv = finder.castView(view, R.id.confirm_iv, "field 'confirmIv'");
    view = finder.findRequiredView(source, R.id.confirm_title, "field 'confirmTitle'");
    target.confirmTitle = finder.castView(view, R.id.confirm_title, "field 'confirmTitle'");
    view = finder.findRequiredView(source, R.id.confirm_time, "field 'confirmTime'");
    target.confirmTime = finder.castView(view, R.id.confirm_time, "field 'confirmTime'");
    view = finder.findRequiredView(source, R.id.confirm_current_price, "field 'confirmCurrentPrice'");
    target.confirmCurrentPrice = finder.castView(view, R.id.confirm_current_price, "field 'confirmCurrentPrice'");
    view = finder.findRequiredView(source, R.id.ll_price_right, "field 'llPriceRight'");
    target.llPriceRight = finder.castView(view, R.id.ll_price_right, "field 'llPriceRight'");
    view = finder.findRequiredView(source, R.id.confirm_original_price, "field 'confirmOriginalPrice'");
    target.confirmOriginalPrice = finder.castView(view, R.id.confirm_original_price, "field 'confirmOriginalPrice'");
    view = finder.findRequiredView(source, R.id.confirm_actually_paid, "field 'confirmActuallyPaid'");
    target.confirmActuallyPaid = finder.castView(view, R.id.confirm_actually_paid, "field 'confirmActuallyPaid'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is what makes a later call fail.
     */
    private T target;

    View btPayView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.confirmSalePrice = null;
      target.confirmDisbursements = null;
      target.confirmHint = null;
      target.mLlPayMode = null;
      // The listener is removed through the saved view, not the target field, so it still works
      // after the target field is nulled.
      btPayView.setOnClickListener(null);
      target.mBtPay = null;
      target.mBtZfbPay = null;
      target.mBtWxPay = null;
      ivBackView.setOnClickListener(null);
      target.mIvBack = null;
      target.confirmIv = null;
      target.confirmTitle = null;
      target.confirmTime = null;
      target.confirmCurrentPrice = null;
      target.llPriceRight = null;
      target.confirmOriginalPrice = null;
      target.confirmActuallyPaid = null;
    }
  }
}
