/*
 * Connects NewClassListActivity's header views and content panel to its fields. It routes clicks
 * on the back, special and comprehensive buttons to onViewClicked. bind finds each view by id in
 * source and casts it into its field, and each clickable view gets a debouncing listener and is
 * stored on the InnerUnbinder. unbind removes those three listeners and nulls the bound fields.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class NewClassListActivity$$ViewBinder<T extends NewClassListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.contentPanel, "field 'contentPanel'");
    target.contentPanel = (FrameLayout) finder.castView(view, R.id.contentPanel, "field 'contentPanel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bt_special, "field 'btSpecial' and method 'onViewClicked'");
    target.btSpecial = (TextView) finder.castView(view, R.id.bt_special, "field 'btSpecial'");
    unbinder.specialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_comprehensive, "field 'btComprehensive' and method 'onViewClicked'");
    target.btComprehensive = (TextView) finder.castView(view, R.id.bt_comprehensive, "field 'btComprehensive'");
    unbinder.comprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only for its click and has no field, so unbind just clears its
    // listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewClassListActivity> implements Unbinder {
    private T target;

    View specialView;

    View comprehensiveView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final, so subclasses override only unbind(T). The null check, together with
     * clearing target afterwards, makes a second call throw IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.contentPanel = null;
      target.tvTitle = null;
      specialView.setOnClickListener(null);
      target.btSpecial = null;
      comprehensiveView.setOnClickListener(null);
      target.btComprehensive = null;
      backView.setOnClickListener(null);
    }
  }
}
