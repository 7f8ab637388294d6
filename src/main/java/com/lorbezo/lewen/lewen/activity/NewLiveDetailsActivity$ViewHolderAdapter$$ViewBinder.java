/*
 * Binds the two text views of one barrage-list row to the holder's fields by id, and returns an
 * unbinder that nulls both fields. No click listeners are installed, so unbinding only drops
 * references. A second unbind throws IllegalStateException.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class NewLiveDetailsActivity$ViewHolderAdapter$$ViewBinder<T extends NewLiveDetailsActivity.ViewHolderAdapter> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both ids are required: if the row layout lacks either one, or it is not a TextView, binding
    // the holder throws.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewLiveDetailsActivity.ViewHolderAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing these two fields leaves the holder unusable for getView, so it is only safe once
     * its row is discarded.
     */
    protected void unbind(T target) {
      target.tvContent = null;
      target.tvName = null;
    }
  }
}
