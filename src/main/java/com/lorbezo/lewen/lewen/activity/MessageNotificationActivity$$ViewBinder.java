/*
 * Wires MessageNotificationActivity's back button, tab indicator and pager to their fields, and
 * the back button's click to onViewClicked. bind looks each view up by id, casts it and assigns
 * it. InnerUnbinder keeps the back button view so unbind can remove its listener before nulling
 * the three fields.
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

public class MessageNotificationActivity$$ViewBinder<T extends MessageNotificationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.indent_rich_back, "field 'indentRichBack' and method 'onViewClicked'");
    target.indentRichBack = finder.castView(view, R.id.indent_rich_back, "field 'indentRichBack'");
    unbinder.indentRichBackView = view;
    // A DebouncingOnClickListener filters rapid repeat clicks before forwarding the click to the
    // target's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.indent_tab, "field 'indentTab'");
    //noinspection Restricted
    target.indentTab = finder.castView(view, R.id.indent_tab, "field 'indentTab'");
    view = finder.findRequiredView(source, R.id.indent_vp, "field 'indentVp'");
    //noinspection Restricted
    target.indentVp = finder.castView(view, R.id.indent_vp, "field 'indentVp'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageNotificationActivity> implements Unbinder {
    private T target;

    /**
     * Set during bind, and unbind dereferences it, so bind must have run first.
     */
    View indentRichBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target is set to null after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first so a late click cannot reach the activity after its fields
      // are cleared.
      indentRichBackView.setOnClickListener(null);
      target.indentRichBack = null;
      target.indentTab = null;
      target.indentVp = null;
    }
  }
}
