/*
 * Fragment that receives the loaded course over EventBus and rebuilds its CatalogListAdapter from
 * it; a row click posts the chosen lesson and its index back over EventBus. The host activity
 * moves the highlight by calling notifyDataSetChanged, which reads its playingNumber.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.adapter.CatalogListAdapter;
import com.lorbezo.lewen.lewen.bus.CatelogEventType;
import com.lorbezo.lewen.lewen.bus.DetailsEventType;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情的“课程表”页：列出课程的课节，点选一节时发出 CatelogEventType(课节, 下标)，
 * 由 CourseDetailsActivity 播放；正在播放的一节高亮。只能放在 CourseDetailsActivity 中。
 */
public class CatalogFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * 课节列表。CourseDetailsActivity 播完一节后通过它的点击监听切到下一节。
     */
    public ListView mListView;
    private CourseDetails.CourseBean mCourse;
    private CatalogListAdapter mAdapter;

    public CatalogFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalog, container, false);
        mListView = (ListView) view.findViewById(R.id.catalog_listView);
        // Course details posted before the view is created are not received, because the
        // subscription below is not sticky and only starts here.
        mListView.setOnItemClickListener(this);
        // 与 onDestroyView 中的注销成对
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 课程详情加载完成：按课程的课节列表重建适配器。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DetailsEventType detailsMsg) {
        // A null message or course keeps the current adapter in place.
        if (detailsMsg.getMsg() == null || detailsMsg.getMsg().course == null) {
            return;
        }
        mCourse = detailsMsg.getMsg().course;
        // Each event builds a new adapter, so notifyDataSetChanged only affects the adapter from
        // the latest event.
        mAdapter = new CatalogListAdapter(getActivity(), mCourse);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 播完最后一节时页面会传入越界的位置，此时不再切换
        if (mCourse == null || mCourse.lessonList == null || position >= mCourse.lessonList.size()) {
            return;
        }
        EventBus.getDefault().post(new CatelogEventType(mCourse.lessonList.get(position), position));
    }

    /**
     * 按页面当前播放的课节刷新高亮。
     */
    public void notifyDataSetChanged() {
        // Before the first course event mAdapter is null, and outside CourseDetailsActivity there
        // is no playingNumber to read, so in both cases this does nothing.
        if (mAdapter != null && getActivity() instanceof CourseDetailsActivity) {
            mAdapter.setSelect(((CourseDetailsActivity) getActivity()).playingNumber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregister pairs with the register in onCreateView, so a recreated view can
        // register again without EventBus rejecting a double registration.
        EventBus.getDefault().unregister(this);
    }
}
