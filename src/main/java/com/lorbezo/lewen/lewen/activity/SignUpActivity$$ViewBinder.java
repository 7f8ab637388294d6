/*
 * Binds SignUpActivity's back image and button by id, routes clicks on both through a
 * DebouncingOnClickListener to onViewClicked, and records the two views in an InnerUnbinder.
 * unbind removes both listeners and nulls the target's fields; a second call throws
 * IllegalStateException because the target is cleared after the first.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class SignUpActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.SignUpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the imgbt_back id is missing or the view is of the wrong type, findRequiredView fails and
    // the button below is never bound.
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'mImgbtBack' and method 'onViewClicked'");
    target.mImgbtBack = finder.castView(view, R.id.imgbt_back, "field 'mImgbtBack'");
    unbinder.imgbtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.SignUpActivity> implements Unbinder {
    private T target;

    View imgbtBackView;

    View buttonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind once the target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes both views were recorded by bind; a null view here throws NullPointerException.
     */
    protected void unbind(T target) {
      imgbtBackView.setOnClickListener(null);
      target.mImgbtBack = null;

      buttonView.setOnClickListener(null);
      target.mButton = null;
    }
  }
}
