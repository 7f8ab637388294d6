/*
 * Binds the activity's views for ButterKnife. bind looks up each view by id in the source through
 * the Finder and casts it into the matching field of the target. For the back button and the three
 * filter rows it also installs a debounced click listener that forwards to target.onViewClicked.
 * The returned InnerUnbinder keeps the target and those four clickable views, so unbind can detach
 * the listeners and null every bound field. bind has to run before any bound field is read, and
 * unbind works once only, because a second call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class MyGradeExaminationActivity$$ViewBinder<T extends MyGradeExaminationActivity> implements ViewBinder<T> {
  /**
   * The third argument to findRequiredView and castView names the field, and the click method
   * where there is one. It is used in the message reported when the id is missing or the view has
   * a different type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found. Because createUnbinder is protected, it can be overridden to return a subclass of
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.grade_rich_back, "field 'gradeRichBack' and method 'onViewClicked'");
    target.gradeRichBack = finder.castView(view, R.id.grade_rich_back, "field 'gradeRichBack'");
    // Only views that get a listener are kept here. The other views need nothing more than their
    // target field nulled on unbind.
    unbinder.gradeRichBackView = view;
    // All four listeners call the same onViewClicked, which tells the clicks apart by view id.
    // DebouncingOnClickListener filters repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_lv, "field 'gradeLv'");
    target.gradeLv = finder.castView(view, R.id.grade_lv, "field 'gradeLv'");
    view = finder.findRequiredView(source, R.id.grade_list_empty, "field 'gradeListEmpty'");
    target.gradeListEmpty = finder.castView(view, R.id.grade_list_empty, "field 'gradeListEmpty'");
    view = finder.findRequiredView(source, R.id.grade_refresh, "field 'gradeRefresh'");
    target.gradeRefresh = finder.castView(view, R.id.grade_refresh, "field 'gradeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    unbinder.llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_strip, "field 'llStrip'");
    target.llStrip = finder.castView(view, R.id.ll_strip, "field 'llStrip'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = finder.findRequiredView(source, R.id.ll_major, "field 'llMajor' and method 'onViewClicked'");
    target.llMajor = finder.castView(view, R.id.ll_major, "field 'llMajor'");
    unbinder.llMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_association, "field 'tvAssociation'");
    target.tvAssociation = finder.castView(view, R.id.tv_association, "field 'tvAssociation'");
    view = finder.findRequiredView(source, R.id.ll_association, "field 'llAssociation' and method 'onViewClicked'");
    target.llAssociation = finder.castView(view, R.id.ll_association, "field 'llAssociation'");
    unbinder.llAssociationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The target stays set until unbind runs. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MyGradeExaminationActivity> implements Unbinder {
    private T target;

    View gradeRichBackView;

    View llTimeView;

    View llMajorView;

    View llAssociationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call, or a call after target has been nulled, fails here rather than
      // touching fields of a finished activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored during bind, so this method assumes it is
     * called on an unbinder that bind filled in. The fields are nulled in the same order they were
     * bound.
     */
    protected void unbind(T target) {
      gradeRichBackView.setOnClickListener(null);
      target.gradeRichBack = null;

      target.gradeLv = null;
      target.gradeListEmpty = null;
      target.gradeRefresh = null;
      target.tvTime = null;
      llTimeView.setOnClickListener(null);
      target.llTime = null;
      target.llStrip = null;
      target.tvMajor = null;
      llMajorView.setOnClickListener(null);
      target.llMajor = null;
      target.tvAssociation = null;
      llAssociationView.setOnClickListener(null);
      target.llAssociation = null;
    }
  }
}
