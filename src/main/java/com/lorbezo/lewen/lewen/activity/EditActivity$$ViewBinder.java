/*
 * Binds the five views of EditActivity by resource id and routes clicks on the back button and the
 * save text to onViewClicked through debouncing listeners. The unbinder keeps its own references
 * to those two clickable views, because their activity fields are nulled during unbind but their
 * listeners still have to be removed. unbind works once: it detaches both listeners, nulls every
 * bound field, and then drops the activity.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.live_details_rich_back, "field 'liveDetailsRichBack' and method 'onViewClicked'");
    target.liveDetailsRichBack = finder.castView(view, R.id.live_details_rich_back, "field 'liveDetailsRichBack'");
    // Stored separately so unbind can still reach the view after target.liveDetailsRichBack is set
    // to null.
    unbinder.liveDetailsRichBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, toolbar and text field are bound without listeners.
    view = finder.findRequiredView(source, R.id.tv_titlet, "field 'tvTitlet'");
    target.tvTitlet = finder.castView(view, R.id.tv_titlet, "field 'tvTitlet'");
    view = finder.findRequiredView(source, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    target.liveDetialsToolbar = finder.castView(view, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // The save view is kept for the same reason as the back view: unbind has to clear its
    // listener.
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditActivity> implements Unbinder {
    private T target;

    View liveDetailsRichBackView;

    View tvSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed, so a late click cannot call into the activity after its fields
      // are null.
      liveDetailsRichBackView.setOnClickListener(null);
      target.liveDetailsRichBack = null;
      target.tvTitlet = null;
      target.liveDetialsToolbar = null;
      target.etContent = null;
      tvSaveView.setOnClickListener(null);
      target.tvSave = null;
    }
  }
}
