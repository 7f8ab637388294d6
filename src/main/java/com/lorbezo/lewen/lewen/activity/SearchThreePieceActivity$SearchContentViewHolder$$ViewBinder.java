/*
 * Fills the four text views of a SearchContentViewHolder (title, major, author, source) from a
 * search result row and clears them on unbind. Each view is a required lookup by id, so the row
 * layout must contain all four. No listeners are set, so the unbinder only keeps the holder and
 * nulls its fields.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class SearchThreePieceActivity$SearchContentViewHolder$$ViewBinder<T extends SearchThreePieceActivity.SearchContentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // tv_title is looked up inside the row view passed as source, not the activity, so it does not
    // clash with the activity's own tv_title.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SearchThreePieceActivity.SearchContentViewHolder> implements Unbinder {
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

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvMajor = null;
      target.tvAuthor = null;
      target.tvSource = null;
    }
  }
}
