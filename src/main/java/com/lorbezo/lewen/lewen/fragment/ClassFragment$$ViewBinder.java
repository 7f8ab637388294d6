/*
 * Binds the view with id ll_home_search from the fragment's layout into
 * ClassFragment.llHomeSearch, casting it to LinearLayout, and returns an unbinder that nulls that
 * field again. The unbinder drops its target after the first unbind, so each binding can be
 * cleared just once.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ClassFragment$$ViewBinder<T extends ClassFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ClassFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch'");
    target.llHomeSearch = (LinearLayout) finder.castView(view, R.id.ll_home_search, "field 'llHomeSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llHomeSearch = null;
    }
  }
}
