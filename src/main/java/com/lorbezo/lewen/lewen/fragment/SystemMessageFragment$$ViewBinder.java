/*
 * Binds and releases the two views of a SystemMessageFragment. bind looks up each required view by
 * its id in the source, casts it and stores it in the target's field, then returns an unbinder
 * that holds the target. Calling unbind nulls both fields and then drops the target reference, so
 * a second call throws IllegalStateException.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.indent_empty, "field 'mIndentEmpty'");
    target.mIndentEmpty = finder.castView(view, R.id.indent_empty, "field 'mIndentEmpty'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    return unbinder;
  }

  /**
   * Overridable factory: a subclass can return an InnerUnbinder subclass whose unbind(T) clears
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SystemMessageFragment> implements Unbinder {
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

    protected void unbind(T target) {
      target.mIndentEmpty = null;
      target.mListView = null;
    }
  }
}
