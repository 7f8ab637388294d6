/*
 * Connects NewLiveListActivity's view fields and click handlers to the views of its layout, and
 * later undoes that connection. bind looks up each required view in source by id and casts it into
 * the matching target field. For clickable views it also installs a listener that forwards to
 * onViewClicked, or to onViewItemCLick for the course list. The views that got listeners are kept
 * in the InnerUnbinder it returns, and unbind on that object must run once, after bind, to remove
 * those listeners and null the target fields.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyListView;

public class NewLiveListActivity$$ViewBinder<T extends NewLiveListActivity> implements ViewBinder<T> {

	/**
	 * Steps run in a fixed order, and a missing or wrongly typed view makes the Finder throw, so
	 * bind stops partway with the earlier fields already set. The quoted text in each call names
	 * the field or method for that error message.
	 */
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// Created first so that each view that gets a listener can be stored on it as soon as it
		// is found.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.tv_titlet, "field 'tvTitlet'");
		target.tvTitlet = finder.castView(view, R.id.tv_titlet, "field 'tvTitlet'");
		view = finder.findRequiredView(source, R.id.lv_course, "field 'lvCourse' and method 'onViewItemCLick'");
		target.lvCourse = finder.castView(view, R.id.lv_course, "field 'lvCourse'");
		// Kept on the unbinder because unbind has to clear the item listener from this exact view.
		unbinder.courseListView = view;
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				// Only the position is forwarded, since the handler reads its row from its own
				// list; the parent, view and row id are dropped.
				target.onViewItemCLick(p2);
			}
		});
		view = finder.findRequiredView(source, R.id.live_play, "field 'livePlay' and method 'onViewClicked'");
		target.livePlay = finder.castView(view, R.id.live_play, "field 'livePlay'");
		unbinder.livePlayView = view;
		// The debouncing listener calls doClick, which hands the clicked view to onViewClicked so
		// that one handler can branch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.live_video_state_text, "field 'liveVideoStateText'");
		target.liveVideoStateText = finder.castView(view, R.id.live_video_state_text, "field 'liveVideoStateText'");
		view = finder.findRequiredView(source, R.id.live_video_state, "field 'liveVideoState' and method 'onViewClicked'");
		target.liveVideoState = finder.castView(view, R.id.live_video_state, "field 'liveVideoState'");
		unbinder.liveVideoStateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
		target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
		view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive'");
		target.llLive = finder.castView(view, R.id.ll_live, "field 'llLive'");
		view = finder.findRequiredView(source, R.id.rl_look_back, "field 'rlLookBack' and method 'onViewClicked'");
		target.rlLookBack = finder.castView(view, R.id.rl_look_back, "field 'rlLookBack'");
		unbinder.lookBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_live_today, "field 'rlLiveToday' and method 'onViewClicked'");
		target.rlLiveToday = finder.castView(view, R.id.rl_live_today, "field 'rlLiveToday'");
		unbinder.liveTodayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_live_to, "field 'rlLiveTo' and method 'onViewClicked'");
		target.rlLiveTo = finder.castView(view, R.id.rl_live_to, "field 'rlLiveTo'");
		unbinder.liveToView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
		target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
		view = finder.findRequiredView(source, R.id.live_video_state_type, "field 'tvLiveStatType'");
		target.tvLiveStatType = finder.castView(view, R.id.live_video_state_type, "field 'tvLiveStatType'");
		view = finder.findRequiredView(source, R.id.tv_list_title, "field 'tvListTitle'");
		target.tvListTitle = finder.castView(view, R.id.tv_list_title, "field 'tvListTitle'");
		view = finder.findRequiredView(source, R.id.live_video_state_time, "field 'tvLiveTime'");
		target.tvLiveTime = finder.castView(view, R.id.live_video_state_time, "field 'tvLiveTime'");
		view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
		target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
		view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
		// The back and search views have no field on the activity, so the unbinder's reference is
		// the only one kept for clearing their listeners.
		view = finder.findRequiredView(source, R.id.live_details_rich_back, "method 'onViewClicked'");
		unbinder.liveDetailsRichBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.live_search, "method 'onViewClicked'");
		unbinder.liveSearchView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Callers must hold this to release the bindings; if it is dropped, unbind can never run
		// for this binding.
		return unbinder;
	}

	/**
	 * A separate factory, so a subclass binder can return its own InnerUnbinder subtype.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Holds the target plus the eight views whose listeners bind sets, the same eight whose
	 * listeners unbind clears.
	 */
	protected static class InnerUnbinder<T extends NewLiveListActivity> implements Unbinder {
		/**
		 * Null once unbind has run, which is how a second call is detected.
		 */
		private T target;

		View lookBackView;

		View liveTodayView;

		View liveToView;

		View courseListView;

		View livePlayView;

		View liveVideoStateView;

		View liveDetailsRichBackView;

		View liveSearchView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second call throws instead of repeating the clearing.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Cleared after the hook so that the hook still receives a non-null activity.
			target = null;
		}

		/**
		 * Hook that removes each stored listener and nulls every field bind assigned; an override
		 * that skips it leaves those listeners in place.
		 */
		protected void unbind(T target) {
			// The order follows bind: each listener is cleared before its matching field is
			// nulled, and the back and search views only lose their listeners since they have no
			// fields.
			target.tvTitlet = null;

			((AdapterView<?>) courseListView).setOnItemClickListener(null);
			target.lvCourse = null;

			livePlayView.setOnClickListener(null);
			target.livePlay = null;
			target.liveVideoStateText = null;

			liveVideoStateView.setOnClickListener(null);
			target.liveVideoState = null;
			target.ivCover = null;
			target.llLive = null;

			lookBackView.setOnClickListener(null);
			target.rlLookBack = null;

			liveTodayView.setOnClickListener(null);
			target.rlLiveToday = null;

			liveToView.setOnClickListener(null);
			target.rlLiveTo = null;
			target.refreshView = null;
			target.tvLiveStatType = null;
			target.tvListTitle = null;
			target.tvLiveTime = null;
			target.llEmpty = null;
			target.scrollView = null;

			liveDetailsRichBackView.setOnClickListener(null);

			liveSearchView.setOnClickListener(null);
		}
	}
}
