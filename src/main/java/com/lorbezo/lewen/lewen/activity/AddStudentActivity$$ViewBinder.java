/*
 * Binds the views of AddStudentActivity's layout to the activity's fields, and sends clicks on six
 * of those views to onViewClicked. bind finds each view by id through the Finder and casts it to
 * the field's type. For each clickable view, it also keeps the view in an InnerUnbinder field and
 * attaches a listener. The returned InnerUnbinder holds the target and those six views. Its
 * unbind() detaches every listener and nulls every bound field, and it may be called only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class AddStudentActivity$$ViewBinder<T extends AddStudentActivity>
    implements ViewBinder<T> {
  /**
   * Each lookup passes a string naming the field and, where one is bound, the click method, so a
   * failed lookup or cast can report which binding needed the view. Fields are filled in the order
   * of the calls below, not in declaration order.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found. createUnbinder is protected, so a subclass can return its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.imgbt_back, "field 'mImgbtBack' and method 'onViewClicked'");
    target.mImgbtBack = (ImageButton) finder.castView(view, R.id.imgbt_back, "field 'mImgbtBack'");
    // The view is kept so that unbind can remove the listener set on the next line.
    unbinder.view2131689667 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before it forwards a click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex' and method 'onViewClicked'");
    target.mLlSex = (LinearLayout) finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
    unbinder.view2131689671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = (LinearLayout) finder.castView(view, R.id.ll_time, "field 'mLlTime'");
    unbinder.view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are only assigned to their fields. They get no unbinder field,
    // because there is no listener to detach later.
    view = (View) finder.findRequiredView(source, R.id.button, "field 'mButton'");
    target.mButton = (Button) finder.castView(view, R.id.button, "field 'mButton'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.et_id, "field 'mEtId'");
    target.mEtId = (EditText) finder.castView(view, R.id.et_id, "field 'mEtId'");
    view = (View) finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = (EditText) finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = (View) finder.findRequiredView(source, R.id.main, "field 'mMain'");
    target.mMain = (LinearLayout) finder.castView(view, R.id.main, "field 'mMain'");
    view = (View) finder.findRequiredView(source, R.id.ll_state, "field 'mLlState' and method 'onViewClicked'");
    target.mLlState = (LinearLayout) finder.castView(view, R.id.ll_state, "field 'mLlState'");
    unbinder.view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_nation, "field 'mLlNation' and method 'onViewClicked'");
    target.mLlNation = (LinearLayout) finder.castView(view, R.id.ll_nation, "field 'mLlNation'");
    unbinder.view2131689680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = (TextView) finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = (View) finder.findRequiredView(source, R.id.tv_nation, "field 'mTvNation'");
    target.mTvNation = (TextView) finder.castView(view, R.id.tv_nation, "field 'mTvNation'");
    view = (View) finder.findRequiredView(source, R.id.imageButton, "field 'mImageButton' and method 'onViewClicked'");
    // The cast is to ImageView because that is the declared type of mImageButton.
    target.mImageButton = (ImageView) finder.castView(view, R.id.imageButton, "field 'mImageButton'");
    unbinder.view2131689668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_path, "field 'mTvPath'");
    target.mTvPath = (TextView) finder.castView(view, R.id.tv_path, "field 'mTvPath'");
    view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = (View) finder.findRequiredView(source, R.id.et_institutions, "field 'etInstitutions'");
    target.etInstitutions = (EditText) finder.castView(view, R.id.et_institutions, "field 'etInstitutions'");
    view = (View) finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = (EditText) finder.castView(view, R.id.et_address, "field 'etAddress'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target together with the six views that carry listeners. Its unbind undoes
   * exactly what bind set up.
   */
  protected static class InnerUnbinder<T extends AddStudentActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind(), which marks the bindings as cleared.
     */
    private T target;

    /**
     * Set in bind to the view with the matching listener, and read in unbind(T) to clear that
     * listener.
     */
    View view2131689667;

    View view2131689671;

    View view2131689673;

    View view2131689678;

    View view2131689680;

    View view2131689668;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every view field must be non-null here, so bind must have finished. Each listener is cleared
     * before its field is nulled, so no click can reach the target after the fields are gone.
     */
    protected void unbind(T target) {
      view2131689667.setOnClickListener(null);
      target.mImgbtBack = null;
      view2131689671.setOnClickListener(null);
      target.mLlSex = null;
      view2131689673.setOnClickListener(null);
      target.mLlTime = null;
      target.mButton = null;
      target.mTvTime = null;
      target.mEtId = null;
      target.mEtPhoneNumber = null;
      target.mTvSex = null;
      target.mMain = null;
      view2131689678.setOnClickListener(null);
      target.mLlState = null;
      view2131689680.setOnClickListener(null);
      target.mLlNation = null;
      target.mTvState = null;
      target.mTvNation = null;
      view2131689668.setOnClickListener(null);
      target.mImageButton = null;
      target.mTvPath = null;
      target.mEtName = null;
      target.etInstitutions = null;
      target.etAddress = null;
    }
  }
}
