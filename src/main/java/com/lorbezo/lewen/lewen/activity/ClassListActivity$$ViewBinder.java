/*
 * Binds ClassListActivity to its layout. bind finds the search bar and stores it in the activity's
 * field. It then finds the back view and gives it a debouncing click listener that calls
 * onViewClicked. The returned unbinder keeps the back view so that unbind can clear the field and
 * detach that listener. unbind works once: it clears its target reference, so a second call throws
 * IllegalStateException.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ClassListActivity$$ViewBinder<T extends ClassListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch'");
    target.llHomeSearch = finder.castView(view, R.id.ll_home_search, "field 'llHomeSearch'");
    view = finder.findRequiredView(source, R.id.live_list_back, "method 'onViewClicked'");
    // Kept only so that unbind can remove the click listener, because the activity has no field
    // for the back view.
    unbinder.liveListBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassListActivity> implements Unbinder {
    private T target;

    View liveListBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llHomeSearch = null;

      liveListBack.setOnClickListener(null);
    }
  }
}
