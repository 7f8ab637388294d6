/*
 * Wires the homework-release screen's layout to HomeworkReleaseActivity. bind looks up each
 * required view by id in source, casts it and stores it in the activity's fields. It also attaches
 * debounced click listeners that all route to the activity's single onViewClicked(View). Every
 * view that gets a listener is also recorded in the InnerUnbinder that bind returns, and calling
 * its unbind later clears those listeners and nulls each field bind set. bind must run before the
 * activity uses any of these fields, and unbind may run only once.
 */
package com.lorbezo.lewen.lewen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.lorbezo.lewen.lewen.R;

/**
 * T lets the same binder serve HomeworkReleaseActivity or a subclass of it. The activity's fields
 * are assigned directly from this class, so they must be visible from this package.
 */
public class HomeworkReleaseActivity$$ViewBinder<T extends HomeworkReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout, and its error names this
    // description string, so a missing view stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.homework_add, "field 'homeworkAdd' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type and reuses the description in
    // its error message if that fails.
    target.homeworkAdd = finder.castView(view, R.id.homework_add, "field 'homeworkAdd'");
    unbinder.homeworkAddView = view;
    // Each clickable view gets its own DebouncingOnClickListener, which drops rapid repeat clicks.
    // Every one forwards the clicked view, so the activity tells the buttons apart by that view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_audio_del, "field 'homeworkAudioDel' and method 'onViewClicked'");
    target.homeworkAudioDel = finder.castView(view, R.id.homework_audio_del, "field 'homeworkAudioDel'");
    unbinder.homeworkAudioDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, comment, change-audio and main views get a field but no click handler, so no unbinder
    // reference is kept for them.
    view = finder.findRequiredView(source, R.id.homework_title, "field 'homeworkTitle'");
    target.homeworkTitle = finder.castView(view, R.id.homework_title, "field 'homeworkTitle'");
    view = finder.findRequiredView(source, R.id.homework_rich_back, "field 'homeworkRichBack' and method 'onViewClicked'");
    target.homeworkRichBack = finder.castView(view, R.id.homework_rich_back, "field 'homeworkRichBack'");
    unbinder.homeworkRichBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_submit, "field 'homeworkSubmit' and method 'onViewClicked'");
    target.homeworkSubmit = finder.castView(view, R.id.homework_submit, "field 'homeworkSubmit'");
    unbinder.homeworkSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_comment, "field 'homeworkComment'");
    target.homeworkComment = finder.castView(view, R.id.homework_comment, "field 'homeworkComment'");
    view = finder.findRequiredView(source, R.id.homework_audio, "field 'homeworkAudio' and method 'onViewClicked'");
    target.homeworkAudio = finder.castView(view, R.id.homework_audio, "field 'homeworkAudio'");
    unbinder.homeworkAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_change_audio, "field 'homeworkChangeAudio'");
    target.homeworkChangeAudio = finder.castView(view, R.id.homework_change_audio, "field 'homeworkChangeAudio'");
    view = finder.findRequiredView(source, R.id.homework_main, "field 'homeworkMain'");
    target.homeworkMain = finder.castView(view, R.id.homework_main, "field 'homeworkMain'");
    // The four picture views and four delete views are bound here for clicks only. Field access to
    // them comes later through mImageViews and mDeleteImageViews, which look up the same ids a
    // second time.
    view = finder.findRequiredView(source, R.id.homework_iv1, "method 'onViewClicked'");
    unbinder.homeworkIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_iv2, "method 'onViewClicked'");
    unbinder.homeworkIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_iv3, "method 'onViewClicked'");
    unbinder.homeworkIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_iv4, "method 'onViewClicked'");
    unbinder.homeworkIv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_del1, "method 'onViewClicked'");
    unbinder.homeworkDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_del2, "method 'onViewClicked'");
    unbinder.homeworkDel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_del3, "method 'onViewClicked'");
    unbinder.homeworkDel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_del4, "method 'onViewClicked'");
    unbinder.homeworkDel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // listOf keeps argument order, so index i lines up across the three lists: index 2 is
    // homework_rl3, homework_iv3 and homework_del3.
    target.mResource = Utils.listOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.homework_rl1, "field 'mResource'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.homework_rl2, "field 'mResource'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.homework_rl3, "field 'mResource'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.homework_rl4, "field 'mResource'"));
    target.mImageViews = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.homework_iv1, "field 'mImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.homework_iv2, "field 'mImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.homework_iv3, "field 'mImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.homework_iv4, "field 'mImageViews'"));
    target.mDeleteImageViews = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.homework_del1, "field 'mDeleteImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.homework_del2, "field 'mDeleteImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.homework_del3, "field 'mDeleteImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.homework_del4, "field 'mDeleteImageViews'"));
    return unbinder;
  }

  /**
   * Overridable factory, so a binder for a subclass can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view given a listener, so unbinding can detach those listeners
   * without going back through the target's fields.
   */
  protected static class InnerUnbinder<T extends HomeworkReleaseActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is what marks the bindings as cleared.
     */
    private T target;

    /**
     * These thirteen fields each hold one view that received a click listener in bind, one field
     * per listener.
     */
    View homeworkAddView;

    View homeworkAudioDelView;

    View homeworkRichBackView;

    View homeworkSubmitView;

    View homeworkAudioView;

    View homeworkIv1View;

    View homeworkIv2View;

    View homeworkIv3View;

    View homeworkIv4View;

    View homeworkDel1View;

    View homeworkDel2View;

    View homeworkDel3View;

    View homeworkDel4View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here instead of working on a target that has already been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each listener before nulling the matching field, following bind's order. The three
     * list fields are dropped whole, and the views inside them are not touched.
     */
    protected void unbind(T target) {
      homeworkAddView.setOnClickListener(null);
      target.homeworkAdd = null;
      homeworkAudioDelView.setOnClickListener(null);
      target.homeworkAudioDel = null;
      target.homeworkTitle = null;
      homeworkRichBackView.setOnClickListener(null);
      target.homeworkRichBack = null;
      homeworkSubmitView.setOnClickListener(null);
      target.homeworkSubmit = null;
      target.homeworkComment = null;
      homeworkAudioView.setOnClickListener(null);
      target.homeworkAudio = null;
      target.homeworkChangeAudio = null;
      target.homeworkMain = null;
      homeworkIv1View.setOnClickListener(null);
      homeworkIv2View.setOnClickListener(null);
      homeworkIv3View.setOnClickListener(null);
      homeworkIv4View.setOnClickListener(null);
      homeworkDel1View.setOnClickListener(null);
      homeworkDel2View.setOnClickListener(null);
      homeworkDel3View.setOnClickListener(null);
      homeworkDel4View.setOnClickListener(null);
      target.mResource = null;
      target.mImageViews = null;
      target.mDeleteImageViews = null;
    }
  }
}
