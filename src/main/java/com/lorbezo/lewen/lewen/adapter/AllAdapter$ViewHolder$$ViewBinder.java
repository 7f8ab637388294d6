/*
 * Fills an order-list row holder's twelve view fields from its row layout. bind looks up each id
 * as a required view, casts it to the field's declared type and assigns it, so a layout missing
 * any id fails at bind time with the field name in the message. No click listeners are attached,
 * so the unbinder holds only the target. Its unbind nulls all twelve fields and clears the target,
 * and calling unbind again throws.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class AllAdapter$ViewHolder$$ViewBinder<T extends com.lorbezo.lewen.lewen.adapter.AllAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; createUnbinder is the protected hook a subclass
    // can override to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds a required view and then casts it to the field's type; the quoted
    // description names the field in any error.
    view = finder.findRequiredView(source, R.id.all_indent_number, "field 'allIndentNumber'");
    target.allIndentNumber = finder.castView(view, R.id.all_indent_number, "field 'allIndentNumber'");
    view = finder.findRequiredView(source, R.id.all_pay_status, "field 'allPayStatus'");
    target.allPayStatus = finder.castView(view, R.id.all_pay_status, "field 'allPayStatus'");
    view = finder.findRequiredView(source, R.id.all_iv, "field 'allIv'");
    target.allIv = finder.castView(view, R.id.all_iv, "field 'allIv'");
    view = finder.findRequiredView(source, R.id.all_type, "field 'allType'");
    target.allType = finder.castView(view, R.id.all_type, "field 'allType'");
    view = finder.findRequiredView(source, R.id.all_give, "field 'allGive'");
    target.allGive = finder.castView(view, R.id.all_give, "field 'allGive'");
    view = finder.findRequiredView(source, R.id.all_title, "field 'allTitle'");
    target.allTitle = finder.castView(view, R.id.all_title, "field 'allTitle'");
    view = finder.findRequiredView(source, R.id.all_teacher_name, "field 'allTeacherName'");
    target.allTeacherName = finder.castView(view, R.id.all_teacher_name, "field 'allTeacherName'");
    view = finder.findRequiredView(source, R.id.all_valid_time, "field 'allValidTime'");
    target.allValidTime = finder.castView(view, R.id.all_valid_time, "field 'allValidTime'");
    view = finder.findRequiredView(source, R.id.all_original_price, "field 'allOriginalPrice'");
    target.allOriginalPrice = finder.castView(view, R.id.all_original_price, "field 'allOriginalPrice'");
    view = finder.findRequiredView(source, R.id.all_discount_price, "field 'allDiscountPrice'");
    target.allDiscountPrice = finder.castView(view, R.id.all_discount_price, "field 'allDiscountPrice'");
    view = finder.findRequiredView(source, R.id.all_delete_order, "field 'allDeleteOrder'");
    target.allDeleteOrder = finder.castView(view, R.id.all_delete_order, "field 'allDeleteOrder'");
    view = finder.findRequiredView(source, R.id.all_pay, "field 'allPay'");
    target.allPay = finder.castView(view, R.id.all_pay, "field 'allPay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.adapter.AllAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field so the holder no longer references the row's views.
     */
    protected void unbind(T target) {
      target.allIndentNumber = null;
      target.allPayStatus = null;
      target.allIv = null;
      target.allType = null;
      target.allGive = null;
      target.allTitle = null;
      target.allTeacherName = null;
      target.allValidTime = null;
      target.allOriginalPrice = null;
      target.allDiscountPrice = null;
      target.allDeleteOrder = null;
      target.allPay = null;
    }
  }
}
