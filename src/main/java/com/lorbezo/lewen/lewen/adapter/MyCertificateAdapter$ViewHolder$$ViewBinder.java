/*
 * Binds the five certificate row views of a MyCertificateAdapter.ViewHolder by resource id and
 * returns an Unbinder that later clears those same fields. bind looks up each id in the source
 * with findRequiredView, casts the view to the field's type with castView, and stores it on the
 * target. The returned InnerUnbinder keeps the target until its one allowed unbind call.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class MyCertificateAdapter$ViewHolder$$ViewBinder<T extends MyCertificateAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder
    // supplies the clearing logic for this same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the row layout, and the quoted field text
    // names the field in that error, so binding stops here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.item_certificate_image, "field 'itemCertificateImage'");
    target.itemCertificateImage = finder.castView(view, R.id.item_certificate_image, "field 'itemCertificateImage'");
    view = finder.findRequiredView(source, R.id.item_certificate_title, "field 'itemCertificateTitle'");
    target.itemCertificateTitle = finder.castView(view, R.id.item_certificate_title, "field 'itemCertificateTitle'");
    view = finder.findRequiredView(source, R.id.item_certificate_organization, "field 'itemCertificateOrganization'");
    target.itemCertificateOrganization = finder.castView(view, R.id.item_certificate_organization, "field 'itemCertificateOrganization'");
    view = finder.findRequiredView(source, R.id.item_certificate_number, "field 'itemCertificateNumber'");
    target.itemCertificateNumber = finder.castView(view, R.id.item_certificate_number, "field 'itemCertificateNumber'");
    view = finder.findRequiredView(source, R.id.item_certificate_time, "field 'itemCertificateTime'");
    target.itemCertificateTime = finder.castView(view, R.id.item_certificate_time, "field 'itemCertificateTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyCertificateAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails this check, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the holder drops its references to the row
     * views.
     */
    protected void unbind(T target) {
      target.itemCertificateImage = null;
      target.itemCertificateTitle = null;
      target.itemCertificateOrganization = null;
      target.itemCertificateNumber = null;
      target.itemCertificateTime = null;
    }
  }
}
