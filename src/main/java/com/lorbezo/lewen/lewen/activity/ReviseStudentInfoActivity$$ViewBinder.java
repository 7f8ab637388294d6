/*
 * Binds the views of the examinee-editing screen to the fields of ReviseStudentInfoActivity by
 * resource id. It also routes clicks on the back button, the phone-number field and the save
 * button to the activity's onViewClicked. bind looks up each required view in the source, casts it
 * into the matching target field, and records the three clickable views on an InnerUnbinder. The
 * returned Unbinder must be used at most once: it detaches those listeners and nulls every bound
 * field, and a second call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class ReviseStudentInfoActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.ReviseStudentInfoActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored on it as
        // soon as it is found. A subclass may override createUnbinder to return its own
        // InnerUnbinder subclass.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is not present in the layout, and the description
        // string goes into that error message. The string names both the field and the click
        // method so a missing view points at both uses.
        view = finder.findRequiredView(source, R.id.imgbt_back, "field 'mImgbtBack' and method 'onViewClicked'");
        target.mImgbtBack = finder.castView(view, R.id.imgbt_back, "field 'mImgbtBack'");
        // Only views that get a listener are remembered, because unbind needs them to clear the
        // listener; plain field views need no reference here.
        unbinder.imgbtBackView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // dispatched, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain field binding with no listener, so nothing is stored on the unbinder for this
        // view.
        view = finder.findRequiredView(source, R.id.imageButton, "field 'mImageButton'");
        target.mImageButton = finder.castView(view, R.id.imageButton, "field 'mImageButton'");
        view = finder.findRequiredView(source, R.id.tv_path, "field 'mTvPath'");
        target.mTvPath = finder.castView(view, R.id.tv_path, "field 'mTvPath'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.ll_sex, "field 'mLlSex'");
        target.mLlSex = finder.castView(view, R.id.ll_sex, "field 'mLlSex'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlTime'");
        target.mLlTime = finder.castView(view, R.id.ll_time, "field 'mLlTime'");
        view = finder.findRequiredView(source, R.id.et_id, "field 'mEtId'");
        target.mEtId = finder.castView(view, R.id.et_id, "field 'mEtId'");
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber' and method 'onViewClicked'");
        target.mEtPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
        unbinder.etPhoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.ll_state, "field 'mLlState'");
        target.mLlState = finder.castView(view, R.id.ll_state, "field 'mLlState'");
        view = finder.findRequiredView(source, R.id.tv_nation, "field 'mTvNation'");
        target.mTvNation = finder.castView(view, R.id.tv_nation, "field 'mTvNation'");
        view = finder.findRequiredView(source, R.id.ll_nation, "field 'mLlNation'");
        target.mLlNation = finder.castView(view, R.id.ll_nation, "field 'mLlNation'");
        view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
        target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
        unbinder.buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main, "field 'mMain'");
        target.mMain = finder.castView(view, R.id.main, "field 'mMain'");
        view = finder.findRequiredView(source, R.id.et_institutions, "field 'etInstitutions'");
        target.etInstitutions = finder.castView(view, R.id.et_institutions, "field 'etInstitutions'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        // The caller keeps this Unbinder; each binding made above is undone only by calling it.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target until unbind. A null target marks the bindings as already cleared, which is
     * what makes a second unbind call fail.
     */
    protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.ReviseStudentInfoActivity> implements Unbinder {
        private T target;

        View imgbtBackView;
        View etPhoneNumberView;
        View buttonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guard against double unbinding: after the first call target is null, so a repeat
            // throws instead of touching views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the listeners on the stored views first, so the anonymous listeners, which hold
         * the target, are no longer reachable from the views. Then it nulls each field that bind
         * set, in the same order as bind.
         */
        protected void unbind(T target) {
            imgbtBackView.setOnClickListener(null);
            target.mImgbtBack = null;
            target.mImageButton = null;
            target.mTvPath = null;
            target.mEtName = null;
            target.mTvSex = null;
            target.mLlSex = null;
            target.mTvTime = null;
            target.mLlTime = null;
            target.mEtId = null;
            etPhoneNumberView.setOnClickListener(null);
            target.mEtPhoneNumber = null;
            target.mTvState = null;
            target.mLlState = null;
            target.mTvNation = null;
            target.mLlNation = null;
            buttonView.setOnClickListener(null);
            target.mButton = null;
            target.mMain = null;
            target.etInstitutions = null;
            target.etAddress = null;
        }
    }
}
