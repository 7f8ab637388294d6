/*
 * Binds seven views of the course-details screen into the activity's fields and clears them again.
 * bind looks up each view by its resource id through the Finder, casts it to the field's type and
 * stores it, then returns an InnerUnbinder that holds the target. Calling unbind on that object
 * nulls the same seven fields and drops the target, so a second call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aesion.snapupdowntimerview.SnapUpCountDownTimerView;
import com.lorbezo.lewen.lewen.R;

public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup. findRequiredView throws when a view is missing,
        // and the quoted field name passed as its last argument goes into that error, so a failed
        // lookup returns no Unbinder at all.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rush_buy_count_down_timerview, "field \'RushBuyCountDownTimerView\'");
        target.RushBuyCountDownTimerView = finder.castView(view, R.id.rush_buy_count_down_timerview, "field \'RushBuyCountDownTimerView\'");
        view = finder.findRequiredView(source, R.id.course_countdown, "field \'courseCountdown\'");
        target.courseCountdown = finder.castView(view, R.id.course_countdown, "field \'courseCountdown\'");
        view = finder.findRequiredView(source, R.id.course_detial_reminder, "field \'courseDetialReminder\'");
        target.courseDetialReminder = finder.castView(view, R.id.course_detial_reminder, "field \'courseDetialReminder\'");
        view = finder.findRequiredView(source, R.id.course_details_pay, "field \'courseDetailsPay\'");
        target.courseDetailsPay = finder.castView(view, R.id.course_details_pay, "field \'courseDetailsPay\'");
        view = finder.findRequiredView(source, R.id.course_details_play, "field \'courseDetailsPlay\'");
        target.courseDetailsPlay = finder.castView(view, R.id.course_details_play, "field \'courseDetailsPlay\'");
        view = finder.findRequiredView(source, R.id.bt_bulk, "field \'btBulk\'");
        target.btBulk = finder.castView(view, R.id.bt_bulk, "field \'btBulk\'");
        view = finder.findRequiredView(source, R.id.course_data_ll, "field \'mCourseDataLl\'");
        target.mCourseDataLl = finder.castView(view, R.id.course_data_ll, "field \'mCourseDataLl\'");

        return unbinder;
    }

    /**
     * A separate factory lets a subclass binder return its own InnerUnbinder that also clears that
     * subclass's fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CourseDetailsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is non-null only between bind and the first
            // unbind, so a repeated unbind throws instead of running twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls exactly the fields that bind assigned, so the activity keeps no view references
         * after unbinding.
         */
        protected void unbind(T target) {
            target.RushBuyCountDownTimerView = null;
            target.courseCountdown = null;
            target.courseDetialReminder = null;
            target.courseDetailsPay = null;
            target.courseDetailsPlay = null;
            target.btBulk = null;
            target.mCourseDataLl = null;
        }
    }
}
