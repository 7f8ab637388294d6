/*
 * Binds the exam result screen's views into the activity's fields by layout id and routes
 * back-button clicks to the activity's onViewClicked. bind finds each required view in source,
 * casts it into the matching field, and returns an unbinder. The unbinder keeps the back-button
 * view so it can later detach that listener and null every bound field. It may be used only once:
 * a second unbind throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ExaminationResultActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.ExaminationResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this view, so the error raised
    // when the id is missing from the layout says what required it.
    view = finder.findRequiredView(source, R.id.candidate_rich_back, "field 'candidateRichBack' and method 'onViewClicked'");
    target.candidateRichBack = finder.castView(view, R.id.candidate_rich_back, "field 'candidateRichBack'");
    // The view is stored in the unbinder as well, because unbind nulls the activity field and
    // still has to reach this view to remove its listener.
    unbinder.candidateRichBackView = view;
    // A debouncing listener stops a burst of rapid taps from calling onViewClicked several times
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.score_bar, "field 'scoreBar'");
    target.scoreBar = finder.castView(view, R.id.score_bar, "field 'scoreBar'");
    view = finder.findRequiredView(source, R.id.score_lv, "field 'scoreLv'");
    target.scoreLv = finder.castView(view, R.id.score_lv, "field 'scoreLv'");
    view = finder.findRequiredView(source, R.id.score_details_text, "field 'scoreDetailsText'");
    target.scoreDetailsText = finder.castView(view, R.id.score_details_text, "field 'scoreDetailsText'");
    view = finder.findRequiredView(source, R.id.score_details_result, "field 'scoreDetailsResult'");
    target.scoreDetailsResult = finder.castView(view, R.id.score_details_result, "field 'scoreDetailsResult'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_path, "field 'tvPath'");
    target.tvPath = finder.castView(view, R.id.tv_path, "field 'tvPath'");
    view = finder.findRequiredView(source, R.id.score_scroll, "field 'scoreScroll'");
    target.scoreScroll = finder.castView(view, R.id.score_scroll, "field 'scoreScroll'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadView, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoTitle'");
    target.tvVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'tvVideoTitle'");
    view = finder.findRequiredView(source, R.id.tv_judges_name, "field 'tvJudgesName'");
    target.tvJudgesName = finder.castView(view, R.id.tv_judges_name, "field 'tvJudgesName'");
    view = finder.findRequiredView(source, R.id.rlv_score_video, "field 'rlvScoreVideo'");
    target.rlvScoreVideo = finder.castView(view, R.id.rlv_score_video, "field 'rlvScoreVideo'");
    // The layout id score_details fills the field tvMessage, so the id and field names differ here
    // on purpose.
    view = finder.findRequiredView(source, R.id.score_details, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.score_details, "field 'tvMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.ExaminationResultActivity> implements Unbinder {
    private T target;

    View candidateRichBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails fast here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target both drops the reference to the activity and arms the check above.
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the stored view first, because the field that also points
      // to it is nulled on the next line.
      candidateRichBackView.setOnClickListener(null);
      target.candidateRichBack = null;
      target.scoreBar = null;
      target.scoreLv = null;
      target.scoreDetailsText = null;
      target.scoreDetailsResult = null;
      target.imageView = null;
      target.tvPath = null;
      target.scoreScroll = null;
      target.loadView = null;
      target.loading = null;
      target.tvVideoTitle = null;
      target.tvJudgesName = null;
      target.rlvScoreVideo = null;
      target.tvMessage = null;
    }
  }
}
