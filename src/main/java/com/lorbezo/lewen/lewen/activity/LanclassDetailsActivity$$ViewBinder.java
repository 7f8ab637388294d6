/*
 * Connects the details activity to its layout: each annotated field is looked up by id and
 * assigned, and seven clickable views get listeners that all forward to the activity's single
 * onClick. bind does all lookups in one pass and returns an InnerUnbinder that keeps its own
 * references to the clickable views. Those references let unbind detach the listeners even after
 * the activity's fields have been nulled. Call bind once after the layout is set and unbind at
 * most once, since a second unbind throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.widget.ImageText;

/**
 * The type bound keeps this binder usable for the activity and any subclass, since every field it
 * writes is declared on the activity.
 */
public class LanclassDetailsActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.LanclassDetailsActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails at bind time if an id is absent from the layout, and the quoted
   * description names the binding in that error. Listener views are looked up in the same pass and
   * stored on the unbinder as they are wired.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Going through a protected factory lets a subclass supply its own unbinder that clears extra
    // bindings.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlet, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_titlet, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    target.liveDetialsToolbar = finder.castView(view, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.live_video_state_text, "field 'liveVideoStateText'");
    target.liveVideoStateText = finder.castView(view, R.id.live_video_state_text, "field 'liveVideoStateText'");
    view = finder.findRequiredView(source, R.id.live_video_state_type, "field 'liveVideoStateType'");
    target.liveVideoStateType = finder.castView(view, R.id.live_video_state_type, "field 'liveVideoStateType'");
    view = finder.findRequiredView(source, R.id.live_video_state_time, "field 'liveVideoStateTime'");
    target.liveVideoStateTime = finder.castView(view, R.id.live_video_state_time, "field 'liveVideoStateTime'");
    // The description names both the field and the method because this one view carries both
    // bindings, so a lookup failure reports both.
    view = finder.findRequiredView(source, R.id.tv_live_apply, "field 'tvLiveApply' and method 'onClick'");
    target.tvLiveApply = finder.castView(view, R.id.tv_live_apply, "field 'tvLiveApply'");
    // Kept separately from target.tvLiveApply so unbind can still reach the view after that field
    // is set to null.
    viewBinding.liveApplyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once. The anonymous listener holds the target, which is why unbind must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_video_state, "field 'liveVideoState'");
    target.liveVideoState = finder.castView(view, R.id.live_video_state, "field 'liveVideoState'");
    view = finder.findRequiredView(source, R.id.fl_cover, "field 'flCover'");
    target.flCover = finder.castView(view, R.id.fl_cover, "field 'flCover'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_timing, "field 'tvTiming'");
    target.tvTiming = finder.castView(view, R.id.tv_timing, "field 'tvTiming'");
    view = finder.findRequiredView(source, R.id.tv_focus_number, "field 'tvFocusNumber' and method 'onClick'");
    target.tvFocusNumber = finder.castView(view, R.id.tv_focus_number, "field 'tvFocusNumber'");
    viewBinding.focusNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_raise, "field 'tvRaise'");
    target.tvRaise = finder.castView(view, R.id.tv_raise, "field 'tvRaise'");
    view = finder.findRequiredView(source, R.id.tv_special_offers, "field 'tvSpecialOffers'");
    target.tvSpecialOffers = finder.castView(view, R.id.tv_special_offers, "field 'tvSpecialOffers'");
    view = finder.findRequiredView(source, R.id.ll_special_offers, "field 'llSpecialOffers'");
    target.llSpecialOffers = finder.castView(view, R.id.ll_special_offers, "field 'llSpecialOffers'");
    view = finder.findRequiredView(source, R.id.tv_synopsis_content, "field 'tvSynopsisContent'");
    target.tvSynopsisContent = finder.castView(view, R.id.tv_synopsis_content, "field 'tvSynopsisContent'");
    view = finder.findRequiredView(source, R.id.tv_hint_title, "field 'tvHintTitle'");
    target.tvHintTitle = finder.castView(view, R.id.tv_hint_title, "field 'tvHintTitle'");
    view = finder.findRequiredView(source, R.id.tv_hint_content, "field 'tvHintContent'");
    target.tvHintContent = finder.castView(view, R.id.tv_hint_content, "field 'tvHintContent'");
    view = finder.findRequiredView(source, R.id.ll_live_content, "field 'llLiveContent'");
    target.llLiveContent = finder.castView(view, R.id.ll_live_content, "field 'llLiveContent'");
    view = finder.findRequiredView(source, R.id.tv_live_link, "field 'tvLiveLink' and method 'onClick'");
    target.tvLiveLink = finder.castView(view, R.id.tv_live_link, "field 'tvLiveLink'");
    viewBinding.liveLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tvVipPrice'");
    target.tvVipPrice = finder.castView(view, R.id.tv_vip_price, "field 'tvVipPrice'");
    // The back view has only a method binding and no activity field, so viewBinding.backView is
    // the only reference kept to it.
    view = finder.findRequiredView(source, R.id.live_details_rich_back, "method 'onClick'");
    viewBinding.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewBinding.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_service, "method 'onClick'");
    viewBinding.serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_follow, "method 'onClick'");
    viewBinding.followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Called once per bind; the returned unbinder takes over the target reference.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a listener, which is the state unbind needs to
   * undo bind.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.LanclassDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind and used as the marker that bindings are already cleared.
     */
    private T target;

    View liveApplyView;

    View focusNumberView;

    View liveLinkView;

    View backView;

    View shareView;

    View serviceView;

    View followView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the cleared check and the nulling of target always run, even when a subclass
     * overrides unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned and detaches all seven click listeners. Detaching
     * matters because each listener captures the activity, so a view that outlives it would
     * otherwise keep it reachable.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.liveDetialsToolbar = null;
      target.ivCover = null;
      target.liveVideoStateText = null;
      target.liveVideoStateType = null;
      target.liveVideoStateTime = null;
      // Uses the stored view rather than target.tvLiveApply, which is cleared on the next line.
      liveApplyView.setOnClickListener(null);
      target.tvLiveApply = null;
      target.liveVideoState = null;
      target.flCover = null;
      target.tvTeacherName = null;
      target.tvTiming = null;
      focusNumberView.setOnClickListener(null);
      target.tvFocusNumber = null;
      target.tvRaise = null;
      target.tvSpecialOffers = null;
      target.llSpecialOffers = null;
      target.tvSynopsisContent = null;
      target.tvHintTitle = null;
      target.tvHintContent = null;
      target.llLiveContent = null;
      liveLinkView.setOnClickListener(null);
      target.tvLiveLink = null;
      target.tvVipPrice = null;
      backView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      serviceView.setOnClickListener(null);
      followView.setOnClickListener(null);
    }
  }
}
