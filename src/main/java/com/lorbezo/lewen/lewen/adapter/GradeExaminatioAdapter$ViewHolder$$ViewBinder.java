/*
 * Connects the five TextView fields of GradeExaminatioAdapter.ViewHolder to their ids in an
 * inflated row and clears them on request. bind does a required lookup and a cast for each id in
 * turn, then returns an InnerUnbinder for the same target. That unbinder nulls the five fields
 * once, and a second unbind call throws.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class GradeExaminatioAdapter$ViewHolder$$ViewBinder<T extends GradeExaminatioAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id, or a view of the wrong type, raises an exception that names the quoted field.
    // Fields assigned before the failure stay set.
    view = (View) finder.findRequiredView(source, R.id.grade_list_number, "field 'gradeListNumber'");
    target.gradeListNumber = finder.castView(view, R.id.grade_list_number, "field 'gradeListNumber'");
    view = (View) finder.findRequiredView(source, R.id.grade_list_name, "field 'gradeListName'");
    target.gradeListName = finder.castView(view, R.id.grade_list_name, "field 'gradeListName'");
    view = (View) finder.findRequiredView(source, R.id.grade_list_major, "field 'gradeListMajor'");
    target.gradeListMajor = finder.castView(view, R.id.grade_list_major, "field 'gradeListMajor'");
    view = (View) finder.findRequiredView(source, R.id.grade_list_time, "field 'gradeListTime'");
    target.gradeListTime = finder.castView(view, R.id.grade_list_time, "field 'gradeListTime'");
    view = (View) finder.findRequiredView(source, R.id.grade_list_state, "field 'gradeListState'");
    target.gradeListState = finder.castView(view, R.id.grade_list_state, "field 'gradeListState'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GradeExaminatioAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target serves as the cleared flag, so each unbinder works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields that bind assigned.
     */
    protected void unbind(T target) {
      target.gradeListNumber = null;
      target.gradeListName = null;
      target.gradeListMajor = null;
      target.gradeListTime = null;
      target.gradeListState = null;
    }
  }
}
