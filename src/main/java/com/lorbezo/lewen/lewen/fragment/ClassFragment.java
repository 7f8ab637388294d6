/*
 * Shows a paged, filterable list of classes, loaded over HTTP and parsed with Gson, inside a
 * pull-to-refresh control. On view creation it registers for refresh events, wires the control so
 * that a pull-down calls RequestNetwork for page 1 and a pull-up calls loadComment for the next
 * page, and fetches the filter options once through initData. The subject and area filters chosen
 * in the popup dialogs are kept in fields and sent with every list request. A tap on a row checks
 * the stored login state, then asks the server whether the user already has an order for that
 * class, and opens either the web view or the details screen. MyAdapter renders each row and signs
 * its image URL with the storage credentials returned by the last refresh.
 */
package com.lorbezo.lewen.lewen.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.SearchActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.base.BaseFragment;
import com.lorbezo.lewen.lewen.bus.RefreshEventType;
import com.lorbezo.lewen.lewen.dialog.AreaScreeningDialog;
import com.lorbezo.lewen.lewen.dialog.ProfessionalScreeningDialog;
import com.lorbezo.lewen.lewen.model.bean.AreaBean;
import com.lorbezo.lewen.lewen.model.bean.CheckOrder;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 功能:课程列表
*/
public class ClassFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife in onCreateView and cleared by the unbinder in onDestroyView, so it is
     * only usable while the view exists.
     */
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    private ListView mListView;
    Gson mGson = new Gson();
    private Context mContext;
    private ClassListInfoBean mClassListInfoBean;
    private XRefreshView ptrClassicFrameLayout;
    private TextView tvClassify,tvMajor,tvSort;
    private LinearLayout llMajor,llSort,llStrip;
    private MyAdapter mMyAdapter;
    /**
     * One-based page of the last list request. A refresh sets it to 1, load more increments it
     * before the request and decrements it on any failure: after a failed request for page 3 it is
     * back to 2, so the next pull asks for page 3 again.
     */
    private int page;//当前页码
    private long lastRefreshTime;//刷新时间
    /**
     * Size of the list before the last append; it is used to scroll to the boundary between old
     * and new rows.
     */
    private int currentPosition;//当前选择position
    /**
     * Rows the adapter shows. A refresh replaces it with the server's list, load more appends to
     * it, and row clicks index into it by position.
     */
    private List<ClassListInfoBean.ClassListBean> mClassList;
    private LinearLayout liveListEmpty,list_empty;
    /**
     * This field and the lists below are filled by initData; they stay null until the option
     * request succeeds, and the dialogs and search screen get them as they are.
     */
    private List<ClassOptionBean.StatusListBean> mStatusList;
    private ArrayList<String> classifyLists;
    private ArrayList<String> StatusLists;
    private List<AreaBean> areaList;
    /**
     * Current filter values sent with each list request; an empty or null value leaves that filter
     * out of the query.
     */
    private String live_type,area_id,subject_id,status_type;
    private Login mLogin;
    /**
     * Returned by ButterKnife.bind in onCreateView and consumed in onDestroyView.
     */
    Unbinder unbinder;
    private TextView tvSearchText;
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;
    private List<SubjectListBean> mSubjectList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment container adds the view itself.
        View mDataView = inflater.inflate(R.layout.fragment_class, null);
        unbinder = ButterKnife.bind(this, mDataView);
        return mDataView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's context is kept for the adapter and Glide, which run after asynchronous
        // responses arrive.
        mContext = view.getContext();
        //注册EventBus
        EventBus.getDefault().register(this);
        // Views must be found first, because initEvent and initListener attach listeners to them
        // and init configures the refresh control.
        initView(view);
        initEvent();//非RxJava的操作

        // Loads the filter options independently of the list request that auto refresh starts; the
        // dialogs only see options once this response has arrived.
        initData();//非RxJava的实现
        initListener();
    }

    private void initView(View view) {
        //列表
        mListView = (ListView) view.findViewById(R.id.live_listView);
        //刷新控件
        ptrClassicFrameLayout = (XRefreshView) view.findViewById(R.id.live_custom_view);
        //课程，专业，排序
        tvClassify = (TextView)view. findViewById(R.id.tv_classify);
        tvMajor = (TextView) view.findViewById(R.id.tv_major);
        tvSort = (TextView)view. findViewById(R.id.tv_sort);
        llMajor = (LinearLayout)view. findViewById(R.id.ll_major);
        llSort = (LinearLayout)view. findViewById(R.id.ll_sort);
        llStrip = (LinearLayout)view. findViewById(R.id.ll_strip);

        //加载为空的页面
        liveListEmpty = (LinearLayout) view.findViewById(R.id.live_list_empty);
        list_empty = (LinearLayout) view.findViewById(R.id.list_empty);

        tvSearchText = (TextView)view.findViewById(R.id.tv_search_text);
        tvSearchText.setText("搜索学习班");
        // The colour is an ARGB value with partial alpha, so the hint shows as faded grey.
        tvSearchText.setTextColor(0x6F666666);

        // Runs after every view is found, since it configures the refresh control and the error
        // view.
        init();
    }
    private void init() {

        //是否支持下拉刷新
        ptrClassicFrameLayout.setPullRefreshEnable(true);
        //是否支持加载更多
        ptrClassicFrameLayout.setPullLoadEnable(true);
        //恢复上次刷新时间
        ptrClassicFrameLayout.restoreLastRefreshTime(lastRefreshTime);

        // Lets the header and footer still move when pull refresh or load more has been disabled;
        // stopLoadFoot turns the footer movement off again once there are no more pages.
        ptrClassicFrameLayout.setMoveHeadWhenDisablePullRefresh(true);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);

        //   自动刷新
        ptrClassicFrameLayout.setAutoRefresh(true);
        // Replaced later in initListener, so this listener only applies until that method runs.
        liveListEmpty.setOnClickListener(this);
    }

    /**
     * 非RxJava的操作
     */
    private void initEvent() {

        //上拉下拉刷新
        ptrClassicFrameLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull-down always restarts from the first page; RequestNetwork also resets the
                // field itself.
                page = 1;
                RequestNetwork(page, subject_id, status_type);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request, so every failure path in loadComment
                // has to step it back.
                page++;//加载下一页
                loadComment(page, subject_id, status_type);

            }
        });

    }

    /**
     * 上拉加载更多
     *
     * @param page
     * @param time
     * @param live_type
     */
    private void loadComment(int page, String time, String live_type) {
        // Requests one more page with the current filters and appends its rows to mClassList. The
        // null checks test the parameters but put the fields; the only caller passes those same
        // fields, so the values agree.
        String courseInfoUrl = AppConfig.CLASS_HOME;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        if (time != null) {
            params.put("subject_id", subject_id);
        }
        if (live_type != null) {
            params.put("class_status", status_type);
        }
        // The area filter is only sent when one is chosen; an empty id means all areas.
        if (!TextUtils.isEmpty(area_id)) {
            params.put("CITY_ID", area_id);
        }

        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                // Returns null when the body cannot be read, and onSuccess handles that null like
                // a failed page.
                ClassListInfoBean mLiveInfo = null;
                try {
                    String json = response.body().string();
                    mLiveInfo = mGson.fromJson(json, ClassListInfoBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mLiveInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Undoes the increment made in onLoadMore so that the same page is requested on
                // the next pull.
                ClassFragment.this.page--;
                ptrClassicFrameLayout.stopLoadMore();
            }

            @Override
            public void onSuccess(Object o, int id) {
                ClassListInfoBean mLiveInfo = (ClassListInfoBean) o;
                // A null or unreadable response is treated like a failure: the page is stepped
                // back and the footer stops loading.
                if (mLiveInfo == null) {
                    ClassFragment.this.page--;
                    ptrClassicFrameLayout.stopLoadMore();
                    return;
                }
                switch (mLiveInfo.msg) {
                    case "ok":
                        List<ClassListInfoBean.ClassListBean> classList = mLiveInfo.classList;

                        if (classList != null && classList.size() > 0) {
                            // Example: with 10 rows shown and 10 new rows added, currentPosition
                            // is 10 and the selection goes to index 9, the last row that was
                            // already visible.
                            currentPosition = mClassList.size();
                            for (int i = 0; i < classList.size(); i++) {
                                mClassList.add(classList.get(i));
                            }

                            // A new adapter over the same growing list is set each time, and the
                            // selection below puts the view back at the old end of the list.
                            mMyAdapter = new MyAdapter(mContext, mClassList);
                            mListView.setAdapter(mMyAdapter);
                            mListView.setSelection(currentPosition - 1);

                        } else {
                            // An empty page means the server has no more rows, so pull-up loading
                            // is switched off until the next refresh with results turns it back
                            // on.
                            MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                            stopLoadFoot();
                        }
                        ptrClassicFrameLayout.stopLoadMore();
                        break;
                    // Only "ok" and "error" are handled; any other msg leaves the footer loading
                    // and the page unchanged.
                    case "error":
                        ClassFragment.this.page--;
                        ptrClassicFrameLayout.stopLoadMore();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Disables load more and stops the footer from moving when pulled; RequestNetwork turns both
     * back on when a refresh returns rows.
     */
    private void stopLoadFoot() {
        ptrClassicFrameLayout.setPullLoadEnable(false);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(false);
    }

    /**
     * Fetches the filter options: the subjects and their names, the statuses, the hot tags for the
     * search screen and the area list for the area dialog.
     */
    private void initData() {
        String classListInfoUrl = AppConfig.CLASS_OPTION;
        OkhttpUtilHelper.get(classListInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                ClassOptionBean mLiveInfo = null;
                try {
                    String json = response.body().string();
                    mLiveInfo = mGson.fromJson(json, ClassOptionBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mLiveInfo;
            }
            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                ClassOptionBean courseChoiceBean = (ClassOptionBean) o;
                if (courseChoiceBean == null) {
                    return;
                }
                switch (courseChoiceBean.msg) {
                    case "ok":
                        // The loops below read the lists directly, so an "ok" response is expected
                        // to carry both the subject and the status lists.
                        mSubjectList = courseChoiceBean.subjectList;
                        classifyLists = new ArrayList<>();
                        for (int i = 0; i < mSubjectList.size(); i++) {
                            String name = mSubjectList.get(i).name;
                            classifyLists.add(name);
                        }

                        mStatusList = courseChoiceBean.statusList;
                        StatusLists = new ArrayList<>();
                        for (int i = 0; i < mStatusList.size(); i++) {
                            String name = mStatusList.get(i).name;
                            StatusLists.add(name);
                        }

                        // The hot tags are passed as an extra to the search screen, and the area
                        // list is given to the area dialog.
                        mHottagList = courseChoiceBean.hottagList;
                        areaList = courseChoiceBean.areaList;
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }

        });
    }

    private void initListener() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The login flag alone is not enough: the stored login object is needed for the
                // user id, and when it is missing the login screen opens instead.
                boolean isLogon =SPUtils.getBoolean(UIUtils.getContext(),"islogging",false);
                if(isLogon){
                    if (mClassList != null && mClassList.size() > 0) {
                        mLogin = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                        if (mLogin == null) {
                            LoginActivity.startLoginActivity(getActivity());
                            return;
                        }

                        // The position maps straight to mClassList, because the adapter is backed
                        // by that same list.
                        String classId = mClassList.get(position).CLASS_ID;
                        showClassInfo(classId, mLogin.userInfo.PLATFORMUSER_ID + "");
                    }
                }else{
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }



            }
        });
        llHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" and the hot tags go to the search screen; the tags are null if the
                // option request has not succeeded.
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("HottagListBean", mHottagList);
                startActivity(intent);
            }
        });

        llMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the subject options and the current selection, and its callback
                // stores the chosen value and reloads page 1.
                ProfessionalScreeningDialog dialog = new ProfessionalScreeningDialog(
                        getActivity(),mSubjectList, subject_id,new ProfessionalScreeningDialog.OnSubjectClick() {
                    @Override
                    public void onItemClick(SubjectListBean date) {
                        // An empty value means no subject filter, so the label returns to its
                        // default text in normal weight; a real choice shows its name in bold.
                        if(TextUtils.isEmpty(date.val)){
                            tvMajor.setText("专业");
                            tvMajor.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }else{
                            tvMajor.setText(date.name);
                            tvMajor.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        subject_id = date.val;
                        RequestNetwork(1, subject_id,status_type);
                    }
                });
                dialog.majorPopWindow(v);
            }
        });


        // Despite the field names, this control opens the area filter, and the chosen area is sent
        // as CITY_ID.
        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaScreeningDialog dialog = new AreaScreeningDialog(
                        getActivity(),areaList, area_id,new AreaScreeningDialog.OnAreaClick() {
                    @Override
                    public void onItemClick(AreaBean date) {
                        if(TextUtils.isEmpty(date.val)){
                            tvSort.setText("地区");
                            tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }else{
                            tvSort.setText(date.name);
                            tvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }

                        // The area is read from the field inside RequestNetwork, so it has to be
                        // stored before the reload below.
                        area_id = date.val;
                        RequestNetwork(1, subject_id,status_type);
                    }
                });
                dialog.areaPopWindow(v);
            }
        });
        // This replaces the listener set in init(), because a view keeps only one click listener.
        // A tap on the error view therefore reloads the filter options and refreshes the list.
        liveListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options are reloaded as well, since a failed first option request would
                // otherwise leave the dialogs without data.
                initData();
                ptrClassicFrameLayout.startRefresh();
            }
        });

    }

    /**
     * Asks the server whether the user already has an order for the class, using the class id and
     * the user id. With an order the class opens in the web view with a detail token built from
     * the stored login; otherwise it opens on the details screen with "0".
     */
    private void showClassInfo(final String classId, String id) {
        String stateUrl = AppConfig.CLASS_PAY_STATE;
        HashMap<String, String> hm = new HashMap<>();
        hm.put("CLASS_ID", classId);
        hm.put("CREATER", id);
        OkhttpUtilHelper.get(stateUrl, hm, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), CheckOrder.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());

            }

            @Override
            public void onSuccess(Object o, int id) {
                CheckOrder checkOrder = (CheckOrder) o;
                switch (checkOrder.msg) {
                    case "ok":
                        // The login is read again here, because the stored object can change while
                        // the request is in flight.
                        if (checkOrder.isOrder) {
                            Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                            if (login != null) {
                                WebRichTextActivity.startClassWebActivity(getActivity(), AppConfig.getDetailToken(login.userInfo.TOKEN, classId), classId);
                            } else {
                                LoginActivity.startLoginActivity(getActivity());
                            }
                        } else {
                            ClassDetailsActivity.startDetailsActivity(getActivity(), classId, "0");
                        }
                        break;
                    // "liveerror" opens the same details screen as a class without an order.
                    case "liveerror":
                        ClassDetailsActivity.startDetailsActivity(getActivity(), classId, "0");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * 包括刷新，切换
     *
     * @param page
     * @param time
     * @param status_type
     */
    private void RequestNetwork(int page, String time, final String status_type) {
        String courseInfoUrl = AppConfig.CLASS_HOME;
        HashMap<String, String> params = new HashMap<>();
        // The page argument is not used: a refresh or filter change always asks for page 1 and
        // resets the paging field.
        this.page = 1;//当前第一页
        params.put("page", this.page + "");
        // The second parameter carries the subject id; callers pass subject_id.
        if (time != null) {
            params.put("subject_id", time);
        }
        if (status_type != null) {
            params.put("class_status", status_type);
        }
        if (!TextUtils.isEmpty(area_id)) {
            params.put("CITY_ID", area_id);
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                ClassListInfoBean mLiveInfo = null;
                try {
                    String json = response.body().string();
                    mLiveInfo = mGson.fromJson(json, ClassListInfoBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mLiveInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // The error view is shown on failure, and a tap on it reloads the options and the
                // list.
                liveListEmpty.setVisibility(View.VISIBLE);
                ptrClassicFrameLayout.stopRefresh(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                ClassListInfoBean bean = (ClassListInfoBean) o;
                if (bean == null) {
                    liveListEmpty.setVisibility(View.VISIBLE);
                    ptrClassicFrameLayout.stopRefresh(false);
                    return;
                }
                // The response is kept because the adapter signs image URLs with its credentials,
                // including rows appended later by load more.
                mClassListInfoBean = bean;
                switch (mClassListInfoBean.msg) {
                    case "ok":
                        liveListEmpty.setVisibility(View.GONE);
                        // The server's list becomes the adapter data, so load more appends to this
                        // same list object.
                        mClassList = mClassListInfoBean.classList;
                        if (mClassList.size() > 0) {
                            list_empty.setVisibility(View.GONE);
                            mMyAdapter = new MyAdapter(getContext(), mClassList);
                            mListView.setAdapter(mMyAdapter);
                            mMyAdapter.notifyDataSetChanged();
                            // Re-enables paging that stopLoadFoot may have turned off after an
                            // earlier empty page or empty result.
                            ptrClassicFrameLayout.setPullLoadEnable(true);
                            ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);
                        } else {
                            // An empty first page shows the no-results view and disables load
                            // more.
                            list_empty.setVisibility(View.VISIBLE);
                            stopLoadFoot();

                        }
                        // True marks the refresh as successful; the failure paths pass false.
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

    @Override
    public void onClick(View v) {
        // Starts a refresh through the control, which calls onRefresh and so RequestNetwork for
        // page 1.
        ptrClassicFrameLayout.startRefresh();
    }


    //在主线程接收刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEventType detailsMsg) {
        // Another screen can post a RefreshEventType to reload the list; delivery on the main
        // thread keeps the control calls on the UI thread.
        ptrClassicFrameLayout.startRefresh();
    }

    /**
     * Renders class rows from a shared list; it is rebuilt after each refresh and each appended
     * page rather than notified in place.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater listContainer;
        private List<ClassListInfoBean.ClassListBean> datas;
        private Context context;

        public MyAdapter(Context context, List<ClassListInfoBean.ClassListBean> mClassList) {
            this.context = context;
            listContainer = LayoutInflater.from(context);//创建视图容器并设置上下文
            // Keeps a reference to the caller's list, not a copy, so rows appended to mClassList
            // are what the adapter sees.
            datas = mClassList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ClassListInfoBean.ClassListBean classListBean = datas.get(position);
            //自定义视图
            ViewHolder holder;
            // A new row view stores its child views in a ViewHolder tag; a recycled row reuses
            // that holder and skips the lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_class_list, null);

                holder.img = (ImageView)convertView. findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tv_major = (TextView) convertView.findViewById(R.id.tv_major);
                holder.tv_periods = (TextView) convertView.findViewById(R.id.tv_periods);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.button = (ImageView) convertView.findViewById(R.id.button);
                holder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
                holder.iv_hot = (ImageView) convertView.findViewById(R.id.iv_hot);
                holder.button = (ImageView) convertView.findViewById(R.id.button);
                holder.tv_up = (TextView) convertView.findViewById(R.id.tv_up);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }


            holder.title.setText(classListBean.CLASSNAME);
            // Price, subject, lesson count, enrolment and end time are all rebuilt as display
            // strings from the row's fields.
            holder.tv_money.setText("￥ " + classListBean.PRICE);
            holder.tv_major.setText(classListBean.SUBJECTNAME);
            holder.tv_periods.setText(classListBean.SCHEDULESNUM + "课时");

            holder.tv_number.setText(classListBean.STUDENTS + "/" + classListBean.CLASSNUM_MAX + "人");
            holder.tv_time.setText(classListBean.CLASS_ENDTIME + "班级结束");
            // Enrolment percentage with integer division: 7 students of a maximum of 20 gives 700
            // / 20 = 35.
            int mean = classListBean.STUDENTS * 100 / Integer.valueOf(classListBean.CLASSNUM_MAX);
            holder.progressBar.setProgress(mean);
            // A full class (students at or above the maximum) gets a different bar drawable.
            if (classListBean.STUDENTS >= Integer.valueOf(classListBean.CLASSNUM_MAX)) {
                holder.progressBar.setProgressDrawable(UIUtils.getResources().getDrawable(R.drawable.progress_max));
            } else {
                holder.progressBar.setProgressDrawable(UIUtils.getResources().getDrawable(R.drawable.progress_area_statistic));
            }


            // Rule 1 hides the price-rise label but keeps its space, and rule 2 shows it; any
            // other value leaves the label as the recycled view had it.
            switch (classListBean.PRICERULE) {
                case 1:
                    //原价
                    holder.tv_up.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    //涨价
                    holder.tv_up.setVisibility(View.VISIBLE);
                    break;

            }
            holder.iv_hot.setImageResource(R.drawable.class_list_hot);
            // The start time is hidden on every row.
            holder.tv_start_time.setVisibility(View.GONE);
            // Status codes 3 to 6 pick the button image; any other status keeps the image the
            // recycled view already had.
            switch (classListBean.STATUS.value) {
                case "3"://报名中
                    holder.button.setImageResource(R.drawable.class_list_bmz);
                    break;
                case "4"://等待开课
                    holder.button.setImageResource(R.drawable.class_list_dkb);
                    break;
                case "5"://已开课
                    holder.button.setImageResource(R.drawable.class_list_ykb);
                    break;
                case "6"://已结课
                    holder.button.setImageResource(R.drawable.class_list_yjy);
                    break;
                default:
                    break;
            }

            try {
                // Constants.
                String endpoint = "img.example";
                String BUCKET = "lewen-img";

                // With credentials from the last refresh, a temporary-credential OSS client signs
                // a URL for the row's object PATH; without them a bundled drawable is shown.
                if (mClassListInfoBean.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mClassListInfoBean.credentials.accessKeyId, mClassListInfoBean.credentials.accessKeySecret, mClassListInfoBean.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // The signed URL expires 30 * 60 = 1800 seconds after signing, and a new one
                    // is made each time the row is bound.
                    String url = oss.presignConstrainedObjectURL(BUCKET, classListBean.PATH, 30 * 60);
                    Glide.with(mContext)
                            .load(url)
                            .transform(new GlideRoundTransform(context, 4))
                            .crossFade()
                            .placeholder(R.drawable.loading_empty)
                            .error(R.drawable.loading_empty)
                            .into(holder.img);
                } else {
                    // Fallback image with the same rounded corners and no placeholder.
                    Glide.with(mContext)
                            .load(R.drawable.liuyifei)
                            .transform(new GlideRoundTransform(context, 4))
                            .into(holder.img);
                }
            } catch (ClientException e) {
                e.printStackTrace();
            }

            return convertView;
        }

    }

    /**
     * Caches a row's child views so that recycled rows avoid repeated findViewById calls.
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
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife field before the EventBus unregister, which mirrors the
        // registration in onViewCreated.
        unbinder.unbind();
        //解除注册
        EventBus.getDefault().unregister(this);
    }
}
