/*
 * Binds the three views of the rich-text web activity by resource id and wires the back button's
 * click to the target's onClick. It returns an unbinder that later clears the same fields. bind
 * must run after the layout is set, since every lookup is required and fails if the id is absent;
 * unbind may run only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.tencent.smtt.sdk.WebView;

public class WebRichTextActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.WebRichTextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds the error thrown when this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.web_rich_back, "field 'webRichBack' and method 'onClick'");
    target.webRichBack = finder.castView(view, R.id.web_rich_back, "field 'webRichBack'");
    // Kept so unbind can detach the click listener from this same view.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.web_rich_pb, "field 'webRichPb'");
    target.webRichPb = finder.castView(view, R.id.web_rich_pb, "field 'webRichPb'");
    view = finder.findRequiredView(source, R.id.web_rich_content, "field 'webRichContent'");
    target.webRichContent = finder.castView(view, R.id.web_rich_content, "field 'webRichContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.WebRichTextActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
      target.webRichBack = null;
      target.webRichPb = null;
      target.webRichContent = null;
    }
  }
}
