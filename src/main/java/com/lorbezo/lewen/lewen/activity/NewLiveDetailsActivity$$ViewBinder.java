/*
 * Binds the live-details activity's views: for each required id it looks the view up in the
 * source, casts it to the field's declared type and stores it on the target. Eight of the ids also
 * get a debouncing click listener that forwards to the target's single onViewClicked handler. The
 * returned unbinder keeps those eight clicked views so that unbind can detach their listeners and
 * null every bound field. Calling unbind a second time throws. Binding has to run against an
 * inflated layout before any bound field is read.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.rollviewpager.RollPagerView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyListView2;
import com.lorbezo.lewen.lewen.widget.ImageText;

import master.flame.danmaku.ui.widget.DanmakuView;

public class NewLiveDetailsActivity$$ViewBinder<T extends NewLiveDetailsActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws with the quoted description if the id is missing from the source,
   * and castView throws if the view is not the expected type. Removing or retyping any of these
   * ids in the layout therefore fails the whole bind at startup, not at first use.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found. Unbind needs those views to remove their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single scratch variable is reused for every lookup and is overwritten on each step. That
    // is why each clickable view is copied into the unbinder right after its lookup.
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlet, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_titlet, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = (ImageText) finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_timing, "field 'tvTiming'");
    target.tvTiming = (ImageText) finder.castView(view, R.id.tv_timing, "field 'tvTiming'");
    // The description names both the field and the method because this view is stored on the
    // target and is also a click source. The same text appears in the failure message if the id is
    // missing.
    view = finder.findRequiredView(source, R.id.tv_focus_number, "field 'tvFocusNumber' and method 'onViewClicked'");
    target.tvFocusNumber = (ImageText) finder.castView(view, R.id.tv_focus_number, "field 'tvFocusNumber'");
    // Saved so unbind can clear the listener after the target's own field has already been nulled.
    unbinder.focusNumberView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending. This keeps a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener forwards to the same method, which tells the views apart by id. A new
        // clickable id must also be added to that method's switch.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_raise, "field 'tvRaise'");
    target.tvRaise = (TextView) finder.castView(view, R.id.tv_raise, "field 'tvRaise'");
    view = finder.findRequiredView(source, R.id.ll_special_offers, "field 'llSpecialOffers'");
    target.llSpecialOffers = (LinearLayout) finder.castView(view, R.id.ll_special_offers, "field 'llSpecialOffers'");
    view = finder.findRequiredView(source, R.id.tv_special_offers, "field 'tvSpecialOffers'");
    target.tvSpecialOffers = (TextView) finder.castView(view, R.id.tv_special_offers, "field 'tvSpecialOffers'");
    view = finder.findRequiredView(source, R.id.tv_synopsis_content, "field 'tvSynopsisContent'");
    target.tvSynopsisContent = (TextView) finder.castView(view, R.id.tv_synopsis_content, "field 'tvSynopsisContent'");
    view = finder.findRequiredView(source, R.id.tv_hint_title, "field 'tvHintTitle'");
    target.tvHintTitle = (TextView) finder.castView(view, R.id.tv_hint_title, "field 'tvHintTitle'");
    view = finder.findRequiredView(source, R.id.ll_live_content, "field 'llLiveContent'");
    target.llLiveContent = (LinearLayout) finder.castView(view, R.id.ll_live_content, "field 'llLiveContent'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.lv_barrage, "field 'lvBarrage'");
    target.lvBarrage = (MyListView2) finder.castView(view, R.id.lv_barrage, "field 'lvBarrage'");
    view = finder.findRequiredView(source, R.id.live_video_state_text, "field 'liveVideoStateText'");
    target.liveVideoStateText = (TextView) finder.castView(view, R.id.live_video_state_text, "field 'liveVideoStateText'");
    view = finder.findRequiredView(source, R.id.live_video_state_type, "field 'liveVideoStateType'");
    target.liveVideoStateType = (TextView) finder.castView(view, R.id.live_video_state_type, "field 'liveVideoStateType'");
    view = finder.findRequiredView(source, R.id.live_video_state_time, "field 'liveVideoStateTime'");
    target.liveVideoStateTime = (TextView) finder.castView(view, R.id.live_video_state_time, "field 'liveVideoStateTime'");
    view = finder.findRequiredView(source, R.id.fl_play, "field 'flPlay'");
    target.flPlay = (LinearLayout) finder.castView(view, R.id.fl_play, "field 'flPlay'");
    view = finder.findRequiredView(source, R.id.fl_cover, "field 'flCover'");
    target.flCover = (FrameLayout) finder.castView(view, R.id.fl_cover, "field 'flCover'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    // The apply button is bound like the focus counter: as a field, and as a click source whose
    // view is kept for unbinding.
    view = finder.findRequiredView(source, R.id.tv_live_apply, "field 'tvLiveApply' and method 'onViewClicked'");
    target.tvLiveApply = (TextView) finder.castView(view, R.id.tv_live_apply, "field 'tvLiveApply'");
    unbinder.liveApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_danmaku_view, "field 'liveDanmakuView'");
    target.liveDanmakuView = (DanmakuView) finder.castView(view, R.id.live_danmaku_view, "field 'liveDanmakuView'");
    view = finder.findRequiredView(source, R.id.live_details_rollpager, "field 'liveDetailsRollpager'");
    target.liveDetailsRollpager = (RollPagerView) finder.castView(view, R.id.live_details_rollpager, "field 'liveDetailsRollpager'");
    // The target field is named tvColimn, and the binder must use that exact name to compile
    // against the activity.
    view = finder.findRequiredView(source, R.id.tv_column, "field 'tvColimn' and method 'onViewClicked'");
    target.tvColimn = (TextView) finder.castView(view, R.id.tv_column, "field 'tvColimn'");
    unbinder.columnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    target.liveDetialsToolbar = (RelativeLayout) finder.castView(view, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    view = finder.findRequiredView(source, R.id.tv_hint_content, "field 'tvHintContent'");
    target.tvHintContent = (TextView) finder.castView(view, R.id.tv_hint_content, "field 'tvHintContent'");
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tvVipPrice'");
    target.tvVipPrice = (TextView) finder.castView(view, R.id.tv_vip_price, "field 'tvVipPrice'");
    view = finder.findRequiredView(source, R.id.tv_mentor_content, "field 'tvMentorContent'");
    target.tvMentorContent = (TextView) finder.castView(view, R.id.tv_mentor_content, "field 'tvMentorContent'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The join-group view is both a field and a click source, so it is stored on the target and
    // recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_join_group, "field 'tvJoinGroup' and method 'onViewClicked'");
    target.tvJoinGroup = (TextView) finder.castView(view, R.id.tv_join_group, "field 'tvJoinGroup'");
    unbinder.joinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four toolbar and icon ids from here on have click handlers but no target fields. The
    // unbinder's reference is the only way to reach them again.
    view = finder.findRequiredView(source, R.id.live_details_rich_back, "method 'onViewClicked'");
    unbinder.richBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_follow, "method 'onViewClicked'");
    unbinder.followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_service, "method 'onViewClicked'");
    unbinder.serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unbinder now holds the target and all eight clickable views. Its fields stay non-null
    // until unbind runs.
    return unbinder;
  }

  /**
   * A protected factory lets a subclass supply its own unbinder, for example one that clears extra
   * fields in an overridden unbind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs, and uses a null target to mark the bindings as cleared.
   * The package-private view fields are filled in by bind.
   */
  protected static class InnerUnbinder<T extends NewLiveDetailsActivity> implements Unbinder {
    private T target;

    View richBackView;

    View followView;

    View shareView;

    View serviceView;

    View columnView;

    View focusNumberView;

    View liveApplyView;

    View joinGroupView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the double-unbind guard and the clearing of target cannot be bypassed by a
     * subclass. A second call throws IllegalStateException instead of touching the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Walks the fields in the same order as bind. It detaches each recorded listener through the
     * saved view, because the target's matching field is nulled and the four icon-only views have
     * no field at all. After this, any bound field read on the activity is null.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvTeacherName = null;
      target.tvTiming = null;
      focusNumberView.setOnClickListener(null);
      target.tvFocusNumber = null;
      target.tvRaise = null;
      target.llSpecialOffers = null;
      target.tvSpecialOffers = null;
      target.tvSynopsisContent = null;
      target.tvHintTitle = null;
      target.llLiveContent = null;
      target.scrollView = null;
      target.lvBarrage = null;
      target.liveVideoStateText = null;
      target.liveVideoStateType = null;
      target.liveVideoStateTime = null;
      target.flPlay = null;
      target.flCover = null;
      target.ivCover = null;
      liveApplyView.setOnClickListener(null);
      target.tvLiveApply = null;
      target.liveDanmakuView = null;
      target.liveDetailsRollpager = null;
      columnView.setOnClickListener(null);
      target.tvColimn = null;
      target.liveDetialsToolbar = null;
      target.tvHintContent = null;
      target.tvVipPrice = null;
      target.tvMentorContent = null;
      target.tvNumber = null;
      joinGroupView.setOnClickListener(null);
      target.tvJoinGroup = null;
      richBackView.setOnClickListener(null);
      followView.setOnClickListener(null);
      serviceView.setOnClickListener(null);
      shareView.setOnClickListener(null);
    }
  }
}
