/*
 * Binds the position, state, time and teacher views of a ClassDetailAdapter.ViewHolder to the
 * views in a row by resource id. Each view is cast to its field's declared type, so the state view
 * comes back as an ImageView. The returned InnerUnbinder nulls the same four fields, once.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ClassDetailAdapter$ViewHolder$$ViewBinder<T extends ClassDetailAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the row stops binding with an error that names
   * the field; fields bound earlier keep their views.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_class_schedule_position, "field 'itemClassSchedulePosition'");
    target.itemClassSchedulePosition = finder.castView(view, R.id.item_class_schedule_position, "field 'itemClassSchedulePosition'");
    view = finder.findRequiredView(source, R.id.item_class_schedule_state, "field 'itemClassScheduleState'");
    target.itemClassScheduleState = finder.castView(view, R.id.item_class_schedule_state, "field 'itemClassScheduleState'");
    view = finder.findRequiredView(source, R.id.item_class_schedule_time, "field 'itemClassScheduleTime'");
    target.itemClassScheduleTime = finder.castView(view, R.id.item_class_schedule_time, "field 'itemClassScheduleTime'");
    view = finder.findRequiredView(source, R.id.item_class_schedule_teacher, "field 'itemClassScheduleTeacher'");
    target.itemClassScheduleTeacher = finder.castView(view, R.id.item_class_schedule_teacher, "field 'itemClassScheduleTeacher'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing is one-shot: target is nulled after the first unbind, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected hook that receives the target before it is dropped, so a subclass can override it
     * to clear further fields.
     */
    protected void unbind(T target) {
      target.itemClassSchedulePosition = null;
      target.itemClassScheduleState = null;
      target.itemClassScheduleTime = null;
      target.itemClassScheduleTeacher = null;
    }
  }
}
