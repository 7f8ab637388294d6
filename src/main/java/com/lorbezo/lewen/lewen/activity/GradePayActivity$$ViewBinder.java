/*
 * Connects GradePayActivity's layout views to its fields and click handling through ButterKnife's
 * Finder, then returns an object that undoes that wiring. bind looks up each required view by
 * resource ID, casts it to the widget type of the matching field and assigns it to the target.
 * Five views also get a debouncing click listener that forwards to target.onViewClicked: the back
 * button, the pay button, the mailing row and the two payment-method rows. Those five views are
 * kept on the InnerUnbinder so that unbind can detach their listeners, and unbind nulls every
 * field that bind set. bind must run before the activity reads any bound field, and each unbinder
 * can be unbound only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

/**
 * The type parameter lets a subclass of GradePayActivity use this binder. Each call to bind
 * creates a fresh unbinder tied to the target it was given.
 */
public class GradePayActivity$$ViewBinder<T extends GradePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can supply one that
    // clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // view is reused for every lookup. findRequiredView throws with the quoted description when an
    // ID is absent from the layout, so a layout missing any of these views fails the whole bind.
    View view;
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'mImgbtBack' and method 'onViewClicked'");
    // castView also names the field in its error when the found view is not an ImageButton.
    target.mImgbtBack = (ImageButton) finder.castView(view, R.id.imgbt_back, "field 'mImgbtBack'");
    // The view is kept so unbind can remove the listener. Only views that get a listener are
    // stored on the unbinder.
    unbinder.imgbtBackView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // All five clickable views share this one handler, and onViewClicked tells them apart
            // by view ID.
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_major, "field 'mTvMajor'");
    target.mTvMajor = (TextView) finder.castView(view, R.id.tv_major, "field 'mTvMajor'");
    view = finder.findRequiredView(source, R.id.tv_Grade, "field 'mTvGrade'");
    target.mTvGrade = (TextView) finder.castView(view, R.id.tv_Grade, "field 'mTvGrade'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'mTvNumber'");
    view = finder.findRequiredView(source, R.id.tv_expenses, "field 'mTvExpenses'");
    target.mTvExpenses = (TextView) finder.castView(view, R.id.tv_expenses, "field 'mTvExpenses'");
    view = finder.findRequiredView(source, R.id.tv_expenses_left, "field 'mTvExpensesLeft'");
    target.mTvExpensesLeft = (TextView) finder.castView(view, R.id.tv_expenses_left, "field 'mTvExpensesLeft'");
    view = finder.findRequiredView(source, R.id.tv_service_charge, "field 'mTvServiceCharge'");
    target.mTvServiceCharge = (TextView) finder.castView(view, R.id.tv_service_charge, "field 'mTvServiceCharge'");
    view = finder.findRequiredView(source, R.id.tv_service_charge_left, "field 'mTvServiceChargeLeft'");
    target.mTvServiceChargeLeft = (TextView) finder.castView(view, R.id.tv_service_charge_left, "field 'mTvServiceChargeLeft'");
    view = finder.findRequiredView(source, R.id.bt_zfb_pay, "field 'mBtZfbPay'");
    target.mBtZfbPay = (RadioButton) finder.castView(view, R.id.bt_zfb_pay, "field 'mBtZfbPay'");
    view = finder.findRequiredView(source, R.id.bt_wx_pay, "field 'mBtWxPay'");
    target.mBtWxPay = (RadioButton) finder.castView(view, R.id.bt_wx_pay, "field 'mBtWxPay'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    // The pay button follows the same pattern as the back button: the field is set, the view is
    // stored for unbinding and a click listener is attached.
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
    target.mButton = (Button) finder.castView(view, R.id.button, "field 'mButton'");
    unbinder.buttonView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.rb_take_their, "field 'rbTakeTheir'");
    target.rbTakeTheir = (RadioButton) finder.castView(view, R.id.rb_take_their, "field 'rbTakeTheir'");
    view = finder.findRequiredView(source, R.id.rb_by_mail, "field 'rbByMail'");
    target.rbByMail = (RadioButton) finder.castView(view, R.id.rb_by_mail, "field 'rbByMail'");
    view = finder.findRequiredView(source, R.id.rg_access, "field 'rgAccess'");
    target.rgAccess = (RadioGroup) finder.castView(view, R.id.rg_access, "field 'rgAccess'");
    view = finder.findRequiredView(source, R.id.ll_mailing_address, "field 'llMailingAddress'");
    // Despite its prefix, this ID is cast to TextView, so the layout must declare it as a TextView
    // or a subclass, or binding fails.
    target.llMailingAddress = (TextView) finder.castView(view, R.id.ll_mailing_address, "field 'llMailingAddress'");
    // The mailing row is a clickable LinearLayout that opens the address picker through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_mailing, "field 'llMailing' and method 'onViewClicked'");
    target.llMailing = (LinearLayout) finder.castView(view, R.id.ll_mailing, "field 'llMailing'");
    unbinder.mailingView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    // Each payment-method row is clickable as a whole. onViewClicked uses the click to check that
    // row's radio button.
    view = finder.findRequiredView(source, R.id.rl_zfb_pay, "field 'rlZfbPay' and method 'onViewClicked'");
    target.rlZfbPay = (RelativeLayout) finder.castView(view, R.id.rl_zfb_pay, "field 'rlZfbPay'");
    unbinder.rlZfbPayView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = (RelativeLayout) finder.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'");
    unbinder.rlWxPayView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    // Consignee and phone are TextViews that onActivityResult fills from the address picker's
    // result.
    view = finder.findRequiredView(source, R.id.ll_mailing_consignee, "field 'llMailingConsignee'");
    target.llMailingConsignee = (TextView) finder.castView(view, R.id.ll_mailing_consignee, "field 'llMailingConsignee'");
    view = finder.findRequiredView(source, R.id.ll_mailing_phone, "field 'llMailingPhone'");
    target.llMailingPhone = (TextView) finder.castView(view, R.id.ll_mailing_phone, "field 'llMailingPhone'");
    view = finder.findRequiredView(source, R.id.tv_service_certificate, "field 'tvServiceCertificate'");
    target.tvServiceCertificate = (TextView) finder.castView(view, R.id.tv_service_certificate, "field 'tvServiceCertificate'");
    view = finder.findRequiredView(source, R.id.tv_service_certificate_left, "field 'tvServiceCertificateLeft'");
    target.tvServiceCertificateLeft = (TextView) finder.castView(view, R.id.tv_service_certificate_left, "field 'tvServiceCertificateLeft'");
    // The two fee rows are bound as containers, so initData can hide the whole row when the server
    // sends fewer price entries.
    view = finder.findRequiredView(source, R.id.rl_certificate_fee, "field 'rlCertificateFee'");
    target.rlCertificateFee = (RelativeLayout) finder.castView(view, R.id.rl_certificate_fee, "field 'rlCertificateFee'");
    view = finder.findRequiredView(source, R.id.rl_certificate_2, "field 'rlCertificate2'");
    target.rlCertificate2 = (RelativeLayout) finder.castView(view, R.id.rl_certificate_2, "field 'rlCertificate2'");
    view = finder.findRequiredView(source, R.id.tv_expenses_name, "field 'tvExpensesName'");
    target.tvExpensesName = (TextView) finder.castView(view, R.id.tv_expenses_name, "field 'tvExpensesName'");
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tvServiceName'");
    target.tvServiceName = (TextView) finder.castView(view, R.id.tv_service_name, "field 'tvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_certificate_name, "field 'tvCertificateName'");
    target.tvCertificateName = (TextView) finder.castView(view, R.id.tv_certificate_name, "field 'tvCertificateName'");
    view = finder.findRequiredView(source, R.id.tv_foxala, "field 'tvFoxala'");
    target.tvFoxala = (TextView) finder.castView(view, R.id.tv_foxala, "field 'tvFoxala'");
    // The caller keeps this unbinder. Calling unbind on it releases the view references and the
    // listeners.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target, plus the five views that received listeners, until unbind runs.
   */
  protected static class InnerUnbinder<T extends GradePayActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;
    View imgbtBackView;
    View buttonView;
    View mailingView;
    View rlZfbPayView;
    View rlWxPayView;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of dereferencing a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields and listeners are cleared while target is still set. Only then is the reference
      // dropped.
      unbind(target);
      target = null;
    }

    /**
     * Each stored listener view is detached before its field is nulled. The stored views are used
     * rather than the target's fields, so the listeners are removed from the exact views that bind
     * found.
     */
    protected void unbind(T target) {
      imgbtBackView.setOnClickListener(null);
      target.mImgbtBack = null;
      target.mTvMajor = null;
      target.mTvGrade = null;
      target.mTvNumber = null;
      target.mTvExpenses = null;
      target.mTvExpensesLeft = null;
      target.mTvServiceCharge = null;
      target.mTvServiceChargeLeft = null;
      target.mBtZfbPay = null;
      target.mBtWxPay = null;
      target.mTvMoney = null;
      buttonView.setOnClickListener(null);
      target.mButton = null;
      target.tvType = null;
      target.rbTakeTheir = null;
      target.rbByMail = null;
      target.rgAccess = null;
      target.llMailingAddress = null;
      mailingView.setOnClickListener(null);
      target.llMailing = null;
      rlZfbPayView.setOnClickListener(null);
      target.rlZfbPay = null;
      rlWxPayView.setOnClickListener(null);
      target.rlWxPay = null;
      target.llMailingConsignee = null;
      target.llMailingPhone = null;
      target.tvServiceCertificate = null;
      target.tvServiceCertificateLeft = null;
      target.rlCertificateFee = null;
      target.rlCertificate2 = null;
      target.tvExpensesName = null;
      target.tvServiceName = null;
      target.tvCertificateName = null;
      target.tvFoxala = null;
    }
  }
}
