/*
 * Binds the two ButterKnife fields of GradeMajorListActivity, gvHot and llHot, to the views with
 * ids gv_hot and ll_hot, and returns an unbinder that clears them. bind looks up each view as
 * required and casts it to the field's type. InnerUnbinder keeps the target until unbind, then
 * nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class GradeMajorListActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.GradeMajorListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gv_hot, "field 'gvHot'");
    target.gvHot = finder.<GridView>castView(view, R.id.gv_hot, "field 'gvHot'");
    view = finder.findRequiredView(source, R.id.ll_hot, "field 'llHot'");
    target.llHot = finder.<LinearLayout>castView(view, R.id.ll_hot, "field 'llHot'");
    return unbinder;
  }

  /**
   * This overridable factory lets bind return an unbinder tied to this target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.GradeMajorListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gvHot = null;
      target.llHot = null;
    }
  }
}
