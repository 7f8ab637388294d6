/*
 * Looks up each required view of SettingsActivity by resource id, stores it in the matching target
 * field, and gives each clickable one a DebouncingOnClickListener that forwards to
 * target.onViewClicked. bind creates an InnerUnbinder first and records in it every view that
 * received a listener, so unbind can later detach those listeners and null the target's fields.
 * The unbinder holds the target until unbind runs, and a second unbind call throws
 * IllegalStateException because the target is then null. A missing id makes findRequiredView fail
 * before the remaining views are bound.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbezo.lewen.lewen.R;

/**
 * The bound T lets the same binder serve subclasses of SettingsActivity, since it touches only the
 * fields and click method declared there.
 */
public class SettingsActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each listener-bearing view can be stored as
    // soon as it is bound; a subclass can override createUnbinder to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used only in the error message raised when the id is absent or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.settings_rich_back, "field 'settingsRichBack' and method 'onViewClicked'");
    target.settingsRichBack = finder.castView(view, R.id.settings_rich_back, "field 'settingsRichBack'");
    // Kept so unbind can remove the listener, because nulling target.settingsRichBack alone would
    // leave the listener attached to the view.
    unbinder.settingsRichBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The st_update id is bound into the field stGrade; the id, not the field name, decides which
    // view is stored.
    view = finder.findRequiredView(source, R.id.st_update, "field 'stGrade' and method 'onViewClicked'");
    target.stGrade = finder.castView(view, R.id.st_update, "field 'stGrade'");
    unbinder.stUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stSb and stWifi get fields only, with no listener and no unbinder entry, so unbind just
    // nulls their fields.
    view = finder.findRequiredView(source, R.id.st_sb, "field 'stSb'");
    target.stSb = finder.castView(view, R.id.st_sb, "field 'stSb'");
    view = finder.findRequiredView(source, R.id.st_wifi, "field 'stWifi'");
    target.stWifi = finder.castView(view, R.id.st_wifi, "field 'stWifi'");
    view = finder.findRequiredView(source, R.id.st_clear, "field 'stClear' and method 'onViewClicked'");
    target.stClear = finder.castView(view, R.id.st_clear, "field 'stClear'");
    unbinder.stClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.st_lovin, "field 'stLovin' and method 'onViewClicked'");
    target.stLovin = finder.castView(view, R.id.st_lovin, "field 'stLovin'");
    unbinder.stLovinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cacheSize and versionInfo are display-only labels and get no listener.
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cacheSize'");
    target.cacheSize = finder.castView(view, R.id.cache_size, "field 'cacheSize'");
    view = finder.findRequiredView(source, R.id.st_push, "field 'stPush' and method 'onViewClicked'");
    target.stPush = finder.castView(view, R.id.st_push, "field 'stPush'");
    unbinder.stPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_info, "field 'versionInfo'");
    target.versionInfo = finder.castView(view, R.id.version_info, "field 'versionInfo'");
    view = finder.findRequiredView(source, R.id.connect_us, "field 'connectUs' and method 'onViewClicked'");
    target.connectUs = finder.castView(view, R.id.connect_us, "field 'connectUs'");
    unbinder.connectUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_exit_login, "field 'btExitLogin' and method 'onViewClicked'");
    target.btExitLogin = finder.castView(view, R.id.bt_exit_login, "field 'btExitLogin'");
    unbinder.btExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.st_privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = finder.castView(view, R.id.st_privacy, "field 'privacy'");
    unbinder.privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // st_yinsi has a click handler but no field in the activity, so the unbinder holds the only
    // reference to it.
    view = finder.findRequiredView(source, R.id.st_yinsi, "method 'onViewClicked'");
    unbinder.yinsiView = view;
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

  /**
   * Tracks the target and each view given a listener, so bindings can be undone once and only
   * once.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.SettingsActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind completes; null marks the bindings as cleared.
     */
    private T target;

    View settingsRichBackView;

    View stUpdateView;

    View stClearView;

    View stLovinView;

    View stPushView;

    View connectUsView;

    View btExitLoginView;

    View privacyView;

    View yinsiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the per-field work, so any later call fails the guard above.
      target = null;
    }

    /**
     * Overridable hook that expects every view field to have been set by bind, since a null view
     * here throws NullPointerException; the listener-free fields are nulled alongside their
     * neighbours.
     */
    protected void unbind(T target) {
      settingsRichBackView.setOnClickListener(null);
      target.settingsRichBack = null;

      stUpdateView.setOnClickListener(null);
      target.stGrade = null;
      target.stSb = null;
      target.stWifi = null;

      stClearView.setOnClickListener(null);
      target.stClear = null;

      stLovinView.setOnClickListener(null);
      target.stLovin = null;
      target.cacheSize = null;

      stPushView.setOnClickListener(null);
      target.stPush = null;
      target.versionInfo = null;

      connectUsView.setOnClickListener(null);
      target.connectUs = null;

      btExitLoginView.setOnClickListener(null);
      target.btExitLogin = null;

      privacyView.setOnClickListener(null);
      target.privacy = null;

      // yinsiView has no matching target field, so only its listener is removed.
      yinsiView.setOnClickListener(null);
    }
  }
}
