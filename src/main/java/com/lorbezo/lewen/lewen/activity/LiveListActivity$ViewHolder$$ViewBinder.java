/*
 * Binds the ten view fields of a LiveListActivity.ViewHolder to views inside one grid row, and
 * clears them again later. bind looks up each id in source, casts the view to the field's type and
 * assigns it; source is the inflated row view that the holder's constructor passes in. The
 * returned InnerUnbinder nulls the same fields once and throws on a second unbind.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class LiveListActivity$ViewHolder$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.LiveListActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so the row layout must contain all ten ids or creating the holder
    // fails.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_start_date_time, "field 'tvStartDateTime'");
    target.tvStartDateTime = finder.castView(view, R.id.tv_start_date_time, "field 'tvStartDateTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart'");
    target.llStart = finder.castView(view, R.id.ll_start, "field 'llStart'");
    // Here the id is icon_type while the field is imgType, so this pair must change together with
    // the ViewHolder annotation.
    view = finder.findRequiredView(source, R.id.icon_type, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.icon_type, "field 'imgType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.LiveListActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields that bind set, in the same order.
     */
    protected void unbind(T target) {
      target.img = null;
      target.tvStartDate = null;
      target.tvStartDateTime = null;
      target.tvStartTime = null;
      target.tvTime = null;
      target.tvTitle = null;
      target.tvType = null;
      target.tvName = null;
      target.llStart = null;
      target.imgType = null;
    }
  }
}
