/*
 * Connects a ClassCatalogFragment to its layout. bind finds the required catalog list view in the
 * source and stores it in the fragment's mListView. It returns an unbinder that holds the
 * fragment; its unbind clears that field and drops the reference.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ClassCatalogFragment$$ViewBinder<T extends ClassCatalogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.catalog_listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.catalog_listView, "field 'mListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ClassCatalogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails with
      // IllegalStateException instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
    }
  }
}
