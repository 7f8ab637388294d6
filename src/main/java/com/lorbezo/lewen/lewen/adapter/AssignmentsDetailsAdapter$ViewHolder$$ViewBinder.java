/*
 * Binds the views of one AssignmentsDetailsAdapter.ViewHolder item layout to that holder's fields
 * using ButterKnife, then clears them on request. bind resolves 23 ids under source, casts each
 * found view to the type of the field it fills, assigns it to target, and returns an InnerUnbinder
 * tied to that target. The unbinder's unbind nulls the same 23 fields and then its own target
 * reference, so a second call throws.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Covers AssignmentsDetailsAdapter.ViewHolder and its subtypes; it shares no code with the
 * MyViewHolder binder, which fills a different set of fields.
 */
public class AssignmentsDetailsAdapter$ViewHolder$$ViewBinder<T extends AssignmentsDetailsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created up front but handed out only after all 23 lookups succeed; an exception from any
    // lookup leaves the fields assigned so far in place and returns nothing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws, with the quoted text in its message, when the id cannot be
    // found under source, so the item layout must contain every id listed.
    view = finder.findRequiredView(source, R.id.assignments_classmate_head, "field 'assignmentsClassmateHead'");
    // castView is generic, so the view type comes from the declared type of the field being
    // assigned and no explicit cast appears here.
    target.assignmentsClassmateHead = finder.castView(view, R.id.assignments_classmate_head, "field 'assignmentsClassmateHead'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_name, "field 'assignmentsClassmateName'");
    target.assignmentsClassmateName = finder.castView(view, R.id.assignments_classmate_name, "field 'assignmentsClassmateName'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_details, "field 'assignmentsClassmateDetails'");
    target.assignmentsClassmateDetails = finder.castView(view, R.id.assignments_classmate_details, "field 'assignmentsClassmateDetails'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_audio, "field 'assignmentsClassmateAudio'");
    target.assignmentsClassmateAudio = finder.castView(view, R.id.assignments_classmate_audio, "field 'assignmentsClassmateAudio'");
    // The four numbered Iv ids map to four separate fields, bound in order 1 to 4.
    view = finder.findRequiredView(source, R.id.assignments_classmate_iv1, "field 'assignmentsClassmateIv1'");
    target.assignmentsClassmateIv1 = finder.castView(view, R.id.assignments_classmate_iv1, "field 'assignmentsClassmateIv1'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_iv2, "field 'assignmentsClassmateIv2'");
    target.assignmentsClassmateIv2 = finder.castView(view, R.id.assignments_classmate_iv2, "field 'assignmentsClassmateIv2'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_iv3, "field 'assignmentsClassmateIv3'");
    target.assignmentsClassmateIv3 = finder.castView(view, R.id.assignments_classmate_iv3, "field 'assignmentsClassmateIv3'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_iv4, "field 'assignmentsClassmateIv4'");
    target.assignmentsClassmateIv4 = finder.castView(view, R.id.assignments_classmate_iv4, "field 'assignmentsClassmateIv4'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_placeholder, "field 'assignmentsClassmatePlaceholder'");
    target.assignmentsClassmatePlaceholder = finder.castView(view, R.id.assignments_classmate_placeholder, "field 'assignmentsClassmatePlaceholder'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_ll, "field 'assignmentsClassmateLl'");
    target.assignmentsClassmateLl = finder.castView(view, R.id.assignments_classmate_ll, "field 'assignmentsClassmateLl'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_media, "field 'assignmentsClassmateMedia'");
    target.assignmentsClassmateMedia = finder.castView(view, R.id.assignments_classmate_media, "field 'assignmentsClassmateMedia'");
    // The time, state and somebody fields are bound after the media block; this order has no
    // effect because each lookup and assignment pair is independent.
    view = finder.findRequiredView(source, R.id.assignments_classmate_time, "field 'assignmentsClassmateTime'");
    target.assignmentsClassmateTime = finder.castView(view, R.id.assignments_classmate_time, "field 'assignmentsClassmateTime'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_state, "field 'assignmentsClassmateState'");
    target.assignmentsClassmateState = finder.castView(view, R.id.assignments_classmate_state, "field 'assignmentsClassmateState'");
    view = finder.findRequiredView(source, R.id.assignments_classmate_somebody, "field 'assignmentsClassmateSomebody'");
    target.assignmentsClassmateSomebody = finder.castView(view, R.id.assignments_classmate_somebody, "field 'assignmentsClassmateSomebody'");
    // The studentCorrect group starts here; it matches the myCorrect group of MyViewHolder, except
    // that this set includes a time field and has no type field.
    view = finder.findRequiredView(source, R.id.student_correct_content, "field 'studentCorrectContent'");
    target.studentCorrectContent = finder.castView(view, R.id.student_correct_content, "field 'studentCorrectContent'");
    view = finder.findRequiredView(source, R.id.student_correct_audio, "field 'studentCorrectAudio'");
    target.studentCorrectAudio = finder.castView(view, R.id.student_correct_audio, "field 'studentCorrectAudio'");
    view = finder.findRequiredView(source, R.id.student_correct_iv1, "field 'studentCorrectIv1'");
    target.studentCorrectIv1 = finder.castView(view, R.id.student_correct_iv1, "field 'studentCorrectIv1'");
    view = finder.findRequiredView(source, R.id.student_correct_iv2, "field 'studentCorrectIv2'");
    target.studentCorrectIv2 = finder.castView(view, R.id.student_correct_iv2, "field 'studentCorrectIv2'");
    view = finder.findRequiredView(source, R.id.student_correct_iv3, "field 'studentCorrectIv3'");
    target.studentCorrectIv3 = finder.castView(view, R.id.student_correct_iv3, "field 'studentCorrectIv3'");
    view = finder.findRequiredView(source, R.id.student_correct_iv4, "field 'studentCorrectIv4'");
    target.studentCorrectIv4 = finder.castView(view, R.id.student_correct_iv4, "field 'studentCorrectIv4'");
    view = finder.findRequiredView(source, R.id.student_correct_content_media, "field 'studentCorrectContentMedia'");
    target.studentCorrectContentMedia = finder.castView(view, R.id.student_correct_content_media, "field 'studentCorrectContentMedia'");
    view = finder.findRequiredView(source, R.id.student_correct_ll, "field 'studentCorrectLl'");
    target.studentCorrectLl = finder.castView(view, R.id.student_correct_ll, "field 'studentCorrectLl'");
    // Last lookup; unbind(T) below has to clear this same list, one null per field.
    view = finder.findRequiredView(source, R.id.student_correct_time, "field 'studentCorrectTime'");
    target.studentCorrectTime = finder.castView(view, R.id.student_correct_time, "field 'studentCorrectTime'");
    return unbinder;
  }

  /**
   * Hook for a subclass binder to supply an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind; a separate class from the one in the MyViewHolder
   * binder, though the two behave the same way.
   */
  protected static class InnerUnbinder<T extends AssignmentsDetailsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeat call, because the first call has already dropped the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means this unbinder no longer keeps the holder
      // reachable.
      target = null;
    }

    /**
     * Nulls every field bound in bind, so the views are no longer reachable through the holder; an
     * override should still clear these.
     */
    protected void unbind(T target) {
      target.assignmentsClassmateHead = null;
      target.assignmentsClassmateName = null;
      target.assignmentsClassmateDetails = null;
      target.assignmentsClassmateAudio = null;
      target.assignmentsClassmateIv1 = null;
      target.assignmentsClassmateIv2 = null;
      target.assignmentsClassmateIv3 = null;
      target.assignmentsClassmateIv4 = null;
      target.assignmentsClassmatePlaceholder = null;
      target.assignmentsClassmateLl = null;
      target.assignmentsClassmateMedia = null;
      target.assignmentsClassmateTime = null;
      target.assignmentsClassmateState = null;
      target.assignmentsClassmateSomebody = null;
      target.studentCorrectContent = null;
      target.studentCorrectAudio = null;
      target.studentCorrectIv1 = null;
      target.studentCorrectIv2 = null;
      target.studentCorrectIv3 = null;
      target.studentCorrectIv4 = null;
      target.studentCorrectContentMedia = null;
      target.studentCorrectLl = null;
      target.studentCorrectTime = null;
    }
  }
}
