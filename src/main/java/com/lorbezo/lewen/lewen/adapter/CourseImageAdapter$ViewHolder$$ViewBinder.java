/*
 * Binds the one image view of a CourseImageAdapter holder, and clears it again later. bind looks
 * up the required view by id, casts it into itemImageView and returns an InnerUnbinder holding the
 * holder. Its unbind nulls that field and then drops the holder, so a second call throws
 * IllegalStateException.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class CourseImageAdapter$ViewHolder$$ViewBinder<T extends CourseImageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_image_view, "field 'itemImageView'");
    target.itemImageView = finder.castView(view, R.id.item_image_view, "field 'itemImageView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CourseImageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemImageView = null;
    }
  }
}
