/*
 * Generated ButterKnife binder that fills ClassCommentFragment's three view fields from a root
 * view and returns an unbinder that later nulls them again. bind must run before the fields are
 * read, and the returned unbinder may be released at most once.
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

public class ClassCommentFragment$$ViewBinder<T extends ClassCommentFragment> implements ViewBinder<T> {
  /**
   * Each id is looked up as a required view and cast to the field's type; the quoted field name is
   * used in the error raised when a view is missing or has the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.live_to_comment, "field 'liveToComment'");
    target.liveToComment = (LinearLayout) finder.castView(view, R.id.live_to_comment, "field 'liveToComment'");
    view = finder.findRequiredView(source, R.id.live_listView, "field 'liveListView'");
    target.liveListView = (ListView) finder.castView(view, R.id.live_listView, "field 'liveListView'");
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'liveCustomView'");
    target.liveCustomView = (XRefreshView) finder.castView(view, R.id.live_custom_view, "field 'liveCustomView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes any second call throw instead of unbinding again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three fields set in bind so the fragment keeps no reference to views that are
     * gone.
     */
    protected void unbind(T target) {
      target.liveToComment = null;
      target.liveListView = null;
      target.liveCustomView = null;
    }
  }
}
