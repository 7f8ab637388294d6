/*
 * Connects TeacherCatalogFragment to its inflated layout. bind looks up each required view by ID,
 * casts it to the field's type and stores it on the fragment. For the two clickable images, it
 * also installs a debouncing listener that forwards the click to onViewClicked, and it keeps those
 * two views in the returned unbinder. unbind later detaches both listeners and nulls every field
 * that bind set. It may be called only once per binding.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class TeacherCatalogFragment$$ViewBinder<T extends TeacherCatalogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it while the fields
    // are being bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the ID is absent from the layout. The text is the description used
    // in that failure message.
    view = (View) finder.findRequiredView(source, R.id.editText, "field 'mEditText'");
      target.mEditText = (EditText) finder.castView(view, R.id.editText, "field 'mEditText'");
      view = (View) finder.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onViewClicked'");
      target.mImageView = (ImageView) finder.castView(view, R.id.imageView, "field 'mImageView'");
      // The view is kept here because unbind must remove this listener after the fragment's field
      // has been nulled.
      unbinder.imageView = view;
      // Both image clicks go to the same onViewClicked, which tells them apart by view ID.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
    view = (View) finder.findRequiredView(source, R.id.button, "field 'mButton'");
      target.mButton = (Button) finder.castView(view, R.id.button, "field 'mButton'");
      view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
      target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
      view = (View) finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
      target.mIvAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
      unbinder.ivAdd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_add_image, "field 'mLlAddImage'");
      target.mLlAddImage = (LinearLayout) finder.castView(view, R.id.ll_add_image, "field 'mLlAddImage'");
      view = (View) finder.findRequiredView(source, R.id.teacher_XRefreshView, "field 'mTeacherXRefreshView'");
      target.mTeacherXRefreshView = (XRefreshView) finder.castView(view, R.id.teacher_XRefreshView, "field 'mTeacherXRefreshView'");
      view = (View) finder.findRequiredView(source, R.id.recyclerView_item, "field 'mRecyclerViewItem'");
      target.mRecyclerViewItem = (RecyclerView) finder.castView(view, R.id.recyclerView_item, "field 'mRecyclerViewItem'");
    return unbinder;
  }

  /**
   * The unbinder is made through a protected factory, so a subclass binder can return its own
   * InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TeacherCatalogFragment> implements Unbinder {
    private T target;

    View imageView;

    View ivAdd;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call throw rather than touch stale
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored view references, because the fragment's own fields
     * are nulled in this same pass.
     */
    protected void unbind(T target) {
        target.mEditText = null;
        imageView.setOnClickListener(null);
        target.mImageView = null;
        target.mButton = null;
        target.mRecyclerView = null;
        ivAdd.setOnClickListener(null);
        target.mIvAdd = null;
        target.mLlAddImage = null;
        target.mTeacherXRefreshView = null;
        target.mRecyclerViewItem = null;
    }
  }
}
