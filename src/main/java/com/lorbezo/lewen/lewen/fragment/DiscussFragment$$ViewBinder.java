/*
 * Wires a DiscussFragment to its inflated layout. bind looks up each required view by id, casts it
 * into the matching field of the fragment, and puts a debounced click listener on the to_discuss
 * view that calls onViewClicked. The returned InnerUnbinder holds the fragment and that clickable
 * view, so unbind can later null each field and detach the listener. bind must run before unbind,
 * and unbind may run only once per bind.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.lorbezo.lewen.lewen.R;

public class DiscussFragment$$ViewBinder<T extends DiscussFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable view can be recorded on it during binding; a
    // subclass can supply its own through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every field bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.discuss_listView, "field 'discussListView'");
    target.discussListView = finder.castView(view, R.id.discuss_listView, "field 'discussListView'");
    view = finder.findRequiredView(source, R.id.discuss_star1, "field 'discussStar1'");
    target.discussStar1 = finder.castView(view, R.id.discuss_star1, "field 'discussStar1'");
    view = finder.findRequiredView(source, R.id.discuss_star2, "field 'discussStar2'");
    target.discussStar2 = finder.castView(view, R.id.discuss_star2, "field 'discussStar2'");
    view = finder.findRequiredView(source, R.id.discuss_star3, "field 'discussStar3'");
    target.discussStar3 = finder.castView(view, R.id.discuss_star3, "field 'discussStar3'");
    view = finder.findRequiredView(source, R.id.discuss_star4, "field 'discussStar4'");
    target.discussStar4 = finder.castView(view, R.id.discuss_star4, "field 'discussStar4'");
    view = finder.findRequiredView(source, R.id.discuss_star5, "field 'discussStar5'");
    target.discussStar5 = finder.castView(view, R.id.discuss_star5, "field 'discussStar5'");
    view = finder.findRequiredView(source, R.id.to_discuss, "field 'toDiscuss' and method 'onViewClicked'");
    target.toDiscuss = finder.castView(view, R.id.to_discuss, "field 'toDiscuss'");
    // Kept so unbind can remove the click listener even though it also nulls the fragment's
    // toDiscuss field.
    unbinder.toDiscussView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.discuss_avg, "field 'discussAvg'");
    target.discussAvg = finder.castView(view, R.id.discuss_avg, "field 'discussAvg'");
    view = finder.findRequiredView(source, R.id.discuss_custom_view, "field 'discussCustomView'");
    target.discussCustomView = finder.castView(view, R.id.discuss_custom_view, "field 'discussCustomView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DiscussFragment> implements Unbinder {
    private T target;

    View toDiscussView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what arms the guard above for any later call.
      target = null;
    }

    protected void unbind(T target) {
      target.discussListView = null;
      target.discussStar1 = null;
      target.discussStar2 = null;
      target.discussStar3 = null;
      target.discussStar4 = null;
      target.discussStar5 = null;
      // The listener is detached through the view kept at bind time.
      toDiscussView.setOnClickListener(null);
      target.toDiscuss = null;
      target.discussAvg = null;
      target.discussCustomView = null;
    }
  }
}
