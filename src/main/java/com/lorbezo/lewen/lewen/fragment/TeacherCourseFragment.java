/*
 * Shows, in a grid with pull-up paging, the courses of the user whose id comes from the hosting
 * activity's intent extra "USERID" (default 1). initData fetches currentPage 1 and installs a
 * TeacherCourseAdapter. Each pull-up calls loadComment for the next page, which appends it to
 * mMycolumnslist, rebuilds the adapter and scrolls; an empty page instead shows a toast and
 * disables further loading. A grid click opens CourseDetailsActivity with the COURSE_ID of the
 * tapped entry. mMycolumnslist and mPage are shared by both requests and the click handler, and
 * the bound views are nulled in onDestroyView.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.adapter.TeacherCourseAdapter;
import com.lorbezo.lewen.lewen.model.bean.TeacherCourseBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherCourseFragment extends Fragment {

    @BindView(R.id.gridview)
    GridView mGridview;
    @BindView(R.id.teacher_XRefreshView)
    XRefreshView mXRefreshView;
    Gson mGson = new Gson();
    /**
     * All courses loaded so far; it is the list handed to the adapter, and item clicks index into
     * it by grid position.
     */
    private List<TeacherCourseBean.MycolumnslistBean> mMycolumnslist;
    /**
     * Last page number loaded: set to 1 when the first page arrives and raised by one per
     * load-more reply.
     */
    private int mPage;
    /**
     * Size of the most recently appended page, used to pick the scroll target.
     */
    private int currentPosition;
    Unbinder unbinder;
    private int mUserid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_course, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the requests start, since both requests send mUserid as USER_ID; init
        // configures the refresh view before initEvent attaches its listener.
        mUserid = getActivity().getIntent().getIntExtra("USERID", 1);
        init();
        initData();
        initListener();
        initEvent();
    }

    private void init() {
        // 只允许上拉加载更多，不自动刷新
        mXRefreshView.setPullRefreshEnable(false);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        mXRefreshView.setMoveFootWhenDisablePullLoadMore(true);
        mXRefreshView.setAutoRefresh(false);
    }

    private void initEvent() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // Requests page mPage + 1. mPage is 1 once the first page has loaded, and advances
                // in loadComment's success callback.
                loadComment(mPage + 1);
            }
        });
    }

    private void initData() {
        String homeInfoUrl = AppConfig.INTERLOCUTIO_TEACHER_COURSE;
        HashMap<String, String> TeacherCourseParams = new HashMap<>();
        TeacherCourseParams.put("USER_ID", mUserid + "");
        TeacherCourseParams.put("currentPage", "" + 1);
        OkhttpUtilHelper.get(homeInfoUrl, TeacherCourseParams, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                try {
                    String string = response.body().string();
                    return mGson.fromJson(string, TeacherCourseBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                TeacherCourseBean teacherCourseBean = (TeacherCourseBean) o;
                // Only "ok" and "error" are handled; any other msg leaves the grid unchanged.
                switch (teacherCourseBean.msg) {
                    case "ok":
                        mMycolumnslist = teacherCourseBean.mycolumnslist;
                        // Reset to 1 here so the first load-more asks for page 2.
                        mPage = 1;
                        TeacherCourseAdapter mRecommendAdapter = new TeacherCourseAdapter(UIUtils.getContext());
                        // With a null or empty list the adapter is installed without data.
                        if (null != teacherCourseBean.mycolumnslist && teacherCourseBean.mycolumnslist.size() > 0) {
                            mRecommendAdapter.setList(teacherCourseBean, mMycolumnslist);
                        }
                        // The view may already be released when the reply arrives.
                        if (null != mGridview) {
                            mGridview.setAdapter(mRecommendAdapter);
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    private void initListener() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps straight into mMycolumnslist, the same list given to the adapter.
            String course_id = mMycolumnslist.get(position).COURSE_ID;
           /***********跳转课程详情******************/
            Intent intent = new Intent(view.getContext(), CourseDetailsActivity.class);
            intent.putExtra("COURSE_ID", course_id);
            startActivity(intent);
            }
        });
    }

    private void loadComment(final int page) {
        //加载更多的时候调用
        String homeInfoUrl = AppConfig.INTERLOCUTIO_TEACHER_COURSE;
        HashMap<String, String> TeacherCourseParams = new HashMap<>();
        TeacherCourseParams.put("USER_ID", mUserid + "");
        // page is mPage + 1 from onLoadMore, e.g. 2 after the first page.
        TeacherCourseParams.put("currentPage", "" + page);
        OkhttpUtilHelper.get(homeInfoUrl, TeacherCourseParams, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                try {
                    String string = response.body().string();
                    // On a read failure null is returned; if onSuccess receives it, the page is
                    // still counted and the no-more toast is shown.
                    return new Gson().fromJson(string, TeacherCourseBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (mXRefreshView != null) {
                    // Ends the footer's loading state so the user can pull again; mPage is not
                    // advanced, so the retry asks for the same page.
                    mXRefreshView.stopLoadMore();
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                TeacherCourseBean teacherCourseBean = (TeacherCourseBean) o;
                // Returns before touching mPage or the list once the views are gone, so
                // stopLoadMore is skipped too.
                if (mGridview == null) {
                    return;
                }
                // Incremented on every successful response while the view exists, including an
                // empty page or a null parse result.
                mPage++;
                if (teacherCourseBean != null && teacherCourseBean.mycolumnslist != null && teacherCourseBean.mycolumnslist.size() > 0) {
                    // Example: with 10 courses loaded and a page of 8 arriving, currentPosition is
                    // 8, the list grows to 18, and the grid is scrolled to 18 - 8 = 10, the first
                    // new course.
                    currentPosition=teacherCourseBean.mycolumnslist.size();
                    if (mMycolumnslist == null) {
                        mMycolumnslist = new ArrayList<>();
                    }
                    mMycolumnslist.addAll(teacherCourseBean.mycolumnslist);
                    // A new adapter replaces the old one on every page; setSelection then moves
                    // the grid to the start of the new page.
                    TeacherCourseAdapter mRecommendAdapter = new TeacherCourseAdapter(UIUtils.getContext());
                    if (null != teacherCourseBean.mycolumnslist && teacherCourseBean.mycolumnslist.size() > 0) {
                        mRecommendAdapter.setList(teacherCourseBean, mMycolumnslist);
                    }
                    mGridview.setAdapter(mRecommendAdapter);
                    mGridview.setSelection((mMycolumnslist.size()-currentPosition));
                } else {
                    //没有更多内容了，直接提示
                    MyToast.show(UIUtils.getContext(), "没有更多内容了");
                    // Disabling load-more here means no further pages are requested for the life
                    // of this view.
                    stopLoadFoot();//隐藏footer
                }
                // Ends the loading state in both branches.
                mXRefreshView.stopLoadMore();
            }
        });
    }

    //隐藏Footer
    private void stopLoadFoot() {
        // Guards against the views having been released.
        if (mXRefreshView != null) {
            mXRefreshView.setPullLoadEnable(false);
            mXRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mGridview and mXRefreshView, which the request callbacks check before use.
        unbinder.unbind();
    }
}
