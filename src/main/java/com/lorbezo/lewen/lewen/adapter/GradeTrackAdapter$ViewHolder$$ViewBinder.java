/*
 * Sets the image, label and container fields of GradeTrackAdapter.ViewHolder from a row view and
 * later clears them. bind looks up three required ids and casts each view to its field's type. The
 * returned InnerUnbinder nulls those same fields, and it allows only one unbind.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class GradeTrackAdapter$ViewHolder$$ViewBinder<T extends GradeTrackAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup throws, with the quoted field in the message, when the id is missing or its view
    // has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.grade_details_iv1, "field 'gradeDetailsIv1'");
    target.gradeDetailsIv1 = finder.castView(view, R.id.grade_details_iv1, "field 'gradeDetailsIv1'");
    view = (View) finder.findRequiredView(source, R.id.grade_details_tv1, "field 'gradeDetailsTv1'");
    target.gradeDetailsTv1 = finder.castView(view, R.id.grade_details_tv1, "field 'gradeDetailsTv1'");
    view = (View) finder.findRequiredView(source, R.id.rl_grade_details_iv1, "field 'rlGradeDetailsIv1'");
    target.rlGradeDetailsIv1 = finder.castView(view, R.id.rl_grade_details_iv1, "field 'rlGradeDetailsIv1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GradeTrackAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target has been cleared, any further unbind call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.gradeDetailsIv1 = null;
      target.gradeDetailsTv1 = null;
      target.rlGradeDetailsIv1 = null;
    }
  }
}
