/*
 * Wires ExamInformationActivity to its layout. bind looks up each required view in source, casts
 * it into the matching activity field, and gives seven of the views a click listener that forwards
 * to target.onViewClicked. The returned InnerUnbinder keeps only the clickable views, because
 * those are the ones whose listeners must be detached later. Calling unbind once clears those
 * listeners and nulls the fields. A second call throws, so the unbinder must be released exactly
 * once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.lorbezo.lewen.lewen.view.MyListView;
import com.lorbezo.lewen.lewen.view.RadioGroupEx;

public class ExamInformationActivity$$ViewBinder<T extends ExamInformationActivity> implements ViewBinder<T> {
  /**
   * Each lookup throws if the ID is missing from source. The quoted text only names the field or
   * method in that error. A cast to the wrong widget type fails the same way.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'mImgbtBack' and method 'onViewClicked'");
    target.mImgbtBack = (ImageButton) finder.castView(view, R.id.imgbt_back, "field 'mImgbtBack'");
    // Kept so unbind can detach the listener. The fields alone would not be enough, because two of
    // the clickable views have no field.
    unbinder.imgbtBackView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it after the first one. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
    target.mButton = (Button) finder.castView(view, R.id.button, "field 'mButton'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_institutions, "field 'rlInstitutions' and method 'onViewClicked'");
    target.rlInstitutions = (RelativeLayout) finder.castView(view, R.id.rl_institutions, "field 'rlInstitutions'");
    unbinder.rlInstitutionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_major, "field 'mRlMajor' and method 'onViewClicked'");
    target.mRlMajor = (RelativeLayout) finder.castView(view, R.id.rl_major, "field 'mRlMajor'");
    unbinder.rlMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the views are bound as plain fields with no listener, so the unbinder stores no
    // reference for them.
    view = finder.findRequiredView(source, R.id.rg_grade_one, "field 'mRgGradeOne'");
    target.mRgGradeOne = (RadioGroupEx) finder.castView(view, R.id.rg_grade_one, "field 'mRgGradeOne'");
    view = finder.findRequiredView(source, R.id.tv_institutions, "field 'tvInstitutions'");
    target.tvInstitutions = (TextView) finder.castView(view, R.id.tv_institutions, "field 'tvInstitutions'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'mTvMajor'");
    target.mTvMajor = (TextView) finder.castView(view, R.id.tv_major, "field 'mTvMajor'");
    view = finder.findRequiredView(source, R.id.tv_fxkoala, "field 'mTvFxkoala'");
    target.mTvFxkoala = (TextView) finder.castView(view, R.id.tv_fxkoala, "field 'mTvFxkoala'");
    view = finder.findRequiredView(source, R.id.lv_songs, "field 'lvSongs'");
    target.lvSongs = (MyListView) finder.castView(view, R.id.lv_songs, "field 'lvSongs'");
    view = finder.findRequiredView(source, R.id.tv_kaoji_number_title, "field 'tvKaojiNumberTitle'");
    target.tvKaojiNumberTitle = (TextView) finder.castView(view, R.id.tv_kaoji_number_title, "field 'tvKaojiNumberTitle'");
    // This TextView is both a field and a click target, so it is also recorded in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_kaoji_number_details, "field 'tvKaojiNumberDetails' and method 'onViewClicked'");
    target.tvKaojiNumberDetails = (TextView) finder.castView(view, R.id.tv_kaoji_number_details, "field 'tvKaojiNumberDetails'");
    unbinder.tvKaojiNumberDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_kaoji_number, "field 'rlKaojiNumber'");
    target.rlKaojiNumber = (RelativeLayout) finder.castView(view, R.id.rl_kaoji_number, "field 'rlKaojiNumber'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.gv_certificate_type, "field 'gvCertificateType'");
    target.gvCertificateType = (MyGridView) finder.castView(view, R.id.gv_certificate_type, "field 'gvCertificateType'");
    // rl_fxkoala and add_song are click targets only. No activity field receives them, and only
    // the unbinder holds them.
    view = finder.findRequiredView(source, R.id.rl_fxkoala, "method 'onViewClicked'");
    unbinder.rlFxkoalaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_song, "method 'onViewClicked'");
    unbinder.addSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The listeners stay attached until this unbinder's unbind runs.
    return unbinder;
  }

  /**
   * This is a separate factory so that a subclass can return its own InnerUnbinder with extra
   * cleanup in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends ExamInformationActivity> implements Unbinder {
    /**
     * unbind() sets this to null, which is how a repeated call is detected.
     */
    private T target;
    View imgbtBackView;
    View buttonView;
    View rlInstitutionsView;
    View rlMajorView;
    View tvKaojiNumberDetailsView;
    View rlFxkoalaView;
    View addSongView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the single-use guard cannot be bypassed. The actual cleanup is in the overridable
     * unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Walks the bindings in the same order as bind, detaching each listener before nulling its
     * field. The last two views have listeners but no field to clear.
     */
    protected void unbind(T target) {
      imgbtBackView.setOnClickListener(null);
      target.mImgbtBack = null;
      buttonView.setOnClickListener(null);
      target.mButton = null;
      rlInstitutionsView.setOnClickListener(null);
      target.rlInstitutions = null;
      rlMajorView.setOnClickListener(null);
      target.mRlMajor = null;
      target.mRgGradeOne = null;
      target.tvInstitutions = null;
      target.mTvMajor = null;
      target.mTvFxkoala = null;
      target.lvSongs = null;
      target.tvKaojiNumberTitle = null;
      tvKaojiNumberDetailsView.setOnClickListener(null);
      target.tvKaojiNumberDetails = null;
      target.rlKaojiNumber = null;
      target.scrollView = null;
      target.gvCertificateType = null;
      rlFxkoalaView.setOnClickListener(null);
      addSongView.setOnClickListener(null);
    }
  }
}
