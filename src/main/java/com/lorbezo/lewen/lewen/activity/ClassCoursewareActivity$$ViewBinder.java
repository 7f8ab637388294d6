/*
 * Wires ClassCoursewareActivity's title text, toolbar, list and empty-state views to its fields,
 * and routes clicks on the back view to onViewClicked. bind looks up each view by id in the source
 * and casts it into the matching field. It returns an InnerUnbinder that keeps the back view so
 * its listener can be removed later. unbind reverses the work: it nulls the four fields and
 * detaches the click listener, and it can run only once for each binding.
 */
package com.lorbezo.lewen.lewen.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ClassCoursewareActivity$$ViewBinder<T extends ClassCoursewareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the layout has no view with this id, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_titlet, "field 'tvTitlet'");
    target.tvTitlet = finder.castView(view, R.id.tv_titlet, "field 'tvTitlet'");
    view = finder.findRequiredView(source, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    target.liveDetialsToolbar = finder.castView(view, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
    view = finder.findRequiredView(source, R.id.list_empty, "field 'listEmpty'");
    target.listEmpty = finder.castView(view, R.id.list_empty, "field 'listEmpty'");
    view = finder.findRequiredView(source, R.id.live_details_rich_back, "method 'onViewClicked'");
    // The back view has no field on the activity; it is kept on the unbinder only so that unbind
    // can clear its listener.
    unbinder.liveDetailsRichBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassCoursewareActivity> implements Unbinder {
    private T target;

    View liveDetailsRichBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitlet = null;
      target.liveDetialsToolbar = null;
      target.rlv = null;
      target.listEmpty = null;

      // Removing the listener drops the anonymous class that holds a reference to the activity.
      liveDetailsRichBackView.setOnClickListener(null);
    }
  }
}
