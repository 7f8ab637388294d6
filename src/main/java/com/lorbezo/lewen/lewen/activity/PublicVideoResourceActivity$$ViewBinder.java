/*
 * Wires the activity's views to its fields. bind looks up each required view by id in source,
 * casts it and assigns it to the matching target field. It also attaches click listeners on the
 * return and search-button views that forward to target.onClick. The returned InnerUnbinder keeps
 * those two clickable views so it can later detach their listeners and null every bound field.
 * Unbinding is allowed once; a second call throws IllegalStateException.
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

public class PublicVideoResourceActivity$$ViewBinder<T extends PublicVideoResourceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_return, "field 'searchReturn' and method 'onClick'");
    target.searchReturn = finder.castView(view, R.id.search_return, "field 'searchReturn'");
    // Stored here so unbind can remove the listener from the view itself, whatever the target
    // field holds by then.
    unbinder.searchReturnView = view;
    // Both click listeners call the same target.onClick, which tells the two views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchView_button, "field 'searchViewButton' and method 'onClick'");
    target.searchViewButton = finder.castView(view, R.id.searchView_button, "field 'searchViewButton'");
    unbinder.searchViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views only need fields, with no listeners, so the unbinder does not keep
    // references to them.
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.lv_course, "field 'lvCourse'");
    target.lvCourse = finder.castView(view, R.id.lv_course, "field 'lvCourse'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.view_refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PublicVideoResourceActivity> implements Unbinder {
    private T target;

    View searchReturnView;

    View searchViewButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of clearing
      // listeners twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared before the field is nulled, using the view kept at bind time.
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
