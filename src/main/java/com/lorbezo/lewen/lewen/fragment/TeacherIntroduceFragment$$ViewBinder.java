/*
 * Binds TeacherIntroduceFragment's three view fields by finding each view by id in the source and
 * casting it to the field's type, and returns an unbinder that sets the same fields back to null.
 * bind must run before the fields are used, and the returned unbinder can be used once.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyListView;

public class TeacherIntroduceFragment$$ViewBinder<T extends TeacherIntroduceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error that butterknife raises when no view
    // with this id exists in the source.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only until unbind runs, so the binder keeps no reference to it afterwards.
   */
  protected static class InnerUnbinder<T extends TeacherIntroduceFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call fails here because the first call left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields in the same order bind set them, so the fragment does not hold views after
     * its view hierarchy is destroyed.
     */
    protected void unbind(T target) {
      target.mListview = null;
      target.mTvIntro = null;
      target.mRecyclerView = null;
    }
  }
}
