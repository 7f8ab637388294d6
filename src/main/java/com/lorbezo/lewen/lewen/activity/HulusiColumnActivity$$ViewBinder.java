/*
 * Connects the views in HulusiColumnActivity's layout to its fields and click handlers, and can
 * undo that later. bind() finds each view by id, casts it to the field's type and stores it on the
 * activity. Views that have a handler also get a listener, and they are kept in an InnerUnbinder.
 * bind() returns that unbinder, whose unbind() sets every field to null and removes every listener
 * it added. unbind() may be called once per bind.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.ExpandLayout;
import com.lorbezo.lewen.lewen.view.MyListView;

/**
 * Binder for the activity type. Because T is generic, subclasses of HulusiColumnActivity can use
 * the same lookups.
 */
public class HulusiColumnActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.HulusiColumnActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each view given a listener can be recorded on it as
    // soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes the quoted description when the layout
    // lacks the id. castView fails the same way when the view is not of the field's type. A layout
    // change therefore shows up here at bind time, not later as a null field.
    view = finder.findRequiredView(source, R.id.tv_titlet, "field 'tvTitlet'");
    target.tvTitlet = (TextView) finder.castView(view, R.id.tv_titlet, "field 'tvTitlet'");
    view = finder.findRequiredView(source, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    target.liveDetialsToolbar = (RelativeLayout) finder.castView(view, R.id.live_detials_toolbar, "field 'liveDetialsToolbar'");
    view = finder.findRequiredView(source, R.id.bt_subscribe, "field 'btSubscribe' and method 'onViewClicked'");
    target.btSubscribe = (Button) finder.castView(view, R.id.bt_subscribe, "field 'btSubscribe'");
    // Kept so that unbind() can remove the listener even after the activity field has been set to
    // null.
    unbinder.btSubscribeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // It then passes the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_instructions, "field 'tvInstructions'");
    target.tvInstructions = (TextView) finder.castView(view, R.id.tv_instructions, "field 'tvInstructions'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tvCourseTime'");
    target.tvCourseTime = (TextView) finder.castView(view, R.id.tv_course_time, "field 'tvCourseTime'");
    view = finder.findRequiredView(source, R.id.tv_introduce_title, "field 'tvIntroduceTitle'");
    target.tvIntroduceTitle = (TextView) finder.castView(view, R.id.tv_introduce_title, "field 'tvIntroduceTitle'");
    view = finder.findRequiredView(source, R.id.tv_introduce_content, "field 'tvIntroduceContent'");
    target.tvIntroduceContent = (TextView) finder.castView(view, R.id.tv_introduce_content, "field 'tvIntroduceContent'");
    view = finder.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
    target.expandLayout = (ExpandLayout) finder.castView(view, R.id.expand_layout, "field 'expandLayout'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = (TextView) finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // This list is both a field and a source of item clicks, so it is recorded on the unbinder
    // like the buttons.
    view = finder.findRequiredView(source, R.id.lv_course, "field 'lvCourse' and method 'onViewItemClicked'");
    target.lvCourse = (MyListView) finder.castView(view, R.id.lv_course, "field 'lvCourse'");
    unbinder.lvCourseView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on. The handler uses it as an index into the activity's own
        // list, so the adapter's rows must stay in the same order as that list.
        target.onViewItemClicked(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subscribe_number, "field 'tvSubscribeNumber'");
    target.tvSubscribeNumber = (TextView) finder.castView(view, R.id.tv_subscribe_number, "field 'tvSubscribeNumber'");
    view = finder.findRequiredView(source, R.id.lv_lanclass, "field 'lvLanclass' and method 'onViewItemClickedLanclass'");
    target.lvLanclass = (MyListView) finder.castView(view, R.id.lv_lanclass, "field 'lvLanclass'");
    unbinder.lvLanclassView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onViewItemClickedLanclass(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.view_lanclass, "field 'viewLanclass'");
    // The field's type is plain View, so no cast is needed.
    target.viewLanclass = view;
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tvVipPrice'");
    target.tvVipPrice = (TextView) finder.castView(view, R.id.tv_vip_price, "field 'tvVipPrice'");
    // The checkbox uses the same onViewClicked handler as the other clickable views.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
    unbinder.checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next two have a handler but no field, so the unbinder holds the only
    // reference to them.
    view = finder.findRequiredView(source, R.id.live_details_rich_back, "method 'onViewClicked'");
    unbinder.liveDetailsRichBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_checkbox, "method 'onViewClicked'");
    unbinder.rlCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.column_share, "method 'onViewClicked'");
    unbinder.columnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this unbinder and calls unbind() when the views are no longer needed.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass, which can then
   * clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that was given a listener. unbind() clears both.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.HulusiColumnActivity> implements Unbinder {
    private T target;

    View lvCourseView;

    View lvLanclassView;

    View btSubscribeView;

    View checkboxView;

    View liveDetailsRichBackView;

    View rlCheckboxView;

    View columnShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind() throws here instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so the activity is no longer referenced and the check above
      // triggers on any repeat call.
      target = null;
    }

    /**
     * Sets each bound field to null and removes every listener added in bind(). The item-click
     * listeners were set on the AdapterView, so those stored views are cast back to AdapterView
     * before clearing.
     */
    protected void unbind(T target) {
      target.tvTitlet = null;
      target.liveDetialsToolbar = null;
      btSubscribeView.setOnClickListener(null);
      target.btSubscribe = null;
      target.ivCover = null;
      target.tvInstructions = null;
      target.tvPrice = null;
      target.tvCourseTime = null;
      target.tvIntroduceTitle = null;
      target.tvIntroduceContent = null;
      target.expandLayout = null;
      target.tvCourseTitle = null;
      target.scrollView = null;
      ((AdapterView<?>) lvCourseView).setOnItemClickListener(null);
      target.lvCourse = null;
      target.tvSubscribeNumber = null;
      ((AdapterView<?>) lvLanclassView).setOnItemClickListener(null);
      target.lvLanclass = null;
      target.viewLanclass = null;
      target.tvVipPrice = null;
      checkboxView.setOnClickListener(null);
      target.checkbox = null;
      liveDetailsRichBackView.setOnClickListener(null);
      rlCheckboxView.setOnClickListener(null);
      columnShareView.setOnClickListener(null);
    }
  }
}
