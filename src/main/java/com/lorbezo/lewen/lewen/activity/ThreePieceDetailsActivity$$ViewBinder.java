/*
 * Connects the detail screen's views to the activity and returns an unbinder that later releases
 * them. bind finds each required view by id in source, casts it to the field's type and stores it
 * on the target. Six of the views get debounced click listeners that all call target.onClick, and
 * the recommended grid gets an item-click listener that passes the position to
 * onItemClickRecommended. Each view given a listener is also kept on the InnerUnbinder, whose
 * unbind detaches those listeners and nulls the fields, and which may be called only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.widget.ScrollRecyclerView;

public class ThreePieceDetailsActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.ThreePieceDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // binding proceeds; createUnbinder is protected and can be overridden to supply a different
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source has no view with this id, and castView throws if the view
    // is not of the field's type; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.rlv_song_content, "field 'rlvSongContent'");
    target.rlvSongContent = (ScrollRecyclerView) finder.castView(view, R.id.rlv_song_content, "field 'rlvSongContent'");
    view = finder.findRequiredView(source, R.id.lv_track_content, "field 'lvTrackContent'");
    target.lvTrackContent = (MyListView) finder.castView(view, R.id.lv_track_content, "field 'lvTrackContent'");
    // This id backs both a field and an item-click method, so its description names both, and the
    // raw view is stored on the unbinder so its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.lv_recommended_content, "field 'lvRecommendedContent' and method 'onItemClickRecommended'");
    target.lvRecommendedContent = (MyGridView) finder.castView(view, R.id.lv_recommended_content, "field 'lvRecommendedContent'");
    unbinder.lvRecommendedContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // Only the position p2 is passed on; the parent, the clicked row view and the row id are
        // discarded.
        target.onItemClickRecommended(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_accompaniment, "field 'rlAccompaniment' and method 'onClick'");
    target.rlAccompaniment = (RelativeLayout) finder.castView(view, R.id.rl_accompaniment, "field 'rlAccompaniment'");
    unbinder.rlAccompanimentView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a
    // re-enable it posts to the main thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click targets forward to the same target.onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sample, "field 'rlSample' and method 'onClick'");
    target.rlSample = (RelativeLayout) finder.castView(view, R.id.rl_sample, "field 'rlSample'");
    unbinder.rlSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_song, "field 'rlSong' and method 'onClick'");
    target.rlSong = (RelativeLayout) finder.castView(view, R.id.rl_song, "field 'rlSong'");
    unbinder.rlSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'");
    target.tvListTitle = (TextView) finder.castView(view, R.id.tv_list_title, "field 'tvListTitle'");
    view = finder.findRequiredView(source, R.id.lv_sample_content, "field 'lvSampleContent'");
    target.lvSampleContent = (MyListView) finder.castView(view, R.id.lv_sample_content, "field 'lvSampleContent'");
    view = finder.findRequiredView(source, R.id.rl_recommended, "field 'rlRecommended'");
    target.rlRecommended = (RelativeLayout) finder.castView(view, R.id.rl_recommended, "field 'rlRecommended'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_introduction, "field 'llIntroduction' and method 'onClick'");
    target.llIntroduction = (LinearLayout) finder.castView(view, R.id.ll_introduction, "field 'llIntroduction'");
    unbinder.llIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back and iv_share have no field on the activity, so only a listener is set and the
    // unbinder holds the only reference needed to remove it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    unbinder.ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.ThreePieceDetailsActivity> implements Unbinder {
    private T target;

    View lvRecommendedContentView;

    View rlAccompanimentView;

    View rlSampleView;

    View rlSongView;

    View llIntroductionView;

    View ivBackView;

    View ivShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so unbind may run only once; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved during bind, not through the activity's
     * fields, because two of those views have no field and each field is nulled right after its
     * listener is cleared.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.rlTitle = null;
      target.rlvSongContent = null;
      target.lvTrackContent = null;
      ((AdapterView<?>) lvRecommendedContentView).setOnItemClickListener(null);
      target.lvRecommendedContent = null;
      rlAccompanimentView.setOnClickListener(null);
      target.rlAccompaniment = null;
      rlSampleView.setOnClickListener(null);
      target.rlSample = null;
      rlSongView.setOnClickListener(null);
      target.rlSong = null;
      target.tvListTitle = null;
      target.lvSampleContent = null;
      target.rlRecommended = null;
      target.tvEmpty = null;
      llIntroductionView.setOnClickListener(null);
      target.llIntroduction = null;
      ivBackView.setOnClickListener(null);
      ivShareView.setOnClickListener(null);
    }
  }
}
