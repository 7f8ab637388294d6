/*
 * Puts the certificate screen's views into the fields of a MyCertificateActivity, and later clears
 * them. bind finds each required view by id in source and casts it into the matching target field.
 * It gives the back button a click listener that calls onViewClicked. The returned InnerUnbinder
 * keeps the back view so that unbind can remove that listener and null every bound field.
 * Unbinding works once; a second call throws because the target reference has already been
 * cleared.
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

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class MyCertificateActivity$$ViewBinder<T extends MyCertificateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method, so a missing view gives an error that
    // says which binding failed.
    view = finder.findRequiredView(source, R.id.my_certificate_rich_back, "field 'myCertificateRichBack' and method 'onViewClicked'");
    target.myCertificateRichBack = finder.castView(view, R.id.my_certificate_rich_back, "field 'myCertificateRichBack'");
    // Kept on the unbinder because the back button is the only view given a listener here, so
    // unbind needs it to detach that listener.
    unbinder.richBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.my_certificate_list, "field 'myCertificateList'");
    target.myCertificateList = finder.castView(view, R.id.my_certificate_list, "field 'myCertificateList'");
    view = finder.findRequiredView(source, R.id.my_certificate_empty, "field 'myCertificateEmpty'");
    target.myCertificateEmpty = finder.castView(view, R.id.my_certificate_empty, "field 'myCertificateEmpty'");
    view = finder.findRequiredView(source, R.id.my_certificate_refresh, "field 'myCertificateRefresh'");
    target.myCertificateRefresh = finder.castView(view, R.id.my_certificate_refresh, "field 'myCertificateRefresh'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCertificateActivity> implements Unbinder {
    private T target;

    View richBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Dropping the listener releases the anonymous listener, which holds a reference to the
      // activity.
      richBackView.setOnClickListener(null);
      target.myCertificateRichBack = null;
      target.myCertificateList = null;
      target.myCertificateEmpty = null;
      target.myCertificateRefresh = null;
    }
  }
}
