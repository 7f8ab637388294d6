/*
 * Binds a list row holder: bind finds the required tv_text view in source, casts it to TextView
 * and stores it in tvText. The returned InnerUnbinder nulls that field once and throws
 * IllegalStateException if unbind is called again.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class AgentResourceListActivity$AgentResourceListAdapter$ViewHolder$$ViewBinder<T extends AgentResourceListActivity.AgentResourceListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    // The cast goes through castView, so a view of the wrong type fails with the field's name in
    // the error.
    target.tvText = (TextView) finder.castView(view, R.id.tv_text, "field 'tvText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AgentResourceListActivity.AgentResourceListAdapter.ViewHolder> implements Unbinder {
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
      // Clearing the field releases the row's view from the holder.
      target.tvText = null;
    }
  }
}
