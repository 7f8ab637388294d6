/*
 * Connects each field of a ClassPracticeAdapter.ViewHolder to the view with the matching id inside
 * one row, and returns an object that detaches them later. ButterKnife.bind on the holder reaches
 * bind here. It looks up twelve views in a fixed order, casts each one to its field type and
 * stores it on the holder. The returned InnerUnbinder keeps the holder, and on its single allowed
 * unbind call it nulls those same twelve fields.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.lorbezo.lewen.lewen.R;
import com.ruffian.library.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded to the holder type so that the assignments below compile against the holder's
 * package-private fields from inside the same package.
 */
public class ClassPracticeAdapter$ViewHolder$$ViewBinder<T extends ClassPracticeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Built through the protected hook so a subclass can supply its own InnerUnbinder; it captures
    // the target before any view is looked up.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the quoted field when source has no view with
    // that id, so a row layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.assignments_classmate_image, "field 'assignmentsClassmateImage'");
    // castView fails in the same way when the found view is not of the field's declared type.
    target.assignmentsClassmateImage = (ImageView) finder.castView(view, R.id.assignments_classmate_image, "field 'assignmentsClassmateImage'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_player, "field 'assignmentsClassmatePlayer'");
    target.assignmentsClassmatePlayer = (ImageView) finder.castView(view, R.id.assignments_classmate_player, "field 'assignmentsClassmatePlayer'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_video, "field 'assignmentsClassmateVideo'");
    target.assignmentsClassmateVideo = (IjkVideoView) finder.castView(view, R.id.assignments_classmate_video, "field 'assignmentsClassmateVideo'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_details, "field 'assignmentsClassmateDetails'");
    target.assignmentsClassmateDetails = (TextView) finder.castView(view, R.id.assignments_classmate_details, "field 'assignmentsClassmateDetails'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_over, "field 'assignmentsClassmateOver'");
    target.assignmentsClassmateOver = (ImageView) finder.castView(view, R.id.assignments_classmate_over, "field 'assignmentsClassmateOver'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_head, "field 'assignmentsClassmateHead'");
    target.assignmentsClassmateHead = (CircleImageView) finder.castView(view, R.id.assignments_classmate_head, "field 'assignmentsClassmateHead'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_name, "field 'assignmentsClassmateName'");
    target.assignmentsClassmateName = (TextView) finder.castView(view, R.id.assignments_classmate_name, "field 'assignmentsClassmateName'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_time, "field 'assignmentsClassmateTime'");
    target.assignmentsClassmateTime = (TextView) finder.castView(view, R.id.assignments_classmate_time, "field 'assignmentsClassmateTime'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_number, "field 'assignmentsClassmateNumber'");
    // Both the number and state views must be RTextView in the layout, not a plain TextView, or
    // this cast fails.
    target.assignmentsClassmateNumber = (RTextView) finder.castView(view, R.id.assignments_classmate_number, "field 'assignmentsClassmateNumber'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_state, "field 'assignmentsClassmateState'");
    target.assignmentsClassmateState = (RTextView) finder.castView(view, R.id.assignments_classmate_state, "field 'assignmentsClassmateState'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_share, "field 'assignmentsClassmateShare'");
    target.assignmentsClassmateShare = (ImageView) finder.castView(view, R.id.assignments_classmate_share, "field 'assignmentsClassmateShare'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_somebody, "field 'assignmentsClassmateSomebody'");
    target.assignmentsClassmateSomebody = (TextView) finder.castView(view, R.id.assignments_classmate_somebody, "field 'assignmentsClassmateSomebody'");
    // The caller keeps this to clear the fields later; the binder itself keeps no state between
    // calls.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound holder between bind and unbind; a null target means this unbinder has already
   * run.
   */
  protected static class InnerUnbinder<T extends ClassPracticeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it keeping the holder
      // reachable.
      target = null;
    }

    /**
     * Kept apart from unbind() so a subclass can clear extra fields. The list must match the
     * fields assigned in bind, or the holder keeps references to its views after unbinding.
     */
    protected void unbind(T target) {
      target.assignmentsClassmateImage = null;
      target.assignmentsClassmatePlayer = null;
      target.assignmentsClassmateVideo = null;
      target.assignmentsClassmateDetails = null;
      target.assignmentsClassmateOver = null;
      target.assignmentsClassmateHead = null;
      target.assignmentsClassmateName = null;
      target.assignmentsClassmateTime = null;
      target.assignmentsClassmateNumber = null;
      target.assignmentsClassmateState = null;
      target.assignmentsClassmateShare = null;
      target.assignmentsClassmateSomebody = null;
    }
  }
}
