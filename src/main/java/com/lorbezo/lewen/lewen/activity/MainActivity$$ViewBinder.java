/*
 * Copies the views of MainActivity's layout into its bound fields and later clears them. bind
 * looks up each view by id in the source through the Finder, casts it to the field's type and
 * assigns it to the target. It then returns an InnerUnbinder that holds that target, and calling
 * unbind on it nulls the same nine fields once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair uses the same id, and the quoted text names the field
   * so any failure the finder reports points at it. The unbinder is created first and returned
   * only after every field is set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    view = finder.findRequiredView(source, R.id.course, "field 'course'");
    target.course = finder.castView(view, R.id.course, "field 'course'");
    view = finder.findRequiredView(source, R.id.variety, "field 'variety'");
    target.variety = finder.castView(view, R.id.variety, "field 'variety'");
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    view = finder.findRequiredView(source, R.id.live, "field 'live'");
    target.live = finder.castView(view, R.id.live, "field 'live'");
    view = finder.findRequiredView(source, R.id.mian_class_number, "field 'mianClassNumber'");
    //noinspection Restricted
    target.mianClassNumber = finder.castView(view, R.id.mian_class_number, "field 'mianClassNumber'");
    view = finder.findRequiredView(source, R.id.main_gif_clear, "field 'mainGifClear'");
    //noinspection Restricted
    target.mainGifClear = finder.castView(view, R.id.main_gif_clear, "field 'mainGifClear'");
    view = finder.findRequiredView(source, R.id.main_gif, "field 'mainGif'");
    //noinspection Restricted
    target.mainGif = finder.castView(view, R.id.main_gif, "field 'mainGif'");
    view = finder.findRequiredView(source, R.id.main_gif_rl, "field 'mainGifRl'");
    //noinspection Restricted
    target.mainGifRl = finder.castView(view, R.id.main_gif_rl, "field 'mainGifRl'");
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return its own InnerUnbinder subtype, which
   * bind then returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs. A null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Being final, this one-shot check always runs. A second call throws IllegalStateException
     * because target was set to null after the first.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the nine fields that bind assigned, so the activity no longer holds
     * references to its views.
     */
    protected void unbind(T target) {
      target.home = null;
      target.course = null;
      target.variety = null;
      target.user = null;
      target.live = null;
      target.mianClassNumber = null;
      target.mainGifClear = null;
      target.mainGif = null;
      target.mainGifRl = null;
    }
  }
}
