/*
 * Binds the detail activity's twelve layout views into its fields and routes taps on the back and
 * submit views to onViewClicked. bind looks up each view as required, casts it into the target's
 * field, and keeps the two clickable views in the unbinder. unbind later detaches their listeners
 * and nulls every bound field. It may run only once per binding.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GradeExaminationDetailsActivity$$ViewBinder<T extends GradeExaminationDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder that clears more
    // state; every reference the unbinder needs is stored on it before bind returns.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no such view, and the description string names
    // this field and method in the error message.
    view = finder.findRequiredView(source, R.id.detials_rich_back, "field 'detialsRichBack' and method 'onViewClicked'");
    target.detialsRichBack = finder.castView(view, R.id.detials_rich_back, "field 'detialsRichBack'");
    // The view is kept on the unbinder because unbind must reach it again to remove the click
    // listener after the target's field is nulled.
    innerUnbinder.detialsRichBackView = view;
    // DebouncingOnClickListener lets only the first of several rapid taps through until the main
    // loop has run again, so a fast double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_details_head, "field 'gradeDetailsHead'");
    target.gradeDetailsHead = finder.castView(view, R.id.grade_details_head, "field 'gradeDetailsHead'");
    view = finder.findRequiredView(source, R.id.grade_details_name, "field 'gradeDetailsName'");
    target.gradeDetailsName = finder.castView(view, R.id.grade_details_name, "field 'gradeDetailsName'");
    view = finder.findRequiredView(source, R.id.grade_details_end_time, "field 'gradeDetailsEndTime'");
    target.gradeDetailsEndTime = finder.castView(view, R.id.grade_details_end_time, "field 'gradeDetailsEndTime'");
    view = finder.findRequiredView(source, R.id.grade_details, "field 'gradeDetails'");
    target.gradeDetails = finder.castView(view, R.id.grade_details, "field 'gradeDetails'");
    view = finder.findRequiredView(source, R.id.grade_details_submit, "field 'gradeDetailsSubmit' and method 'onViewClicked'");
    target.gradeDetailsSubmit = finder.castView(view, R.id.grade_details_submit, "field 'gradeDetailsSubmit'");
    innerUnbinder.gradeDetailsSubmitView = view;
    // The submit view gets the same debounced listener, which keeps one quick double tap from
    // opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_details_time, "field 'gradeDetailsTime'");
    target.gradeDetailsTime = finder.castView(view, R.id.grade_details_time, "field 'gradeDetailsTime'");
    view = finder.findRequiredView(source, R.id.rl_grade_details, "field 'rlGradeDetails'");
    target.rlGradeDetails = finder.castView(view, R.id.rl_grade_details, "field 'rlGradeDetails'");
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
    view = finder.findRequiredView(source, R.id.tv_hine, "field 'tvHine'");
    target.tvHine = finder.castView(view, R.id.tv_hine, "field 'tvHine'");
    view = finder.findRequiredView(source, R.id.lv_recommended, "field 'lvRecommended'");
    target.lvRecommended = finder.castView(view, R.id.lv_recommended, "field 'lvRecommended'");
    view = finder.findRequiredView(source, R.id.ll_course_recommended, "field 'llCourseRecommended'");
    target.llCourseRecommended = finder.castView(view, R.id.ll_course_recommended, "field 'llCourseRecommended'");
    // The returned unbinder is the only handle that can later clear these fields.
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the two clickable views until unbind; target becomes null afterwards and
   * marks the binding as spent.
   */
  protected static class InnerUnbinder<T extends GradeExaminationDetailsActivity> implements Unbinder {
    private T target;

    View detialsRichBackView;

    View gradeDetailsSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, so each binding must be released exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views before the fields are nulled, so no view keeps a
     * listener that calls into the released activity.
     */
    protected void unbind(T target) {
      detialsRichBackView.setOnClickListener(null);
      target.detialsRichBack = null;
      target.gradeDetailsHead = null;
      target.gradeDetailsName = null;
      target.gradeDetailsEndTime = null;
      target.gradeDetails = null;
      gradeDetailsSubmitView.setOnClickListener(null);
      target.gradeDetailsSubmit = null;
      target.gradeDetailsTime = null;
      target.rlGradeDetails = null;
      target.llVideo = null;
      target.tvHine = null;
      target.lvRecommended = null;
      target.llCourseRecommended = null;
    }
  }
}
