/*
 * Connects each view field of an ApproveActivity to the view with the matching id in the given
 * source, and sends clicks on seven of those views to the activity's single onViewClicked method.
 * bind looks up every id with findRequiredView, casts the result into the field, and records each
 * clickable view on the InnerUnbinder it returns, so that unbind can later detach the listeners
 * set here. The unbinder may be used once: unbind clears every field and listener, and a second
 * call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbezo.lewen.lewen.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApproveActivity$$ViewBinder<T extends ApproveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup because each clickable view is stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from source,
    // so a layout missing any one of these ids fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tv_major'");
    target.tv_major = finder.castView(view, R.id.tv_major, "field 'tv_major'");
    view = finder.findRequiredView(source, R.id.et_intruduce, "field 'et_intruduce'");
    target.et_intruduce = finder.castView(view, R.id.et_intruduce, "field 'et_intruduce'");
    // The description names both the field and onViewClicked because this one view serves both;
    // the same pattern repeats for each of the seven clickable views.
    view = finder.findRequiredView(source, R.id.iv_add_shouchi, "field 'iv_add_shouchi' and method 'onViewClicked'");
    target.iv_add_shouchi = finder.castView(view, R.id.iv_add_shouchi, "field 'iv_add_shouchi'");
    // The view is kept on the unbinder as well as in the field, so unbind can still reach it to
    // remove the listener.
    unbinder.ivAddShouchiView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // fully handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_fan, "field 'iv_add_fan' and method 'onViewClicked'");
    target.iv_add_fan = finder.castView(view, R.id.iv_add_fan, "field 'iv_add_fan'");
    unbinder.ivAddFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fan, "field 'iv_fan'");
    target.iv_fan = finder.castView(view, R.id.iv_fan, "field 'iv_fan'");
    view = finder.findRequiredView(source, R.id.iv_shouchi, "field 'iv_shouchi'");
    target.iv_shouchi = finder.castView(view, R.id.iv_shouchi, "field 'iv_shouchi'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sp_sex, "field 'sp_sex'");
    target.sp_sex = finder.castView(view, R.id.sp_sex, "field 'sp_sex'");
    view = finder.findRequiredView(source, R.id.approve_head, "field 'approveHead'");
    target.approveHead = finder.castView(view, R.id.approve_head, "field 'approveHead'");
    view = finder.findRequiredView(source, R.id.approve_change_head, "field 'approveChangeHead' and method 'onViewClicked'");
    target.approveChangeHead = finder.castView(view, R.id.approve_change_head, "field 'approveChangeHead'");
    unbinder.approveChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.approve_phone, "field 'approvePhone'");
    target.approvePhone = finder.castView(view, R.id.approve_phone, "field 'approvePhone'");
    view = finder.findRequiredView(source, R.id.approve_code, "field 'approveCode'");
    target.approveCode = finder.castView(view, R.id.approve_code, "field 'approveCode'");
    view = finder.findRequiredView(source, R.id.approve_phone_number, "field 'approvePhoneNumber'");
    target.approvePhoneNumber = finder.castView(view, R.id.approve_phone_number, "field 'approvePhoneNumber'");
    view = finder.findRequiredView(source, R.id.approve_get_code, "field 'approveGetCode' and method 'onViewClicked'");
    target.approveGetCode = finder.castView(view, R.id.approve_get_code, "field 'approveGetCode'");
    unbinder.approveGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.approve_phone_code, "field 'approvePhoneCode'");
    target.approvePhoneCode = finder.castView(view, R.id.approve_phone_code, "field 'approvePhoneCode'");
    view = finder.findRequiredView(source, R.id.approve_switch, "field 'approveSwitch'");
    target.approveSwitch = finder.castView(view, R.id.approve_switch, "field 'approveSwitch'");
    view = finder.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = finder.castView(view, R.id.user_agreement, "field 'userAgreement'");
    unbinder.userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder bind fills in; a subclass could return its own
   * InnerUnbinder subtype here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity plus one field for each view that got a click listener in bind.
   */
  protected static class InnerUnbinder<T extends ApproveActivity> implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    View ivAddShouchiView;

    View ivAddFanView;

    View tvSubmitView;

    View ivBackView;

    View approveChangeHeadView;

    View approveGetCodeView;

    View userAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check cannot be skipped; the protected unbind(T) below is the part a
     * subclass can change.
     */
    @Override
    public final void unbind() {
      // A second call ends here because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the activity reference after clearing means this unbinder no longer holds the
      // activity even if it is kept.
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the stored view before the matching
     * field is nulled; the remaining fields are simply set to null.
     */
    protected void unbind(T target) {
      target.et_name = null;
      target.et_num = null;
      target.tv_major = null;
      target.et_intruduce = null;
      ivAddShouchiView.setOnClickListener(null);
      target.iv_add_shouchi = null;
      ivAddFanView.setOnClickListener(null);
      target.iv_add_fan = null;
      target.iv_fan = null;
      target.iv_shouchi = null;
      tvSubmitView.setOnClickListener(null);
      target.tv_submit = null;
      ivBackView.setOnClickListener(null);
      target.iv_back = null;
      target.sp_sex = null;
      target.approveHead = null;
      approveChangeHeadView.setOnClickListener(null);
      target.approveChangeHead = null;
      target.approvePhone = null;
      target.approveCode = null;
      target.approvePhoneNumber = null;
      approveGetCodeView.setOnClickListener(null);
      target.approveGetCode = null;
      target.approvePhoneCode = null;
      target.approveSwitch = null;
      userAgreementView.setOnClickListener(null);
      target.userAgreement = null;
    }
  }
}
