/*
 * Wires the views of a UserFragment layout into the fragment's fields and click handling through
 * ButterKnife, and later undoes that wiring. bind looks up each view by id in the source and casts
 * it into the matching field on the target. For every clickable view it attaches a debouncing
 * listener that forwards to the target's single onViewClicked method, and it records that view in
 * an InnerUnbinder. unbind then uses those records to detach the listeners and null the target's
 * fields. The caller must keep the Unbinder that bind returns and unbind it once, when the view
 * hierarchy is torn down.
 */
package com.lorbezo.lewen.lewen.fragment;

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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets one binder serve UserFragment and its subclasses. It writes straight
 * into the fragment's package-visible fields, so it has to stay in the fragment's package.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  /**
   * Fills the target in a fixed order. If a required view is absent, findRequiredView throws, and
   * the quoted description names the field or method in the error message. Any fields assigned
   * before that point stay set. Here source is the root view the fragment inflated.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as soon as it is found. createUnbinder
    // is the hook a subclass overrides to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup. Each clickable view is copied into the unbinder before the next
    // lookup overwrites this variable.
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo_setting, "field 'ivLogoSetting' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, ImageView here. It fails
    // with the field description if the layout uses a different class.
    target.ivLogoSetting = finder.castView(view, R.id.iv_logo_setting, "field 'ivLogoSetting'");
    unbinder.ivLogoSettingView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // double tap does not fire twice. p0 is the clicked view, and onViewClicked switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo_zxing, "field 'ivLogoZxing' and method 'onViewClicked'");
    target.ivLogoZxing = finder.castView(view, R.id.iv_logo_zxing, "field 'ivLogoZxing'");
    unbinder.ivLogoZxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a field but no listener, so nothing about them is stored in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.user_info_head_container, "field 'userInfoHeadContainer'");
    target.userInfoHeadContainer = finder.castView(view, R.id.user_info_head_container, "field 'userInfoHeadContainer'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.user_info_icon_container, "field 'userInfoIconContainer'");
    target.userInfoIconContainer = finder.castView(view, R.id.user_info_icon_container, "field 'userInfoIconContainer'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    unbinder.tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_show_my_info, "field 'rlShowMyInfo' and method 'onViewClicked'");
    target.rlShowMyInfo = finder.castView(view, R.id.rl_show_my_info, "field 'rlShowMyInfo'");
    unbinder.rlShowMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_my_indent, "field 'userMyIndent' and method 'onViewClicked'");
    target.userMyIndent = finder.castView(view, R.id.user_my_indent, "field 'userMyIndent'");
    unbinder.userMyIndentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_my_course, "field 'userMyCourse' and method 'onViewClicked'");
    target.userMyCourse = finder.castView(view, R.id.user_my_course, "field 'userMyCourse'");
    unbinder.userMyCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_my_collect, "field 'userMyCollect' and method 'onViewClicked'");
    target.userMyCollect = finder.castView(view, R.id.user_my_collect, "field 'userMyCollect'");
    unbinder.userMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_iv1, "field 'userIv1'");
    target.userIv1 = finder.castView(view, R.id.user_iv1, "field 'userIv1'");
    view = finder.findRequiredView(source, R.id.user_iv2, "field 'userIv2'");
    target.userIv2 = finder.castView(view, R.id.user_iv2, "field 'userIv2'");
    view = finder.findRequiredView(source, R.id.user_iv3, "field 'userIv3'");
    target.userIv3 = finder.castView(view, R.id.user_iv3, "field 'userIv3'");
    view = finder.findRequiredView(source, R.id.ll_datum, "field 'llDatum' and method 'onViewClicked'");
    target.llDatum = finder.castView(view, R.id.ll_datum, "field 'llDatum'");
    unbinder.llDatumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_exit_login, "field 'btExitLogin' and method 'onViewClicked'");
    target.btExitLogin = finder.castView(view, R.id.bt_exit_login, "field 'btExitLogin'");
    unbinder.btExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = finder.castView(view, R.id.ll_news, "field 'llNews'");
    unbinder.llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
    unbinder.llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_iv4, "field 'userIv4'");
    target.userIv4 = finder.castView(view, R.id.user_iv4, "field 'userIv4'");
    view = finder.findRequiredView(source, R.id.user_my_class, "field 'userMyClass' and method 'onViewClicked'");
    target.userMyClass = finder.castView(view, R.id.user_my_class, "field 'userMyClass'");
    unbinder.userMyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_class_number, "field 'userClassNumber'");
    target.userClassNumber = finder.castView(view, R.id.user_class_number, "field 'userClassNumber'");
    view = finder.findRequiredView(source, R.id.ll_whether_approve, "field 'llWhetherApprove'");
    target.llWhetherApprove = finder.castView(view, R.id.ll_whether_approve, "field 'llWhetherApprove'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    unbinder.tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_promote, "field 'llPromote' and method 'onViewClicked'");
    target.llPromote = finder.castView(view, R.id.ll_promote, "field 'llPromote'");
    unbinder.llPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_stack, "field 'llStack' and method 'onViewClicked'");
    target.llStack = finder.castView(view, R.id.ll_stack, "field 'llStack'");
    unbinder.llStackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivVip is display-only, like the portrait and nickname above.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
    // From here on the views only carry a click handler, because the target has no field for them.
    // The unbinder's copy is the only reference kept for clearing each listener later.
    view = finder.findRequiredView(source, R.id.ll_approve, "method 'onViewClicked'");
    unbinder.llApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_certificate, "method 'onViewClicked'");
    unbinder.llCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
    unbinder.tvSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    unbinder.llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mall_order, "method 'onViewClicked'");
    unbinder.llMallOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
    unbinder.llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this object. Calling its unbind a second time throws.
    return unbinder;
  }

  /**
   * Returns a fresh InnerUnbinder holding the target. A subclass binder overrides this to add
   * cleanup of its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the 21 views that received listeners in bind, so unbind can still reach
   * those views after the fragment's fields are nulled.
   */
  protected static class InnerUnbinder<T extends UserFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, and that null is what marks the bindings as released.
     */
    private T target;

    /**
     * Each of these fields is assigned in bind right after the view of the same name is found.
     * Each is read only in unbind(T).
     */
    View ivLogoSettingView;

    View ivLogoZxingView;

    View tvScoreView;

    View rlShowMyInfoView;

    View userMyIndentView;

    View userMyCourseView;

    View userMyCollectView;

    View llDatumView;

    View btExitLoginView;

    View llNewsView;

    View llFeedbackView;

    View userMyClassView;

    View tvHelpView;

    View llPromoteView;

    View llStackView;

    View llApproveView;

    View llCertificateView;

    View tvSeeView;

    View llLocationView;

    View llMallOrderView;

    View llCardView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so every subclass keeps the once-only rule. A second call sees target as null and
     * throws IllegalStateException instead of touching views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleanup runs before target is cleared, because unbind(T) needs the target to null its
      // fields.
      unbind(target);
      target = null;
    }

    /**
     * Detaches every click listener and nulls every bound field on the target. The six clickable
     * views that have no target field only have their listener removed. A subclass can extend
     * this, but the target passed in must be the one given to bind.
     */
    protected void unbind(T target) {
      // Removing the listener drops the anonymous class that captures the target, so the view no
      // longer references the fragment.
      ivLogoSettingView.setOnClickListener(null);
      target.ivLogoSetting = null;

      ivLogoZxingView.setOnClickListener(null);
      target.ivLogoZxing = null;

      target.userInfoHeadContainer = null;
      target.ivPortrait = null;
      target.ivGender = null;
      target.userInfoIconContainer = null;
      target.tvNick = null;
      tvScoreView.setOnClickListener(null);
      target.tvScore = null;
      rlShowMyInfoView.setOnClickListener(null);
      target.rlShowMyInfo = null;
      userMyIndentView.setOnClickListener(null);
      target.userMyIndent = null;
      userMyCourseView.setOnClickListener(null);
      target.userMyCourse = null;
      userMyCollectView.setOnClickListener(null);
      target.userMyCollect = null;
      target.userIv1 = null;
      target.userIv2 = null;
      target.userIv3 = null;
      llDatumView.setOnClickListener(null);
      target.llDatum = null;
      btExitLoginView.setOnClickListener(null);
      target.btExitLogin = null;
      llNewsView.setOnClickListener(null);
      target.llNews = null;
      llFeedbackView.setOnClickListener(null);
      target.llFeedback = null;
      target.userIv4 = null;
      userMyClassView.setOnClickListener(null);
      target.userMyClass = null;
      target.userClassNumber = null;
      target.llWhetherApprove = null;
      tvHelpView.setOnClickListener(null);
      target.tvHelp = null;
      llPromoteView.setOnClickListener(null);
      target.llPromote = null;
      llStackView.setOnClickListener(null);
      target.llStack = null;
      target.ivVip = null;
      // These last six views have no target field, so clearing their listeners is all that is
      // needed.
      llApproveView.setOnClickListener(null);
      llCertificateView.setOnClickListener(null);
      tvSeeView.setOnClickListener(null);
      llLocationView.setOnClickListener(null);
      llMallOrderView.setOnClickListener(null);
      llCardView.setOnClickListener(null);
    }
  }
}
