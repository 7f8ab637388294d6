/*
 * Binds ClassMainActivity's back button and WebView to their fields and sends clicks on both to
 * onViewClicked(View). The clicked view is passed along so the handler can tell the two apart by
 * id. Both views are kept on the InnerUnbinder, whose unbind clears each listener before nulling
 * the matching field and refuses to run a second time.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.tencent.smtt.sdk.WebView;

public class ClassMainActivity$$ViewBinder<T extends ClassMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // Kept on the unbinder so its listener can be removed without reading the activity field,
    // which unbind also nulls.
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_main_web, "field 'classMainWeb' and method 'onViewClicked'");
    target.classMainWeb = finder.castView(view, R.id.class_main_web, "field 'classMainWeb'");
    unbinder.classMainWebView = view;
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

  protected static class InnerUnbinder<T extends ClassMainActivity> implements Unbinder {
    private T target;

    View ivBackView;
    View classMainWebView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because target is nulled after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      classMainWebView.setOnClickListener(null);
      target.classMainWeb = null;
    }
  }
}
