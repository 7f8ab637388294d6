/*
 * Connects the activity's view fields and click handlers to the inflated layout, and later undoes
 * that connection. bind looks up each required view by resource id and casts it into the matching
 * field on the target. For seven clickable views it also installs a debouncing listener that
 * forwards to the target's single onViewClicked method. It records those seven views on the
 * InnerUnbinder it returns. Calling unbind on that object removes the listeners and nulls the
 * fields, and a second call throws because the target reference is cleared after the first.
 */
package com.lorbezo.lewen.lewen.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jude.rollviewpager.RollPagerView;
import com.lorbezo.lewen.lewen.R;

import master.flame.danmaku.ui.widget.DanmakuView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over T so the same binder serves the activity and any subclass of it.
 */
public class LiveDetailsActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.LiveDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as its listener is installed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string only
    // names the field for that failure message.
    view = finder.findRequiredView(source, R.id.live_tab, "field 'liveTab'");
    target.liveTab = finder.castView(view, R.id.live_tab, "field 'liveTab'");
    view = finder.findRequiredView(source, R.id.live_vp, "field 'liveVp'");
    target.liveVp = finder.castView(view, R.id.live_vp, "field 'liveVp'");
    // The description names both a field and a method because this id feeds a field and a click
    // handler.
    view = finder.findRequiredView(source, R.id.apply_state, "field 'applyState' and method 'onViewClicked'");
    target.applyState = finder.castView(view, R.id.apply_state, "field 'applyState'");
    // The view is stored on the unbinder as well as on the target, so unbind can still reach it to
    // remove the listener.
    unbinder.applyStateView = view;
    // The debouncing listener drops rapid repeat clicks and calls doClick only for the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All seven listeners call the same target method; the target tells them apart by view id.
        target.onViewClicked(view
        );
      }
    });
    view = finder.findRequiredView(source, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    target.liveDetialsToolbar = finder.castView(view, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    view = finder.findRequiredView(source, R.id.live_danmaku_view, "field 'liveDanmakuView'");
    target.liveDanmakuView = finder.castView(view, R.id.live_danmaku_view, "field 'liveDanmakuView'");
    view = finder.findRequiredView(source, R.id.live_details_main, "field 'liveDetailsMain'");
    target.liveDetailsMain = finder.castView(view, R.id.live_details_main, "field 'liveDetailsMain'");
    view = finder.findRequiredView(source, R.id.live_details_rollpager, "field 'liveDetailsRollpager'");
    target.liveDetailsRollpager = finder.castView(view, R.id.live_details_rollpager, "field 'liveDetailsRollpager'");
    view = finder.findRequiredView(source, R.id.app_video_replay, "field 'appVideoReplay'");
    target.appVideoReplay = finder.castView(view, R.id.app_video_replay, "field 'appVideoReplay'");
    view = finder.findRequiredView(source, R.id.live_collect, "field 'liveCollect' and method 'onViewClicked'");
    target.liveCollect = finder.castView(view, R.id.live_collect, "field 'liveCollect'");
    unbinder.liveCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view
        );
      }
    });
    view = finder.findRequiredView(source, R.id.live_service, "field 'liveService' and method 'onViewClicked'");
    target.liveService = finder.castView(view, R.id.live_service, "field 'liveService'");
    unbinder.liveServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view
        );
      }
    });
    view = finder.findRequiredView(source, R.id.live_share, "field 'liveShare' and method 'onViewClicked'");
    target.liveShare = finder.castView(view, R.id.live_share, "field 'liveShare'");
    unbinder.liveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view
        );
      }
    });
    view = finder.findRequiredView(source, R.id.live_service_ll, "field 'liveServiceLl' and method 'onViewClicked'");
    target.liveServiceLl = finder.castView(view, R.id.live_service_ll, "field 'liveServiceLl'");
    unbinder.liveServiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view
        );
      }
    });
    view = finder.findRequiredView(source, R.id.live_collect_ll, "field 'liveCollectLl' and method 'onViewClicked'");
    target.liveCollectLl = finder.castView(view, R.id.live_collect_ll, "field 'liveCollectLl'");
    unbinder.liveCollectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view
        );
      }
    });
    view = finder.findRequiredView(source, R.id.live_video_state_text, "field 'liveVideoStateText'");
    target.liveVideoStateText = finder.castView(view, R.id.live_video_state_text, "field 'liveVideoStateText'");
    view = finder.findRequiredView(source, R.id.live_video_state_refresh, "field 'liveVideoStateRefresh'");
    target.liveVideoStateRefresh = finder.castView(view, R.id.live_video_state_refresh, "field 'liveVideoStateRefresh'");
    view = finder.findRequiredView(source, R.id.live_video_state, "field 'liveVideoState'");
    target.liveVideoState = finder.castView(view, R.id.live_video_state, "field 'liveVideoState'");
    // This view has no field on the target, only a click handler, so the unbinder's reference is
    // the only one kept.
    view = finder.findRequiredView(source, R.id.live_details_rich_back, "method 'onViewClicked'");
    unbinder.richBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view
        );
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a binder for a subclass can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the seven clickable views whose listeners must be removed when the
   * bindings are released.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.LiveDetailsActivity> implements Unbinder {
    /**
     * Set to null by unbind(); a null value marks the bindings as already cleared.
     */
    private T target;

    View applyStateView;

    View liveCollectView;

    View liveServiceView;

    View liveShareView;

    View liveServiceLlView;

    View liveCollectLlView;

    View richBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so every caller goes through the double-call guard; subclasses override unbind(T)
     * instead.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the fields are nulled, so any later unbind() call hits the guard above
      // and throws.
      target = null;
    }

    /**
     * Follows the order of bind: each listener is removed through the stored view, then the
     * target's field is nulled. richBackView has no field, so only its listener is removed.
     */
    protected void unbind(T target) {
      target.liveTab = null;
      target.liveVp = null;
      applyStateView.setOnClickListener(null);
      target.applyState = null;
      target.liveDetialsToolbar = null;
      target.liveDanmakuView = null;
      target.liveDetailsMain = null;
      target.liveDetailsRollpager = null;
      target.appVideoReplay = null;
      liveCollectView.setOnClickListener(null);
      target.liveCollect = null;
      liveServiceView.setOnClickListener(null);
      target.liveService = null;
      liveShareView.setOnClickListener(null);
      target.liveShare = null;
      liveServiceLlView.setOnClickListener(null);
      target.liveServiceLl = null;
      liveCollectLlView.setOnClickListener(null);
      target.liveCollectLl = null;
      target.liveVideoStateText = null;
      target.liveVideoStateRefresh = null;
      target.liveVideoState = null;
      richBackView.setOnClickListener(null);
    }
  }
}
