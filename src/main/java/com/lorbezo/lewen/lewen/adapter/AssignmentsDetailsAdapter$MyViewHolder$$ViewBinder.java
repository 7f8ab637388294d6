/*
 * Binds the views of one AssignmentsDetailsAdapter.MyViewHolder item layout to that holder's
 * fields through ButterKnife, and clears them again on request. bind looks up each of 29 ids under
 * source with the Finder, casts each found view to the type of the field it fills, and stores it
 * on target. It then returns an InnerUnbinder holding that same target. Calling unbind on it sets
 * the same 29 fields back to null and drops its reference to the holder, so each bind can be
 * undone only once.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's ViewBinder contract for MyViewHolder and any subtype T, so a subclass
 * of the holder reuses these lookups for the fields it inherits.
 */
public class AssignmentsDetailsAdapter$MyViewHolder$$ViewBinder<T extends AssignmentsDetailsAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup, but if a lookup below throws, the method exits
    // without returning it, so the caller never gets an Unbinder for a half-bound holder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field in its message, when the id is absent under
    // source, so every id listed here must exist in the item layout; none of these bindings is
    // optional.
    view = finder.findRequiredView(source, R.id.assignments_student_head, "field 'assignmentsStudentHead'");
    // castView returns the found View as whatever type the target field declares, and fails with
    // the same field description if the layout holds a view of another type under that id.
    target.assignmentsStudentHead = finder.castView(view, R.id.assignments_student_head, "field 'assignmentsStudentHead'");
    view = finder.findRequiredView(source, R.id.assignments_student_name, "field 'assignmentsStudentName'");
    target.assignmentsStudentName = finder.castView(view, R.id.assignments_student_name, "field 'assignmentsStudentName'");
    view = finder.findRequiredView(source, R.id.assignments_student_time, "field 'assignmentsStudentTime'");
    target.assignmentsStudentTime = finder.castView(view, R.id.assignments_student_time, "field 'assignmentsStudentTime'");
    view = finder.findRequiredView(source, R.id.assignments_state, "field 'assignmentsState'");
    target.assignmentsState = finder.castView(view, R.id.assignments_state, "field 'assignmentsState'");
    view = finder.findRequiredView(source, R.id.assignments_edit, "field 'assignmentsEdit'");
    target.assignmentsEdit = finder.castView(view, R.id.assignments_edit, "field 'assignmentsEdit'");
    view = finder.findRequiredView(source, R.id.assignments_student_details, "field 'assignmentsStudentDetails'");
    target.assignmentsStudentDetails = finder.castView(view, R.id.assignments_student_details, "field 'assignmentsStudentDetails'");
    view = finder.findRequiredView(source, R.id.assignments_student_audio, "field 'assignmentsStudentAudio'");
    target.assignmentsStudentAudio = finder.castView(view, R.id.assignments_student_audio, "field 'assignmentsStudentAudio'");
    // The four numbered Iv ids are bound one after another into separate fields rather than an
    // array, so adding a fifth needs a new lookup pair here and a matching null line in unbind.
    view = finder.findRequiredView(source, R.id.assignments_student_iv1, "field 'assignmentsStudentIv1'");
    target.assignmentsStudentIv1 = finder.castView(view, R.id.assignments_student_iv1, "field 'assignmentsStudentIv1'");
    view = finder.findRequiredView(source, R.id.assignments_student_iv2, "field 'assignmentsStudentIv2'");
    target.assignmentsStudentIv2 = finder.castView(view, R.id.assignments_student_iv2, "field 'assignmentsStudentIv2'");
    view = finder.findRequiredView(source, R.id.assignments_student_iv3, "field 'assignmentsStudentIv3'");
    target.assignmentsStudentIv3 = finder.castView(view, R.id.assignments_student_iv3, "field 'assignmentsStudentIv3'");
    view = finder.findRequiredView(source, R.id.assignments_student_iv4, "field 'assignmentsStudentIv4'");
    target.assignmentsStudentIv4 = finder.castView(view, R.id.assignments_student_iv4, "field 'assignmentsStudentIv4'");
    view = finder.findRequiredView(source, R.id.assignments_student_placeholder, "field 'assignmentsStudentPlaceholder'");
    target.assignmentsStudentPlaceholder = finder.castView(view, R.id.assignments_student_placeholder, "field 'assignmentsStudentPlaceholder'");
    view = finder.findRequiredView(source, R.id.assignments_student_ll, "field 'assignmentsStudentLl'");
    target.assignmentsStudentLl = finder.castView(view, R.id.assignments_student_ll, "field 'assignmentsStudentLl'");
    view = finder.findRequiredView(source, R.id.assignments_student_media, "field 'assignmentsStudentMedia'");
    target.assignmentsStudentMedia = finder.castView(view, R.id.assignments_student_media, "field 'assignmentsStudentMedia'");
    // The my_correct ids fill the myCorrect fields from here on; their position after the
    // assignments_ bindings has no effect, since each pair only reads source and writes one field.
    view = finder.findRequiredView(source, R.id.my_correct_content, "field 'myCorrectContent'");
    target.myCorrectContent = finder.castView(view, R.id.my_correct_content, "field 'myCorrectContent'");
    view = finder.findRequiredView(source, R.id.my_correct_audio, "field 'myCorrectAudio'");
    target.myCorrectAudio = finder.castView(view, R.id.my_correct_audio, "field 'myCorrectAudio'");
    view = finder.findRequiredView(source, R.id.my_correct_iv1, "field 'myCorrectIv1'");
    target.myCorrectIv1 = finder.castView(view, R.id.my_correct_iv1, "field 'myCorrectIv1'");
    view = finder.findRequiredView(source, R.id.my_correct_iv2, "field 'myCorrectIv2'");
    target.myCorrectIv2 = finder.castView(view, R.id.my_correct_iv2, "field 'myCorrectIv2'");
    view = finder.findRequiredView(source, R.id.my_correct_iv3, "field 'myCorrectIv3'");
    target.myCorrectIv3 = finder.castView(view, R.id.my_correct_iv3, "field 'myCorrectIv3'");
    view = finder.findRequiredView(source, R.id.my_correct_iv4, "field 'myCorrectIv4'");
    target.myCorrectIv4 = finder.castView(view, R.id.my_correct_iv4, "field 'myCorrectIv4'");
    view = finder.findRequiredView(source, R.id.my_correct_content_media, "field 'myCorrectContentMedia'");
    target.myCorrectContentMedia = finder.castView(view, R.id.my_correct_content_media, "field 'myCorrectContentMedia'");
    view = finder.findRequiredView(source, R.id.my_correct_ll, "field 'myCorrectLl'");
    target.myCorrectLl = finder.castView(view, R.id.my_correct_ll, "field 'myCorrectLl'");
    view = finder.findRequiredView(source, R.id.assignments_reply_time, "field 'assignmentsReplyTime'");
    target.assignmentsReplyTime = finder.castView(view, R.id.assignments_reply_time, "field 'assignmentsReplyTime'");
    view = finder.findRequiredView(source, R.id.assignments_student_modification, "field 'assignmentsStudentModification'");
    target.assignmentsStudentModification = finder.castView(view, R.id.assignments_student_modification, "field 'assignmentsStudentModification'");
    view = finder.findRequiredView(source, R.id.my_correct_type, "field 'myCorrectType'");
    target.myCorrectType = finder.castView(view, R.id.my_correct_type, "field 'myCorrectType'");
    view = finder.findRequiredView(source, R.id.assignments_student_state, "field 'assignmentsStudentState'");
    target.assignmentsStudentState = finder.castView(view, R.id.assignments_student_state, "field 'assignmentsStudentState'");
    view = finder.findRequiredView(source, R.id.assignments_my_somebody, "field 'assignmentsMySomebody'");
    target.assignmentsMySomebody = finder.castView(view, R.id.assignments_my_somebody, "field 'assignmentsMySomebody'");
    view = finder.findRequiredView(source, R.id.assignments_my_resource, "field 'assignmentsMyResource'");
    target.assignmentsMyResource = finder.castView(view, R.id.assignments_my_resource, "field 'assignmentsMyResource'");
    // Last binding; unbind(T) below must clear exactly the same set of fields, so a field added or
    // removed here has to be mirrored there.
    view = finder.findRequiredView(source, R.id.assignments_details_my, "field 'assignmentsDetailsMy'");
    target.assignmentsDetailsMy = finder.castView(view, R.id.assignments_details_my, "field 'assignmentsDetailsMy'");
    // The returned unbinder is the caller's only handle for releasing these views later.
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Releases the views bound above; being static, it keeps no reference to the binder, only to the
   * target holder.
   */
  protected static class InnerUnbinder<T extends AssignmentsDetailsAdapter.MyViewHolder> implements Unbinder {
    /**
     * Set to null by the first unbind, which marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the holder reference is dropped, so an override of unbind(T)
      // still receives a non-null target.
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that nulls each view field set in bind, so the holder no longer keeps those
     * views reachable even while the holder itself stays alive.
     */
    protected void unbind(T target) {
      target.assignmentsStudentHead = null;
      target.assignmentsStudentName = null;
      target.assignmentsStudentTime = null;
      target.assignmentsState = null;
      target.assignmentsEdit = null;
      target.assignmentsStudentDetails = null;
      target.assignmentsStudentAudio = null;
      target.assignmentsStudentIv1 = null;
      target.assignmentsStudentIv2 = null;
      target.assignmentsStudentIv3 = null;
      target.assignmentsStudentIv4 = null;
      target.assignmentsStudentPlaceholder = null;
      target.assignmentsStudentLl = null;
      target.assignmentsStudentMedia = null;
      target.myCorrectContent = null;
      target.myCorrectAudio = null;
      target.myCorrectIv1 = null;
      target.myCorrectIv2 = null;
      target.myCorrectIv3 = null;
      target.myCorrectIv4 = null;
      target.myCorrectContentMedia = null;
      target.myCorrectLl = null;
      target.assignmentsReplyTime = null;
      target.assignmentsStudentModification = null;
      target.myCorrectType = null;
      target.assignmentsStudentState = null;
      target.assignmentsMySomebody = null;
      target.assignmentsMyResource = null;
      target.assignmentsDetailsMy = null;
    }
  }
}
