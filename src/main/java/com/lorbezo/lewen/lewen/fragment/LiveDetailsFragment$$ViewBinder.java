/*
 * Connects each view field of LiveDetailsFragment to its view in a layout, and later clears those
 * fields. bind looks up every id in source through the Finder, casts each view to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the same target.
 * Calling unbind on that object sets all the fields back to null and drops the target, so the
 * fragment stops holding views once its layout is gone. createUnbinder is the one place the
 * unbinder is made, and a subclass can override it to return its own InnerUnbinder.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.widget.ImageText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by LiveDetailsFragment so the bind body can write the fragment's package-private
 * view fields directly.
 */
public class LiveDetailsFragment$$ViewBinder<T extends LiveDetailsFragment> implements ViewBinder<T> {
  /**
   * source is whatever the Finder searches, here the fragment's inflated root view passed through
   * ButterKnife.bind. The unbinder is created before any lookup but returned only after all
   * twenty-eight fields are set, so if a lookup throws, no unbinder reaches the caller.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each pair of lines finds a view and then casts it.
    View view;
    // findRequiredView fails with an error carrying the given field description when the id is not
    // in source, so the layout must contain every one of these ids. castView likewise reports the
    // description if the view is not of the field's declared type, for example if live_title were
    // not a TextView.
    view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
    target.liveTitle = finder.castView(view, R.id.live_title, "field 'liveTitle'");
    view = finder.findRequiredView(source, R.id.subtitle_teacher_right, "field 'subtitleTeacherRight'");
    target.subtitleTeacherRight = finder.castView(view, R.id.subtitle_teacher_right, "field 'subtitleTeacherRight'");
    view = finder.findRequiredView(source, R.id.subtitle_teacher_left, "field 'subtitleTeacherLeft'");
    target.subtitleTeacherLeft = finder.castView(view, R.id.subtitle_teacher_left, "field 'subtitleTeacherLeft'");
    view = finder.findRequiredView(source, R.id.live_state, "field 'liveState'");
    target.liveState = finder.castView(view, R.id.live_state, "field 'liveState'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.live_number, "field 'liveNumber'");
    target.liveNumber = finder.castView(view, R.id.live_number, "field 'liveNumber'");
    // The cast target here is CircleImageView, so the live_head view in the layout must be of that
    // class.
    view = finder.findRequiredView(source, R.id.live_head, "field 'liveHead'");
    target.liveHead = finder.castView(view, R.id.live_head, "field 'liveHead'");
    view = finder.findRequiredView(source, R.id.live_teacher_name, "field 'liveTeacherName'");
    target.liveTeacherName = finder.castView(view, R.id.live_teacher_name, "field 'liveTeacherName'");
    view = finder.findRequiredView(source, R.id.live_teacher_summary, "field 'liveTeacherSummary'");
    target.liveTeacherSummary = finder.castView(view, R.id.live_teacher_summary, "field 'liveTeacherSummary'");
    view = finder.findRequiredView(source, R.id.live_price, "field 'livePrice'");
    target.livePrice = finder.castView(view, R.id.live_price, "field 'livePrice'");
    view = finder.findRequiredView(source, R.id.live_major, "field 'liveMajor'");
    target.liveMajor = finder.castView(view, R.id.live_major, "field 'liveMajor'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.live_teacher_hot, "field 'liveTeacherHot'");
    target.liveTeacherHot = finder.castView(view, R.id.live_teacher_hot, "field 'liveTeacherHot'");
    view = finder.findRequiredView(source, R.id.live_time, "field 'liveTime'");
    target.liveTime = finder.castView(view, R.id.live_time, "field 'liveTime'");
    view = finder.findRequiredView(source, R.id.live_create_time, "field 'liveCreateTime'");
    target.liveCreateTime = finder.castView(view, R.id.live_create_time, "field 'liveCreateTime'");
    view = finder.findRequiredView(source, R.id.live_share_number, "field 'liveShareNumber'");
    target.liveShareNumber = finder.castView(view, R.id.live_share_number, "field 'liveShareNumber'");
    view = finder.findRequiredView(source, R.id.live_population, "field 'livePopulation'");
    target.livePopulation = finder.castView(view, R.id.live_population, "field 'livePopulation'");
    view = finder.findRequiredView(source, R.id.live_population_mian, "field 'livePopulationMian'");
    target.livePopulationMian = finder.castView(view, R.id.live_population_mian, "field 'livePopulationMian'");
    view = finder.findRequiredView(source, R.id.live_crowd_price, "field 'liveCrowdPrice'");
    target.liveCrowdPrice = finder.castView(view, R.id.live_crowd_price, "field 'liveCrowdPrice'");
    view = finder.findRequiredView(source, R.id.live_crowd_main, "field 'liveCrowdMain'");
    target.liveCrowdMain = finder.castView(view, R.id.live_crowd_main, "field 'liveCrowdMain'");
    view = finder.findRequiredView(source, R.id.live_teacher_poster, "field 'liveTeacherPoster'");
    target.liveTeacherPoster = finder.castView(view, R.id.live_teacher_poster, "field 'liveTeacherPoster'");
    view = finder.findRequiredView(source, R.id.recommend_more, "field 'recommendMore'");
    target.recommendMore = finder.castView(view, R.id.recommend_more, "field 'recommendMore'");
    view = finder.findRequiredView(source, R.id.live_details_gif, "field 'liveDetailsGif'");
    target.liveDetailsGif = finder.castView(view, R.id.live_details_gif, "field 'liveDetailsGif'");
    view = finder.findRequiredView(source, R.id.live_describe, "field 'liveDescribe'");
    target.liveDescribe = finder.castView(view, R.id.live_describe, "field 'liveDescribe'");
    view = finder.findRequiredView(source, R.id.live_apply, "field 'liveApply'");
    target.liveApply = finder.castView(view, R.id.live_apply, "field 'liveApply'");
    view = finder.findRequiredView(source, R.id.live_three_piece, "field 'liveThreePiece'");
    target.liveThreePiece = finder.castView(view, R.id.live_three_piece, "field 'liveThreePiece'");
    view = finder.findRequiredView(source, R.id.live_time_ll, "field 'liveTimeLl'");
    target.liveTimeLl = finder.castView(view, R.id.live_time_ll, "field 'liveTimeLl'");
    view = finder.findRequiredView(source, R.id.live_gif, "field 'liveGif'");
    target.liveGif = finder.castView(view, R.id.live_gif, "field 'liveGif'");
    // Returning the unbinder lets the fragment keep it and release all views with one call when
    // its view is destroyed.
    return unbinder;
  }

  /**
   * Each bind call gets a new InnerUnbinder, so each inflated layout has its own release handle
   * tied to the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until the first unbind; a non-null target is what marks the bindings as
   * still active.
   */
  protected static class InnerUnbinder<T extends LiveDetailsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so subclasses cannot skip the guard; they extend the clearing through the
     * protected unbind(T) instead. A second call finds target null and throws
     * IllegalStateException rather than clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing makes any later call fail and stops this object from
      // keeping the fragment reachable.
      target = null;
    }

    /**
     * Nulls exactly the twenty-eight fields set in bind. A field added to bind must be added here
     * too, or the fragment would keep a view from a destroyed layout.
     */
    protected void unbind(T target) {
      target.liveTitle = null;
      target.subtitleTeacherRight = null;
      target.subtitleTeacherLeft = null;
      target.liveState = null;
      target.introduce = null;
      target.liveNumber = null;
      target.liveHead = null;
      target.liveTeacherName = null;
      target.liveTeacherSummary = null;
      target.livePrice = null;
      target.liveMajor = null;
      target.linearLayout = null;
      target.liveTeacherHot = null;
      target.liveTime = null;
      target.liveCreateTime = null;
      target.liveShareNumber = null;
      target.livePopulation = null;
      target.livePopulationMian = null;
      target.liveCrowdPrice = null;
      target.liveCrowdMain = null;
      target.liveTeacherPoster = null;
      target.recommendMore = null;
      target.liveDetailsGif = null;
      target.liveDescribe = null;
      target.liveApply = null;
      target.liveThreePiece = null;
      target.liveTimeLl = null;
      target.liveGif = null;
    }
  }
}
