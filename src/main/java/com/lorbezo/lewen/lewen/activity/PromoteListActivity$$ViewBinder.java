/*
 * Binds PromoteListActivity's seven view fields through ButterKnife's Finder. It also attaches
 * debounced click listeners to the back button and the add button, and both route to
 * target.onClick. The unbinder keeps those two views so it can detach their listeners before
 * nulling every field.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class PromoteListActivity$$ViewBinder<T extends PromoteListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message names both the field and the onClick method, so a missing view is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.live_details_rich_back, "field 'liveDetailsRichBack' and method 'onClick'");
    target.liveDetailsRichBack = (ImageButton) finder.castView(view, R.id.live_details_rich_back, "field 'liveDetailsRichBack'");
    // Stored on the unbinder rather than read back from the target, so the listener can still be
    // removed after the field is cleared.
    unbinder.liveDetailsRichBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. The handler
    // then passes the clicked view to the activity's single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_titlet, "field 'tvTitlet'");
    target.tvTitlet = (TextView) finder.castView(view, R.id.tv_titlet, "field 'tvTitlet'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    target.liveDetialsToolbar = (RelativeLayout) finder.castView(view, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    view = finder.findRequiredView(source, R.id.lv_course, "field 'lvCourse'");
    target.lvCourse = (ListView) finder.castView(view, R.id.lv_course, "field 'lvCourse'");
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'refreshView'");
    target.refreshView = (XRefreshView) finder.castView(view, R.id.view_refresh, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind() and keeps the two clickable views whose listeners must be
   * cleared.
   */
  protected static class InnerUnbinder<T extends PromoteListActivity> implements Unbinder {
    private T target;

    View liveDetailsRichBackView;

    View tvAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: once the target is null, a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is cleared before its field is nulled. The listener captures the target, so
      // it would otherwise keep calling onClick on it.
      liveDetailsRichBackView.setOnClickListener(null);
      target.liveDetailsRichBack = null;
      target.tvTitlet = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.liveDetialsToolbar = null;
      target.lvCourse = null;
      target.refreshView = null;
      target.llEmpty = null;
    }
  }
}
