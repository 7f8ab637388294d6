/*
 * Binds RecordingDialog's eight views and wires its three buttons to the dialog's onViewClicked.
 * Each required id is looked up through the Finder, cast to the field's type and stored on the
 * target. For each button the raw view is also kept on the InnerUnbinder, and it gets a debounced
 * click listener that forwards the clicked view to target. unbind later removes those listeners
 * and nulls every field; it may run only once.
 */
package com.lorbezo.lewen.lewen.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class RecordingDialog$$ViewBinder<T extends RecordingDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_record_title, "field 'tvRecordTitle'");
    target.tvRecordTitle = finder.castView(view, R.id.tv_record_title, "field 'tvRecordTitle'");
    view = finder.findRequiredView(source, R.id.iv_recording_icon, "field 'ivRecordingIcon'");
    target.ivRecordingIcon = finder.castView(view, R.id.iv_recording_icon, "field 'ivRecordingIcon'");
    view = finder.findRequiredView(source, R.id.tv_recording_time, "field 'tvRecordingTime'");
    target.tvRecordingTime = finder.castView(view, R.id.tv_recording_time, "field 'tvRecordingTime'");
    // The description mentions both the field and the click method, since this one view serves
    // both; it appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.bt_record_end, "field 'btRecordEnd' and method 'onViewClicked'");
    target.btRecordEnd = finder.castView(view, R.id.bt_record_end, "field 'btRecordEnd'");
    // The unbinder keeps its own reference so it can detach the listener without going through
    // target's field.
    unbinder.btRecordEndView = view;
    // A DebouncingOnClickListener passes a click on to doClick only when no other debounced click
    // was just handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same method; onViewClicked tells them apart by view id. The
        // listener holds target, which is why unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_record_confirm, "field 'btRecordConfirm' and method 'onViewClicked'");
    target.btRecordConfirm = finder.castView(view, R.id.bt_record_confirm, "field 'btRecordConfirm'");
    unbinder.btRecordConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_record_give, "field 'btRecordGive' and method 'onViewClicked'");
    target.btRecordGive = finder.castView(view, R.id.bt_record_give, "field 'btRecordGive'");
    unbinder.btRecordGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_record_end, "field 'llRecordEnd'");
    target.llRecordEnd = finder.castView(view, R.id.ll_record_end, "field 'llRecordEnd'");
    view = finder.findRequiredView(source, R.id.ll_recording_main, "field 'llRecordingMain'");
    target.llRecordingMain = finder.castView(view, R.id.ll_recording_main, "field 'llRecordingMain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecordingDialog> implements Unbinder {
    private T target;

    /**
     * Set only in bind; unbind dereferences these, so it assumes bind completed.
     */
    View btRecordEndView;

    View btRecordConfirmView;

    View btRecordGiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check turns a second unbind into an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each button's listener is removed before its field is nulled, so no view keeps a listener
     * that still reaches target.
     */
    protected void unbind(T target) {
      target.tvRecordTitle = null;
      target.ivRecordingIcon = null;
      target.tvRecordingTime = null;
      btRecordEndView.setOnClickListener(null);
      target.btRecordEnd = null;
      btRecordConfirmView.setOnClickListener(null);
      target.btRecordConfirm = null;
      btRecordGiveView.setOnClickListener(null);
      target.btRecordGive = null;
      target.llRecordEnd = null;
      target.llRecordingMain = null;
    }
  }
}
