/*
 * Looks up the ten header views of the teacher details screen by id and casts each one into the
 * matching field of the activity. No click listeners are attached, so the unbinder only holds the
 * target. Unbinding nulls the same ten fields, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherDetailsActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.TeacherDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first and returned at the end, so the caller can undo the bindings later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field for this lookup, so a failed find or cast refers to
    // mIvBack. Every lookup below follows this find-then-cast pattern.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = finder.castView(view, R.id.iv_portrait, "field 'mIvPortrait'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mIvGender = finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rb, "field 'mRb'");
    target.mRb = finder.castView(view, R.id.rb, "field 'mRb'");
    view = finder.findRequiredView(source, R.id.tv_people_number, "field 'mTvPeopleNumber'");
    target.mTvPeopleNumber = finder.castView(view, R.id.tv_people_number, "field 'mTvPeopleNumber'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'mTvMajor'");
    target.mTvMajor = finder.castView(view, R.id.tv_major, "field 'mTvMajor'");
    view = finder.findRequiredView(source, R.id.tv_Seniority, "field 'mTvSeniority'");
    target.mTvSeniority = finder.castView(view, R.id.tv_Seniority, "field 'mTvSeniority'");
    view = finder.findRequiredView(source, R.id.ll_show_my_info, "field 'mLlShowMyInfo'");
    target.mLlShowMyInfo = finder.castView(view, R.id.ll_show_my_info, "field 'mLlShowMyInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.TeacherDetailsActivity> implements Unbinder {
    /**
     * Cleared to null after the first unbind and used as the "already unbound" marker.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls fields only, since no listeners were set in bind.
     */
    protected void unbind(T target) {
      target.mIvBack = null;
      target.mIvPortrait = null;
      target.mIvGender = null;
      target.mTvName = null;
      target.mRb = null;
      target.mTvPeopleNumber = null;
      target.mTvScore = null;
      target.mTvMajor = null;
      target.mTvSeniority = null;
      target.mLlShowMyInfo = null;
    }
  }
}
