/*
 * Shows a paged, filterable list of classes loaded from the class-home endpoint. Auto-refresh
 * drives RequestNetwork, which replaces the list with page 1. Load-more drives loadComment, which
 * appends later pages. Both build their query from shared filter fields (hot tag or search text,
 * subject, area, teacher) and share one page counter. initData loads the options for the filter
 * dialogs. A tapped row fetches class details and opens either the web detail page or the detail
 * screen. The adapter signs image URLs with credentials from the latest page-1 response.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.lorbezo.lewen.lewen.dialog.AreaScreeningDialog;
import com.lorbezo.lewen.lewen.dialog.ProfessionalScreeningDialog;
import com.lorbezo.lewen.lewen.model.bean.AreaBean;
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.ClassListInfoBean;
import com.lorbezo.lewen.lewen.model.bean.ClassOptionBean;
import com.lorbezo.lewen.lewen.model.bean.CourseChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.SubjectListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.GlideRoundTransform;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so that init can register the activity itself on the retry view;
 * onClick starts a pull-down refresh.
 */
public class ClassListActivity extends BaseActivity implements View.OnClickListener {

    private long lastRefreshTime;
    private Context mContext;
    /**
     * The intent sets at most one of these two. Whichever is non-empty is sent by both list
     * requests, as HOTTAG or SERACHCONTENT.
     */
    private String mHottag;
    private String mSerachcontent;
    Gson mGson = new Gson();
    private ListView mListView;
    private MyAdapter mMyAdapter;
    private XRefreshView ptrClassicFrameLayout;

