/*
 * Binds the content and name text views of one barrage row holder and clears them on unbind. bind
 * finds each required id through the Finder, casts it to TextView and stores it on the target. It
 * then returns an InnerUnbinder that keeps the target until unbind nulls both fields; a second
 * unbind throws.
 */
package com.lorbezo.lewen.lewen.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class LiveVnteractionView$ViewHolderAdapter$$ViewBinder<T extends LiveVnteractionView.ViewHolderAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field for the error reported when the row view lacks this id.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply a different InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveVnteractionView.ViewHolderAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so repeating the call fails loudly instead of
      // touching freed fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the two fields bind assigned.
     */
    protected void unbind(T target) {
      target.tvContent = null;
      target.tvName = null;
    }
  }
}
