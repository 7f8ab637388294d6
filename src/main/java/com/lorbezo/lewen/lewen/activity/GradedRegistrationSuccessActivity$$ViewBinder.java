/*
 * Wires the success screen's back button and its "my graded" text view to the activity. bind looks
 * up each required view by id and casts it into the activity's field. It keeps the raw view in an
 * InnerUnbinder and routes debounced clicks on both views to the one onViewClicked method. The
 * returned unbinder later removes those listeners and nulls the fields, and it can be used only
 * once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class GradedRegistrationSuccessActivity$$ViewBinder<T extends GradedRegistrationSuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string appears in the error raised when the id is missing or has the wrong
    // type, so a layout without this view fails here at bind time rather than later on a click.
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'imgbtBack' and method 'onViewClicked'");
    target.imgbtBack = finder.castView(view, R.id.imgbt_back, "field 'imgbtBack'");
    unbinder.imgbtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_graded, "field 'myGraded' and method 'onViewClicked'");
    target.myGraded = finder.castView(view, R.id.my_graded, "field 'myGraded'");
    unbinder.myGradedView = view;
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

  protected static class InnerUnbinder<T extends GradedRegistrationSuccessActivity> implements Unbinder {
    private T target;

    View imgbtBackView;

    View myGradedView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag because it is nulled after the first unbind, so a
      // second call fails fast instead of touching detached views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      imgbtBackView.setOnClickListener(null);
      target.imgbtBack = null;

      myGradedView.setOnClickListener(null);
      target.myGraded = null;
    }
  }
}
