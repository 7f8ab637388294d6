/*
 * Fills a song-row ViewHolder from the given row view with its index label, name EditText and
 * delete image. It fails if any of the three IDs is missing. No listeners are set here, so the
 * unbinder only has fields to null.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ExamInformationActivity$ViewHolder$$ViewBinder<T extends ExamInformationActivity.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Nothing is clickable in this binding, so the unbinder needs no view references, only the
    // target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = (TextView) finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.et_track_name, "field 'etTrackName'");
    target.etTrackName = (EditText) finder.castView(view, R.id.et_track_name, "field 'etTrackName'");
    view = finder.findRequiredView(source, R.id.delete_track, "field 'deleteTrack'");
    target.deleteTrack = (ImageView) finder.castView(view, R.id.delete_track, "field 'deleteTrack'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExamInformationActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call, because the first call leaves target null.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only clears the holder's three fields. The row views themselves and any listeners the
     * adapter put on them are left as they are.
     */
    protected void unbind(T target) {
      target.tvIndex = null;
      target.etTrackName = null;
      target.deleteTrack = null;
    }
  }
}
