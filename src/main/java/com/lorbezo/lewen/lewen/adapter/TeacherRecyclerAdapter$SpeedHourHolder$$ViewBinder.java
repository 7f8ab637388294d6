/*
 * Binds the four views of a TeacherRecyclerAdapter.SpeedHourHolder by id and returns an unbinder
 * that sets them back to null. bind looks up each view in the source with findRequiredView, casts
 * it with castView to the field's type, and assigns it to the target. The unbinder keeps the
 * target until unbind is called. It can be used only once.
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

public class TeacherRecyclerAdapter$SpeedHourHolder$$ViewBinder<T extends TeacherRecyclerAdapter.SpeedHourHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error that is raised when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.speed_view, "field 'speedView'");
    target.speedView = finder.castView(view, R.id.speed_view, "field 'speedView'");
    view = finder.findRequiredView(source, R.id.live_image, "field 'mLiveImage'");
    target.mLiveImage = finder.castView(view, R.id.live_image, "field 'mLiveImage'");
    view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitle'");
    target.mLiveTitle = finder.castView(view, R.id.live_title, "field 'mLiveTitle'");
    view = finder.findRequiredView(source, R.id.live_time, "field 'mLiveTime'");
    target.mLiveTime = finder.castView(view, R.id.live_time, "field 'mLiveTime'");
    return unbinder;
  }

  /**
   * Kept protected so that a subclass can return its own InnerUnbinder, for example one whose
   * unbind(T) clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TeacherRecyclerAdapter.SpeedHourHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call lands here and throws
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all four view fields so the holder no longer keeps references to views that have been
     * unbound.
     */
    protected void unbind(T target) {
      target.speedView = null;
      target.mLiveImage = null;
      target.mLiveTitle = null;
      target.mLiveTime = null;
    }
  }
}
