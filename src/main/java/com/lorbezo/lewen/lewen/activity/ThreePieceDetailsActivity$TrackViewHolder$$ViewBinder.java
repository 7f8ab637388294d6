/*
 * Binds the six views of one row into a TrackViewHolder, the holder that both the accompaniment
 * and sample adapters use for their shared row layout, and returns an unbinder that nulls those
 * fields. No click listeners are set here; the adapters attach them to these views each time a row
 * is drawn.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ThreePieceDetailsActivity$TrackViewHolder$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.ThreePieceDetailsActivity.TrackViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // source is the inflated row, so each id must be present in the row layout or findRequiredView
    // throws naming the field.
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = (TextView) finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = (ImageView) finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_track_namess, "field 'tvTrackNamess'");
    target.tvTrackNamess = (TextView) finder.castView(view, R.id.tv_track_namess, "field 'tvTrackNamess'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = (ImageView) finder.castView(view, R.id.iv_download, "field 'ivDownload'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // This iv_share is looked up inside the row view only, so it is the row's own share icon, not
    // the activity's share button bound under the same id.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.ThreePieceDetailsActivity.TrackViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind is one-shot: the holder reference is cleared after the first call, and a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are nulled; the listeners the adapters set on these views stay attached.
     */
    protected void unbind(T target) {
      target.tvIndex = null;
      target.ivPlay = null;
      target.tvTrackNamess = null;
      target.ivDownload = null;
      target.tvTime = null;
      target.ivShare = null;
    }
  }
}
