/*
 * Connects the grading-test home screen to its layout. bind fills eight activity fields: the text
 * views, list, back image, association pager and the dot row. It also attaches debounced click
 * handlers to the back image and four row layouts, and all of them forward to onViewClicked, which
 * tells them apart by view id. Views that only carry a click handler are kept in InnerUnbinder,
 * not in the activity. Unbinding clears every field and listener, and it works once only.
 */
package com.lorbezo.lewen.lewen.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class GradingTestActivity$$ViewBinder<T extends GradingTestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this description when the id is absent, so every view listed in
    // bind must exist in the inflated layout or onCreate fails at ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.tv_student_manage, "field 'mTvStudentManage'");
    target.mTvStudentManage = finder.castView(view, R.id.tv_student_manage, "field 'mTvStudentManage'");
    view = finder.findRequiredView(source, R.id.tv_enroll, "field 'mTvEnroll'");
    target.mTvEnroll = finder.castView(view, R.id.tv_enroll, "field 'mTvEnroll'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // Only views that receive a listener are remembered in the unbinder, because unbind must later
    // detach exactly those listeners, while plain field views need no extra reference.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_grade_examination, "field 'tvMyGradeExamination'");
    target.tvMyGradeExamination = finder.castView(view, R.id.tv_my_grade_examination, "field 'tvMyGradeExamination'");
    view = finder.findRequiredView(source, R.id.tv_my_certificate, "field 'tvMyCertificate'");
    target.tvMyCertificate = finder.castView(view, R.id.tv_my_certificate, "field 'tvMyCertificate'");
    view = finder.findRequiredView(source, R.id.vp_association, "field 'vpAssociation'");
    target.vpAssociation = finder.castView(view, R.id.vp_association, "field 'vpAssociation'");
    view = finder.findRequiredView(source, R.id.main_linear, "field 'mainLinear'");
    target.mainLinear = finder.castView(view, R.id.main_linear, "field 'mainLinear'");
    // ll_student_manage has no field on the activity, so the view is looked up only to attach the
    // click handler, and the unbinder's copy is its sole reference here.
    view = finder.findRequiredView(source, R.id.ll_student_manage, "method 'onViewClicked'");
    unbinder.studentManageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_enroll, "method 'onViewClicked'");
    unbinder.enrollLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_grade_examination, "method 'onViewClicked'");
    unbinder.gradeExaminationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_certificate, "method 'onViewClicked'");
    unbinder.certificateLayoutView = view;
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
   * Holds the target plus one view per click handler installed by bind, so the listeners can be
   * removed without finding the views again.
   */
  protected static class InnerUnbinder<T extends GradingTestActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View studentManageLayoutView;

    View enrollLayoutView;

    View gradeExaminationLayoutView;

    View certificateLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of nulling
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are nulled so the activity stops holding views, and the listeners are removed
     * from the stored views so the debounced handlers can no longer call into the target.
     */
    protected void unbind(T target) {
      target.mTvStudentManage = null;
      target.mTvEnroll = null;
      target.mListview = null;
      ivBackView.setOnClickListener(null);
      target.mIvBack = null;
      target.tvMyGradeExamination = null;
      target.tvMyCertificate = null;
      target.vpAssociation = null;
      target.mainLinear = null;

      studentManageLayoutView.setOnClickListener(null);
      enrollLayoutView.setOnClickListener(null);
      gradeExaminationLayoutView.setOnClickListener(null);
      certificateLayoutView.setOnClickListener(null);
    }
  }
}
