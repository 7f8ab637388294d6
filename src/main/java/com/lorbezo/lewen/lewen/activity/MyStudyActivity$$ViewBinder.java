/*
 * Connects the study-list screen's views to MyStudyActivity's fields, and later undoes that link.
 * bind looks up each view by id in source and casts it into the matching field. For the back
 * button it also attaches a debouncing click listener that forwards to onViewClicked. The returned
 * InnerUnbinder keeps that button so that unbind can detach its listener and then null every bound
 * field.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class MyStudyActivity$$ViewBinder<T extends MyStudyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, so a failed lookup or cast can say
    // which binding went wrong. The back button is the only view here with a click handler, so it
    // alone is kept on the unbinder.
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'mImgbtBack' and method 'onViewClicked'");
    target.mImgbtBack = (ImageButton) finder.castView(view, R.id.imgbt_back, "field 'mImgbtBack'");
    unbinder.imgbtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.myStudy_XRefreshView, "field 'mMyStudyXRefreshView'");
    target.mMyStudyXRefreshView = (XRefreshView) finder.castView(view, R.id.myStudy_XRefreshView, "field 'mMyStudyXRefreshView'");
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch'");
    target.llHomeSearch = (LinearLayout) finder.castView(view, R.id.ll_home_search, "field 'llHomeSearch'");
    view = finder.findRequiredView(source, R.id.erweima, "field 'erweima'");
    target.erweima = (ImageView) finder.castView(view, R.id.erweima, "field 'erweima'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyStudyActivity> implements Unbinder {
    private T target;

    View imgbtBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first run makes a second unbind throw, rather than touching an
     * activity whose fields are already null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      imgbtBackView.setOnClickListener(null);
      target.mImgbtBack = null;
      target.mListView = null;
      target.mMyStudyXRefreshView = null;
      target.llHomeSearch = null;
      target.erweima = null;
    }
  }
}
