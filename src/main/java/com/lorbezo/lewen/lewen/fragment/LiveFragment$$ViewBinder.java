/*
 * Binds LiveFragment's tab layout, search icon and pager to views found by id in the given source.
 * It sends clicks on both the search icon and the share icon to the fragment's onSearchClick. bind
 * returns an InnerUnbinder that keeps the two clickable views, so unbind can detach their
 * listeners and null out the fragment's fields.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.widget.MaterialTabLayout;
import com.lorbezo.lewen.lewen.widget.NoScrollViewPager;

/*Gen by butterknife. Do not modify by hand!*/
public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so all four
    // ids here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    target.tabFindFragmentTitle = finder.castView(view, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    view = finder.findRequiredView(source, R.id.live_search, "field 'liveSearch' and method 'onSearchClick'");
    target.liveSearch = finder.castView(view, R.id.live_search, "field 'liveSearch'");
    // Kept in the unbinder because its click listener must be removed at unbind time, apart from
    // clearing the field.
    unbinder.liveSearchView = view;
    // Both clickable views get a debouncing listener, so a burst of rapid repeat clicks is handled
    // once rather than opening several screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
    target.vpFindFragmentPager = finder.castView(view, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
    // iv_share has no field in the fragment; only its view is stored in the unbinder, so its
    // listener can still be cleared later.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onSearchClick'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveFragment> implements Unbinder {
    private T target;

    View liveSearchView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the first call, so a second unbind hits the check above and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled on the fragment, while listeners are detached through the stored views,
     * since iv_share is reachable only through shareView.
     */
    protected void unbind(T target) {
      target.tabFindFragmentTitle = null;
      liveSearchView.setOnClickListener(null);
      target.liveSearch = null;
      target.vpFindFragmentPager = null;
      shareView.setOnClickListener(null);
    }
  }
}
