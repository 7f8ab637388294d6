/*
 * Binds PackListActivity's title field and makes the back view call onViewClicked, then returns an
 * unbinder that removes that listener and nulls the field. unbind may run only once, and a second
 * call throws IllegalStateException, since target is null by then.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class PackListActivity$$ViewBinder<T extends PackListActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.tv_titlet, "field 'tvTitlet'");
		target.tvTitlet = finder.castView(view, R.id.tv_titlet, "field 'tvTitlet'");
		view = finder.findRequiredView(source, R.id.live_details_rich_back, "method 'onViewClicked'");
		unbinder.liveDetailsRichBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The handler takes no argument, so the clicked view is not passed on.
				target.onViewClicked();
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends PackListActivity> implements Unbinder {
		private T target;

		View liveDetailsRichBackView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.tvTitlet = null;

			// The back view has no field on the activity, so the reference kept by the unbinder is
			// what lets its listener be cleared.
			liveDetailsRichBackView.setOnClickListener(null);
		}
	}
}
