/*
 * Puts the list, empty view and title of ClassAssignmentsActivity into its fields and sends clicks
 * on the back view to onViewClicked. The back view is kept in the unbinder so that unbind can
 * remove its listener as well as null the fields. DebouncingOnClickListener drops clicks that come
 * in quick succession, so a double tap does not run onViewClicked twice.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ClassAssignmentsActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.ClassAssignmentsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.assignments_lv, "field 'assignmentsLv'");
    target.assignmentsLv = finder.castView(view, R.id.assignments_lv, "field 'assignmentsLv'");
    view = finder.findRequiredView(source, R.id.class_list_empty, "field 'classListEmpty'");
    target.classListEmpty = finder.castView(view, R.id.class_list_empty, "field 'classListEmpty'");
    view = finder.findRequiredView(source, R.id.assignments_title, "field 'assignmentsTitle'");
    target.assignmentsTitle = finder.castView(view, R.id.assignments_title, "field 'assignmentsTitle'");
    // The description names the method in the error raised if the layout has no back view.
    view = finder.findRequiredView(source, R.id.assignments_rich_back, "method 'onViewClicked'");
    // The view is kept here because the target has no field for it, and unbind needs it to detach
    // the listener.
    unbinder.assignmentsRichBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.ClassAssignmentsActivity> implements Unbinder {
    private T target;

    View assignmentsRichBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind a second time throws, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.assignmentsLv = null;
      target.classListEmpty = null;
      target.assignmentsTitle = null;

      // Removing the listener stops the back view from calling into the activity after unbinding.
      assignmentsRichBackView.setOnClickListener(null);
    }
  }
}
