/*
 * Connects an assignment-details screen's views to fields on the activity, and later disconnects
 * them, through the Butter Knife library. bind resolves each layout id from the source, checks its
 * type and stores it on the target. For clickable views it also attaches a debouncing listener
 * that forwards to the activity's single onViewClicked handler, and records that view on an
 * InnerUnbinder. Calling unbind on the returned object clears those listeners and nulls every
 * bound field. It must be called once, after bind and before the views are discarded.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.noties.scrollable.ScrollableLayout;

/**
 * Binder for the assignment-details activity or any subclass of it; T is the concrete activity
 * type, so the same binder fills the inherited fields of a subclass.
 */
public class AssignmentsDetailsActivity$$ViewBinder<T extends com.lorbezo.lewen.lewen.activity.AssignmentsDetailsActivity> implements ViewBinder<T> {
  /**
   * Runs top to bottom in one pass. If any id is missing or has the wrong type it throws, and
   * fields assigned earlier in the pass stay set, because nothing is rolled back.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be recorded on it the moment it is
    // found. The unbinder then holds its own reference for clearing listeners later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local reused for every lookup; it only carries the current view from the find step to
    // the cast and listener steps.
    View view;
    // findRequiredView fails with an exception if the id is absent from the source, so every id
    // here must exist in the inflated layout. The quoted description is used only to build that
    // failure message.
    view = finder.findRequiredView(source, R.id.detials_rich_back, "field 'detialsRichBack' and method 'onViewClicked'");
    // castView converts the found view to the declared type of the target field. A layout element
    // of a different class makes binding fail here rather than later at use.
    target.detialsRichBack = finder.castView(view, R.id.detials_rich_back, "field 'detialsRichBack'");
    // Stored on the unbinder, not read back from the activity field, so removing the listener
    // still works if the activity later points the field at another view.
    unbinder.detialsRichBackView = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable has run on
    // the main thread. A fast double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler and passes itself along, so onViewClicked
        // must branch on the clicked view's id to decide what to do.
        target.onViewClicked(p0);
      }
    });
    // Title and details are bound for display only: they get no listener and no unbinder record,
    // and unbind simply nulls their fields.
    view = finder.findRequiredView(source, R.id.assignments_details_title, "field 'assignmentsDetailsTitle'");
    target.assignmentsDetailsTitle = finder.castView(view, R.id.assignments_details_title, "field 'assignmentsDetailsTitle'");
    view = finder.findRequiredView(source, R.id.assignments_details, "field 'assignmentsDetails'");
    target.assignmentsDetails = finder.castView(view, R.id.assignments_details, "field 'assignmentsDetails'");
    // The four Iv views each follow the same find, cast, record and listen sequence. Adding
    // another one means repeating all four steps here and adding a matching field and clear in
    // InnerUnbinder.
    view = finder.findRequiredView(source, R.id.assignments_details_iv1, "field 'assignmentsDetailsIv1' and method 'onViewClicked'");
    target.assignmentsDetailsIv1 = finder.castView(view, R.id.assignments_details_iv1, "field 'assignmentsDetailsIv1'");
    unbinder.assignmentsDetailsIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assignments_details_iv2, "field 'assignmentsDetailsIv2' and method 'onViewClicked'");
    target.assignmentsDetailsIv2 = finder.castView(view, R.id.assignments_details_iv2, "field 'assignmentsDetailsIv2'");
    unbinder.assignmentsDetailsIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assignments_details_iv3, "field 'assignmentsDetailsIv3' and method 'onViewClicked'");
    target.assignmentsDetailsIv3 = finder.castView(view, R.id.assignments_details_iv3, "field 'assignmentsDetailsIv3'");
    unbinder.assignmentsDetailsIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assignments_details_iv4, "field 'assignmentsDetailsIv4' and method 'onViewClicked'");
    target.assignmentsDetailsIv4 = finder.castView(view, R.id.assignments_details_iv4, "field 'assignmentsDetailsIv4'");
    unbinder.assignmentsDetailsIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // People, end time and teacher are plain field bindings with no click handling.
    view = finder.findRequiredView(source, R.id.assignments_people, "field 'assignmentsPeople'");
    target.assignmentsPeople = finder.castView(view, R.id.assignments_people, "field 'assignmentsPeople'");
    view = finder.findRequiredView(source, R.id.assignments_end_time, "field 'assignmentsEndTime'");
    target.assignmentsEndTime = finder.castView(view, R.id.assignments_end_time, "field 'assignmentsEndTime'");
    view = finder.findRequiredView(source, R.id.assignments_details_teacher, "field 'assignmentsDetailsTeacher'");
    target.assignmentsDetailsTeacher = finder.castView(view, R.id.assignments_details_teacher, "field 'assignmentsDetailsTeacher'");
    // The hand view is clickable, so like the other handled views it is recorded for listener
    // removal.
    view = finder.findRequiredView(source, R.id.assignments_details_hand, "field 'assignmentsDetailsHand' and method 'onViewClicked'");
    target.assignmentsDetailsHand = finder.castView(view, R.id.assignments_details_hand, "field 'assignmentsDetailsHand'");
    unbinder.assignmentsDetailsHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, teacher head, taskbar, main, add, text and input views that follow are bound as
    // fields only; any listeners on them are the activity's own concern.
    view = finder.findRequiredView(source, R.id.assignments_details_lv, "field 'assignmentsDetailsLv'");
    target.assignmentsDetailsLv = finder.castView(view, R.id.assignments_details_lv, "field 'assignmentsDetailsLv'");
    view = finder.findRequiredView(source, R.id.assignments_details_teacher_head, "field 'assignmentsDetailsTeacherHead'");
    target.assignmentsDetailsTeacherHead = finder.castView(view, R.id.assignments_details_teacher_head, "field 'assignmentsDetailsTeacherHead'");
    view = finder.findRequiredView(source, R.id.assignments_taskbar, "field 'assignmentsTaskbar'");
    target.assignmentsTaskbar = finder.castView(view, R.id.assignments_taskbar, "field 'assignmentsTaskbar'");
    view = finder.findRequiredView(source, R.id.assignments_details_main, "field 'assignmentsDetailsMain'");
    target.assignmentsDetailsMain = finder.castView(view, R.id.assignments_details_main, "field 'assignmentsDetailsMain'");
    view = finder.findRequiredView(source, R.id.assignments_details_add, "field 'assignmentsDetailsAdd'");
    target.assignmentsDetailsAdd = finder.castView(view, R.id.assignments_details_add, "field 'assignmentsDetailsAdd'");
    view = finder.findRequiredView(source, R.id.assignments_details_text, "field 'assignmentsDetailsText'");
    target.assignmentsDetailsText = finder.castView(view, R.id.assignments_details_text, "field 'assignmentsDetailsText'");
    view = finder.findRequiredView(source, R.id.assignments_details_input, "field 'assignmentsDetailsInput'");
    target.assignmentsDetailsInput = finder.castView(view, R.id.assignments_details_input, "field 'assignmentsDetailsInput'");
    // Picture, video and audio edit controls all route to the shared handler. The handler sees
    // which one was tapped only through the passed view.
    view = finder.findRequiredView(source, R.id.assignments_edit_pic, "field 'assignmentsEditPic' and method 'onViewClicked'");
    target.assignmentsEditPic = finder.castView(view, R.id.assignments_edit_pic, "field 'assignmentsEditPic'");
    unbinder.assignmentsEditPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assignments_edit_video, "field 'assignmentsEditVideo' and method 'onViewClicked'");
    target.assignmentsEditVideo = finder.castView(view, R.id.assignments_edit_video, "field 'assignmentsEditVideo'");
    unbinder.assignmentsEditVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assignments_edit_audio, "field 'assignmentsEditAudio' and method 'onViewClicked'");
    target.assignmentsEditAudio = finder.castView(view, R.id.assignments_edit_audio, "field 'assignmentsEditAudio'");
    unbinder.assignmentsEditAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four homework image views are clickable and recorded in the same way as the edit
    // controls above.
    view = finder.findRequiredView(source, R.id.homework_iv1, "field 'homeworkIv1' and method 'onViewClicked'");
    target.homeworkIv1 = finder.castView(view, R.id.homework_iv1, "field 'homeworkIv1'");
    unbinder.homeworkIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_iv2, "field 'homeworkIv2' and method 'onViewClicked'");
    target.homeworkIv2 = finder.castView(view, R.id.homework_iv2, "field 'homeworkIv2'");
    unbinder.homeworkIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_iv3, "field 'homeworkIv3' and method 'onViewClicked'");
    target.homeworkIv3 = finder.castView(view, R.id.homework_iv3, "field 'homeworkIv3'");
    unbinder.homeworkIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_iv4, "field 'homeworkIv4' and method 'onViewClicked'");
    target.homeworkIv4 = finder.castView(view, R.id.homework_iv4, "field 'homeworkIv4'");
    unbinder.homeworkIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The student-video view is clickable; its separate delete control is bound further down with
    // its own listener.
    view = finder.findRequiredView(source, R.id.assignments_student_video, "field 'assignmentsStudentVideo' and method 'onViewClicked'");
    target.assignmentsStudentVideo = finder.castView(view, R.id.assignments_student_video, "field 'assignmentsStudentVideo'");
    unbinder.assignmentsStudentVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Empty and loading are display-only views that need no listener.
    view = finder.findRequiredView(source, R.id.assignments_details_empty, "field 'assignmentsDetailsEmpty'");
    target.assignmentsDetailsEmpty = finder.castView(view, R.id.assignments_details_empty, "field 'assignmentsDetailsEmpty'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    // The delete control for the student video gets its own listener and unbinder record,
    // independent of the video view itself.
    view = finder.findRequiredView(source, R.id.assignments_student_video_del, "field 'assignmentsStudentVideoDel' and method 'onViewClicked'");
    target.assignmentsStudentVideoDel = finder.castView(view, R.id.assignments_student_video_del, "field 'assignmentsStudentVideoDel'");
    unbinder.assignmentsStudentVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video container is bound as a field only, so the activity can show or hide it as a
    // whole.
    view = finder.findRequiredView(source, R.id.homework_video_rl, "field 'homeworkVideoRl'");
    target.homeworkVideoRl = finder.castView(view, R.id.homework_video_rl, "field 'homeworkVideoRl'");
    // From here each delete control is bound with a listener, then its container is bound as a
    // plain field. The four del and rl pairs are interleaved in that order.
    view = finder.findRequiredView(source, R.id.homework_del1, "field 'homeworkDel1' and method 'onViewClicked'");
    target.homeworkDel1 = finder.castView(view, R.id.homework_del1, "field 'homeworkDel1'");
    unbinder.homeworkDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_rl1, "field 'homeworkRl1'");
    target.homeworkRl1 = finder.castView(view, R.id.homework_rl1, "field 'homeworkRl1'");
    view = finder.findRequiredView(source, R.id.homework_del2, "field 'homeworkDel2' and method 'onViewClicked'");
    target.homeworkDel2 = finder.castView(view, R.id.homework_del2, "field 'homeworkDel2'");
    unbinder.homeworkDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_rl2, "field 'homeworkRl2'");
    target.homeworkRl2 = finder.castView(view, R.id.homework_rl2, "field 'homeworkRl2'");
    view = finder.findRequiredView(source, R.id.homework_del3, "field 'homeworkDel3' and method 'onViewClicked'");
    target.homeworkDel3 = finder.castView(view, R.id.homework_del3, "field 'homeworkDel3'");
    unbinder.homeworkDel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_rl3, "field 'homeworkRl3'");
    target.homeworkRl3 = finder.castView(view, R.id.homework_rl3, "field 'homeworkRl3'");
    view = finder.findRequiredView(source, R.id.homework_del4, "field 'homeworkDel4' and method 'onViewClicked'");
    target.homeworkDel4 = finder.castView(view, R.id.homework_del4, "field 'homeworkDel4'");
    unbinder.homeworkDel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_rl4, "field 'homeworkRl4'");
    target.homeworkRl4 = finder.castView(view, R.id.homework_rl4, "field 'homeworkRl4'");
    // The scrollable layout is a plain field binding with no click handling.
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollable_layout, "field 'scrollableLayout'");
    // Audio is clickable and recorded; type and placeholder after it are display fields only.
    view = finder.findRequiredView(source, R.id.assignments_details_audio, "field 'assignmentsDetailsAudio' and method 'onViewClicked'");
    target.assignmentsDetailsAudio = finder.castView(view, R.id.assignments_details_audio, "field 'assignmentsDetailsAudio'");
    unbinder.assignmentsDetailsAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assignments_details_type, "field 'assignmentsDetailsType'");
    target.assignmentsDetailsType = finder.castView(view, R.id.assignments_details_type, "field 'assignmentsDetailsType'");
    view = finder.findRequiredView(source, R.id.assignments_details_placeholder, "field 'assignmentsDetailsPlaceholder'");
    target.assignmentsDetailsPlaceholder = finder.castView(view, R.id.assignments_details_placeholder, "field 'assignmentsDetailsPlaceholder'");
    // Consult is the last clickable view bound, and it too is recorded on the unbinder.
    view = finder.findRequiredView(source, R.id.assignments_details_consult, "field 'assignmentsDetailsConsult' and method 'onViewClicked'");
    target.assignmentsDetailsConsult = finder.castView(view, R.id.assignments_details_consult, "field 'assignmentsDetailsConsult'");
    unbinder.assignmentsDetailsConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scrollable main container and the refresh view are bound last and only as fields.
    view = finder.findRequiredView(source, R.id.scrollable_main, "field 'scrollableMain'");
    target.scrollableMain = finder.castView(view, R.id.scrollable_main, "field 'scrollableMain'");
    view = finder.findRequiredView(source, R.id.practice_refresh, "field 'practiceRefresh'");
    target.practiceRefresh = finder.castView(view, R.id.practice_refresh, "field 'practiceRefresh'");
    // The caller must keep this object and call unbind on it once. The binder itself keeps no
    // reference to it.
    return unbinder;
  }

  /**
   * Factory hook used by bind. Overriding it lets a subclass binder supply its own unbinder
   * extending this one, so inherited bindings are still cleared.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Uses the raw type, so the returned unbinder is typed by the declared return rather than by
    // inference.
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus each view that received a click listener, so bindings can be torn down
   * without going back through the activity's fields.
   */
  protected static class InnerUnbinder<T extends com.lorbezo.lewen.lewen.activity.AssignmentsDetailsActivity> implements Unbinder {
    /**
     * Non-null between creation and the first unbind; setting it to null marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Each of these fields mirrors one clickable view set during bind. Package-private so the
     * enclosing binder can assign them directly.
     */
    View detialsRichBackView;

