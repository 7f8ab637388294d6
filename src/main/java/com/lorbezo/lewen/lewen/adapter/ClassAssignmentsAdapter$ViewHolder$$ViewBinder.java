/*
 * Binds the five TextViews of a ClassAssignmentsAdapter.ViewHolder to the views in a row, looking
 * each up by resource id and casting it to the field's type. It returns an InnerUnbinder that
 * nulls those same fields again, and that unbinder can be used only once.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ClassAssignmentsAdapter$ViewHolder$$ViewBinder<T extends ClassAssignmentsAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * Each lookup is required, so an id absent from the row stops binding with an error naming the
   * quoted field, and fields assigned before it stay set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.class_assignments_number, "field 'classAssignmentsNumber'");
    target.classAssignmentsNumber = finder.castView(view, R.id.class_assignments_number, "field 'classAssignmentsNumber'");
    view = finder.findRequiredView(source, R.id.class_assignments_title, "field 'classAssignmentsTitle'");
    target.classAssignmentsTitle = finder.castView(view, R.id.class_assignments_title, "field 'classAssignmentsTitle'");
    view = finder.findRequiredView(source, R.id.class_assignments_teacher, "field 'classAssignmentsTeacher'");
    target.classAssignmentsTeacher = finder.castView(view, R.id.class_assignments_teacher, "field 'classAssignmentsTeacher'");
    view = finder.findRequiredView(source, R.id.class_assignments_time, "field 'classAssignmentsTime'");
    target.classAssignmentsTime = finder.castView(view, R.id.class_assignments_time, "field 'classAssignmentsTime'");
    view = finder.findRequiredView(source, R.id.class_assignments_state, "field 'classAssignmentsState'");
    target.classAssignmentsState = finder.castView(view, R.id.class_assignments_state, "field 'classAssignmentsState'");
    return unbinder;
  }

  /**
   * Being protected and non-final, this can be overridden to hand back an InnerUnbinder subclass
   * that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassAssignmentsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be cleared
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.classAssignmentsNumber = null;
      target.classAssignmentsTitle = null;
      target.classAssignmentsTeacher = null;
      target.classAssignmentsTime = null;
      target.classAssignmentsState = null;
    }
  }
}
