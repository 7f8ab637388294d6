/*
 * Binds the eight view fields of one SpecialColumnListFragment.ViewHolder to views inside a list
 * row and releases them later. bind finds each view by resource id in the row, casts it to the
 * field's type and stores it, then returns an InnerUnbinder holding the holder. That unbinder's
 * unbind nulls all eight fields and can run only once.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

public class SpecialColumnListFragment$ViewHolder$$ViewBinder<T extends com.lorbezo.lewen.lewen.fragment.SpecialColumnListFragment.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so the unbinder that is returned refers to this holder; the
    // protected factory lets a subclass return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The row layout must contain every id below; a missing id or a view of another type throws
    // with the quoted field name and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (RoundAngleImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = (TextView) finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_start_date_time, "field 'tvStartDateTime'");
    target.tvStartDateTime = (TextView) finder.castView(view, R.id.tv_start_date_time, "field 'tvStartDateTime'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart'");
    target.llStart = (LinearLayout) finder.castView(view, R.id.ll_start, "field 'llStart'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.fragment.SpecialColumnListFragment.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields set in bind so the holder no longer keeps the row's views.
     */
    protected void unbind(T target) {
      target.img = null;
      target.tvStartDate = null;
      target.tvStartDateTime = null;
      target.llStart = null;
      target.tvStartTime = null;
      target.tvTitle = null;
      target.tvType = null;
      target.tvName = null;
    }
  }
}
