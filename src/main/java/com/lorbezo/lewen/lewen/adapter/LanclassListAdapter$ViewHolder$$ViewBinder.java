/*
 * Binds the nine view fields of a LanclassListAdapter.ViewHolder and returns an unbinder that
 * clears those same fields. Each field is found by its resource id in the source view and then
 * cast to the field's type. The holder's constructor gets here through ButterKnife.bind, so the
 * fields are set before the adapter first reads them.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

public class LanclassListAdapter$ViewHolder$$ViewBinder<T extends LanclassListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps a reference to the target, so later it can null the fields that this
    // method fills.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the inflated layout, and the quoted field
    // description names the missing field in that error. So each id bound here must exist in
    // item_live_column.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    // castView converts the found View to the declared type of the field, here
    // RoundAngleImageView.
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_start_date_time, "field 'tvStartDateTime'");
    target.tvStartDateTime = finder.castView(view, R.id.tv_start_date_time, "field 'tvStartDateTime'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart'");
    target.llStart = finder.castView(view, R.id.ll_start, "field 'llStart'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    return unbinder;
  }

  /**
   * Kept as a separate protected hook so a subclass can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LanclassListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here and does not
      // clear the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img = null;
      target.tvStartDate = null;
      target.tvStartDateTime = null;
      target.llStart = null;
      target.tvTitle = null;
      target.tvNumber = null;
      target.tvPrice = null;
      target.ivType = null;
      target.tvStartTime = null;
    }
  }
}
