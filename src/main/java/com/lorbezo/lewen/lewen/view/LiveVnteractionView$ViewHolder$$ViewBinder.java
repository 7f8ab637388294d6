/*
 * Binds the ViewHolder's number text and barrage list from a source view and clears them again on
 * unbind. bind looks up each required id through the Finder, casts the view to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target until unbind
 * nulls both fields.
 */
package com.lorbezo.lewen.lewen.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class LiveVnteractionView$ViewHolder$$ViewBinder<T extends LiveVnteractionView.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when source has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.lv_barrage, "field 'lvBarrage'");
    target.lvBarrage = finder.castView(view, R.id.lv_barrage, "field 'lvBarrage'");
    return unbinder;
  }

  /**
   * Being protected, this lets a subclass binder return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveVnteractionView.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbinding one-shot: the first call drops target, so a second call
      // throws rather than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the fields set in bind; unbind() calls it once, before forgetting the target.
     */
    protected void unbind(T target) {
      target.tvNumber = null;
      target.lvBarrage = null;
    }
  }
}
