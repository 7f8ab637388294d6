/*
 * Binds the fourteen view fields of LiveListActivity to views in its layout by id, and clears them
 * again later. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and assigns it. It then returns an InnerUnbinder made by createUnbinder, whose
 * unbind nulls the same fields once and refuses a second call.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class LiveListActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.LiveListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only captures target here; no view is touched until the lookups below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in source, so a layout missing any of these
    // ids stops the whole bind. The quoted field name only feeds that error message.
    view = finder.findRequiredView(source, R.id.erweima, "field 'mErweima'");
    // castView converts the view to the type of the field it is assigned to, for example
    // XRefreshView for ptrClassicFrameLayout, and fails if the found view has another type.
    target.mErweima = finder.castView(view, R.id.erweima, "field 'mErweima'");
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = finder.castView(view, R.id.live_custom_view, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_classify, "field 'tvClassify'");
    target.tvClassify = finder.castView(view, R.id.tv_classify, "field 'tvClassify'");
    view = finder.findRequiredView(source, R.id.ll_classify, "field 'llClassify'");
    target.llClassify = finder.castView(view, R.id.ll_classify, "field 'llClassify'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = finder.findRequiredView(source, R.id.ll_major, "field 'llMajor'");
    target.llMajor = finder.castView(view, R.id.ll_major, "field 'llMajor'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.ll_strip, "field 'llStrip'");
    target.llStrip = finder.castView(view, R.id.ll_strip, "field 'llStrip'");
    view = finder.findRequiredView(source, R.id.live_list_empty, "field 'liveListEmpty'");
    target.liveListEmpty = finder.castView(view, R.id.live_list_empty, "field 'liveListEmpty'");
    view = finder.findRequiredView(source, R.id.live_list_back, "field 'liveListBack'");
    target.liveListBack = finder.castView(view, R.id.live_list_back, "field 'liveListBack'");
    view = finder.findRequiredView(source, R.id.live_gridview, "field 'liveGridview'");
    target.liveGridview = finder.castView(view, R.id.live_gridview, "field 'liveGridview'");
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch'");
    target.llHomeSearch = finder.castView(view, R.id.ll_home_search, "field 'llHomeSearch'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.LiveListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call throws
      // instead of repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and arms the check above.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned; a subclass override that adds fields should
     * still call this.
     */
    protected void unbind(T target) {
      target.mErweima = null;
      target.ptrClassicFrameLayout = null;
      target.loading = null;
      target.tvClassify = null;
      target.llClassify = null;
      target.tvMajor = null;
      target.llMajor = null;
      target.tvSort = null;
      target.llSort = null;
      target.llStrip = null;
      target.liveListEmpty = null;
      target.liveListBack = null;
      target.liveGridview = null;
      target.llHomeSearch = null;
    }
  }
}
