/*
 * Binds and releases the grid and refresh views of a TeacherCourseFragment. bind finds each
 * required view by id in the source, casts it and stores it in the target field, and returns an
 * unbinder holding the target. Its unbind clears both fields and then forgets the target, so a
 * repeated call throws IllegalStateException.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class TeacherCourseFragment$$ViewBinder<T extends TeacherCourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.teacher_XRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.teacher_XRefreshView, "field 'mXRefreshView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TeacherCourseFragment> implements Unbinder {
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

    /**
     * Nulling these fields is what lets the fragment's callbacks detect a released view.
     */
    protected void unbind(T target) {
      target.mGridview = null;
      target.mXRefreshView = null;
    }
  }
}
