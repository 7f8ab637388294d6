/*
 * Binds the six views of the photo check-in screen to ClassPhotoActivity's fields and sends clicks
 * on the cancel, retake, submit and album views to its onViewClicked method. bind looks up and
 * casts each view and returns an InnerUnbinder that remembers the clickable views. That unbinder
 * later clears both the listeners and the fields. unbind may run only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

import uk.co.senab.photoview.PhotoView;

// Generated code from Butter Knife. Do not modify!
public class ClassPhotoActivity$$ViewBinder<T extends ClassPhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found; unbind needs these references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.class_photo_cancel, "field 'classPhotoCancel' and method 'onViewClicked'");
    target.classPhotoCancel = finder.castView(view, R.id.class_photo_cancel, "field 'classPhotoCancel'");
    unbinder.cancelView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_photo_rephotograph, "field 'classPhotoRephotograph' and method 'onViewClicked'");
    target.classPhotoRephotograph = finder.castView(view, R.id.class_photo_rephotograph, "field 'classPhotoRephotograph'");
    unbinder.rephotographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The photo view and the mood text field are bound as fields only and get no listener, so
    // unbind just nulls them and keeps no view reference for them.
    view = finder.findRequiredView(source, R.id.class_photo, "field 'classPhoto'");
    target.classPhoto = finder.castView(view, R.id.class_photo, "field 'classPhoto'");
    view = finder.findRequiredView(source, R.id.class_photo_edit, "field 'classPhotoEdit'");
    target.classPhotoEdit = finder.castView(view, R.id.class_photo_edit, "field 'classPhotoEdit'");
    view = finder.findRequiredView(source, R.id.class_photo_submit, "field 'classPhotoSubmit' and method 'onViewClicked'");
    target.classPhotoSubmit = finder.castView(view, R.id.class_photo_submit, "field 'classPhotoSubmit'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_photo_album, "field 'classPhotoAlbum' and method 'onViewClicked'");
    target.classPhotoAlbum = finder.castView(view, R.id.class_photo_album, "field 'classPhotoAlbum'");
    unbinder.albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target activity and the four views that got click listeners. unbind is final and
   * guards against a second call, while the protected unbind(T) does the actual clearing.
   */
  protected static class InnerUnbinder<T extends ClassPhotoActivity> implements Unbinder {
    private T target;

    View cancelView;

    View rephotographView;

    View submitView;

    View albumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind makes any later call throw here instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view's listener is removed and then its field is nulled, so the activity does
     * not keep views and the views do not keep the activity once the bindings are released.
     */
    protected void unbind(T target) {
      cancelView.setOnClickListener(null);
      target.classPhotoCancel = null;
      rephotographView.setOnClickListener(null);
      target.classPhotoRephotograph = null;
      target.classPhoto = null;
      target.classPhotoEdit = null;
      submitView.setOnClickListener(null);
      target.classPhotoSubmit = null;
      albumView.setOnClickListener(null);
      target.classPhotoAlbum = null;
    }
  }
}
