/*
 * Binds the six text and image views of one recommended-course row into a ViewHolder. bind looks
 * each one up as required and casts it into the holder's field. The unbinder nulls them again, and
 * it may run only once per binding.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class GradeExaminationDetailsActivity$ViewHolder$$ViewBinder<T extends GradeExaminationDetailsActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // No view here has a listener, so the unbinder keeps only the target.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with this field's name if the row layout lacks the view, so every
    // bound id must exist in the inflated row.
    view = finder.findRequiredView(source, R.id.course_list_img, "field 'courseListImg'");
    target.courseListImg = finder.castView(view, R.id.course_list_img, "field 'courseListImg'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_describe_name, "field 'tvDescribeName'");
    target.tvDescribeName = finder.castView(view, R.id.tv_describe_name, "field 'tvDescribeName'");
    view = finder.findRequiredView(source, R.id.tv_describe_instrument, "field 'tvDescribeInstrument'");
    target.tvDescribeInstrument = finder.castView(view, R.id.tv_describe_instrument, "field 'tvDescribeInstrument'");
    view = finder.findRequiredView(source, R.id.course_lessoncnt, "field 'courseLessoncnt'");
    target.courseLessoncnt = finder.castView(view, R.id.course_lessoncnt, "field 'courseLessoncnt'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GradeExaminationDetailsActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target was set to null by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field; nothing else needs detaching, because bind set no listeners.
     */
    protected void unbind(T target) {
      target.courseListImg = null;
      target.tvNumber = null;
      target.tvTitle = null;
      target.tvDescribeName = null;
      target.tvDescribeInstrument = null;
      target.courseLessoncnt = null;
    }
  }
}
