/*
 * Binds the single text view of an interactive-class row to
 * HulusiColumnActivity.ViewHolderLanclass.tvColumn, and sets it to null on unbind.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class HulusiColumnActivity$ViewHolderLanclass$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.HulusiColumnActivity.ViewHolderLanclass> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails with the quoted field name if the inflated row has no tv_column, or if that view is
    // not a TextView.
    view = finder.findRequiredView(source, R.id.tv_column, "field 'tvColumn'");
    target.tvColumn = (TextView) finder.castView(view, R.id.tv_column, "field 'tvColumn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.HulusiColumnActivity.ViewHolderLanclass> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * No listener was added, so clearing the field is the only undo needed.
     */
    protected void unbind(T target) {
      target.tvColumn = null;
    }
  }
}
