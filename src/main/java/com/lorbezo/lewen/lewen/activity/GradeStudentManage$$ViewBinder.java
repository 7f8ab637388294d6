/*
 * Wires the views of the GradeStudentManage layout into its fields and hooks the search button's
 * click to onViewClicked. It returns an unbinder that later nulls those fields. bind must run
 * after the layout is set, because every lookup is a required one. The button view is held by the
 * unbinder so its listener can be removed during unbind, which may run only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class GradeStudentManage$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.GradeStudentManage>
        implements ViewBinder<T> {
  /**
   * Each view is found by id in source and cast to the field's type. The quoted descriptions only
   * name the field in the message ButterKnife raises when an id is missing or a cast fails.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'mImgbtBack'");
    target.mImgbtBack = (ImageButton) finder.castView(view, R.id.imgbt_back, "field 'mImgbtBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = (ListView) finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = (LinearLayout) finder.castView(view, R.id.ll_list, "field 'llList'");
    view = finder.findRequiredView(source, R.id.grade_list_empty, "field 'llEmtp'");
    target.llEmtp = (LinearLayout) finder.castView(view, R.id.grade_list_empty, "field 'llEmtp'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = (SearchView) finder.castView(view, R.id.searchView, "field 'searchView'");
    // The search button is both bound to a field and given a click handler. Its view is therefore
    // kept in the unbinder, and the debouncing listener filters out rapid repeated taps before
    // they reach onViewClicked.
    view = finder.findRequiredView(source, R.id.searchView_button, "field 'searchViewButton' and method 'onViewClicked'");
    target.searchViewButton = (TextView) finder.castView(view, R.id.searchView_button, "field 'searchViewButton'");
    unbinder.searchViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'liveCustomView'");
    target.liveCustomView = (XRefreshView) finder.castView(view, R.id.live_custom_view, "field 'liveCustomView'");
    view = finder.findRequiredView(source, R.id.grade_tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.grade_tv_empty, "field 'tvEmpty'");
    return unbinder;
  }

  /**
   * Overridable hook that builds the unbinder which bind fills and returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.GradeStudentManage>
          implements Unbinder {
    private T target;

    View searchViewButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing runs once: target is nulled after the fields are released, so a second call finds
     * null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImgbtBack = null;
      target.mTvTitle = null;
      target.mListview = null;
      target.mTvAdd = null;
      target.llList = null;
      target.llEmtp = null;
      target.searchView = null;
      // The stored button view is used rather than the target field, so the listener is detached
      // even though that field is nulled on the next line.
      searchViewButtonView.setOnClickListener(null);
      target.searchViewButton = null;
      target.liveCustomView = null;
      target.tvEmpty = null;
    }
  }
}
