/*
 * Binds AgentResourceListActivity's views: bind looks up each required view by id in source, casts
 * it to the field's type and stores it on the target. The back and search-button views also get
 * debounced click listeners that forward to target.onClick. The returned InnerUnbinder keeps those
 * two views so unbind can detach their listeners and null every bound field. Unbinding a second
 * time throws IllegalStateException.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class AgentResourceListActivity$$ViewBinder<T extends AgentResourceListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error reported when this id is not
    // in the layout.
    view = finder.findRequiredView(source, R.id.search_return, "field 'searchReturn' and method 'onClick'");
    target.searchReturn = (ImageView) finder.castView(view, R.id.search_return, "field 'searchReturn'");
    // The view is kept on the unbinder so its listener can be cleared after the target field has
    // been nulled.
    unbinder.searchReturnView = view;
    // The debouncing listener collapses rapid repeated taps so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchView_button, "field 'searchViewButton' and method 'onClick'");
    target.searchViewButton = (TextView) finder.castView(view, R.id.searchView_button, "field 'searchViewButton'");
    unbinder.searchViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = (EditText) finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.lv_course, "field 'lvCourse'");
    target.lvCourse = (ListView) finder.castView(view, R.id.lv_course, "field 'lvCourse'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'refreshView'");
    target.refreshView = (XRefreshView) finder.castView(view, R.id.view_refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgentResourceListActivity> implements Unbinder {
    private T target;

    View searchReturnView;

    View searchViewButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check turns a repeat call into an
      // explicit error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed before the field is nulled so the detached view no longer holds
      // the activity.
      searchReturnView.setOnClickListener(null);
      target.searchReturn = null;

      searchViewButtonView.setOnClickListener(null);
      target.searchViewButton = null;

      target.searchView = null;
      target.lvCourse = null;
      target.refreshView = null;
      target.llEmpty = null;
    }
  }
}
