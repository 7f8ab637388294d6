/*
 * Connects SearchThreePieceActivity's fields to the views in its layout. It also routes item
 * clicks, text edits and button clicks to the activity's handler methods, and undoes all of this
 * on unbind. bind looks up each view by id through the Finder, casts it into the matching field
 * and, for views that get listeners, keeps the view (and the text watcher) in an InnerUnbinder.
 * That unbinder is the handle bind returns. Its unbind() is meant to be called once after bind: it
 * detaches the stored listeners and nulls the activity's fields.
 */
package com.lorbezo.lewen.lewen.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.widget.FlowTagLayout;

public class SearchThreePieceActivity$$ViewBinder<T extends SearchThreePieceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a missing id makes binding fail, and the quoted text names the
    // field or method that needed the view.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.flowtag_hot, "field 'gvHot'");
    target.gvHot = finder.castView(view, R.id.flowtag_hot, "field 'gvHot'");
    view = finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot'");
    target.rlHot = finder.castView(view, R.id.rl_hot, "field 'rlHot'");
    view = finder.findRequiredView(source, R.id.lv_search_content, "field 'lvSearchContent' and method 'onItemClickSearch'");
    target.lvSearchContent = finder.castView(view, R.id.lv_search_content, "field 'lvSearchContent'");
    // The list view is kept on the unbinder so that unbind can clear its item listener after the
    // activity's own field has been nulled.
    unbinder.lvSearchContentView = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row and its position reach the activity; the parent and row id are
          // dropped, so the position must index the activity's result list directly.
          target.onItemClickSearch(p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onTextChangedPrice'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    unbinder.etContentView = view;
    // The watcher is stored in a field and not just attached, because removeTextChangedListener
    // needs the very same instance to detach it.
    unbinder.etContentViewTextWatcher =
      new TextWatcher() {
        @Override
        public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          target.onTextChangedPrice(p0, p1, p2, p3);
        }

        // Only onTextChanged is forwarded to the activity; this callback and afterTextChanged are
        // left empty.
        @Override
        public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }

        @Override
        public void afterTextChanged(Editable p0) {
        }
      };
    ((TextView) view).addTextChangedListener(unbinder.etContentViewTextWatcher);
    view = finder.findRequiredView(source, R.id.live_custom_view, "field 'liveCustomView'");
    target.liveCustomView = finder.castView(view, R.id.live_custom_view, "field 'liveCustomView'");
    // The back and search buttons bind only a click method and no field, so the unbinder is the
    // only place these views are kept.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick'");
    unbinder.btSearchView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Both buttons share onClick, which tells them apart by switching on the view id.
          target.onClick(p0);
        }
      });
    return unbinder;
  }

  /**
   * Hook for a subclass binder; it returns a fresh unbinder that holds the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus every view that received a listener, so unbinding can still reach those
   * views.
   */
  protected static class InnerUnbinder<T extends SearchThreePieceActivity> implements Unbinder {
    private T target;

    View lvSearchContentView;

    View etContentView;

    TextWatcher etContentViewTextWatcher;

    View ivBackView;

    View btSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes a second call throw instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the field references so the views are no longer held, and removes the listeners from
     * the list, the text box and both buttons.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.rlTitle = null;
      target.gvHot = null;
      target.rlHot = null;
      ((AdapterView<?>) lvSearchContentView).setOnItemClickListener(null);
      target.lvSearchContent = null;
      target.rlEmpty = null;
      ((TextView) etContentView).removeTextChangedListener(etContentViewTextWatcher);
      etContentViewTextWatcher = null;
      target.etContent = null;
      target.liveCustomView = null;
      ivBackView.setOnClickListener(null);
      btSearchView.setOnClickListener(null);
    }
  }
}
