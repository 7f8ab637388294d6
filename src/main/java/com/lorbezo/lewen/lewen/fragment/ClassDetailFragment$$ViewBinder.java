/*
 * Binds each annotated view field of ClassDetailFragment to its view in the inflated layout, and
 * later clears those fields again. bind looks up every required id through the Finder, casts it to
 * the field's declared type, and stores it on the target. It then returns an InnerUnbinder that
 * holds the target. The fragment calls ButterKnife.bind in onCreateView, which leads here, and
 * keeps the returned Unbinder. It calls unbind in onDestroyView, so fields are usable only between
 * those two points.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.widget.ImageText;

/**
 * The type bound lets the same binder serve any subclass of the fragment, since it touches only
 * fields declared on ClassDetailFragment.
 */
public class ClassDetailFragment$$ViewBinder<T extends com.lorbezo.lewen.lewen.fragment.ClassDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can return an unbinder
    // that also clears its own extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error. castView fails when the found view is not the declared type, so here
    // tv_title must exist and be a TextView.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = (TextView) finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = (View) finder.findRequiredView(source, R.id.tv_major, "field 'mTvMajor'");
    target.mTvMajor = (TextView) finder.castView(view, R.id.tv_major, "field 'mTvMajor'");
    view = (View) finder.findRequiredView(source, R.id.tv_period, "field 'mTvPeriod'");
    target.mTvPeriod = (TextView) finder.castView(view, R.id.tv_period, "field 'mTvPeriod'");
    // The progress bar later receives an enrolment percentage, so this id must resolve to a
    // ProgressBar rather than a plain View.
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_max_number, "field 'mTvMaxNumber'");
    target.mTvMaxNumber = (TextView) finder.castView(view, R.id.tv_max_number, "field 'mTvMaxNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = (TextView) finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    // The cast to MyListView means the layout must declare this id with that exact view class; the
    // same holds for listView_schedule and both class_teacher_image ids below.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (MyListView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.class_fixed_price, "field 'classFixedPrice'");
    target.classFixedPrice = (LinearLayout) finder.castView(view, R.id.class_fixed_price, "field 'classFixedPrice'");
    view = (View) finder.findRequiredView(source, R.id.class_tab, "field 'classTab'");
    target.classTab = (TableLayout) finder.castView(view, R.id.class_tab, "field 'classTab'");
    view = (View) finder.findRequiredView(source, R.id.class_tiered_pricing, "field 'classTieredPricing'");
    target.classTieredPricing = (LinearLayout) finder.castView(view, R.id.class_tiered_pricing, "field 'classTieredPricing'");
    view = (View) finder.findRequiredView(source, R.id.tv_up, "field 'tvUp'");
    target.tvUp = (TextView) finder.castView(view, R.id.tv_up, "field 'tvUp'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.listView_schedule, "field 'listViewSchedule'");
    target.listViewSchedule = (MyListView) finder.castView(view, R.id.listView_schedule, "field 'listViewSchedule'");
    view = (View) finder.findRequiredView(source, R.id.class_create_time, "field 'classCreateTime'");
    target.classCreateTime = (TextView) finder.castView(view, R.id.class_create_time, "field 'classCreateTime'");
    view = (View) finder.findRequiredView(source, R.id.class_details_gif, "field 'classDetailsGif'");
    target.classDetailsGif = (ImageView) finder.castView(view, R.id.class_details_gif, "field 'classDetailsGif'");
    view = (View) finder.findRequiredView(source, R.id.class_number, "field 'classNumber'");
    // Both counters are ImageText widgets, the app's own view type, so the cast succeeds only if
    // the layout uses that class for these ids.
    target.classNumber = (ImageText) finder.castView(view, R.id.class_number, "field 'classNumber'");
    view = (View) finder.findRequiredView(source, R.id.class_share_number, "field 'classShareNumber'");
    target.classShareNumber = (ImageText) finder.castView(view, R.id.class_share_number, "field 'classShareNumber'");
    view = (View) finder.findRequiredView(source, R.id.class_teacher_image2, "field 'classTeacherImage2'");
    target.classTeacherImage2 = (MyListView) finder.castView(view, R.id.class_teacher_image2, "field 'classTeacherImage2'");
    view = (View) finder.findRequiredView(source, R.id.class_teacher_image1, "field 'classTeacherImage1'");
    target.classTeacherImage1 = (MyListView) finder.castView(view, R.id.class_teacher_image1, "field 'classTeacherImage1'");
    view = (View) finder.findRequiredView(source, R.id.now_price, "field 'nowPrice'");
    target.nowPrice = (TextView) finder.castView(view, R.id.now_price, "field 'nowPrice'");
    view = (View) finder.findRequiredView(source, R.id.class_teacher_hot, "field 'classTeacherHot'");
    // The hot-course grid must be a MyGridView in the layout for this cast to succeed.
    target.classTeacherHot = (MyGridView) finder.castView(view, R.id.class_teacher_hot, "field 'classTeacherHot'");
    view = (View) finder.findRequiredView(source, R.id.recommend_more, "field 'recommendMore'");
    target.recommendMore = (LinearLayout) finder.castView(view, R.id.recommend_more, "field 'recommendMore'");
    view = (View) finder.findRequiredView(source, R.id.class_describe, "field 'classDescribe'");
    target.classDescribe = (LinearLayout) finder.castView(view, R.id.class_describe, "field 'classDescribe'");
    view = (View) finder.findRequiredView(source, R.id.class_schedule, "field 'classSchedule'");
    target.classSchedule = (TextView) finder.castView(view, R.id.class_schedule, "field 'classSchedule'");
    view = (View) finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'");
    target.tvFree = (TextView) finder.castView(view, R.id.tv_free, "field 'tvFree'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_price, "field 'tvVipPrice'");
    target.tvVipPrice = (TextView) finder.castView(view, R.id.tv_vip_price, "field 'tvVipPrice'");
    // All 30 fields are set by this point; a failed lookup earlier throws before the unbinder is
    // handed out.
    return unbinder;
  }

  /**
   * The default factory simply wraps the target; overriding it is the hook for clearing extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment between bind and unbind, and nulls its view fields so they stop pointing at
   * views that are torn down.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.fragment.ClassDetailFragment> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing, so each bind must be
      // matched by exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while the reference is still held, and the reference is dropped
      // only after that.
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same 30 fields that bind assigns, so any field added to bind must also be added
     * here.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvTime = null;
      target.mTvState = null;
      target.mTvMajor = null;
      target.mTvPeriod = null;
      target.mProgressBar = null;
      target.mTvNumber = null;
      target.mTvMaxNumber = null;
      target.tvIntro = null;
      target.mListView = null;
      target.tvPrice = null;
      target.classFixedPrice = null;
      target.classTab = null;
      target.classTieredPricing = null;
      target.tvUp = null;
      target.scrollView = null;
      target.listViewSchedule = null;
      target.classCreateTime = null;
      target.classDetailsGif = null;
      target.classNumber = null;
      target.classShareNumber = null;
      target.classTeacherImage2 = null;
      target.classTeacherImage1 = null;
      target.nowPrice = null;
      target.classTeacherHot = null;
      target.recommendMore = null;
      target.classDescribe = null;
      target.classSchedule = null;
      target.tvFree = null;
      target.tvVipPrice = null;
    }
  }
}
