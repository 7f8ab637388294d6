/*
 * Binds three views of the inflated activity layout to the activity's fields by resource id, and
 * returns an unbinder that clears them again. bind looks up each view as required and casts it to
 * the field's type. The returned InnerUnbinder holds the activity until unbind is called once.
 * After that it nulls the three fields and forgets the activity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.tencent.smtt.sdk.WebView;

public class ClassWebTextActivity$$ViewBinder<T extends ClassWebTextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.web_rich_back, "field 'webRichBack'");
    // castView converts the found view to the field's declared type. The same id and description
    // are passed again so that any failure message can name the field.
    target.webRichBack = finder.castView(view, R.id.web_rich_back, "field 'webRichBack'");
    view = finder.findRequiredView(source, R.id.web_rich_pb, "field 'webRichPb'");
    target.webRichPb = finder.castView(view, R.id.web_rich_pb, "field 'webRichPb'");
    view = finder.findRequiredView(source, R.id.web_rich_content, "field 'webRichContent'");
    target.webRichContent = finder.castView(view, R.id.web_rich_content, "field 'webRichContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClassWebTextActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call always throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webRichBack = null;
      target.webRichPb = null;
      target.webRichContent = null;
    }
  }
}
