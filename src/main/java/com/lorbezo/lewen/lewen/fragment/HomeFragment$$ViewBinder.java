/*
 * Binds HomeFragment's layout views to its fields and forwards taps to its onViewClicked handlers,
 * then undoes both when unbound. bind looks up each id in the source view, casts it into the
 * matching target field, and for tappable ids also keeps the view in an InnerUnbinder and installs
 * a DebouncingOnClickListener that calls back into the target. The unbinder holds the target and
 * those kept views so unbind can remove each listener and null each field. unbind works once per
 * bind; a second call throws IllegalStateException because the target reference is already
 * cleared.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.jude.rollviewpager.RollPagerView;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyGridView;
import com.mingle.widget.LoadingView;

/**
 * The fields of T are assigned directly from this class, so in HomeFragment they must stay
 * package-visible and must not become private.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * The third argument of each lookup only labels the field or method that needs the view, for the
   * error reported when that id is missing from source. Lookups run in a fixed order, and the
   * first missing id stops the bind.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return its own InnerUnbinder
    // subclass with extra clean-up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single local variable is reused for every lookup, and each view is consumed before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.main_rpv, "field 'mainRpv'");
    target.mainRpv = finder.castView(view, R.id.main_rpv, "field 'mainRpv'");
    // This id is both a field and a click source. Its listener calls the no-argument
    // onViewClicked(), while every other tappable id below calls onViewClicked(View).
    view = finder.findRequiredView(source, R.id.erweima, "field 'erweima' and method 'onViewClicked'");
    target.erweima = finder.castView(view, R.id.erweima, "field 'erweima'");
    // The unbinder keeps its own reference to the view, so the listener can still be removed after
    // the target field has been nulled.
    unbinder.erweimaView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous tap's re-enable
    // has run on the main thread, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch'");
    target.llHomeSearch = finder.castView(view, R.id.ll_home_search, "field 'llHomeSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.gv_home_recommend, "field 'mGvHomeRecommend'");
    target.mGvHomeRecommend = finder.castView(view, R.id.gv_home_recommend, "field 'mGvHomeRecommend'");
    view = finder.findRequiredView(source, R.id.gv_home_hotest, "field 'mGvHomeHotest'");
    target.mGvHomeHotest = finder.castView(view, R.id.gv_home_hotest, "field 'mGvHomeHotest'");
    view = finder.findRequiredView(source, R.id.sv_home, "field 'mSvHome'");
    target.mSvHome = finder.castView(view, R.id.sv_home, "field 'mSvHome'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    // Each of the radio buttons below calls the same onViewClicked(View). The fragment tells them
    // apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.bt_forum_teacher, "field 'mBtForumTeacher' and method 'onViewClicked'");
    target.mBtForumTeacher = finder.castView(view, R.id.bt_forum_teacher, "field 'mBtForumTeacher'");
    unbinder.btForumTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_live_course, "field 'mBtnLiveCourse' and method 'onViewClicked'");
    target.mBtnLiveCourse = finder.castView(view, R.id.btn_live_course, "field 'mBtnLiveCourse'");
    unbinder.btnLiveCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_match, "field 'mBtnMatch' and method 'onViewClicked'");
    target.mBtnMatch = finder.castView(view, R.id.btn_match, "field 'mBtnMatch'");
    unbinder.btnMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_grading_test, "field 'mBtnGradingTest' and method 'onViewClicked'");
    target.mBtnGradingTest = finder.castView(view, R.id.btn_grading_test, "field 'mBtnGradingTest'");
    unbinder.btnGradingTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_interlocution, "field 'mBtInterlocution' and method 'onViewClicked'");
    target.mBtInterlocution = finder.castView(view, R.id.bt_interlocution, "field 'mBtInterlocution'");
    unbinder.btInterlocutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields such as the radio group get no listener and no unbinder reference. unbind only
    // nulls them.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.iv_magnifier, "field 'mIvMagnifier'");
    target.mIvMagnifier = finder.castView(view, R.id.iv_magnifier, "field 'mIvMagnifier'");
    // The empty-state layout is tappable too. Its tap reaches onViewClicked(View), which reloads
    // the home data.
    view = finder.findRequiredView(source, R.id.home_empty, "field 'homeEmpty' and method 'onViewClicked'");
    target.homeEmpty = finder.castView(view, R.id.home_empty, "field 'homeEmpty'");
    unbinder.homeEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_hot_live, "field 'homeHotLive'");
    target.homeHotLive = finder.castView(view, R.id.home_hot_live, "field 'homeHotLive'");
    view = finder.findRequiredView(source, R.id.gv_class_hotest, "field 'gvClassHotest'");
    target.gvClassHotest = finder.castView(view, R.id.gv_class_hotest, "field 'gvClassHotest'");
    view = finder.findRequiredView(source, R.id.hot_class, "field 'hotClass'");
    target.hotClass = finder.castView(view, R.id.hot_class, "field 'hotClass'");
    view = finder.findRequiredView(source, R.id.gv_class_hotest_project, "field 'gvClassHotestProject'");
    target.gvClassHotestProject = finder.castView(view, R.id.gv_class_hotest_project, "field 'gvClassHotestProject'");
    view = finder.findRequiredView(source, R.id.hot_class_project, "field 'hotClassProject'");
    target.hotClassProject = finder.castView(view, R.id.hot_class_project, "field 'hotClassProject'");
    view = finder.findRequiredView(source, R.id.btn_grading, "field 'btnGrading' and method 'onViewClicked'");
    target.btnGrading = finder.castView(view, R.id.btn_grading, "field 'btnGrading'");
    unbinder.btnGradingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_more, "field 'recommendMore'");
    target.recommendMore = finder.castView(view, R.id.recommend_more, "field 'recommendMore'");
    view = finder.findRequiredView(source, R.id.hot_more, "field 'hotMore'");
    target.hotMore = finder.castView(view, R.id.hot_more, "field 'hotMore'");
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loadView, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.home_xrv, "field 'homeXrv'");
    target.homeXrv = finder.castView(view, R.id.home_xrv, "field 'homeXrv'");
    // From here on, ids are bound only for clicks and have no target field. The unbinder reference
    // is the only handle left to clear their listeners.
    view = finder.findRequiredView(source, R.id.hot_live, "method 'onViewClicked'");
    unbinder.hotLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mall, "method 'onViewClicked'");
    unbinder.btnMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_threepiece, "method 'onViewClicked'");
    unbinder.btThreepieceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_lanclass, "method 'onViewClicked'");
    unbinder.btLanclassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tao, "method 'onViewClicked'");
    unbinder.btnTaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder and call unbind once the views are gone. HomeFragment
    // does this in onDestroyView.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every click view registered during bind, so both can be released
   * together.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as already cleared.
     */
    private T target;

    /**
     * Each of the view fields below mirrors one setOnClickListener call in bind. A new tappable id
     * needs a field here and a matching clear in unbind(T).
     */
    View erweimaView;

    View btForumTeacherView;

    View btnLiveCourseView;

    View btnMatchView;

    View btnGradingTestView;

    View btInterlocutionView;

    View homeEmptyView;

    View btnGradingView;

    View hotLiveView;

    View btnMallView;

    View btThreepieceView;

    View btLanclassView;

    View btnTaoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final, so the once-only check cannot be bypassed. Subclasses override
     * unbind(T) instead. The target is nulled after the clear, so the unbinder no longer retains
     * the fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears in the same order as bind. For each tappable view, the listener is removed before the
     * field is nulled, and click-only views just lose their listener.
     */
    protected void unbind(T target) {
      target.mainRpv = null;

      erweimaView.setOnClickListener(null);
      target.erweima = null;

      target.llHomeSearch = null;
      target.recyclerView = null;
      target.mGvHomeRecommend = null;
      target.mGvHomeHotest = null;
      target.mSvHome = null;
      target.loading = null;

      btForumTeacherView.setOnClickListener(null);
      target.mBtForumTeacher = null;

      btnLiveCourseView.setOnClickListener(null);
      target.mBtnLiveCourse = null;

      btnMatchView.setOnClickListener(null);
      target.mBtnMatch = null;

      btnGradingTestView.setOnClickListener(null);
      target.mBtnGradingTest = null;

      btInterlocutionView.setOnClickListener(null);
      target.mBtInterlocution = null;

      target.mRadioGroup = null;
      target.mIvMagnifier = null;

      homeEmptyView.setOnClickListener(null);
      target.homeEmpty = null;

      target.homeHotLive = null;
      target.gvClassHotest = null;
      target.hotClass = null;
      target.gvClassHotestProject = null;
      target.hotClassProject = null;

      btnGradingView.setOnClickListener(null);
      target.btnGrading = null;

      target.recommendMore = null;
      target.hotMore = null;
      target.loadView = null;
      target.homeXrv = null;

      hotLiveView.setOnClickListener(null);

      btnMallView.setOnClickListener(null);

      btThreepieceView.setOnClickListener(null);

      btLanclassView.setOnClickListener(null);

      btnTaoView.setOnClickListener(null);
    }
  }
}
