/*
 * Binds three views of a LiveCommentFragment by looking up each id in the given source through the
 * Finder and casting it to the field's type. It then returns an unbinder that later clears those
 * same fields. That unbinder holds the target until its first unbind call and rejects any later
 * one.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class LiveCommentFragment$$ViewBinder<T extends com.lorbezo.lewen.lewen.fragment.LiveCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description when the id is missing, so each
    // field assigned below gets a view.
    view = finder.findRequiredView(source, R.id.live_to_comment, "field 'liveToComment'");
    target.liveToComment = (LinearLayout) finder.castView(view, R.id.live_to_comment, "field 'liveToComment'");
    view = finder.findRequiredView(source, R.id.live_listView, "field 'liveListView'");
    target.liveListView = (ListView) finder.castView(view, R.id.live_listView, "field 'liveListView'");
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'liveCustomView'");
    target.liveCustomView = (XRefreshView) finder.castView(view, R.id.live_custom_view, "field 'liveCustomView'");
    return unbinder;
  }

  /**
   * This method is protected, so a subclass binder can override it to return an InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.fragment.LiveCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned, so the fragment stops holding views once
     * it is unbound.
     */
    protected void unbind(T target) {
      target.liveToComment = null;
      target.liveListView = null;
      target.liveCustomView = null;
    }
  }
}
