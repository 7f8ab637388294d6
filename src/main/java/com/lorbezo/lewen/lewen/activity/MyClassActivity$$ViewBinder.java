/*
 * Puts the class screen's views into a MyClassActivity's fields, and later clears them. bind finds
 * the back button, list and empty view by id in source, casts each into its field, and gives the
 * back button a click listener that calls onViewClicked. The InnerUnbinder keeps the back view so
 * unbind can remove that listener and null the three fields, and it can run only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class MyClassActivity$$ViewBinder<T extends MyClassActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.my_class_rich_back, "field 'myClassRichBack' and method 'onViewClicked'");
    target.myClassRichBack = finder.castView(view, R.id.my_class_rich_back, "field 'myClassRichBack'");
    // Stored because the back button is the only view here with a listener, and unbind must detach
    // it.
    unbinder.richBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.my_class_lv, "field 'myClassLv'");
    target.myClassLv = finder.castView(view, R.id.my_class_lv, "field 'myClassLv'");
    view = finder.findRequiredView(source, R.id.my_class_empty, "field 'myClassEmpty'");
    target.myClassEmpty = finder.castView(view, R.id.my_class_empty, "field 'myClassEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyClassActivity> implements Unbinder {
    private T target;

    View richBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listener drops the anonymous listener's hold on the activity before the
      // fields are cleared.
      richBackView.setOnClickListener(null);
      target.myClassRichBack = null;
      target.myClassLv = null;
      target.myClassEmpty = null;
    }
  }
}
