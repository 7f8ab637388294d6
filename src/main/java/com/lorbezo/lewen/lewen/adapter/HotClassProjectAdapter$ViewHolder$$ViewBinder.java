/*
 * Binds the six view fields of HotClassProjectAdapter.ViewHolder to views found by id inside a
 * row, and returns an Unbinder that later clears them. bind is called with the row view as source.
 * Each field is looked up as a required view, so a missing id fails the bind and the quoted field
 * description names the field.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

public class HotClassProjectAdapter$ViewHolder$$ViewBinder<T extends HotClassProjectAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target, so unbind can later null these same
    // fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup-then-cast pair ties an id to the field it fills; the quoted string names that
    // field in any error.
    view = finder.findRequiredView(source, R.id.recommend_list_img, "field 'recommendListImg'");
    target.recommendListImg = finder.castView(view, R.id.recommend_list_img, "field 'recommendListImg'");
    view = finder.findRequiredView(source, R.id.tv_number_live, "field 'tvNumberLive'");
    target.tvNumberLive = finder.castView(view, R.id.tv_number_live, "field 'tvNumberLive'");
    view = finder.findRequiredView(source, R.id.ll_number_live, "field 'llNumberLive'");
    target.llNumberLive = finder.castView(view, R.id.ll_number_live, "field 'llNumberLive'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_describe_right, "field 'tvDescribeRight'");
    target.tvDescribeRight = finder.castView(view, R.id.tv_describe_right, "field 'tvDescribeRight'");
    view = finder.findRequiredView(source, R.id.home_lessons, "field 'homeLessons'");
    target.homeLessons = finder.castView(view, R.id.home_lessons, "field 'homeLessons'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HotClassProjectAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all six fields, releasing the row views held by the holder.
     */
    protected void unbind(T target) {
      target.recommendListImg = null;
      target.tvNumberLive = null;
      target.llNumberLive = null;
      target.tvTitle = null;
      target.tvDescribeRight = null;
      target.homeLessons = null;
    }
  }
}