    View assignmentsDetailsIv1View;

    View assignmentsDetailsIv2View;

    View assignmentsDetailsIv3View;

    View assignmentsDetailsIv4View;

    View assignmentsDetailsHandView;

    View assignmentsEditPicView;

    View assignmentsEditVideoView;

    View assignmentsEditAudioView;

    View homeworkIv1View;

    View homeworkIv2View;

    View homeworkIv3View;

    View homeworkIv4View;

    View assignmentsStudentVideoView;

    View assignmentsStudentVideoDelView;

    View homeworkDel1View;

    View homeworkDel2View;

    View homeworkDel3View;

    View homeworkDel4View;

    View assignmentsDetailsAudioView;

    View assignmentsDetailsConsultView;

    /**
     * Protected so only the binder or a subclass unbinder creates one, always with the target it
     * is about to fill.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard and reset below always run. Subclasses extend behaviour by overriding
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of silently doing nothing, which
      // exposes a double unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clears listeners and fields first, then drops the reference. If clearing throws, target
      // stays set.
      unbind(target);
      // Releases the activity so the unbinder no longer keeps it reachable.
      target = null;
    }

    /**
     * Relies on bind having completed, since every recorded view field is dereferenced without a
     * null check. Subclass overrides should call this as well to clear these bindings.
     */
    protected void unbind(T target) {
      // The listener is removed through the stored view before the activity field is nulled. The
      // anonymous listener captures the target, so leaving it on the view would keep the activity
      // reachable.
      detialsRichBackView.setOnClickListener(null);
      target.detialsRichBack = null;
      // Display-only fields just need nulling because no listener from this binder is attached to
      // them.
      target.assignmentsDetailsTitle = null;
      target.assignmentsDetails = null;
      assignmentsDetailsIv1View.setOnClickListener(null);
      target.assignmentsDetailsIv1 = null;
      assignmentsDetailsIv2View.setOnClickListener(null);
      target.assignmentsDetailsIv2 = null;
      assignmentsDetailsIv3View.setOnClickListener(null);
      target.assignmentsDetailsIv3 = null;
      assignmentsDetailsIv4View.setOnClickListener(null);
      target.assignmentsDetailsIv4 = null;
      target.assignmentsPeople = null;
      target.assignmentsEndTime = null;
      target.assignmentsDetailsTeacher = null;
      assignmentsDetailsHandView.setOnClickListener(null);
      target.assignmentsDetailsHand = null;
      target.assignmentsDetailsLv = null;
      target.assignmentsDetailsTeacherHead = null;
      target.assignmentsTaskbar = null;
      target.assignmentsDetailsMain = null;
      target.assignmentsDetailsAdd = null;
      target.assignmentsDetailsText = null;
      target.assignmentsDetailsInput = null;
      assignmentsEditPicView.setOnClickListener(null);
      target.assignmentsEditPic = null;
      assignmentsEditVideoView.setOnClickListener(null);
      target.assignmentsEditVideo = null;
      assignmentsEditAudioView.setOnClickListener(null);
      target.assignmentsEditAudio = null;
      homeworkIv1View.setOnClickListener(null);
      target.homeworkIv1 = null;
      homeworkIv2View.setOnClickListener(null);
      target.homeworkIv2 = null;
      homeworkIv3View.setOnClickListener(null);
      target.homeworkIv3 = null;
      homeworkIv4View.setOnClickListener(null);
      target.homeworkIv4 = null;
      assignmentsStudentVideoView.setOnClickListener(null);
      target.assignmentsStudentVideo = null;
      // Empty and loading had no listener, so only their fields are cleared.
      target.assignmentsDetailsEmpty = null;
      target.loading = null;
      assignmentsStudentVideoDelView.setOnClickListener(null);
      target.assignmentsStudentVideoDel = null;
      target.homeworkVideoRl = null;
      // Each delete control drops its listener before its field is nulled; the container after it
      // is only nulled.
      homeworkDel1View.setOnClickListener(null);
      target.homeworkDel1 = null;
      target.homeworkRl1 = null;
      homeworkDel2View.setOnClickListener(null);
      target.homeworkDel2 = null;
      target.homeworkRl2 = null;
      homeworkDel3View.setOnClickListener(null);
      target.homeworkDel3 = null;
      target.homeworkRl3 = null;
      homeworkDel4View.setOnClickListener(null);
      target.homeworkDel4 = null;
      target.homeworkRl4 = null;
      // The order here follows bind, though no clear depends on an earlier one. A new binding only
      // needs its own clear added anywhere in this method.
      target.scrollableLayout = null;
      assignmentsDetailsAudioView.setOnClickListener(null);
      target.assignmentsDetailsAudio = null;
      target.assignmentsDetailsType = null;
      target.assignmentsDetailsPlaceholder = null;
      assignmentsDetailsConsultView.setOnClickListener(null);
      target.assignmentsDetailsConsult = null;
      target.scrollableMain = null;
      // After this every field that bind set on the target is null, so any later access to them in
      // the activity throws.
      target.practiceRefresh = null;
    }
  }
}
