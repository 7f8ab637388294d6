/*
 * Binds the activity's content_layout view to its contentLayout field and hands back an unbinder
 * that later clears that field. bind finds the required view through the Finder, casts it and
 * assigns it; the returned InnerUnbinder keeps the target until unbind runs.
 */
package com.lorbezo.lewen.lewen.umPush;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class UmengClickActivity$$ViewBinder<T extends UmengClickActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UmengClickActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target makes a second unbind call hit the exception above instead of clearing
      // the field again.
      target = null;
    }

    protected void unbind(T target) {
      target.contentLayout = null;
    }
  }
}
