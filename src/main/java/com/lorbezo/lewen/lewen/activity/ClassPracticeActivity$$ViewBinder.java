/*
 * Connects ClassPracticeActivity's view fields to the views in its layout through ButterKnife.
 * bind looks up each id in the source with the Finder, casts the view to the field's type and
 * stores it on the target. It also attaches a click listener to the back button, the compose
 * button and the two sort tabs, and each listener forwards to onViewClicked. The returned
 * InnerUnbinder keeps those four clickable views so that unbind can detach their listeners and
 * clear every field. bind must run before the activity reads any bound field, and a bound unbinder
 * can be unbound only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class ClassPracticeActivity$$ViewBinder<T extends ClassPracticeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the description string in its message when the id is not present
    // in the inflated layout, so a layout edit that drops one of these ids breaks binding at once.
    view = finder.findRequiredView(source, R.id.practice_rich_back, "field 'practiceRichBack' and method 'onViewClicked'");
    // castView converts the view to the declared field type; a view of a different widget class
    // fails here with the same description.
    target.practiceRichBack = finder.castView(view, R.id.practice_rich_back, "field 'practiceRichBack'");
    // The view is kept on the unbinder because unbind clears the target's field and still needs
    // this reference to remove the listener.
    unbinder.practiceRichBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler are only assigned, so the unbinder keeps no extra reference
    // to them.
    view = finder.findRequiredView(source, R.id.practice_title, "field 'practiceTitle'");
    target.practiceTitle = finder.castView(view, R.id.practice_title, "field 'practiceTitle'");
    view = finder.findRequiredView(source, R.id.practice_list, "field 'practiceList'");
    target.practiceList = finder.castView(view, R.id.practice_list, "field 'practiceList'");
    view = finder.findRequiredView(source, R.id.practice_refresh, "field 'practiceRefresh'");
    target.practiceRefresh = finder.castView(view, R.id.practice_refresh, "field 'practiceRefresh'");
    view = finder.findRequiredView(source, R.id.practice_compile, "field 'practiceCompile' and method 'onViewClicked'");
    target.practiceCompile = finder.castView(view, R.id.practice_compile, "field 'practiceCompile'");
    unbinder.practiceCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_practice_empty, "field 'myPracticeEmpty'");
    target.myPracticeEmpty = finder.castView(view, R.id.my_practice_empty, "field 'myPracticeEmpty'");
    view = finder.findRequiredView(source, R.id.practice_sort, "field 'practiceSort'");
    target.practiceSort = finder.castView(view, R.id.practice_sort, "field 'practiceSort'");
    view = finder.findRequiredView(source, R.id.practice_sort_new_text, "field 'practiceSortNewText'");
    target.practiceSortNewText = finder.castView(view, R.id.practice_sort_new_text, "field 'practiceSortNewText'");
    view = finder.findRequiredView(source, R.id.practice_sort_new_line, "field 'practiceSortNewLine'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.practiceSortNewLine = view;
    view = finder.findRequiredView(source, R.id.practice_sort_new, "field 'practiceSortNew' and method 'onViewClicked'");
    target.practiceSortNew = finder.castView(view, R.id.practice_sort_new, "field 'practiceSortNew'");
    unbinder.practiceSortNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.practice_sort_hot_text, "field 'practiceSortHotText'");
    target.practiceSortHotText = finder.castView(view, R.id.practice_sort_hot_text, "field 'practiceSortHotText'");
    view = finder.findRequiredView(source, R.id.practice_sort_hot_line, "field 'practiceSortHotLine'");
    target.practiceSortHotLine = view;
    view = finder.findRequiredView(source, R.id.practice_sort_hot, "field 'practiceSortHot' and method 'onViewClicked'");
    target.practiceSortHot = finder.castView(view, R.id.practice_sort_hot, "field 'practiceSortHot'");
    unbinder.practiceSortHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assignments_details_input, "field 'assignmentsDetailsInput'");
    target.assignmentsDetailsInput = finder.castView(view, R.id.assignments_details_input, "field 'assignmentsDetailsInput'");
    view = finder.findRequiredView(source, R.id.assignments_details_hand, "field 'assignmentsDetailsHand'");
    target.assignmentsDetailsHand = finder.castView(view, R.id.assignments_details_hand, "field 'assignmentsDetailsHand'");
    view = finder.findRequiredView(source, R.id.assignments_taskbar, "field 'assignmentsTaskbar'");
    target.assignmentsTaskbar = finder.castView(view, R.id.assignments_taskbar, "field 'assignmentsTaskbar'");
    view = finder.findRequiredView(source, R.id.assignments_details_text, "field 'assignmentsDetailsText'");
    target.assignmentsDetailsText = finder.castView(view, R.id.assignments_details_text, "field 'assignmentsDetailsText'");
    // The caller holds this unbinder and calls unbind when the bindings should be released.
    return unbinder;
  }

  /**
   * Kept separate and overridable so that a binder for a subclass can return its own unbinder
   * type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that have listeners, and releases both on unbind.
   */
  protected static class InnerUnbinder<T extends ClassPracticeActivity> implements Unbinder {
    private T target;

    View practiceRichBackView;

    View practiceCompileView;

    View practiceSortNewView;

    View practiceSortHotView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag, so a second unbind call throws instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target marks the bindings as cleared and lets the activity be collected.
      target = null;
    }

    /**
     * Listeners are detached from the saved views and every bound field on the target is set to
     * null, in the same order as bind assigned them.
     */
    protected void unbind(T target) {
      practiceRichBackView.setOnClickListener(null);
      target.practiceRichBack = null;
      target.practiceTitle = null;
      target.practiceList = null;
      target.practiceRefresh = null;
      practiceCompileView.setOnClickListener(null);
      target.practiceCompile = null;
      target.myPracticeEmpty = null;
      target.practiceSort = null;
      target.practiceSortNewText = null;
      target.practiceSortNewLine = null;
      practiceSortNewView.setOnClickListener(null);
      target.practiceSortNew = null;
      target.practiceSortHotText = null;
      target.practiceSortHotLine = null;
      practiceSortHotView.setOnClickListener(null);
      target.practiceSortHot = null;
      target.assignmentsDetailsInput = null;
      target.assignmentsDetailsHand = null;
      target.assignmentsTaskbar = null;
      target.assignmentsDetailsText = null;
    }
  }
}
