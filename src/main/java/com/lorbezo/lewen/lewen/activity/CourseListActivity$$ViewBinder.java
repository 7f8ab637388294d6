/*
 * Binds the course list screen's views to the activity's fields and connects the back button to
 * its click handler, and can later undo that binding. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target. A missing or wrongly typed
 * view makes the finder fail, and the quoted field name describes which field it was. The back
 * button view is kept on the returned unbinder so that unbind can detach its listener after
 * nulling the view fields. unbind works once per bind, and a second call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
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

public class CourseListActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.CourseListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup because it must hold the back button view captured
    // below. createUnbinder is protected, so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_classify, "field 'mLlClassify'");
    target.mLlClassify = finder.<LinearLayout>castView(view, R.id.ll_classify, "field 'mLlClassify'");
    view = finder.findRequiredView(source, R.id.ll_major, "field 'mLlMajor'");
    target.mLlMajor = finder.<LinearLayout>castView(view, R.id.ll_major, "field 'mLlMajor'");
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'mLlSort'");
    target.mLlSort = finder.<LinearLayout>castView(view, R.id.ll_sort, "field 'mLlSort'");
    view = finder.findRequiredView(source, R.id.ll_strip, "field 'mLlStrip'");
    target.mLlStrip = finder.<LinearLayout>castView(view, R.id.ll_strip, "field 'mLlStrip'");
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'liveCustomView'");
    target.liveCustomView = finder.<XRefreshView>castView(view, R.id.live_custom_view, "field 'liveCustomView'");
    view = finder.findRequiredView(source, R.id.tv_classify, "field 'mTvClassify'");
    target.mTvClassify = finder.<TextView>castView(view, R.id.tv_classify, "field 'mTvClassify'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'mTvMajor'");
    target.mTvMajor = finder.<TextView>castView(view, R.id.tv_major, "field 'mTvMajor'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'mTvSort'");
    target.mTvSort = finder.<TextView>castView(view, R.id.tv_sort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'mLlHomeSearch'");
    target.mLlHomeSearch = finder.<LinearLayout>castView(view, R.id.ll_home_search, "field 'mLlHomeSearch'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.<LinearLayout>castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'mListEmpty'");
    target.mListEmpty = finder.<LinearLayout>castView(view, R.id.list_empty, "field 'mListEmpty'");
    view = finder.findRequiredView(source, R.id.ll_difficulty, "field 'llDifficulty'");
    target.llDifficulty = finder.<LinearLayout>castView(view, R.id.ll_difficulty, "field 'llDifficulty'");
    view = finder.findRequiredView(source, R.id.tv_difficulty, "field 'tvDifficulty'");
    target.tvDifficulty = finder.<TextView>castView(view, R.id.tv_difficulty, "field 'tvDifficulty'");
    view = finder.findRequiredView(source, R.id.icon_price, "field 'iconPrice'");
    target.iconPrice = finder.<ImageView>castView(view, R.id.icon_price, "field 'iconPrice'");
    view = finder.findRequiredView(source, R.id.icon_major, "field 'iconMajor'");
    target.iconMajor = finder.<ImageView>castView(view, R.id.icon_major, "field 'iconMajor'");
    view = finder.findRequiredView(source, R.id.icon_difficulty, "field 'iconDifficulty'");
    target.iconDifficulty = finder.<ImageView>castView(view, R.id.icon_difficulty, "field 'iconDifficulty'");
    view = finder.findRequiredView(source, R.id.icon_sort, "field 'iconSort'");
    target.iconSort = finder.<ImageView>castView(view, R.id.icon_sort, "field 'iconSort'");
    // The back button has no field on the activity and only its click is bound. The view is
    // therefore kept on the unbinder, which is the only way to clear its listener later.
    view = finder.findRequiredView(source, R.id.live_list_back, "method 'onViewClicked'");
    unbinder.liveListBack = view;
    // The ButterKnife debouncing listener suppresses a rapid repeat click, so a quick double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs. The target reference also acts as the flag that
   * shows whether this binding has already been cleared.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.CourseListActivity> implements Unbinder {
    private T target;

    View liveListBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran for this binding, so a second call fails loudly
      // instead of touching views that were released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference drops the hold on the activity and makes the null check above
      // reject any later call.
      target = null;
    }

    /**
     * Nulls every view field so that the activity holds no views after unbinding. It then removes
     * the back button listener, whose anonymous class captured the target.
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

      liveListBack.setOnClickListener(null);
    }
  }
}
