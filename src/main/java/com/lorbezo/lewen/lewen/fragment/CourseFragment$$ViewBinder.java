/*
 * Connects each annotated view field of CourseFragment to its view in the inflated layout and
 * later clears those fields again. bind looks up every required id in the source view through the
 * Finder, casts the view to the field's type and assigns it, then returns an InnerUnbinder that
 * holds the fragment. Calling unbind on that object nulls the same eighteen fields. The fragment
 * must be bound before any of these fields are used, and its unbinder can be called only once.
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

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected so a subclass binder can return its own InnerUnbinder subtype
    // that also clears any extra fields it binds.
    CourseFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of returning null, so binding either assigns
    // every field or stops with an error; the quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // castView checks the found view against the field's declared type and reports the id and
    // field on a mismatch; for example, listView must be a ListView and liveCustomView an
    // XRefreshView.
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_classify, "field 'mLlClassify'");
    target.mLlClassify = finder.castView(view, R.id.ll_classify, "field 'mLlClassify'");
    view = finder.findRequiredView(source, R.id.ll_major, "field 'mLlMajor'");
    target.mLlMajor = finder.castView(view, R.id.ll_major, "field 'mLlMajor'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'mLlSort'");
    target.mLlSort = finder.castView(view, R.id.ll_sort, "field 'mLlSort'");
    view = finder.findRequiredView(source, R.id.ll_strip, "field 'mLlStrip'");
    target.mLlStrip = finder.castView(view, R.id.ll_strip, "field 'mLlStrip'");
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'liveCustomView'");
    target.liveCustomView = finder.castView(view, R.id.live_custom_view, "field 'liveCustomView'");
    view = finder.findRequiredView(source, R.id.tv_classify, "field 'mTvClassify'");
    target.mTvClassify = finder.castView(view, R.id.tv_classify, "field 'mTvClassify'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'mTvMajor'");
    target.mTvMajor = finder.castView(view, R.id.tv_major, "field 'mTvMajor'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
    target.mTvSort = finder.castView(view, R.id.tv_sort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'mLlHomeSearch'");
    target.mLlHomeSearch = finder.castView(view, R.id.ll_home_search, "field 'mLlHomeSearch'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'mListEmpty'");
    target.mListEmpty = finder.castView(view, R.id.list_empty, "field 'mListEmpty'");
    view = finder.findRequiredView(source, R.id.ll_difficulty, "field 'llDifficulty'");
    target.llDifficulty = finder.castView(view, R.id.ll_difficulty, "field 'llDifficulty'");
    view = finder.findRequiredView(source, R.id.tv_difficulty, "field 'tvDifficulty'");
    target.tvDifficulty = finder.castView(view, R.id.tv_difficulty, "field 'tvDifficulty'");
    view = finder.findRequiredView(source, R.id.icon_price, "field 'iconPrice'");
    target.iconPrice = finder.castView(view, R.id.icon_price, "field 'iconPrice'");
    view = finder.findRequiredView(source, R.id.icon_major, "field 'iconMajor'");
    target.iconMajor = finder.castView(view, R.id.icon_major, "field 'iconMajor'");
    view = finder.findRequiredView(source, R.id.icon_difficulty, "field 'iconDifficulty'");
    target.iconDifficulty = finder.castView(view, R.id.icon_difficulty, "field 'iconDifficulty'");
    view = finder.findRequiredView(source, R.id.icon_sort, "field 'iconSort'");
    target.iconSort = finder.castView(view, R.id.icon_sort, "field 'iconSort'");
    // The fragment keeps this unbinder and calls it in onDestroyView.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment until unbind runs; T is bounded by CourseFragment so the assignments
   * reach its package-visible fields.
   */
  protected static class InnerUnbinder<T extends CourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and arms the check above for any later call.
      target = null;
    }

    /**
     * Nulls every field that bind set, so the fragment holds no view references after its view is
     * destroyed; callers can treat a null field as "view gone".
     */
    protected void unbind(T target) {
      target.listView = null;
      target.mLlClassify = null;
      target.mLlMajor = null;
      target.mLlSort = null;
      target.mLlStrip = null;
      target.liveCustomView = null;
      target.mTvClassify = null;
      target.mTvMajor = null;
      target.mTvSort = null;
      target.mLlHomeSearch = null;
      target.mEmpty = null;
      target.mListEmpty = null;
      target.llDifficulty = null;
      target.tvDifficulty = null;
      target.iconPrice = null;
      target.iconMajor = null;
      target.iconDifficulty = null;
      target.iconSort = null;
    }
  }
}
