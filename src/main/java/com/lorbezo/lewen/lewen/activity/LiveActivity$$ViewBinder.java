/*
 * Wires LiveActivity's fourteen view fields to views found by id in the bound source and returns
 * an unbinder that later clears those same fields. bind looks up each id through the Finder, casts
 * the view to the field's declared widget type and assigns it onto the target. The unbinder keeps
 * a reference to the target until unbind is called, then nulls each field so the activity no
 * longer holds its views. Any field added to or removed from bind has to be mirrored in
 * InnerUnbinder.unbind(T).
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup so it already holds the target; the quoted text on
   * each lookup names the field so that a missing or wrongly typed view can be reported against
   * it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each found view is used only by the cast that follows
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.erweima, "field 'mErweima'");
    target.mErweima = (ImageView) finder.castView(view, R.id.erweima, "field 'mErweima'");
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'ptrClassicFrameLayout'");
    target.ptrClassicFrameLayout = (XRefreshView) finder.castView(view, R.id.live_custom_view, "field 'ptrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (RelativeLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_classify, "field 'tvClassify'");
    target.tvClassify = (TextView) finder.castView(view, R.id.tv_classify, "field 'tvClassify'");
    view = finder.findRequiredView(source, R.id.ll_classify, "field 'llClassify'");
    target.llClassify = (LinearLayout) finder.castView(view, R.id.ll_classify, "field 'llClassify'");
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
    view = finder.findRequiredView(source, R.id.live_list_empty, "field 'liveListEmpty'");
    target.liveListEmpty = (LinearLayout) finder.castView(view, R.id.live_list_empty, "field 'liveListEmpty'");
    view = finder.findRequiredView(source, R.id.live_list_back, "field 'liveListBack'");
    target.liveListBack = (ImageButton) finder.castView(view, R.id.live_list_back, "field 'liveListBack'");
    view = finder.findRequiredView(source, R.id.live_gridview, "field 'liveGridview'");
    target.liveGridview = (GridView) finder.castView(view, R.id.live_gridview, "field 'liveGridview'");
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch'");
    target.llHomeSearch = (LinearLayout) finder.castView(view, R.id.ll_home_search, "field 'llHomeSearch'");
    return unbinder;
  }

  /**
   * Kept as a protected hook so a binder for a subclass of LiveActivity can return its own
   * InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs; the generic bound lets the same unbinder serve
   * subclasses of LiveActivity.
   */
  protected static class InnerUnbinder<T extends LiveActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: the target is nulled after clearing, so a second call finds null and throws
     * instead of touching the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, in the same order, so the two methods must stay in
     * step when fields change.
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
