/*
 * Looks up each required view of the classroom list screen in source, stores it in the matching
 * field of the target activity, and connects the list's row clicks and the two header icons'
 * clicks to the activity's handlers. The returned InnerUnbinder keeps the three views that
 * received listeners, so that unbind can detach those listeners and null the fields again. An
 * unbinder can be used only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class LanclassListActivity$$ViewBinder<T extends LanclassListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field or method the view is for, so an error for a missing id says
    // which binding failed.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.lv_classroom, "field 'lvClassroom' and method 'onViewItemClicked'");
    target.lvClassroom = finder.castView(view, R.id.lv_classroom, "field 'lvClassroom'");
    // The view is kept on the unbinder because unbind nulls the field first but still has to
    // remove the item listener from this view.
    unbinder.lvClassroomView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is forwarded; the handler looks up the row in its own list.
          target.onViewItemClicked(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'liveCustomView'");
    target.liveCustomView = finder.castView(view, R.id.live_custom_view, "field 'liveCustomView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Both icons call the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_add_classroom, "method 'onClick'");
    unbinder.ivAddClassroomView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LanclassListActivity> implements Unbinder {
    private T target;

    View lvClassroomView;

    View ivBackView;

    View ivAddClassroomView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call fail here instead of touching
      // the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvEmpty = null;
      target.rlEmpty = null;
      ((AdapterView<?>) lvClassroomView).setOnItemClickListener(null);
      target.lvClassroom = null;
      target.liveCustomView = null;

      ivBackView.setOnClickListener(null);

      ivAddClassroomView.setOnClickListener(null);

    }
  }
}
