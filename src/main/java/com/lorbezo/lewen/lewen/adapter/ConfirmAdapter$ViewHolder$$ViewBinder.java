/*
 * Binds the two text views of a ConfirmAdapter row holder, and clears them again later. bind finds
 * each required view by id in the source and casts it into the matching holder field. It then
 * returns an InnerUnbinder that keeps the holder. When that unbinder runs, it nulls both fields
 * and drops the holder, so a second unbind throws IllegalStateException.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ConfirmAdapter$ViewHolder$$ViewBinder<T extends ConfirmAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails with the given field description when the id is absent,
    // so the row layout must contain both ids.
    view = finder.findRequiredView(source, R.id.score_detail_name, "field 'scoreDetailName'");
    target.scoreDetailName = finder.castView(view, R.id.score_detail_name, "field 'scoreDetailName'");
    view = finder.findRequiredView(source, R.id.score_detail_result, "field 'scoreDetailResult'");
    target.scoreDetailResult = finder.castView(view, R.id.score_detail_result, "field 'scoreDetailResult'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConfirmAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are cleared one by one, so no stale view references stay in the holder.
     */
    protected void unbind(T target) {
      target.scoreDetailName = null;
      target.scoreDetailResult = null;
    }
  }
}
