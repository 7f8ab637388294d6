/*
 * Binds the image and state text of one recommended-grid row into a RecommendedViewHolder and
 * returns an unbinder that nulls both fields again; no listeners are attached, so the unbinder
 * keeps only the holder.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

public class ThreePieceDetailsActivity$RecommendedViewHolder$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.ThreePieceDetailsActivity.RecommendedViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // source is the row view; findRequiredView throws, naming the field, if the row layout lacks
    // either id.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (RoundAngleImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv_start_state, "field 'tvStartState'");
    target.tvStartState = (TextView) finder.castView(view, R.id.tv_start_state, "field 'tvStartState'");
    // The unbinder is returned to the caller; RecommendedViewHolder's constructor does not keep
    // it.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.ThreePieceDetailsActivity.RecommendedViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The holder is dropped after the first call, so repeating unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.img = null;
      target.tvStartState = null;
    }
  }
}
