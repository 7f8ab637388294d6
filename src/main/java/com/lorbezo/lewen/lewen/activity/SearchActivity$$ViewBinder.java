/*
 * Binds SearchActivity's annotated views through ButterKnife. bind looks up each required view by
 * id and casts it into the matching activity field. For the return icon and the search button it
 * also installs a debouncing click listener that forwards to onViewClicked. The returned
 * InnerUnbinder keeps those two views so it can later detach their listeners and null every bound
 * field, and it can be used only once per bind.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_return, "field 'searchReturn' and method 'onViewClicked'");
    target.searchReturn = finder.castView(view, R.id.search_return, "field 'searchReturn'");
    unbinder.searchReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchView_button, "field 'searchViewButton' and method 'onViewClicked'");
    target.searchViewButton = finder.castView(view, R.id.searchView_button, "field 'searchViewButton'");
    unbinder.searchViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click method, so only their fields are set and the unbinder keeps
    // no reference to them.
    view = finder.findRequiredView(source, R.id.searchView_hot, "field 'searchViewHot'");
    target.searchViewHot = finder.castView(view, R.id.searchView_hot, "field 'searchViewHot'");
    view = finder.findRequiredView(source, R.id.tv_eliminate, "field 'tvEliminate'");
    target.tvEliminate = finder.castView(view, R.id.tv_eliminate, "field 'tvEliminate'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View searchReturnView;

    View searchViewButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so clearing the bindings is a
      // one-shot operation.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared on the views saved at bind time, and the matching activity fields
      // are then set to null.
      searchReturnView.setOnClickListener(null);
      target.searchReturn = null;

      searchViewButtonView.setOnClickListener(null);
      target.searchViewButton = null;
      target.searchViewHot = null;
      target.tvEliminate = null;
      target.ivDelete = null;
    }
  }
}
