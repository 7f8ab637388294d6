/*
 * Binds indentLv, indentEmpty and flIndent on an IndentBaseFragment from its inflated view, and
 * returns an unbinder that sets them back to null. bind finds each view by id and casts it to the
 * field's type. The unbinder holds the fragment until unbind is called, and it can be used only
 * once.
 */
package com.lorbezo.lewen.lewen.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.widget.XListView;

public class IndentBaseFragment$$ViewBinder<T extends IndentBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the missing field in the error raised when fragment_indent has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.indent_lv, "field 'indentLv'");
    target.indentLv = finder.castView(view, R.id.indent_lv, "field 'indentLv'");
    view = finder.findRequiredView(source, R.id.indent_is_empty, "field 'indentEmpty'");
    target.indentEmpty = finder.castView(view, R.id.indent_is_empty, "field 'indentEmpty'");
    view = finder.findRequiredView(source, R.id.fl_indent, "field 'flIndent'");
    target.flIndent = finder.castView(view, R.id.fl_indent, "field 'flIndent'");
    return unbinder;
  }

  /**
   * Kept protected so that a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IndentBaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Setting the views to null is what lets the fragment's network callbacks detect, through
     * their null checks, that the view has been destroyed.
     */
    protected void unbind(T target) {
      target.indentLv = null;
      target.indentEmpty = null;
      target.flIndent = null;
    }
  }
}
