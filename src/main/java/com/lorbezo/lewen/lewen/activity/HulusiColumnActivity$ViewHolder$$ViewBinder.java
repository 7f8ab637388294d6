/*
 * Binds the nine views of a course list row to the fields of HulusiColumnActivity.ViewHolder, and
 * sets them to null again on unbind. bind() finds each view by id in the given source and casts it
 * to the field's type. No listeners are added, so the unbinder only has to clear fields.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

/**
 * Used when a ViewHolder binds itself to a newly inflated row view.
 */
public class HulusiColumnActivity$ViewHolder$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.HulusiColumnActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the row layout lacks any of these ids, binding fails here with the quoted field name.
    // Otherwise getView would later run into a null field.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (RoundAngleImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = (TextView) finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_start_date_time, "field 'tvStartDateTime'");
    target.tvStartDateTime = (TextView) finder.castView(view, R.id.tv_start_date_time, "field 'tvStartDateTime'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'llStart'");
    target.llStart = (LinearLayout) finder.castView(view, R.id.ll_start, "field 'llStart'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    // Both img and ivType are RoundAngleImageView, so the cast fails if the layout declares a
    // different class for either.
    target.ivType = (RoundAngleImageView) finder.castView(view, R.id.iv_type, "field 'ivType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.HulusiColumnActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind() twice throws. The target reference is cleared after the fields, which is
      // what makes this check work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img = null;
      target.tvStartDate = null;
      target.tvStartDateTime = null;
      target.tvStartTime = null;
      target.tvTitle = null;
      target.tvNumber = null;
      target.tvPrice = null;
      target.llStart = null;
      target.ivType = null;
    }
  }
}
