/*
 * Connects the back button, list view and confirm button of the examinee confirmation screen to
 * the activity's fields and sends clicks on both buttons to the activity's onViewClicked. bind
 * finds each view by id, casts it into the matching field, and records the two clickable views in
 * an InnerUnbinder so their listeners can be detached later. The returned unbinder may be used
 * once: unbind removes the listeners and nulls the fields, and a second call throws
 * IllegalStateException.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyListView;

public class StudentSelectConfirmActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.StudentSelectConfirmActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'imgbtBack' and method 'onViewClicked'");
    target.imgbtBack = finder.castView(view, R.id.imgbt_back, "field 'imgbtBack'");
    unbinder.imgbtBackView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap on back
    // or confirm does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view gets no listener, so the unbinder does not keep it and later only nulls the
    // field.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.StudentSelectConfirmActivity> implements Unbinder {
    private T target;

    View imgbtBackView;

    View buttonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; this check turns a repeated call into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Uses the views saved during bind, so this only works on an unbinder returned from bind.
      imgbtBackView.setOnClickListener(null);
      target.imgbtBack = null;
      target.listview = null;
      buttonView.setOnClickListener(null);
      target.button = null;
    }
  }
}
