/*
 * Connects StudentSelectActivity to its layout. bind looks up each view by id, stores it in the
 * matching activity field, and routes clicks on the back button, OK button, add text, search
 * button and select-all box to onViewClicked through a debouncing listener. Each of those
 * clickable views is also kept in the returned InnerUnbinder. The unbinder later removes their
 * listeners and clears every bound field. It can do this once only: a second unbind throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class StudentSelectActivity$$ViewBinder<T extends StudentSelectActivity> implements ViewBinder<T> {
  /**
   * Binding stops at the first id missing from source, because each view is required. The text
   * after each id names the field and method, so the resulting error points at what was absent.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.imgbt_back, "field 'mImgbtBack' and method 'onViewClicked'");
    target.mImgbtBack = finder.castView(view, R.id.imgbt_back, "field 'mImgbtBack'");
    unbinder.imgbtBackView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    unbinder.buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, search view and refresh view get no listener, so the unbinder only clears their
    // fields and keeps no reference to the views.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.searchView_button, "field 'searchViewButton' and method 'onViewClicked'");
    target.searchViewButton = finder.castView(view, R.id.searchView_button, "field 'searchViewButton'");
    unbinder.searchViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'liveCustomView'");
    target.liveCustomView = finder.castView(view, R.id.live_custom_view, "field 'liveCustomView'");
    view = finder.findRequiredView(source, R.id.all_checkBox, "field 'allCheckBox' and method 'onViewClicked'");
    target.allCheckBox = finder.castView(view, R.id.all_checkBox, "field 'allCheckBox'");
    unbinder.allCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views, which unbind needs to detach listeners after the
   * activity fields are cleared.
   */
  protected static class InnerUnbinder<T extends StudentSelectActivity> implements Unbinder {
    private T target;

    /**
     * Stored only so unbind can set its click listener back to null.
     */
    View imgbtBackView;

    View buttonView;

    View tvAddView;

    View searchViewButtonView;

    View allCheckBoxView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call is what makes a repeated call fail with
     * IllegalStateException instead of touching the activity again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches listeners before dropping fields, so no bound view keeps a reference to the
     * activity through its listener.
     */
    protected void unbind(final T target) {
      imgbtBackView.setOnClickListener(null);
      target.mImgbtBack = null;

      buttonView.setOnClickListener(null);
      target.mButton = null;

      tvAddView.setOnClickListener(null);
      target.mTvAdd = null;
      target.mListview = null;

      searchViewButtonView.setOnClickListener(null);
      target.searchViewButton = null;
      target.searchView = null;
      target.liveCustomView = null;

      allCheckBoxView.setOnClickListener(null);
      target.allCheckBox = null;
    }
  }
}
