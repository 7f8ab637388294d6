/*
 * Binds PlayerActivity's player container and playing-indicator fields to views found through
 * ButterKnife's Finder. It returns an unbinder that later sets both fields back to null.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.widget.VoisePlayingIcon;

public class PlayerActivity$$ViewBinder<T extends PlayerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails during binding if the layout has no view with this id. The quoted
    // text names the field in that error message.
    view = finder.findRequiredView(source, R.id.fl_play, "field 'flPlay'");
    target.flPlay = (FrameLayout) finder.castView(view, R.id.fl_play, "field 'flPlay'");
    view = finder.findRequiredView(source, R.id.voise_playint_icon, "field 'voisePlayintIcon'");
    target.voisePlayintIcon = (VoisePlayingIcon) finder.castView(view, R.id.voise_playint_icon, "field 'voisePlayintIcon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlayerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The unbinder works only once, because it drops its target after clearing. A second
      // unbind() call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flPlay = null;
      target.voisePlayintIcon = null;
    }
  }
}
