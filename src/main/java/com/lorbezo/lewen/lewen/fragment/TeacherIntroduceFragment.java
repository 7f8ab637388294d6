/*
 * Shows a teacher's profile in a fragment. After the layout is inflated and bound, it reads USERID
 * from the host activity's intent, requests teacher information and, on an ok reply, fills the
 * intro text, a list of teaching records through MyAdapter, and a horizontal RecyclerView of
 * certificates. A worker thread waits and then posts a message to the fragment's Handler, which
 * refreshes the certificate adapter stored in the shared field mTeacherRecyclerAdapter. Views are
 * bound in onCreateView and released in onDestroyView, so the asynchronous reply checks them
 * before use.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.TeacherRecyclerAdapter;
import com.lorbezo.lewen.lewen.model.bean.TeacherInformationBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyListView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 老师详情
 */

public class TeacherIntroduceFragment extends Fragment {

    @BindView(R.id.listview)
    MyListView mListview;

    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set by initAdapter before the refresh thread starts and read later by the Handler when
     * MSG_REFRESH arrives.
     */
    private TeacherRecyclerAdapter mTeacherRecyclerAdapter;
    /**
     * Taken from the inflated view; MyAdapter builds its LayoutInflater from it, so no MyAdapter
     * may be built before onCreateView.
     */
    private Context mContext;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout's own root layout_* attributes are not applied against the
        // container.
        View view1 = inflater.inflate(R.layout.fragment_teacher_detail, null);
        mContext = view1.getContext();
        // Binding must happen here, before onViewCreated, because initData reads mRecyclerView at
        // once.
        unbinder = ButterKnife.bind(this, view1);

        return view1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView returned, so the three bound views are already set.
        initData();
    }

    /**
     * Shared with the anonymous callback, which uses it to map the response body.
     */
    Gson mGson = new Gson();


    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UIUtils.getContext());
        //设置横向滑动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The USER_ID parameter is the intent's USERID as text; with no USERID extra the default 1
        // is sent as "1".
        Intent intent = getActivity().getIntent();
        final int userid = intent.getIntExtra("USERID", 1);
        String courseInfoUrl = AppConfig.INTERLOCUTIO_TEACHER_INFORMATION;
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", userid + "");
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // The body is read once as a string and mapped into a TeacherInformationBean,
                    // and onSuccess casts its result argument back to that type; on IOException
                    // null is returned.
                    o = mGson.fromJson(response.body().string(), TeacherInformationBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object result, int id) {
                TeacherInformationBean teacherInformationBean = (TeacherInformationBean) result;
                // Only "ok" and "error" are handled; any other msg value does nothing, and a null
                // msg throws because a String switch dereferences it.
                switch (teacherInformationBean.msg) {
                    case "ok":
                        // The bound views are null once onDestroyView has run.
                        if (mListview == null) {
                            break;
                        }
                        List<TeacherInformationBean.TeachingRecordlistBean> teachingRecordlist = teacherInformationBean.teachingRecordlist;
                        // The intro text is set only when the teacher object is present; otherwise
                        // the layout's text stays.
                        if (teacherInformationBean.teacher != null) {
                            mTvIntro.setText(teacherInformationBean.teacher.Summary);
                        }
                        // A null teachingRecordlist is allowed here: MyAdapter then reports zero
                        // rows.
                        MyAdapter myAdapter = new MyAdapter(teachingRecordlist);
                        mListview.setAdapter(myAdapter);
                        mListview.setFocusable(false);
                        myAdapter.notifyDataSetChanged();
                        // Certificates are wired only when the list is non-empty, so with no
                        // certificates mRecyclerView gets no adapter.
                        if (teacherInformationBean.certificateList != null && teacherInformationBean.certificateList.size() > 0) {
                            initAdapter(teacherInformationBean);
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }


        });


    }

    /**
     * 初始化资质
     */
    private void initAdapter(TeacherInformationBean teacherInformationBean) {
        // A fresh adapter is created on every ok reply and replaces the one the Handler will
        // refresh.
        mTeacherRecyclerAdapter = new TeacherRecyclerAdapter(UIUtils.getContext());
        mRecyclerView.setAdapter(mTeacherRecyclerAdapter);
        if (teacherInformationBean.certificateList !=null&&teacherInformationBean.certificateList.size() >0 ){
            // The adapter receives the whole bean, not just the certificate list.
            mTeacherRecyclerAdapter.setList(teacherInformationBean);
        }
        // 延迟两秒后刷新资质列表
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The worker thread only sends a message; the adapter refresh itself runs in
                // handleMessage on the Handler's thread.
                handler.sendEmptyMessage(MSG_REFRESH);
            }
        }).start();
    }

    private static final int MSG_REFRESH = 1;
    /**
     * A Handler built with no Looper argument uses the Looper of the thread constructing the
     * fragment, so handleMessage runs there, not on the refresh thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    // Non-null here because initAdapter assigns it before starting the thread that
                    // sends MSG_REFRESH.
                    mTeacherRecyclerAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mListview, mTvIntro and mRecyclerView to null, which the ok branch checks for
        // replies arriving afterwards; calling it twice throws.
        unbinder.unbind();
    }

    public class MyAdapter extends BaseAdapter {
        List<TeacherInformationBean.TeachingRecordlistBean> datas;
        /**
         * Created when the adapter is built, so mContext must already be set by onCreateView.
         */
        private LayoutInflater listContainer = LayoutInflater.from(mContext);

        public MyAdapter(List<TeacherInformationBean.TeachingRecordlistBean> courseList) {
            this.datas = courseList;
        }

        @Override
        public int getCount() {
            // A null list yields 0, so an absent record list shows an empty list instead of
            // failing.
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TeacherInformationBean.TeachingRecordlistBean teachingRecordlistBean = datas.get(position);
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered; recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_teacher_experience, null);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_major = (TextView) convertView.findViewById(R.id.tv_major);
                //学校信息
                holder.tv_college_information = (TextView) convertView.findViewById(R.id.tv_college_information);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A missing ENDTIME means an open period, so a STARTTIME of 2015 shows as "2015 - 至今".
            if (teachingRecordlistBean.ENDTIME != null) {
                holder.tv_time.setText(teachingRecordlistBean.STARTTIME + " - " + teachingRecordlistBean.ENDTIME);
            } else {
                holder.tv_time.setText(teachingRecordlistBean.STARTTIME + " - " + "至今");
            }
            holder.tv_major.setText(teachingRecordlistBean.SPECIALTY);
            holder.tv_college_information.setText(teachingRecordlistBean.COLLEGEINFO);

            return convertView;
        }
    }

    /**
     * Caches the three TextViews of one row so getView does not look them up again for recycled
     * rows.
     */
    static class ViewHolder {
        public TextView tv_time;
        public TextView tv_major;
        public TextView tv_college_information;
    }

}
