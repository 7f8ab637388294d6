/*
 * Looks up the seven child views of a SpeedHourAdapter row by resource id, casts each to its
 * field's declared type and stores it in the holder. bind returns an unbinder that later nulls
 * those same fields. bind must run before the holder's fields are read, and the unbinder clears
 * them only once.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

public class SpeedHourAdapter$SpeedHourHolder$$ViewBinder<T extends SpeedHourAdapter.SpeedHourHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target; a subclass can
    // override createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted field name labels
    // that failure; castView then casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.speed_view, "field 'speedView'");
    target.speedView = finder.castView(view, R.id.speed_view, "field 'speedView'");
    view = finder.findRequiredView(source, R.id.live_image, "field 'mLiveImage'");
    target.mLiveImage = finder.castView(view, R.id.live_image, "field 'mLiveImage'");
    view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitle'");
    target.mLiveTitle = finder.castView(view, R.id.live_title, "field 'mLiveTitle'");
    view = finder.findRequiredView(source, R.id.live_time, "field 'mLiveTime'");
    target.mLiveTime = finder.castView(view, R.id.live_time, "field 'mLiveTime'");
    view = finder.findRequiredView(source, R.id.live_state, "field 'mLiveState'");
    target.mLiveState = finder.castView(view, R.id.live_state, "field 'mLiveState'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.live_major, "field 'tvMajor'");
    target.tvMajor = finder.castView(view, R.id.live_major, "field 'tvMajor'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SpeedHourAdapter.SpeedHourHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the holder stops referring to the row's views.
     */
    protected void unbind(T target) {
      target.speedView = null;
      target.mLiveImage = null;
      target.mLiveTitle = null;
      target.mLiveTime = null;
      target.mLiveState = null;
      target.time = null;
      target.tvMajor = null;
    }
  }
}
