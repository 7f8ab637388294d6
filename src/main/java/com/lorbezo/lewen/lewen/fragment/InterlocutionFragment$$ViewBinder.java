/*
 * Binds an InterlocutionFragment's list view and its pull-to-refresh container to their fields,
 * and clears both on unbind. bind looks up each view as required, casts it and stores it. It
 * returns an unbinder that keeps the target until unbind nulls both fields and drops the
 * reference.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class InterlocutionFragment$$ViewBinder<T extends InterlocutionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_interlocution, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_interlocution, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.wd_XRefreshView, "field 'mWdXRefreshView'");
    target.mWdXRefreshView = finder.castView(view, R.id.wd_XRefreshView, "field 'mWdXRefreshView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InterlocutionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the target reference is already null after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Once these fields are null, the fragment's network callbacks check mWdXRefreshView and
      // mListView for null before touching them.
      target.mListView = null;
      target.mWdXRefreshView = null;
    }
  }
}
