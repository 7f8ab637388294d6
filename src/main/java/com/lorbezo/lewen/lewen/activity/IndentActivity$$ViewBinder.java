/*
 * Connects IndentActivity to its layout. bind finds the back button, tab indicator and ViewPager
 * by id, stores them in the activity's fields, and gives the back button a debounced listener that
 * calls the no-argument onViewClicked(). The returned InnerUnbinder keeps the back button so
 * unbind can remove that listener and null the three fields, and it refuses a second unbind.
 */
package com.lorbezo.lewen.lewen.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndentActivity$$ViewBinder<T extends IndentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.indent_rich_back, "field 'indentRichBack' and method 'onViewClicked'");
    target.indentRichBack = finder.castView(view, R.id.indent_rich_back, "field 'indentRichBack'");
    unbinder.indentRichBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    // The tab bar and pager need only fields, so nothing about them is kept on the unbinder.
    view = finder.findRequiredView(source, R.id.indent_tab, "field 'indentTab'");
    target.indentTab = finder.castView(view, R.id.indent_tab, "field 'indentTab'");
    view = finder.findRequiredView(source, R.id.indent_vp, "field 'indentVp'");
    target.indentVp = finder.castView(view, R.id.indent_vp, "field 'indentVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends IndentActivity> implements Unbinder {
    private T target;

    View indentRichBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Repeat calls throw because target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      indentRichBackView.setOnClickListener(null);
      target.indentRichBack = null;
      target.indentTab = null;
      target.indentVp = null;
    }
  }
}