    private LinearLayout liveListEmpty;
    private LinearLayout list_empty;
    /**
     * A 1-based page index shared by refresh and load-more. RequestNetwork resets it to 1, and
     * loadComment raises it before a request and lowers it again when that request fails.
     */
    private int page;
    /**
     * Null until the first successful page-1 response. After that, the adapter holds this same
     * list object, and loadComment appends rows to it.
     */
    private List<ClassListInfoBean.ClassListBean> mClassList;
    private int currentPosition;
    /**
     * The current filters; null or empty values are left out of the query. teacher_id comes from
     * the intent, while subject_id and area_id come from the screening dialogs.
     */
    private String subject_id, status_type,teacher_id,area_id;
    private PopupWindow popupWindow;
    private List<SubjectListBean> mSubjectList;
    private ArrayList<String> classifyLists;
    private ArrayList<String> StatusLists;
    private List<ClassOptionBean.StatusListBean> mStatusList;
    /**
     * The most recent page-1 response. The adapter reads its credentials when it loads images, so
     * rows appended by load-more use the credentials from the last refresh.
     */
    private ClassListInfoBean mClassListInfoBean;
    private GridView mMPopwnd_gridview;
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;
    private Login mLogin;
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    Unbinder unbinder;
    private TextView tvClassify;
    private TextView tvMajor;
    private TextView tvSort;
    private LinearLayout llMajor;
    private LinearLayout llSort;
    /**
     * Area options from initData, passed to AreaScreeningDialog; null until that request succeeds.
     */
    private List<AreaBean> areaList;
    private LinearLayout llStrip;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        // Must run before initListener, which uses llHomeSearch, the field this call fills in.
        ButterKnife.bind(this);
        mContext = this;
        Intent intent = getIntent();
        // A hot tag takes precedence: when it is present, the search text is not read, so the list
        // is filtered by one or the other.
        if (intent.getStringExtra("HOTTAG")!=null){
            mHottag = intent.getStringExtra("HOTTAG");
        }else {
            mHottag=null;
            mSerachcontent = intent.getStringExtra("SERACHCONTENT");
        }
        teacher_id = intent.getStringExtra("teacher_id");
        // The order matters. initView looks up the views that initEvent and initListener attach
        // listeners to, and it turns on auto-refresh, which is how the first page is requested,
        // since onCreate makes no list request itself.
        initView();
        initEvent();
        initData();
        initListener();
    }
    private void initView() {
        mListView = (ListView) findViewById(R.id.live_listView);
        ptrClassicFrameLayout = (XRefreshView) findViewById(R.id.live_custom_view);
        tvClassify = (TextView) findViewById(R.id.tv_classify);
        tvMajor = (TextView) findViewById(R.id.tv_major);
        tvSort = (TextView) findViewById(R.id.tv_sort);
        llMajor = (LinearLayout) findViewById(R.id.ll_major);
        llSort = (LinearLayout) findViewById(R.id.ll_sort);
        llStrip = (LinearLayout) findViewById(R.id.ll_strip);
        liveListEmpty = (LinearLayout) findViewById(R.id.live_list_empty);
        list_empty = (LinearLayout) findViewById(R.id.list_empty);
        init();
    }
    /**
     * Configures pull-down and pull-up on the refresh view. setAutoRefresh(true) has the view
     * start a refresh on its own, which calls onRefresh in initEvent.
     */
    private void init() {
        ptrClassicFrameLayout.setPullRefreshEnable(true);
        ptrClassicFrameLayout.setPullLoadEnable(true);
        ptrClassicFrameLayout.restoreLastRefreshTime(lastRefreshTime);
        ptrClassicFrameLayout.setMoveHeadWhenDisablePullRefresh(true);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);
        ptrClassicFrameLayout.setAutoRefresh(true);
        // initListener later sets another listener on this same view, and a view holds only one
        // click listener, so that one replaces this. Both start a refresh.
        liveListEmpty.setOnClickListener(this);
    }

    private void initEvent() {

        // Pull-down reloads page 1 with the current filters; pull-up fetches the next page and
        // appends it.
        ptrClassicFrameLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                RequestNetwork(page,subject_id,status_type);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter goes up before the request is sent and goes back down if that
                // request fails.
                page++;
                loadComment(page,subject_id,status_type);
            }
        });
    }

    /**
     * Fetches page PAGE with the current filters and appends its rows to mClassList. It relies on
     * an earlier successful RequestNetwork having set mClassList. For example, with page at 1 a
     * pull-up sends page=2. A failure, a null parse or an "error" message puts page back to 1, so
     * the next pull asks for page 2 again.
     */
    private void loadComment(int PAGE, String SUBJECT_ID, String STATUS_TYPE) {
        String courseInfoUrl = AppConfig.CLASS_HOME;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", PAGE + "");
        if (SUBJECT_ID != null) {
            params.put("subject_id", subject_id);
        }
        if (STATUS_TYPE != null) {
            params.put("class_status", status_type);
        }
        if (!TextUtils.isEmpty(mHottag)){
            params.put("HOTTAG", mHottag);
        }
        if (!TextUtils.isEmpty(mSerachcontent)){
            params.put("SERACHCONTENT", mSerachcontent);
        }
        if (!TextUtils.isEmpty(area_id)){
            params.put("CITY_ID", area_id);
        }
        // A teacher filter also sends MORE=more together with TEACHER_ID, here and in
        // RequestNetwork.
        if (!TextUtils.isEmpty(teacher_id)){
            params.put("TEACHER_ID", teacher_id);
            params.put("MORE", "more");
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) {
                ClassListInfoBean mLiveInfo = null;
                try {
                    mLiveInfo = mGson.fromJson(response.body().string(), ClassListInfoBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mLiveInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The connectivity check's return value is not used. Lowering page makes the next
                // pull-up retry the same page.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                page--;
                ptrClassicFrameLayout.stopLoadMore();
            }

            @Override
            public void onSuccess(Object o, int id) {
                if (o == null) {
                    page--;
                    ptrClassicFrameLayout.stopLoadMore();
                    return;
                }
                ClassListInfoBean mLiveInfo = (ClassListInfoBean) o;
                // A msg other than "ok" or "error" matches no case, so the footer is not stopped
                // and page is not changed.
                switch (mLiveInfo.msg) {
                    case "ok":
                        List<ClassListInfoBean.ClassListBean> classList = mLiveInfo.classList;
                        // An empty or missing page counts as the end of the list. Load-more is
                        // then switched off until a refresh that returns rows turns it back on.
                        if (classList!= null&&classList.size()>0){
                            // This is the size before the new rows are appended, so the selection
                            // lands on the last row that was already shown.
                            currentPosition = mClassList.size();
                            for (int i = 0; i < classList.size(); i++) {
                                mClassList.add(classList.get(i));
                            }
                            //listView适配器
                            mMyAdapter = new MyAdapter(mContext, mClassList);
                            mListView.setAdapter(mMyAdapter);
                            mListView.setSelection(currentPosition - 1);
                        }else {
                            MyToast.show(UIUtils.getContext(),"没有更多内容了~");
                            stopLoadFoot();
                        }
                        ptrClassicFrameLayout.stopLoadMore();
                        break;
                    case "error":
                        page--;
                        ptrClassicFrameLayout.stopLoadMore();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

    }
    /**
     * Turns off pull-up loading. RequestNetwork turns both settings back on when a refresh returns
     * rows.
     */
    private void stopLoadFoot() {
        ptrClassicFrameLayout.setPullLoadEnable(false);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(false);
    }
    /**
     * Loads the filter options: subjects, statuses, hot tags and areas. Nothing waits for this
     * request, so a dialog or the search screen opened before it returns gets null lists. A
     * failure leaves these fields unset until the retry view calls initData again.
     */
    private void initData() {
        String classListInfoUrl = AppConfig.CLASS_OPTION;
        OkhttpUtilHelper.get(classListInfoUrl, null, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) {
                ClassOptionBean mLiveListInfo = null;
                try {
                    mLiveListInfo = mGson.fromJson(response.body().string(), ClassOptionBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mLiveListInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                ClassOptionBean classOptionBean = (ClassOptionBean) o;
                switch (classOptionBean.msg) {
                    case "ok":
                        mSubjectList = classOptionBean.subjectList;
                        // classifyLists and StatusLists hold only the display names, in the same
                        // order as the option beans.
                        classifyLists = new ArrayList<>();
                        for (int i=0;i<mSubjectList.size();i++){
                            String name = mSubjectList.get(i).name;
                            classifyLists.add(name);
                        }
                        mStatusList = classOptionBean.statusList;
                        StatusLists = new ArrayList<>();
                        for (int i=0;i<mStatusList.size();i++){
                            String name = mStatusList.get(i).name;
                            StatusLists.add(name);
                        }
                        mHottagList = classOptionBean.hottagList;
                        areaList = classOptionBean.areaList;
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });

    }
    private void initListener() {
        // Row taps need a login. A logged-in user's tap fetches the class details with their
        // platform user id. Anyone else is sent to LoginActivity.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean isLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (isLogon) {
                    if (mClassList!=null&&mClassList.size() >0) {
                        mLogin = (Login) SPUtils.getObject(ClassListActivity.this, "loginInfo", Login.class);
                        // The row position is used directly as the index into mClassList, the list
                        // the adapter shows.
                        String classId = mClassList.get(position).CLASS_ID;
                        showClassInfo(classId, "" + mLogin.userInfo.PLATFORMUSER_ID);
                    }
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });
        llHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClassListActivity.this, SearchActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("HottagListBean",mHottagList);
                startActivity(intent);
            }
        });
        llMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the current subject_id so it can mark the active choice. Picking
                // an entry with an empty val clears the filter and restores the "专业" label in
                // normal weight.
                ProfessionalScreeningDialog dialog = new ProfessionalScreeningDialog(ClassListActivity.this, mSubjectList, subject_id, new ProfessionalScreeningDialog.OnSubjectClick() {
                    @Override
                    public void onItemClick(SubjectListBean date) {
                        if (TextUtils.isEmpty(date.val)){
                            tvMajor.setText("专业");
                            tvMajor.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }else {
                            tvMajor.setText(date.name);
                            tvMajor.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        subject_id = date.val;
                        // A filter change always reloads from page 1 and keeps the other filters,
                        // area included.
                        RequestNetwork(1,subject_id,status_type);

                    }
                });
                dialog.majorPopWindow(v);
            }
        });
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the subject filter. The chosen val becomes area_id, which both list
                // requests send as CITY_ID.
                AreaScreeningDialog dialog = new AreaScreeningDialog(ClassListActivity.this, areaList, area_id, new AreaScreeningDialog.OnAreaClick() {
                    @Override
                    public void onItemClick(AreaBean date) {
                        if (TextUtils.isEmpty(date.val)){
                            tvSort.setText("地区");
                            tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }else {
                            tvSort.setText(date.name);
                            tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        // Must be set before RequestNetwork runs, because that method reads
                        // area_id from the field and not from a parameter.
                        area_id = date.val;
                        RequestNetwork(1,subject_id,status_type);
                    }
                });
                dialog.areaPopWindow(v);
            }
        });
        // Tapping the retry view reloads the filter options and the class list.
        liveListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                ptrClassicFrameLayout.startRefresh();
            }
        });
    }

    /**
     * Fetches details for one class, then decides where to go. If isOrder or isTeacher is true, it
     * opens the web detail page with a token built from the stored login's TOKEN. Otherwise it
     * opens ClassDetailsActivity with a second argument of "0".
     */
    private void showClassInfo(String classId, String id) {
        String url = AppConfig.CLASS_DETAILS;
        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", classId);
        params.put("CREATER", id);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                ClassDetailsBean classDetailsBean = mGson.fromJson(response.body().string(), ClassDetailsBean.class);
                return classDetailsBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                ClassDetailsBean classDetailsBean = (ClassDetailsBean) o;
                switch (classDetailsBean.msg) {
                    case "ok":
                        if (classDetailsBean.classes.isOrder || classDetailsBean.classes.isTeacher) {
                            Login login = (Login) SPUtils.getObject(ClassListActivity.this, "loginInfo", Login.class);
                            // If no login is stored, the user is sent to LoginActivity instead of
                            // the web page.
                            if (login != null) {
                                WebRichTextActivity.startClassWebActivity(ClassListActivity.this,
                                        AppConfig.getDetailToken(login.userInfo.TOKEN, classId), classId);
                            } else {
                                LoginActivity.startLoginActivity(ClassListActivity.this);
                            }
                        } else {
                            ClassDetailsActivity.startDetailsActivity(ClassListActivity.this, classId, "0");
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
     * Reloads page 1 with the current filters and replaces mClassList with the response's list.
     * PAGE is not read: page is set to 1 and "1" is always sent, so any caller gets the first
     * page.
     */
    private void RequestNetwork(int PAGE, String SUBJECT_ID, String STATUS_TYPE) {
        String courseInfoUrl = AppConfig.CLASS_HOME;
        HashMap<String, String> params = new HashMap<>();
        // Resetting here means the next load-more asks for page 2, whatever page had been reached
        // before.
        page = 1;
        if (!TextUtils.isEmpty(mHottag)){
            params.put("HOTTAG", mHottag);
        }
        if (!TextUtils.isEmpty(mSerachcontent)){
            params.put("SERACHCONTENT", mSerachcontent);
        }
        params.put("page", "1");
        if (!TextUtils.isEmpty(area_id)){
            params.put("CITY_ID", area_id);
        }
        if (SUBJECT_ID != null) {
            params.put("subject_id", SUBJECT_ID);
        }
        if (STATUS_TYPE != null) {
            params.put("class_status", STATUS_TYPE);
        }
        if (!TextUtils.isEmpty(teacher_id)){
            params.put("TEACHER_ID", teacher_id);
            params.put("MORE", "more");
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) {
                ClassListInfoBean mClassListInfoBean = null;
                try {
                    mClassListInfoBean = mGson.fromJson(response.body().string(), ClassListInfoBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mClassListInfoBean;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // A failed request shows the retry view and ends the refresh with false. onSuccess
                // does the same for a null parse and for an "error" message.
                liveListEmpty.setVisibility(View.VISIBLE);
                ptrClassicFrameLayout.stopRefresh(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                if (o == null) {
                    liveListEmpty.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.stopRefresh(false);
                    return;
                }
                mClassListInfoBean = (ClassListInfoBean) o;
                switch (mClassListInfoBean.msg) {
                    case "ok":
                        liveListEmpty.setVisibility(View.GONE);
                        // Replacing the list drops any rows that earlier load-more calls appended.
                        mClassList = mClassListInfoBean.classList;
                        if (mClassList.size() >0) {
                            list_empty.setVisibility(View.GONE);
                            // The list is wrapped in a new adapter. Load-more is turned back on in
                            // case an earlier empty result had turned it off.
                            mMyAdapter = new MyAdapter(ClassListActivity.this, mClassList);
                            mListView.setAdapter(mMyAdapter);
                            mMyAdapter.notifyDataSetChanged();
                            ptrClassicFrameLayout.setPullLoadEnable(true);
                            ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);
                        }else {
                            // list_empty is the "no results" view. It is separate from
                            // liveListEmpty, the retry view shown on errors.
                            list_empty.setVisibility(View.VISIBLE);
                            stopLoadFoot();
                        }
                        ptrClassicFrameLayout.stopRefresh(true);
                        break;
                    case "error":
                        liveListEmpty.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.stopRefresh(false);
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Handler for liveListEmpty as registered in init; it takes the same refresh path as a
     * pull-down.
     */
    @Override
    public void onClick(View v) {
        ptrClassicFrameLayout.startRefresh();
    }
    /**
     * Holds a row's subviews in the row's tag, so getView can skip findViewById when a row view is
     * recycled.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView tv_money;
        public TextView tv_major;
        public TextView tv_periods;
        public ProgressBar progressBar;
        public TextView tv_number;
        public TextView tv_time;
        public ImageView button;
        public TextView tv_start_time;
        public ImageView iv_hot;
        public TextView tv_up;
    }

    /**
     * An inner class, so getView can read mContext and mClassListInfoBean from the activity.
     * Images are therefore signed with the credentials from the response RequestNetwork stored
     * last.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater listContainer;           //视图容器
        private Context context;
        private List<ClassListInfoBean.ClassListBean>  datas;
        /**
         * Keeps the caller's list as the same object, so rows that loadComment appends to
         * mClassList also count in getCount.
         */
        public MyAdapter(Context context, List<ClassListInfoBean.ClassListBean> classList){
            this.context=context;
            listContainer= LayoutInflater.from(context);
            datas = classList;
        }

        @Override
        public int getCount() {
            // A null list gives 0 rows, so the ListView shows nothing instead of reading a null
            // list.
            return datas!=null?datas.size():0;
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
            ClassListInfoBean.ClassListBean  classListBean = datas.get(position);
            ViewHolder holder=null;
            if (convertView==null)
            {
                holder=new ViewHolder();
                //获取item_class_list布局文件的视图
                convertView = listContainer.inflate(R.layout.item_class_list, null);
                //获取控件对象
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_major = (TextView) convertView.findViewById(R.id.tv_major);
                holder.tv_periods = (TextView) convertView.findViewById(R.id.tv_periods);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.button = (ImageView)convertView.findViewById(R.id.button);
                holder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
                holder.iv_hot = (ImageView) convertView.findViewById(R.id.iv_hot);
                holder.button = (ImageView) convertView.findViewById(R.id.button);
                holder.tv_up = (TextView) convertView.findViewById(R.id.tv_up);
                //设置控件集到convertView
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }

            //获取其他显示的数据
            holder.title.setText(classListBean.CLASSNAME);
            holder.tv_money.setText("￥ " + classListBean.PRICE);
            holder.tv_major.setText(classListBean.SUBJECTNAME);
            holder.tv_periods.setText(classListBean.SCHEDULESNUM + "课时");
            holder.tv_number.setText(classListBean.STUDENTS + "/" + classListBean.CLASSNUM_MAX+ "人");
            holder.tv_time.setText(classListBean.SIGNUP_ENDTIME + "报名结束");
            //=============进度条
            int mean = (classListBean.STUDENTS * 100) / (Integer.valueOf(classListBean.CLASSNUM_MAX));
            holder.progressBar.setProgress(mean);
            // A class at or over its maximum gets the progress_max drawable; all other classes get
            // progress_area_statistic.
            if (classListBean.STUDENTS >= Integer.valueOf(classListBean.CLASSNUM_MAX)) {
                holder.progressBar.setProgressDrawable(UIUtils.getResources().getDrawable(R.drawable.progress_max));
            } else {
                holder.progressBar.setProgressDrawable(UIUtils.getResources().getDrawable(R.drawable.progress_area_statistic));
            }
            // PRICERULE values other than 1 and 2 leave tv_up with whatever visibility the
            // recycled row view had.
            switch (classListBean.PRICERULE) {
                case 1:
                    holder.tv_up.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    holder.tv_up.setVisibility(View.VISIBLE);
                    break;
            }
            holder.tv_start_time.setText(classListBean.CLASS_STARTTIME + "开班");
            holder.iv_hot.setImageResource(R.drawable.class_list_hot);
            //状态值：3：报名中、4：待开班 5：已开班 6：已结业
            switch (classListBean.STATUS.value) {
                case "3":
                    holder.button.setImageResource(R.drawable.class_list_bmz);
                    break;
                case "4":
                    holder.button.setImageResource(R.drawable.class_list_dkb);
                    break;
                case "5":
                    holder.button.setImageResource(R.drawable.class_list_ykb);
                    break;
                case "6":
                    holder.button.setImageResource(R.drawable.class_list_yjy);
                    break;
            }
            // With credentials present, the image comes from a presigned object URL for PATH that
            // is valid for 30 * 60 = 1800 seconds. Without them, a bundled drawable is shown. A
            // ClientException while signing is only logged, and the image view keeps its previous
            // content.
            try {
                String endpoint = "b-img.example";

                String BUCKET = "lewen-img";
                if (mClassListInfoBean.credentials!=null){
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mClassListInfoBean.credentials.accessKeyId, mClassListInfoBean.credentials.accessKeySecret, mClassListInfoBean.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    final String url = oss.presignConstrainedObjectURL(BUCKET, classListBean.PATH, 30 * 60);
                    Glide.with(mContext).load(url).transform(new GlideRoundTransform(context, 4)).crossFade().placeholder(R.drawable.loading_empty).error(R.drawable.loading_empty).into(holder.img);
                }else {
                    Glide.with(mContext).load(R.drawable.liuyifei).transform(new GlideRoundTransform(context, 4)).into(holder.img);
                }

            } catch (ClientException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Called by the generated ViewBinder through a debouncing listener on live_list_back.
     */
    @OnClick(R.id.live_list_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Runs when an existing instance receives a new intent. It applies the new hot tag or search
     * text, clearing the other, and the new teacher id. It then reloads the options, registers the
     * listeners again and forces a page-1 refresh. Filters chosen in the dialogs (subject_id and
     * area_id) are kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ButterKnife.bind(this);
        if (intent.getStringExtra("HOTTAG")!=null){
            mSerachcontent = null;
            mHottag = intent.getStringExtra("HOTTAG");
        }else {
            mHottag=null;
            mSerachcontent = intent.getStringExtra("SERACHCONTENT");
        }
        teacher_id = intent.getStringExtra("teacher_id");
        init();
        initData();
        initListener();
        initEvent();
        ptrClassicFrameLayout.startRefresh();
    }
    /**
     * Opens the list filtered by one teacher. With no HOTTAG extra, onCreate reads SERACHCONTENT,
     * which is absent, so the only content filter sent is TEACHER_ID with MORE.
     */
    public static void startClassListActivity(Context context, String teacher_id){
        Intent intent = new Intent(context, ClassListActivity.class);
        intent.putExtra("teacher_id", teacher_id);
        context.startActivity(intent);
    }
}
