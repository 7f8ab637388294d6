/*
 * Binds LiveListFragment's list, empty view and refresh view by id, and sends list item clicks to
 * onViewItemCLick. The returned InnerUnbinder keeps the list view so unbind can remove the item
 * listener before nulling the fragment's fields.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

/*Gen by butterknife. Do not modify by hand!*/
public class LiveListFragment$$ViewBinder<T extends LiveListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, because this one view carries both
    // bindings.
    view = finder.findRequiredView(source, R.id.lv_course, "field 'lvCourse' and method 'onViewItemCLick'");
    target.lvCourse = finder.castView(view, R.id.lv_course, "field 'lvCourse'");
    // Stored so that unbind can reach the list view after the fragment field is cleared.
    unbinder.lvCourseView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 reaches the fragment; the clicked view and the row id are dropped.
        target.onViewItemCLick(p2);
      }
    });
    // Required like the list, so the layout must also contain ll_empty and view_refresh.
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.view_refresh, "field 'refreshView'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveListFragment> implements Unbinder {
    private T target;

    View lvCourseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The item listener is removed before the list field is nulled, through the saved view.
     */
    protected void unbind(T target) {
      ((AdapterView<?>) lvCourseView).setOnItemClickListener(null);
      target.lvCourse = null;
      target.llEmpty = null;
      target.refreshView = null;
    }
  }
}
