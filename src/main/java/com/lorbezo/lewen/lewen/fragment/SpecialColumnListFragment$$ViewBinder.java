/*
 * Binds the twelve view fields of SpecialColumnListFragment to views in its layout and releases
 * them later. bind looks up each view by resource id through the Finder, casts it to the field's
 * type and assigns it, then returns an InnerUnbinder that holds the fragment. Calling unbind on
 * that object nulls every bound field and forgets the fragment, so bind comes first and unbind can
 * run only once.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class SpecialColumnListFragment$$ViewBinder<T extends com.lorbezo.lewen.lewen.fragment.SpecialColumnListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned at the end; createUnbinder is
    // protected so a subclass binder can supply an unbinder that clears further fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps, a required lookup and a typed cast. The quoted text names the
    // field in the error raised when the id is absent or the view has another type, and such a
    // failure stops binding with the remaining fields unset.
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch'");
    target.llHomeSearch = (LinearLayout) finder.castView(view, R.id.ll_home_search, "field 'llHomeSearch'");
    view = finder.findRequiredView(source, R.id.erweima, "field 'erweima'");
    target.erweima = (ImageView) finder.castView(view, R.id.erweima, "field 'erweima'");
    view = finder.findRequiredView(source, R.id.live_listView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.live_listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (XRefreshView) finder.castView(view, R.id.live_custom_view, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.live_list_empty, "field 'liveListEmpty'");
    target.liveListEmpty = (LinearLayout) finder.castView(view, R.id.live_list_empty, "field 'liveListEmpty'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'list_empty'");
    target.list_empty = (LinearLayout) finder.castView(view, R.id.list_empty, "field 'list_empty'");
    view = finder.findRequiredView(source, R.id.tv_search_text, "field 'tvSearchText'");
    target.tvSearchText = (TextView) finder.castView(view, R.id.tv_search_text, "field 'tvSearchText'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = (TextView) finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = finder.findRequiredView(source, R.id.ll_major, "field 'llMajor'");
    target.llMajor = (LinearLayout) finder.castView(view, R.id.ll_major, "field 'llMajor'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = (TextView) finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = (LinearLayout) finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.ll_strip, "field 'llStrip'");
    target.llStrip = (LinearLayout) finder.castView(view, R.id.ll_strip, "field 'llStrip'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound fragment only until unbind; the null target also serves as the
   * already-released flag.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.fragment.SpecialColumnListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing is what makes the check above fire on a repeat call.
      target = null;
    }

    protected void unbind(T target) {
      target.llHomeSearch = null;
      target.erweima = null;
      target.mListView = null;
      target.ptrClassicFrameLayout = null;
      target.liveListEmpty = null;
      target.list_empty = null;
      target.tvSearchText = null;
      target.tvMajor = null;
      target.llMajor = null;
      target.tvSort = null;
      target.llSort = null;
      target.llStrip = null;
    }
  }
}
