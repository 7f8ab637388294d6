/*
 * Shows the replay lessons of a live course in a list and turns a tap into an event. onCreateView
 * wires the list to the inner adapter and registers on the default EventBus. onMessageEvent then
 * replaces the shared mBackList and refreshes the adapter, which reads that same field for its
 * count and rows. onItemClick posts a LivePathEventType for the tapped entry. Registration lasts
 * from onCreateView to onDestroyView, so events arrive only while the view exists.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.bus.LiveEventType;
import com.lorbezo.lewen.lewen.bus.LivePathEventType;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 旧直播详情的“回看”页：列出直播的回看课次，点选一次时发出 LivePathEventType，由
 * LiveDetailsActivity 播放该次回看。
 */
public class LivePlanFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private TextView mEmpty;
    /**
     * Shared by the adapter and the click handler. It stays null until the first details event,
     * and the adapter reports that as zero rows.
     */
    private List<LiveDetails.LiveBean.BackListBean> mBackList;
    private final PlanAdapter mAdapter = new PlanAdapter();

    public LivePlanFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_plan, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_live_plan);
        mEmpty = (TextView) view.findViewById(R.id.tv_live_plan_empty);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Registered after the views are looked up, because onMessageEvent touches mEmpty. Each
        // onCreateView is paired with one unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 直播详情加载完成：显示它的回看列表，没有回看时显示空提示。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LiveEventType detailsMsg) {
        // An event with no details or no live object leaves the current list and the empty hint
        // untouched.
        if (detailsMsg.getMsg() == null || detailsMsg.getMsg().live == null) {
            return;
        }
        mBackList = detailsMsg.getMsg().live.backList;
        mAdapter.notifyDataSetChanged();
        // The count is read after the swap, so a null or empty backList shows the hint.
        mEmpty.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mBackList directly, which matches the adapter rows because both read
        // the same list.
        EventBus.getDefault().post(new LivePathEventType(mBackList.get(position)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private class PlanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mBackList == null ? 0 : mBackList.size();
        }

        @Override
        public Object getItem(int position) {
            return mBackList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since the entries are used here without an id of
            // their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and only their two text fields are rewritten.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_plan, parent, false);
            }
            LiveDetails.LiveBean.BackListBean bean = mBackList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_plan_name)).setText(bean.LIVELESSONNAME);
            ((TextView) convertView.findViewById(R.id.tv_plan_time)).setText(bean.LIVE_STARTTIME);
            return convertView;
        }
    }
}
