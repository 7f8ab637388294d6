/*
 * Connects each field of a CourseLoopAdapter.ViewHolder to its view in an inflated course_loop
 * page and clears those links later. bind looks up the ten ids one after another, casts each view
 * to the field's type, and returns an InnerUnbinder that holds the same target. Calling unbind on
 * that unbinder sets every one of those fields back to null. Every id must be present in the
 * source view, because each lookup is a required one.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class CourseLoopAdapter$ViewHolder$$ViewBinder<T extends CourseLoopAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and is returned unchanged at the end. It refers to
    // the same target that the assignments below fill in.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent. castView throws the
    // same way when the view is not of the field's type. Either failure stops binding at that
    // point, and the fields assigned before it stay set.
    view = (View) finder.findRequiredView(source, R.id.course_loop_image1, "field 'courseLoopImage1'");
    target.courseLoopImage1 = finder.castView(view, R.id.course_loop_image1, "field 'courseLoopImage1'");
    view = (View) finder.findRequiredView(source, R.id.course_loop_title1, "field 'courseLoopTitle1'");
    target.courseLoopTitle1 = finder.castView(view, R.id.course_loop_title1, "field 'courseLoopTitle1'");
    view = (View) finder.findRequiredView(source, R.id.course_loop_name1, "field 'courseLoopName1'");
    target.courseLoopName1 = finder.castView(view, R.id.course_loop_name1, "field 'courseLoopName1'");
    view = (View) finder.findRequiredView(source, R.id.course_loop_major1, "field 'courseLoopMajor1'");
    target.courseLoopMajor1 = finder.castView(view, R.id.course_loop_major1, "field 'courseLoopMajor1'");
    view = (View) finder.findRequiredView(source, R.id.course_loop_main1, "field 'courseLoopMain1'");
    target.courseLoopMain1 = finder.castView(view, R.id.course_loop_main1, "field 'courseLoopMain1'");
    view = (View) finder.findRequiredView(source, R.id.course_loop_image2, "field 'courseLoopImage2'");
    target.courseLoopImage2 = finder.castView(view, R.id.course_loop_image2, "field 'courseLoopImage2'");
    view = (View) finder.findRequiredView(source, R.id.course_loop_title2, "field 'courseLoopTitle2'");
    target.courseLoopTitle2 = finder.castView(view, R.id.course_loop_title2, "field 'courseLoopTitle2'");
    view = (View) finder.findRequiredView(source, R.id.course_loop_name2, "field 'courseLoopName2'");
    target.courseLoopName2 = finder.castView(view, R.id.course_loop_name2, "field 'courseLoopName2'");
    // courseLoopMajor, bound from course_loop_major, is the major text of the second course slot.
    // CourseLoopAdapter fills it from the item at position*2+1, so the id, the field and the
    // adapter line must change together.
    view = (View) finder.findRequiredView(source, R.id.course_loop_major, "field 'courseLoopMajor'");
    target.courseLoopMajor = finder.castView(view, R.id.course_loop_major, "field 'courseLoopMajor'");
    view = (View) finder.findRequiredView(source, R.id.course_loop_main2, "field 'courseLoopMain2'");
    target.courseLoopMain2 = finder.castView(view, R.id.course_loop_main2, "field 'courseLoopMain2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind runs. The target reference is its only state, and null
   * there means the bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends CourseLoopAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws. Each unbinder can
      // therefore be used only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all ten fields that bind assigned, which drops the holder's references to the views. A
     * subclass overriding this still receives the target before it is cleared.
     */
    protected void unbind(T target) {
      target.courseLoopImage1 = null;
      target.courseLoopTitle1 = null;
      target.courseLoopName1 = null;
      target.courseLoopMajor1 = null;
      target.courseLoopMain1 = null;
      target.courseLoopImage2 = null;
      target.courseLoopTitle2 = null;
      target.courseLoopName2 = null;
      target.courseLoopMajor = null;
      target.courseLoopMain2 = null;
    }
  }
}
