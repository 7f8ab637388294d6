/*
 * Binds the six class row views of a MyClassAdapter.ViewHolder by resource id, including the two
 * Buttons, and returns an Unbinder that clears them again. bind calls findRequiredView and
 * castView for each id in turn and assigns the result to the target's field. The InnerUnbinder
 * holds the target until it is unbound once.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class MyClassAdapter$ViewHolder$$ViewBinder<T extends MyClassAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creating the unbinder first lets a subclass override createUnbinder to change how these
    // fields are later cleared.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so a missing id makes findRequiredView throw and names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.my_class_list_img, "field 'myClassListImg'");
    target.myClassListImg = finder.castView(view, R.id.my_class_list_img, "field 'myClassListImg'");
    view = finder.findRequiredView(source, R.id.my_class_title, "field 'myClassTitle'");
    target.myClassTitle = finder.castView(view, R.id.my_class_title, "field 'myClassTitle'");
    view = finder.findRequiredView(source, R.id.my_class_time, "field 'myClassTime'");
    target.myClassTime = finder.castView(view, R.id.my_class_time, "field 'myClassTime'");
    view = finder.findRequiredView(source, R.id.my_class_info, "field 'myClassInfo'");
    target.myClassInfo = finder.castView(view, R.id.my_class_info, "field 'myClassInfo'");
    // castView casts to the field's declared type, so the assignment and info ids must be Buttons
    // in the layout.
    view = finder.findRequiredView(source, R.id.my_class_assignment, "field 'myClassAssignment'");
    target.myClassAssignment = finder.castView(view, R.id.my_class_assignment, "field 'myClassAssignment'");
    view = finder.findRequiredView(source, R.id.my_class_state, "field 'myClassState'");
    target.myClassState = finder.castView(view, R.id.my_class_state, "field 'myClassState'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyClassAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind set.
     */
    protected void unbind(T target) {
      target.myClassListImg = null;
      target.myClassTitle = null;
      target.myClassTime = null;
      target.myClassInfo = null;
      target.myClassAssignment = null;
      target.myClassState = null;
    }
  }
}
