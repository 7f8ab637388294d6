/*
 * Connects PersonalDataActivity's layout to its view fields and its single click handler, then
 * undoes that connection later. bind finds eight views by id and stores them in the activity's
 * fields. It also attaches debounced click listeners to five views, all of which call
 * onViewClicked, and records those five views in an InnerUnbinder. Calling unbind on that object
 * detaches the listeners and nulls the fields. It may run once per bind, and a second call throws.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each view is looked up inside source through the Finder and cast to the declared field type. The
 * view variable is reused for every lookup, so each listener view is copied into the unbinder
 * right after it is found.
 */
public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the quoted
    // description names the field and method in that error. castView uses its own description when
    // the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.personal_rich_back, "field 'personalRichBack' and method 'onViewClicked'");
    target.personalRichBack = finder.castView(view, R.id.personal_rich_back, "field 'personalRichBack'");
    // The view is kept so unbind can remove its listener later. The three click-only rows below
    // are never stored on the target, so the unbinder is the only place that holds them.
    unbinder.richBackView = view;
    // Every listener forwards to the same onViewClicked, which tells the rows apart by view id.
    // ButterKnife's debouncing base class ignores clicks that arrive before its re-enable task has
    // run on the main thread, so a fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_portrait, "field 'ivPortrait'");
    view = finder.findRequiredView(source, R.id.personal_head, "field 'personalHead' and method 'onViewClicked'");
    target.personalHead = finder.castView(view, R.id.personal_head, "field 'personalHead'");
    unbinder.headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_number, "field 'personalNumber'");
    target.personalNumber = finder.castView(view, R.id.personal_number, "field 'personalNumber'");
    view = finder.findRequiredView(source, R.id.personal_email, "field 'personalEmail'");
    target.personalEmail = finder.castView(view, R.id.personal_email, "field 'personalEmail'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName'");
    target.personalName = finder.castView(view, R.id.personal_name, "field 'personalName'");
    view = finder.findRequiredView(source, R.id.personal_nickname, "field 'personalNickname'");
    target.personalNickname = finder.castView(view, R.id.personal_nickname, "field 'personalNickname'");
    view = finder.findRequiredView(source, R.id.personal_referral, "field 'personalReferral'");
    target.personalReferral = finder.castView(view, R.id.personal_referral, "field 'personalReferral'");
    view = finder.findRequiredView(source, R.id.personal_ll_nickname, "method 'onViewClicked'");
    unbinder.nicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_ll_referral, "method 'onViewClicked'");
    unbinder.referralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_ll_phone, "method 'onViewClicked'");
    unbinder.phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbinding, plus the five views that carry listeners. bind fills these
   * package-private fields directly.
   */
  protected static class InnerUnbinder<T extends PersonalDataActivity> implements Unbinder {
    private T target;

    View richBackView;

    View headView;

    View nicknameClickView;

    View referralClickView;

    View phoneClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so this check turns a repeated unbind into an exception
      // instead of a silent second pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the stored views and nulls every bound field on the target. Apart
     * from their listeners, the views themselves are not changed.
     */
    protected void unbind(T target) {
      richBackView.setOnClickListener(null);
      target.personalRichBack = null;
      target.ivPortrait = null;
      headView.setOnClickListener(null);
      target.personalHead = null;
      target.personalNumber = null;
      target.personalEmail = null;
      target.personalName = null;
      target.personalNickname = null;
      target.personalReferral = null;
      nicknameClickView.setOnClickListener(null);
      referralClickView.setOnClickListener(null);
      phoneClickView.setOnClickListener(null);
    }
  }
}
