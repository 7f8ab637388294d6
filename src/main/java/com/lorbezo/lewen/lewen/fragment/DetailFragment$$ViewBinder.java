/*
 * Connects the views of a DetailFragment's inflated layout to its fields, wires two click
 * handlers, and returns an object that undoes that wiring. bind looks up each id in source through
 * the Finder, casts the view to the field's type and stores it on the target. For the studio row
 * and the collect button, it also keeps the view on the unbinder and sends taps to
 * target.onViewClicked. InnerUnbinder holds the target until unbind, which nulls every bound
 * field, detaches both click listeners and drops the target so a second call fails. bind must run
 * before any bound field is read, and unbind runs once when those views go away.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.widget.ImageText;
import com.lorbezo.lewen.lewen.widget.VoisePlayingIcon;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed on T extends DetailFragment, so it fills fields declared on DetailFragment for that class
 * or a subclass. The fields are assigned directly, so they cannot be private.
 */
public class DetailFragment$$ViewBinder<T extends DetailFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so a
   * layout lacking any one id stops binding at that view. castView then checks the found view
   * against the field's declared type. The unbinder is created first so the two click views can be
   * recorded on it as they are found.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.course_share_number, "field 'courseShareNumber'");
    target.courseShareNumber = finder.castView(view, R.id.course_share_number, "field 'courseShareNumber'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'");
    target.tvFree = finder.castView(view, R.id.tv_free, "field 'tvFree'");
    view = finder.findRequiredView(source, R.id.tv_people_number, "field 'tvPeopleNumber'");
    target.tvPeopleNumber = finder.castView(view, R.id.tv_people_number, "field 'tvPeopleNumber'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_fit, "field 'tvFit'");
    target.tvFit = finder.castView(view, R.id.tv_fit, "field 'tvFit'");
    view = finder.findRequiredView(source, R.id.details_teacher_name, "field 'detailsTeacherName'");
    target.detailsTeacherName = finder.castView(view, R.id.details_teacher_name, "field 'detailsTeacherName'");
    view = finder.findRequiredView(source, R.id.details_teacher_summary, "field 'detailsTeacherSummary'");
    target.detailsTeacherSummary = finder.castView(view, R.id.details_teacher_summary, "field 'detailsTeacherSummary'");
    view = finder.findRequiredView(source, R.id.details_original, "field 'detailsOriginal'");
    target.detailsOriginal = finder.castView(view, R.id.details_original, "field 'detailsOriginal'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.details_sale_fl, "field 'detailsSaleFl'");
    target.detailsSaleFl = finder.castView(view, R.id.details_sale_fl, "field 'detailsSaleFl'");
    view = finder.findRequiredView(source, R.id.course_details_indate, "field 'courseDetailsIndate'");
    target.courseDetailsIndate = finder.castView(view, R.id.course_details_indate, "field 'courseDetailsIndate'");
    view = finder.findRequiredView(source, R.id.tv_objective, "field 'tvObjective'");
    target.tvObjective = finder.castView(view, R.id.tv_objective, "field 'tvObjective'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = finder.findRequiredView(source, R.id.course_create_time, "field 'courseCreateTime'");
    target.courseCreateTime = finder.castView(view, R.id.course_create_time, "field 'courseCreateTime'");
    view = finder.findRequiredView(source, R.id.course_details_gif, "field 'courseDetailsGif'");
    target.courseDetailsGif = finder.castView(view, R.id.course_details_gif, "field 'courseDetailsGif'");
    view = finder.findRequiredView(source, R.id.course_number, "field 'courseNumber'");
    target.courseNumber = finder.castView(view, R.id.course_number, "field 'courseNumber'");
    view = finder.findRequiredView(source, R.id.subtitle_teacher_left, "field 'subtitleTeacherLeft'");
    target.subtitleTeacherLeft = finder.castView(view, R.id.subtitle_teacher_left, "field 'subtitleTeacherLeft'");
    view = finder.findRequiredView(source, R.id.subtitle_teacher_right, "field 'subtitleTeacherRight'");
    target.subtitleTeacherRight = finder.castView(view, R.id.subtitle_teacher_right, "field 'subtitleTeacherRight'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.course_state, "field 'courseState'");
    target.courseState = finder.castView(view, R.id.course_state, "field 'courseState'");
    view = finder.findRequiredView(source, R.id.course_major, "field 'courseMajor'");
    target.courseMajor = finder.castView(view, R.id.course_major, "field 'courseMajor'");
    view = finder.findRequiredView(source, R.id.course_population, "field 'coursePopulation'");
    target.coursePopulation = finder.castView(view, R.id.course_population, "field 'coursePopulation'");
    view = finder.findRequiredView(source, R.id.course_population_mian, "field 'coursePopulationMian'");
    target.coursePopulationMian = finder.castView(view, R.id.course_population_mian, "field 'coursePopulationMian'");
    view = finder.findRequiredView(source, R.id.course_crowd_price, "field 'courseCrowdPrice'");
    target.courseCrowdPrice = finder.castView(view, R.id.course_crowd_price, "field 'courseCrowdPrice'");
    view = finder.findRequiredView(source, R.id.course_crowd_main, "field 'courseCrowdMain'");
    target.courseCrowdMain = finder.castView(view, R.id.course_crowd_main, "field 'courseCrowdMain'");
    view = finder.findRequiredView(source, R.id.course_three_piece, "field 'courseThreePiece'");
    target.courseThreePiece = finder.castView(view, R.id.course_three_piece, "field 'courseThreePiece'");
    view = finder.findRequiredView(source, R.id.course_study, "field 'courseStudy'");
    target.courseStudy = finder.castView(view, R.id.course_study, "field 'courseStudy'");
    view = finder.findRequiredView(source, R.id.course_day_mian, "field 'courseDayMian'");
    target.courseDayMian = finder.castView(view, R.id.course_day_mian, "field 'courseDayMian'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.course_teacher_poster, "field 'courseTeacherPoster'");
    target.courseTeacherPoster = finder.castView(view, R.id.course_teacher_poster, "field 'courseTeacherPoster'");
    view = finder.findRequiredView(source, R.id.course_teacher_hot, "field 'courseTeacherHot'");
    target.courseTeacherHot = finder.castView(view, R.id.course_teacher_hot, "field 'courseTeacherHot'");
    view = finder.findRequiredView(source, R.id.recommend_more, "field 'recommendMore'");
    target.recommendMore = finder.castView(view, R.id.recommend_more, "field 'recommendMore'");
    view = finder.findRequiredView(source, R.id.course_teacher_image, "field 'courseTeacherImage'");
    target.courseTeacherImage = finder.castView(view, R.id.course_teacher_image, "field 'courseTeacherImage'");
    view = finder.findRequiredView(source, R.id.course_mode, "field 'courseMode'");
    target.courseMode = finder.castView(view, R.id.course_mode, "field 'courseMode'");
    view = finder.findRequiredView(source, R.id.course_describe, "field 'courseDescribe'");
    target.courseDescribe = finder.castView(view, R.id.course_describe, "field 'courseDescribe'");
    view = finder.findRequiredView(source, R.id.course_teacher_details, "field 'courseTeacherDetails'");
    target.courseTeacherDetails = finder.castView(view, R.id.course_teacher_details, "field 'courseTeacherDetails'");
    view = finder.findRequiredView(source, R.id.tv_discount_text, "field 'tvDiscountText'");
    target.tvDiscountText = finder.castView(view, R.id.tv_discount_text, "field 'tvDiscountText'");
    view = finder.findRequiredView(source, R.id.voise_playint_icon, "field 'voisePlayintIcon'");
    target.voisePlayintIcon = finder.castView(view, R.id.voise_playint_icon, "field 'voisePlayintIcon'");
    view = finder.findRequiredView(source, R.id.tv_studio, "field 'tvStudio'");
    target.tvStudio = finder.castView(view, R.id.tv_studio, "field 'tvStudio'");
    // The description names both the field and the click handler, so a missing ll_studio reports
    // both uses in one message.
    view = finder.findRequiredView(source, R.id.ll_studio, "field 'llStudio' and method 'onViewClicked'");
    target.llStudio = finder.castView(view, R.id.ll_studio, "field 'llStudio'");
    // Kept on the unbinder so unbind can detach the listener through its own reference,
    // independent of target.llStudio.
    unbinder.llStudioView = view;
    // DebouncingOnClickListener ignores further clicks until its reset, posted to the main thread,
    // has run. Rapid repeat taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is passed through so onViewClicked can switch on its id; both click
        // listeners here call this same method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tvVipPrice'");
    target.tvVipPrice = finder.castView(view, R.id.tv_vip_price, "field 'tvVipPrice'");
    view = finder.findRequiredView(source, R.id.course_collect, "field 'mCourseCollect' and method 'onViewClicked'");
    target.mCourseCollect = finder.castView(view, R.id.course_collect, "field 'mCourseCollect'");
    // Recorded for the same reason as llStudioView: unbind removes this listener through the
    // stored view.
    unbinder.courseCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object to call unbind later; dropping it leaves the fields and
    // listeners in place.
    return unbinder;
  }

  /**
   * A separate protected step, so a subclass binder can return its own InnerUnbinder that clears
   * more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * A static nested class, so it holds no reference to the binder. The target field is its only
   * link to the fragment and is cleared on unbind.
   */
  protected static class InnerUnbinder<T extends DetailFragment> implements Unbinder {
    private T target;

    /**
     * Set only by bind. unbind uses it to remove the studio row's click listener.
     */
    View llStudioView;

    /**
     * Set only by bind. unbind uses it to remove the collect button's click listener.
     */
    View courseCollectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as the bound flag: it is null after the first unbind, so a repeated
      // call throws instead of acting on cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The field work runs before the reference is dropped, so the overridable unbind(T) still
      // receives a live target.
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind set, so the fragment stops holding the old view tree. Reading any
     * of these fields afterwards gives null until bind runs again.
     */
    protected void unbind(T target) {
      target.courseShareNumber = null;
      target.mTitleTv = null;
      target.mIvHead = null;
      target.tvFree = null;
      target.tvPeopleNumber = null;
      target.tvIntro = null;
      target.tvFit = null;
      target.detailsTeacherName = null;
      target.detailsTeacherSummary = null;
      target.detailsOriginal = null;
      target.scrollView = null;
      target.detailsSaleFl = null;
      target.courseDetailsIndate = null;
      target.tvObjective = null;
      target.tvMajor = null;
      target.courseCreateTime = null;
      target.courseDetailsGif = null;
      target.courseNumber = null;
      target.subtitleTeacherLeft = null;
      target.subtitleTeacherRight = null;
      target.relativeLayout = null;
      target.courseState = null;
      target.courseMajor = null;
      target.coursePopulation = null;
      target.coursePopulationMian = null;
      target.courseCrowdPrice = null;
      target.courseCrowdMain = null;
      target.courseThreePiece = null;
      target.courseStudy = null;
      target.courseDayMian = null;
      target.textView2 = null;
      target.courseTeacherPoster = null;
      target.courseTeacherHot = null;
      target.recommendMore = null;
      target.courseTeacherImage = null;
      target.courseMode = null;
      target.courseDescribe = null;
      target.courseTeacherDetails = null;
      target.tvDiscountText = null;
      target.voisePlayintIcon = null;
      target.tvStudio = null;

      // The listener is removed through the unbinder's copy of the view before the field is
      // cleared. This copy is always set whenever bind returned normally.
      llStudioView.setOnClickListener(null);
      target.llStudio = null;

      target.tvVipPrice = null;

      courseCollectView.setOnClickListener(null);
      target.mCourseCollect = null;

    }
  }
}
