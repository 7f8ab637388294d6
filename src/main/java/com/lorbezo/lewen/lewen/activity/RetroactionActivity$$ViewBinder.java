/*
 * Wires RetroactionActivity's views for ButterKnife. bind finds each view by id, stores the back
 * button, the two text fields and the commit button in the activity, and gives the back, commit
 * and QQ views debouncing click listeners that call onViewClicked. The three click-bearing views
 * are kept on an InnerUnbinder, whose single-use unbind removes their listeners and nulls the
 * activity fields.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;

import butterknife.Unbinder;

import com.lorbezo.lewen.lewen.R;

/**
 * T is bounded by RetroactionActivity, so fields and onViewClicked are reached directly.
 */
public class RetroactionActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.RetroactionActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    RetroactionActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so all five ids must
    // be present in the layout.
    view = finder.findRequiredView(source, R.id.retroaction_rich_back, "field 'retroactionRichBack' and method 'onViewClicked'");
    target.retroactionRichBack = finder.castView(view, R.id.retroaction_rich_back, "field 'retroactionRichBack'");
    // Recorded so unbind can remove this listener later.
    unbinder.backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.retroaction_trouble, "field 'retroactionTrouble'");
    target.retroactionTrouble = finder.castView(view, R.id.retroaction_trouble, "field 'retroactionTrouble'");
    view = finder.findRequiredView(source, R.id.retroaction_information, "field 'retroactionInformation'");
    target.retroactionInformation = finder.castView(view, R.id.retroaction_information, "field 'retroactionInformation'");
    view = finder.findRequiredView(source, R.id.retroaction_commit, "field 'retroactionCommit' and method 'onViewClicked'");
    target.retroactionCommit = finder.castView(view, R.id.retroaction_commit, "field 'retroactionCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QQ view has no field in the activity; it is looked up only to receive a click listener,
    // so unbind just detaches that listener.
    view = finder.findRequiredView(source, R.id.retroaction_qq, "method 'onViewClicked'");
    unbinder.qqView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.RetroactionActivity> implements Unbinder {
    private T target;

    View backView;

    View commitView;

    View qqView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because target was nulled after the first one.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having stored all three click-bearing views.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.retroactionRichBack = null;
      target.retroactionTrouble = null;
      target.retroactionInformation = null;
      commitView.setOnClickListener(null);
      target.retroactionCommit = null;
      qqView.setOnClickListener(null);
    }
  }
}
