/*
 * Shows the signed-in user's study list, pages through it with pull-up loading, and opens a course
 * or live detail screen when a row is tapped. initData reads the user id from saved login info,
 * requests page 1 with any search term, and replaces both the list and the adapter. onLoadMore
 * then advances mPage and calls loadComment, which appends the next page. When a page comes back
 * empty, loadComment turns load-more off until initData turns it back on. A search started from
 * the header returns through onActivityResult, which stores the term and reruns initData.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.MyStudyBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的学习
 */
public class MyStudyActivity extends BaseActivity {


    @BindView(R.id.imgbt_back)
    ImageButton mImgbtBack;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.myStudy_XRefreshView)
    XRefreshView mMyStudyXRefreshView;
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    @BindView(R.id.erweima)
    ImageView erweima;
    Gson mGson = new Gson();
    // 首次下拉刷新时间
    private long lastRefreshTime;
    //记录最后获取的列表的位置
    private int currentPosition;
    /**
     * Page number sent as PAGE. initData resets it to 1 and onLoadMore advances it.
     */
    private int mPage = 1;
    private int mUSER_id;
    /**
     * Null until a first-page request answers "ok". onLoadMore uses this to decide between paging
     * and retrying the first load, and loadComment appends into this same list.
     */
    private List<MyStudyBean.StudyListBean> mCourselist;
    /**
     * Holds the last first-page response. The adapter reads its credentials when loading row
     * images, and later pages do not replace it.
     */
    private MyStudyBean mMyStudyInfo;
    /**
     * Search term returned by SearchActivity. While it is null or empty, no SERACHCONTENT
     * parameter is sent.
     */
    private String mSerachcontent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_study);
        // Binding must come before init, initEvent and initData, because all three use the bound
        // views, and those fields are null until bind runs.
        ButterKnife.bind(this);
        init();
        initEvent();
        initData();
    }
    //设置刷新模式和刷新时间
    private void init() {
        // Pull-down refresh is off and pull-up loading is on. More rows therefore come only
        // through onLoadMore and loadComment, and a new first page comes only from initData.
        mMyStudyXRefreshView.setPullRefreshEnable(false);
        mMyStudyXRefreshView.setPullLoadEnable(true);
        mMyStudyXRefreshView.restoreLastRefreshTime(lastRefreshTime);
        mMyStudyXRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        mMyStudyXRefreshView.setMoveFootWhenDisablePullLoadMore(true);
        mMyStudyXRefreshView.setAutoRefresh(false);
    }

    private void initEvent() {
        mMyStudyXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            //上拉加载
            @Override
            public void onLoadMore(boolean isSilence) {
                // If there is no list yet (the first request failed or did not answer "ok"), the
                // footer is stopped and page 1 is requested again instead of paging.
                if (mCourselist == null) {
                    mMyStudyXRefreshView.stopLoadMore();
                    initData();
                    return;
                }
                //页数加一
                mPage++;
                // The counter is advanced when the request is sent and moved back if the request
                // fails.
                loadComment(mPage);
            }

        });

        //搜索
        llHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type "3" to SearchActivity and uses request code 0, which is the code
                // onActivityResult handles.
                Intent intent = new Intent(v.getContext(), SearchActivity.class);
                intent.putExtra("type","3");
                startActivityForResult(intent, 0);
            }
        });
    }

    private void initData() {
        // Resets paging and re-enables the footer that stopLoadFoot may have switched off after
        // the last page, so a new search can page again.
        mPage = 1;
        mMyStudyXRefreshView.setPullLoadEnable(true);
        mMyStudyXRefreshView.setMoveFootWhenDisablePullLoadMore(true);
        String studyInfoUrl = AppConfig.MY_STUDY_INFO_URL;
        // Expects saved login info to be present. Its PLATFORMUSER_ID is kept in mUSER_id so that
        // loadComment's later requests use the same user.
        Login login = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        mUSER_id = login.userInfo.PLATFORMUSER_ID;
        System.out.println("USER_ID-"+mUSER_id);
        HashMap<String , String> params = new HashMap<>();
        params.put("USER_ID", mUSER_id+"");
        params.put("PAGE", mPage+"");
        if (!TextUtils.isEmpty(mSerachcontent)){
            params.put("SERACHCONTENT",mSerachcontent);
        }
        OkhttpUtilHelper.get(studyInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id)  {
                Object o = null;
                try {
                    // Parses the body into a MyStudyBean. A read error leaves null, which
                    // onSuccess reports with a toast.
                    o = mGson.fromJson(response.body().string(), MyStudyBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            // A failed first load only checks the network. mCourselist stays null, so the next
            // pull-up retries initData.
            @Override
            public void onFail(Call call, Exception e, int id) {
                //断网情况
                NetUtil.isNetworkAvalible(UIUtils.getContext());

            }

            @Override
            public void onSuccess(Object o, int id) {
                if (o == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                mMyStudyInfo = (MyStudyBean) o;
                // Only "ok" and "error" are handled; any other msg leaves the list as it was.
                switch (mMyStudyInfo.msg) {
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        return;
                    case "ok":
                        mCourselist = mMyStudyInfo.studyList;
                        // A fresh adapter over the new list replaces the old one, so a search
                        // result starts from the top instead of being appended.
                        MyAdapter myAdapter = new MyAdapter(mCourselist);
                        mListView.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });

        // The listener reads mCourselist at click time, so rows added later by loadComment are
        // covered too. TYPE "1" opens course details, passing STUDY_ID as COURSE_ID. Every other
        // type opens the live detail screen with the same STUDY_ID.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mCourselist != null) {
                    if (mCourselist.get(position).TYPE.equals("1")) {
                    String course_id = mCourselist.get(position).STUDY_ID;
                    Intent intent = new Intent(MyStudyActivity.this, CourseDetailsActivity.class);
                    intent.putExtra("COURSE_ID", course_id);
                    startActivity(intent);
                    } else {
                        NewLiveDetailsActivity.startLiveDetails(MyStudyActivity.this, mCourselist.get(position).STUDY_ID);
                    }
                }
            }
        });
    }


    /**
     * 加载课程列表数据
     */
    private void loadComment(int page) {
        // Requests one page with the same user id and search term as initData, and appends the
        // result to mCourselist.
        String studyInfoUrl = AppConfig.MY_STUDY_INFO_URL;
        HashMap<String , String> params = new HashMap<>();
        params.put("USER_ID", mUSER_id+"");
        params.put("PAGE", page+"");
        if (!TextUtils.isEmpty(mSerachcontent)){
            params.put("SERACHCONTENT",mSerachcontent);
        }
        OkhttpUtilHelper.get(studyInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id)  {
                Object o = null;
                try {
                    o = new Gson().fromJson(response.body().string(), MyStudyBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                //断网情况
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Undoing the increment lets the next pull-up ask for the same page again.
                // stopLoadMore ends the footer's loading state.
                mPage--;
                mMyStudyXRefreshView.stopLoadMore();

            }

            @Override
            public void onSuccess(Object o, int id) {
                MyStudyBean myStudyBean = (MyStudyBean) o;
                // A null result or an empty page is treated as the end of the list.
                if (myStudyBean != null && myStudyBean.studyList.size() > 0) {
                    // 获取列表的末尾位置
                    currentPosition = myStudyBean.studyList.size();
                    mCourselist.addAll(myStudyBean.studyList);
                    MyAdapter myAdapter = new MyAdapter(mCourselist);
                    mListView.setAdapter(myAdapter);
                    // Example: with 10 rows shown and 10 new ones, currentPosition is 10 and the
                    // list grows to 20. Selection then goes to index 10, the first new row,
                    // because the new adapter would otherwise show the list from the top.
                    mListView.setSelection(mCourselist.size() - currentPosition);
                } else {
                    MyToast.show(UIUtils.getContext(), "没有更多内容了");
                    // Turns load-more off, so further pull-ups send no request until initData
                    // turns it back on.
                    stopLoadFoot();
                }
                mMyStudyXRefreshView.stopLoadMore();
            }
        });
    }


    /**
     * Disables pull-up loading and stops the footer from moving while loading is disabled;
     * initData reverses both settings.
     */
    private void stopLoadFoot() {
        if (mMyStudyXRefreshView != null) {
            mMyStudyXRefreshView.setPullLoadEnable(false);
            mMyStudyXRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        }
    }


    @OnClick(R.id.imgbt_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so it just closes the screen.
        switch (view.getId()) {
            case R.id.imgbt_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the search started from the header. A result that is not RESULT_OK or
        // lacks SERACHCONTENT keeps the current term and list.
        switch (requestCode) {
            // 搜索返回数据
            case 0:
                if (resultCode==RESULT_OK&&data.getStringExtra("SERACHCONTENT")!=null){
                    mSerachcontent = data.getStringExtra("SERACHCONTENT");
                    initData();
                }
                break;
        }
    }
    /**
     * 我的学习的Adapter
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater listContainer = LayoutInflater.from(MyStudyActivity.this);
        List<MyStudyBean.StudyListBean> datas;

        /**
         * Keeps the given list itself rather than a copy, and getCount returns 0 while that list
         * is null.
         */
        public MyAdapter(List<MyStudyBean.StudyListBean> courseList) {
            this.datas = courseList;
        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows are identified by position only.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (datas != null) {
                ViewHolder holder = null;
                MyStudyBean.StudyListBean courselistBean = datas.get(position);
                // A new row is inflated once and its child views are cached in a ViewHolder on its
                // tag. A recycled row takes that holder back and only has its contents reset
                // below.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = listContainer.inflate(R.layout.item_my_study, null);
                    holder.img = (ImageView) convertView.findViewById(R.id.img);
                    holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                    holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                    holder.teacher = (TextView) convertView.findViewById(R.id.tv_teacher);
                    holder.major = (TextView) convertView.findViewById(R.id.tv_major);
                    //赠送
                    holder.give = (ImageView) convertView.findViewById(R.id.my_study_give);
                    //课程或者直播类别
                    holder.type = (ImageView) convertView.findViewById(R.id.my_study_type);
                    convertView.setTag(holder);
                } else
                    holder = (ViewHolder) convertView.getTag();
                holder.title.setText(courselistBean.STUDYNAME);
                holder.tv_number.setText("学习时间："+courselistBean.STUDYTIME);
                holder.teacher.setText(courselistBean.TEACHERNAME);
                holder.major.setText(courselistBean.SUBJECTNAME);
                // Rows whose SOURCE is "pack" show the gift mark and all others hide it. Hiding it
                // also clears the mark on a recycled row.
                if (courselistBean.SOURCE.equals("pack")) {
                    holder.give.setVisibility(View.VISIBLE);
                } else {
                    holder.give.setVisibility(View.GONE);
                }
                //判断课程类别
                switch (courselistBean.TYPE) {
                    case "1":
                        holder.type.setImageResource(R.drawable.course);
                        break;
                    case "3":
                        holder.type.setImageResource(R.drawable.live);
                        break;
                }
                //加载图片
                try {
                    String endpoint = "img.app.example";
                    // When the last first-page response carried credentials, an STS credential
                    // provider and OSS client sign the row's PATH for 30 * 60 = 1800 seconds, and
                    // Glide loads the signed URL. Without credentials a local drawable is loaded
                    // instead.
                    if (mMyStudyInfo.credentials != null) {
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mMyStudyInfo.credentials.accessKeyId,
                                mMyStudyInfo.credentials.accessKeySecret, mMyStudyInfo.credentials.securityToken);
                        OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);

                        String url = oss.presignConstrainedObjectURL("lewen-img", courselistBean.PATH, 30 * 60);
                        //第一个参数为Bucket名称，第二个为KEY名称，第三个为签名时间
                        Glide.with(convertView.getContext()).load(url).into(holder.img);
                    }else {
                        Glide.with(convertView.getContext()).load(R.drawable.liuyifei).into(holder.img);
                    }
                } catch (ClientException e) {
                    // A signing failure is only printed, after the row's text fields have already
                    // been filled.
                    e.printStackTrace();
                }
            }
            return convertView;
        }
    }

    /**
     * Per-row cache of child views, stored as the row view's tag by getView.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView tv_number;
        public TextView teacher;
        public TextView major;
        public ImageView give;
        public ImageView type;
    }
}
