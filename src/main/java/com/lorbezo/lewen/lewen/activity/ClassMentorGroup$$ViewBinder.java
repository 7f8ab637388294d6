/*
 * Binds ClassMentorGroup's back button, title, list and refresh container to their fields. Clicks
 * on the back button and the title go to onViewClicked(View), which receives the clicked view so
 * it can switch on its id. The list and the refresh view get fields only. The InnerUnbinder
 * therefore keeps just the two clickable views, and its unbind clears their listeners and all four
 * fields. A second unbind throws because target is nulled after the first.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class ClassMentorGroup$$ViewBinder<T extends ClassMentorGroup> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method because this view serves both; binding
    // fails with this text if the id is absent.
    view = finder.findRequiredView(source, R.id.mentor_rich_back, "field 'mentorRichBack' and method 'onViewClicked'");
    target.mentorRichBack = finder.castView(view, R.id.mentor_rich_back, "field 'mentorRichBack'");
    unbinder.mentorRichBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mentor_title, "field 'mentorTitle' and method 'onViewClicked'");
    target.mentorTitle = finder.castView(view, R.id.mentor_title, "field 'mentorTitle'");
    unbinder.mentorTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here, so the unbinder needs no reference to this view.
    view = finder.findRequiredView(source, R.id.mentor_lv, "field 'mentorLv'");
    target.mentorLv = finder.castView(view, R.id.mentor_lv, "field 'mentorLv'");
    view = finder.findRequiredView(source, R.id.mentor_refresh, "field 'mentorRefresh'");
    target.mentorRefresh = finder.castView(view, R.id.mentor_refresh, "field 'mentorRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassMentorGroup> implements Unbinder {
    private T target;

    View mentorRichBackView;
    View mentorTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so each view stops calling into the
     * activity once unbinding is done.
     */
    protected void unbind(T target) {
      mentorRichBackView.setOnClickListener(null);
      target.mentorRichBack = null;
      mentorTitleView.setOnClickListener(null);
      target.mentorTitle = null;
      target.mentorLv = null;
      target.mentorRefresh = null;
    }
  }
}
