/*
 * Shows a paged grid of live sessions that can be filtered by subject, type and status, and
 * narrowed by a hot tag, search text or teacher taken from the launching intent. On creation the
 * refresh view is configured, initData fetches the filter options and the taps are wired.
 * Pull-down refresh and every filter choice go through RequestNetwork, which requests page 1 and
 * replaces mLiveList. Pull-up raises page and calls loadComment, which appends the next page and
 * lowers page again when that request fails. Both requests turn the filter fields and the intent
 * values into query parameters, and MyAdapter draws mLiveList, signing poster URLs with the
 * credentials from the latest reply.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lorbezo.lewen.lewen.adapter.LivePopupwndGridViewAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.listener.LiveClassfy;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.model.bean.CourseChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.model.bean.LiveChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.LiveapiListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.GlideRoundTransform;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.widget.SolvePopupWindow;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiveListActivity extends BaseActivity {
    /**
     * One Gson instance parses every reply on this screen: the filter options in initData and the
     * pages in both list requests.
     */
    Gson mGson = new Gson();
    /**
     * Written only after a non-empty first page in RequestNetwork and read by init, so it is 0 on
     * first creation and carries over when onNewIntent calls init again.
     */
    protected long lastRefreshTime;
    /**
     * Size of the batch that loadComment appended last, used to scroll the grid to that batch's
     * first row.
     */
    protected int currentPosition;
    private double MESSAGE_LOGIN = 1;
    private Context mContext = this;
    /**
     * Current page, counted from 1. RequestNetwork sets it to 1, onLoadMore raises it before
     * calling loadComment, and each failed load-more lowers it again so the next pull-up asks for
     * the same page.
     */
    public int page;
    /**
     * Latest list reply from either request. MyAdapter reads its credentials for every row it
     * draws, so each load-more reply replaces the credentials used for earlier pages.
     */
    public LiveapiListBean mLiveInfo;
    /**
     * Rows shown in the grid and indexed by the item click handler; RequestNetwork replaces it
     * with the reply's list and loadComment appends to it.
     */
    protected List<LiveapiListBean.LiveListBean> mLiveList;
    /**
     * Names from mTypeList in the same order, so a row position in the classify popup is also an
     * index into mTypeList. StatusLists pairs with mStatusList the same way.
     */
    private ArrayList<String> classifyLists;
    private List<LiveChoiceBean.TypeListBean> mTypeList;
    private List<LiveChoiceBean.StatusListBean> mStatusList;
    private ArrayList<String> StatusLists;
    private List<LiveChoiceBean.SubjectListBean> mSubjectList;
    private List<HomeInfo.LiveListBean.ListBeanXX> mList;
    protected MyAdapter mMyAdapter;
    /**
     * Current filters. A null value stands for "all" and leaves the matching query key out of the
     * list requests.
     */
    protected String subject_id;
    protected String live_type;
    protected String status_type;
    /**
     * The popup shown last. popupSettings replaces it on each open, and the popup handlers dismiss
     * whichever popup it holds.
     */
    private PopupWindow popupWindow;
    private HomeInfo mHomeInfo;
    private GridView mMPopwnd_gridview;
    /**
     * Set from the intent; at most one of mHottag and mSerachcontent is non-null, and whichever is
     * non-empty is sent with every list request.
     */
    private String mHottag;
    private String mSerachcontent;
    /**
     * When non-empty, list requests send it as TEACHER_ID together with MORE=more.
     */
    private String teacher_id;
    /**
     * Filled by initData and passed to SearchActivity; it is null until that reply arrives.
     */
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;

    @BindView(R.id.erweima)
    ImageView mErweima;
    /**
     * 刷新布局
     */
    @BindView(R.id.live_custom_view)
    XRefreshView ptrClassicFrameLayout;

    @BindView(R.id.loading)
    RelativeLayout loading;

    @BindView(R.id.tv_classify)
    TextView tvClassify;

    @BindView(R.id.ll_classify)
    LinearLayout llClassify;

    @BindView(R.id.tv_major)
    TextView tvMajor;

    @BindView(R.id.ll_major)
    LinearLayout llMajor;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    @BindView(R.id.ll_strip)
    LinearLayout llStrip;

    @BindView(R.id.live_list_empty)
    LinearLayout liveListEmpty;

    @BindView(R.id.live_list_back)
    ImageButton liveListBack;

    @BindView(R.id.live_gridview)
    GridView liveGridview;

    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Binding must come after setContentView so the ids exist, and before init, which uses the
        // bound refresh view.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The HOTTAG extra takes precedence: when both extras are present only the tag is used and
        // the search text is cleared.
        if (intent.getStringExtra("HOTTAG") != null) {
            mHottag = intent.getStringExtra("HOTTAG");
            mSerachcontent = null;
        } else {
            mHottag = null;
            mSerachcontent = intent.getStringExtra("SERACHCONTENT");
        }
        teacher_id = intent.getStringExtra("teacher_id");
        // init configures the refresh view, initEvent attaches its listener, initData fetches the
        // filter options without waiting, and initListener wires the taps. A popup opened before
        // initData's reply arrives shows an empty list.
        init();
        initEvent();
        initData();
        initListener();
    }

    /**
     * Enables both pull directions and auto refresh; initEvent attaches the refresh listener
     * afterwards.
     */
    protected void init() {
        ptrClassicFrameLayout.setPullRefreshEnable(true);
        ptrClassicFrameLayout.setPullLoadEnable(true);
        // lastRefreshTime is 0 until a non-empty first page has loaded.
        ptrClassicFrameLayout.restoreLastRefreshTime(lastRefreshTime);
        ptrClassicFrameLayout.setMoveHeadWhenDisablePullRefresh(true);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);
        ptrClassicFrameLayout.setAutoRefresh(true);
    }

    protected void initEvent() {
        ptrClassicFrameLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // RequestNetwork also resets page and always asks for page 1, so this line only
                // keeps the field consistent before the call.
                page = 1;
                RequestNetwork(page, subject_id, live_type, status_type);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request. After the first page, page is 1, so pull-up asks for
                // page 2; loadComment lowers it back to 1 if that request fails, comes back null
                // or returns "error".
                page++;
                //网络请求
                loadComment(page, subject_id, live_type, status_type);
            }
        });
    }


    /**
     * 网络请求
     */
    protected void loadComment(int PAGE, String SUBJECT_ID, String LIVE_TYPE, String STATUS_TYPE) {
        // Appends one more page to mLiveList, starting a new list if RequestNetwork has not set
        // one.
        String courseInfoUrl = AppConfig.LIVE_INFO_URL;
        // The query is built like RequestNetwork's, except that page comes from PAGE. Filter keys
        // are added only when the matching argument is non-null; hot tag, search text and teacher
        // id only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + PAGE);
        if (SUBJECT_ID != null) {
            params.put("subject_id", subject_id);
        }
        if (LIVE_TYPE != null) {
            params.put("live_type", live_type);
        }
        if (STATUS_TYPE != null) {
            params.put("live_status", status_type);
        }
        if (!TextUtils.isEmpty(mHottag)) {
            params.put("HOTTAG", mHottag);
        }
        if (!TextUtils.isEmpty(mSerachcontent)) {
            params.put("SERACHCONTENT", mSerachcontent);
        }
        if (!TextUtils.isEmpty(teacher_id)) {
            params.put("TEACHER_ID", teacher_id);
            params.put("MORE", "more");
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // An IOException while reading the body is printed and null is returned, which
                    // onSuccess treats as a failed page.
                    o = mGson.fromJson(response.body().string(), LiveapiListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Undoes the increment from onLoadMore so the next pull-up retries the same page,
                // then releases the footer.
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
                mLiveInfo = (LiveapiListBean) o;
                switch (mLiveInfo.msg) {
                    case "ok":
                        List<LiveapiListBean.LiveListBean> liveList = mLiveInfo.liveList;
                        if (liveList != null && liveList.size() > 0) {
                            // Example: with 20 rows shown and 10 arriving, mLiveList grows to 30
                            // and currentPosition is 10, so setSelection(30 - 10) scrolls to row
                            // 20, the first new row.
                            currentPosition = liveList.size();
                            if (mLiveList == null) {
                                mLiveList = new ArrayList<>();
                            }
                            for (int i = 0; i < liveList.size(); i++) {
                                mLiveList.add(liveList.get(i));
                            }
                            // A fresh adapter over the whole list is installed for each page,
                            // which resets the grid's scroll; setSelection below moves it back to
                            // the new batch.
                            mMyAdapter = new MyAdapter(LiveListActivity.this, mLiveList);
                            liveGridview.setAdapter(mMyAdapter);
                            liveGridview.setSelection(mLiveList.size() - currentPosition);
                        } else {
                            // An empty page leaves page at that page number and turns off pull-up
                            // through stopLoadFoot, until a RequestNetwork reply with rows turns
                            // it back on.
                            MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                            stopLoadFoot();
                        }
                        // The footer is stopped on every "ok" reply, whether or not rows came
                        // back. An "error" reply also stops it; other msg values are ignored.
                        ptrClassicFrameLayout.stopLoadMore();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        // Same rollback as after a network failure.
                        page--;
                        ptrClassicFrameLayout.stopLoadMore();
                        break;
                }
            }
        });
    }

    /**
     * Turns off load-more and footer movement when there is nothing more to load. RequestNetwork
     * turns both back on after a non-empty first page, so a refresh or a new filter restores
     * paging.
     */
    protected void stopLoadFoot() {
        //无内容
        ptrClassicFrameLayout.setPullLoadEnable(false);
        ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(false);
    }

    /**
     * 获取网络数据
     */
    protected void initData() {
        //链接
        String liveListInfoUrl = AppConfig.LIVE_LIST_INFO_URL;
        // Fetches the filter options with no query parameters. Only the "ok" branch stores them,
        // so after a failure the popups keep their empty fallbacks or the values from an earlier
        // reply.
        OkhttpUtilHelper.get(liveListInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // Unlike the list requests, a read error here is thrown out of parseResponse
                // instead of being turned into null.
                return mGson.fromJson(response.body().string(), LiveChoiceBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                LiveChoiceBean mLiveChoiceInfo = (LiveChoiceBean) o;
                switch (mLiveChoiceInfo.msg) {
                    case "ok":
                        mTypeList = mLiveChoiceInfo.typeList;
                        // Rebuilt from scratch on each reply so the names stay index-aligned with
                        // mTypeList; the status names below follow the same rule.
                        classifyLists = new ArrayList<>();
                        for (int i = 0; i < mTypeList.size(); i++) {
                            String name = mTypeList.get(i).name;
                            classifyLists.add(name);
                        }
                        mStatusList = mLiveChoiceInfo.statusList;
                        StatusLists = new ArrayList<>();
                        for (int i = 0; i < mStatusList.size(); i++) {
                            String name = mStatusList.get(i).name;
                            StatusLists.add(name);
                        }
                        mSubjectList = mLiveChoiceInfo.subjectList;
                        mHottagList = mLiveChoiceInfo.hottagList;
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * 增加点击监听
     */
    protected void initListener() {
        liveGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The login flag is read from SPUtils under "islogging" on every tap and defaults
                // to false. Without it, the tap opens LoginActivity instead of the item.
                boolean isLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (isLogon) {
                    // position indexes mLiveList directly; this matches the grid because every
                    // adapter this class installs wraps mLiveList.
                    String live_id = mLiveList.get(position).LIVE_ID;
                    // BUSINESSTYPE picks the detail screen: WHEAT opens LanclassDetailsActivity,
                    // LIVE opens NewLiveDetailsActivity, and any other type does nothing.
                    switch (LiveClassfy.getType(mLiveList.get(position).BUSINESSTYPE)) {
                        case WHEAT:
                            LanclassDetailsActivity.startLanclassDetails(view.getContext(), live_id);
                            break;
                        case LIVE:
                            NewLiveDetailsActivity.startLiveDetails(view.getContext(), live_id);
                            break;
                    }
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });
        llHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SearchActivity.class);
                intent.putExtra("type", "2");
                // mHottagList is null if initData has not succeeded yet.
                intent.putExtra("HottagListBean", mHottagList);
                startActivity(intent);
            }
        });
        llMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each strip item opens its own popup under llStrip. The selection handlers write
                // to tvMajor, tvClassify and tvSort directly; where the passed view is used at
                // all, it only supplies a Context.
                majorPopWindow(tvMajor);
            }
        });

        llClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classifyPopWindow(tvClassify);
            }
        });

        llSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopWindow(tvSort);
            }
        });

        liveListEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view runs initData again, which requests the filter options.
                initData();
            }
        });
        liveListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示专业
     */
    private void majorPopWindow(View v) {
        // A new content view and adapter are built on every open, so the grid always shows the
        // current mSubjectList.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwnd_list_major, null);
        mMPopwnd_gridview = (GridView) contentView.findViewById(R.id.popwnd_gridview);
        Button bt_all = (Button) contentView.findViewById(R.id.bt_all);
        LivePopupwndGridViewAdapter mPopupwndGridViewAdapter = new LivePopupwndGridViewAdapter(contentView.getContext());
        // When no subjects have loaded, the adapter gets no list and the grid opens empty.
        if (mSubjectList != null && mSubjectList.size() > 0) {
            mPopupwndGridViewAdapter.setList(mSubjectList);
        }
        mMPopwnd_gridview.setAdapter(mPopupwndGridViewAdapter);
        // popupSettings both creates and shows the popup and stores it in popupWindow, which the
        // handlers below dismiss.
        popupSettings(contentView);
        mMPopwnd_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into mSubjectList, the list the adapter was given.
                LiveChoiceBean.SubjectListBean subjectListBean = mSubjectList.get(position);
                // The subject's val is what gets sent as subject_id; its name is only shown on the
                // label.
                subject_id = subjectListBean.val;
                tvMajor.setText(subjectListBean.name);
                tvMajor.setTextColor(getResources().getColor(R.color.selector_tv));

                // Combines the new subject with the current type and status filters;
                // RequestNetwork fetches page 1 whatever the first argument is.
                RequestNetwork(1, subject_id, live_type, status_type);
                popupWindow.dismiss();
            }
        });
        bt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field drops subject_id from the query, so all subjects are listed.
                subject_id = null;
                RequestNetwork(1, subject_id, live_type, status_type);
                tvMajor.setText("全部");
                tvMajor.setTextColor(getResources().getColor(R.color.selector_tv));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 分类
     */
    private void classifyPopWindow(View v) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_classify, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listView_classify);
        LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
        // Falls back to an empty list when the type names have not loaded, so the popup still
        // opens.
        ArrayAdapter<String> courseChoiceBeanArrayAdapter = new ArrayAdapter<String>(v.getContext(), R.layout.item_popwnd_text, classifyLists != null ? classifyLists : new ArrayList<String>());
        listView.setAdapter(courseChoiceBeanArrayAdapter);
        listView.setSelector(R.color.mian_tv);
        popupSettings(contentView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label copies the tapped row's text, so it matches what the user saw in the
                // list.
                TextView tv = (TextView) view.findViewById(R.id.tv_view);
                tvClassify.setText(tv.getText());
                tvClassify.setTextColor(getResources().getColor(R.color.selector_tv));
                // classifyLists was built in mTypeList order, so the same position gives the
                // type's val.
                live_type = mTypeList.get(position).val;
                RequestNetwork(1, subject_id, live_type, status_type);
                popupWindow.dismiss();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null value removes live_type from the query.
                live_type = null;
                tvClassify.setText("全部");
                tvClassify.setTextColor(getResources().getColor(R.color.selector_tv));
                RequestNetwork(1, subject_id, live_type, status_type);
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 排序
     */
    private void sortPopWindow(View v) {
        // Reuses the classify popup layout for the status choices; the handlers below write
        // status_type and tvSort instead.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_classify, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listView_classify);
        LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
        // Same fallback as in classifyPopWindow when the status names have not loaded.
        ArrayAdapter<String> courseChoiceBeanArrayAdapter = new ArrayAdapter<String>(v.getContext(), R.layout.item_popwnd_text, StatusLists != null ? StatusLists : new ArrayList<String>());
        listView.setAdapter(courseChoiceBeanArrayAdapter);
        listView.setSelector(R.color.mian_tv);
        popupSettings(contentView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.tv_view);
                tvSort.setText(tv.getText());
                tvSort.setTextColor(getResources().getColor(R.color.selector_tv));
                // status_type is sent to the server under the key live_status.
                status_type = mStatusList.get(position).val;
                RequestNetwork(1, subject_id, live_type, status_type);
                popupWindow.dismiss();
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null value drops live_status from the query.
                status_type = null;
                tvSort.setText("全部");
                tvSort.setTextColor(getResources().getColor(R.color.selector_tv));
                RequestNetwork(1, subject_id, live_type, status_type);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置PopupWindow属性
     */
    private void popupSettings(View contentView) {
        // A full-screen SolvePopupWindow replaces the stored popup on every call, so only the
        // latest popup can be dismissed through the field.
        popupWindow = new SolvePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The empty BitmapDrawable gives the window a background, which PopupWindow needs on older
        // Android releases to close on an outside touch or a back press.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The popup always drops down below llStrip, whichever filter was tapped.
        popupWindow.showAsDropDown(llStrip);
    }

    /**
     * 网络请求
     */
    public void RequestNetwork(int PAGE, String SUBJECT_ID, final String LIVE_TYPE, String STATUS_TYPE) {
        // Reloads page 1 with the given filters and replaces the list shown in the grid.
        final String courseInfoUrl = AppConfig.LIVE_INFO_URL;
        HashMap<String, String> params = new HashMap<>();
        // The PAGE argument is not used: the field and the query both become 1, so the next
        // pull-up asks for page 2.
        page = 1;
        params.put("page", "1");
        if (SUBJECT_ID != null) {
            params.put("subject_id", SUBJECT_ID);
        }
        if (LIVE_TYPE != null) {
            params.put("live_type", LIVE_TYPE);
        }
        if (STATUS_TYPE != null) {
            params.put("live_status", STATUS_TYPE);
        }
        if (!TextUtils.isEmpty(mHottag)) {
            params.put("HOTTAG", mHottag);
        }
        if (!TextUtils.isEmpty(mSerachcontent)) {
            params.put("SERACHCONTENT", mSerachcontent);
        }
        if (!TextUtils.isEmpty(teacher_id)) {
            params.put("TEACHER_ID", teacher_id);
            params.put("MORE", "more");
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    o = mGson.fromJson(response.body().string(), LiveapiListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // On a network failure the empty view is shown over whatever the grid held before;
                // mLiveList itself is left unchanged.
                liveListEmpty.setVisibility(View.VISIBLE);
                ptrClassicFrameLayout.stopRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {
                // An unreadable body only ends the refresh animation; the empty view and the list
                // stay as they were.
                if (o == null) {
                    ptrClassicFrameLayout.stopRefresh();
                    return;
                }
                mLiveInfo = (LiveapiListBean) o;
                switch (mLiveInfo.msg) {
                    case "ok":
                        liveListEmpty.setVisibility(View.GONE);
                        // mLiveList becomes the reply's own list object, which loadComment later
                        // appends to; it is null when the reply carries no list.
                        mLiveList = mLiveInfo.liveList;
                        if (mLiveList != null && mLiveList.size() > 0) {
                            liveListEmpty.setVisibility(View.GONE);
                            mMyAdapter = new MyAdapter(mLiveList);
                            liveGridview.setAdapter(mMyAdapter);
                            mMyAdapter.notifyDataSetChanged();
                            // Stores the header's refresh time so that a later init, such as the
                            // one from onNewIntent, restores it.
                            lastRefreshTime = ptrClassicFrameLayout.getLastRefreshTime();
                            // Turns paging back on in case stopLoadFoot switched it off after an
                            // earlier empty result.
                            ptrClassicFrameLayout.setPullLoadEnable(true);
                            ptrClassicFrameLayout.setMoveFootWhenDisablePullLoadMore(true);
                        } else {
                            // An empty or missing list shows the empty view and stops pull-up
                            // until a later refresh returns rows.
                            liveListEmpty.setVisibility(View.VISIBLE);
                            stopLoadFoot();
                        }
                        ptrClassicFrameLayout.stopRefresh();
                        break;
                    case "error":
                        liveListEmpty.setVisibility(View.VISIBLE);
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        ptrClassicFrameLayout.stopRefresh();
                        break;
                }
            }
        });
    }


    /**
     * Draws each LiveListBean into item_live_list_new, with a status label, a badge and a rounded
     * poster.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater listContainer;           //视图容器
        private List<LiveapiListBean.LiveListBean> datas;
        private Context context;

        /**
         * Used by RequestNetwork; rows are inflated from the activity itself.
         */
        public MyAdapter(List<LiveapiListBean.LiveListBean> list) {
            datas = list;
            listContainer = LayoutInflater.from(LiveListActivity.this);
        }

        public MyAdapter(Context context, List<LiveapiListBean.LiveListBean> liveList) {
            this.context = context;
            listContainer = LayoutInflater.from(context);
            this.datas = liveList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the grid can hold an adapter before any data has
            // arrived.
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
            ViewHolder holder = null;
            final LiveapiListBean.LiveListBean listBeanXX = datas.get(position);
            // A new row stores its ViewHolder as the tag and a recycled row reuses it, so the view
            // lookups happen once per row view.
            if (convertView == null) {
                convertView = listContainer.inflate(R.layout.item_live_list_new, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText("" + listBeanXX.TEACHERNAME);
            holder.tvType.setText("" + listBeanXX.SUBJECTNAME);
            holder.tvTitle.setText(listBeanXX.LIVENAME);
            holder.tvTime.setText(listBeanXX.LIVE_SHOW_STARTTIME);
            // The status name from LiveType is always shown; the start–end range below is filled
            // in but kept hidden.
            holder.tvStartDate.setVisibility(View.VISIBLE);
            holder.tvStartDate.setText(LiveType.getType("" + listBeanXX.STATUS.value).getName());
            holder.tvStartDateTime.setVisibility(View.GONE);
            holder.tvStartDateTime.setText(
                    listBeanXX.LIVE_SHOW_STARTTIME +
                            " - " +
                            listBeanXX.LIVE_SHOW_ENDTIME
            );
            holder.tvStartTime.setText(listBeanXX.LIVE_SHOW_STARTTIME);
            // The badge is hidden first because rows are recycled. Only a matching case below
            // shows it again, so an item that matches neither switch shows no badge.
            holder.imgType.setVisibility(View.GONE);
            switch (LiveClassfy.getType(listBeanXX.BUSINESSTYPE)) {
                case WHEAT:
                    holder.imgType.setVisibility(View.VISIBLE);
                    holder.imgType.setImageResource(R.drawable.wheat);
                    break;
            }
            // Runs after the business-type switch and overrides its image: a WHEAT item whose
            // status resolves to LIVE_IN ends with the living badge. BROADCAST and LIVE_SHELVES
            // share the ended image; LAUNCHED and NOT_TEACHER share the trailer image.
            switch (LiveType.getType("" + listBeanXX.STATUS.value, listBeanXX.TIMETAG)) {
                case BACK_SEE:
                    holder.imgType.setImageResource(R.drawable.live_state_replay);
                    holder.imgType.setVisibility(View.VISIBLE);
                    break;
                case BROADCAST:
                case LIVE_SHELVES:
                    holder.imgType.setImageResource(R.drawable.live_state_end);
                    holder.imgType.setVisibility(View.VISIBLE);
                    break;
                case LAUNCHED:
                    holder.imgType.setImageResource(R.drawable.live_list_trailer);
                    holder.imgType.setVisibility(View.VISIBLE);
                    break;
                case LIVE_IN:
                    holder.imgType.setImageResource(R.drawable.live_state_living);
                    holder.imgType.setVisibility(View.VISIBLE);
                    break;
                case NOT_TEACHER:
                    holder.imgType.setImageResource(R.drawable.live_list_trailer);
                    holder.imgType.setVisibility(View.VISIBLE);
                    break;
            }

            // 有临时凭证时用 OSS 签名海报地址，否则显示默认图
            try {
                String endpoint = "b-img.example";
                // The credentials come from mLiveInfo, the latest list reply, and are used for
                // every row, including rows from earlier pages.
                if (mLiveInfo.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mLiveInfo.credentials.accessKeyId, mLiveInfo.credentials.accessKeySecret, mLiveInfo.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // Signs the POSTER object key in the bucket named by the literal, valid for
                    // 1800 seconds. Each getView call signs again, so a redrawn row gets a fresh
                    // URL.
                    String url = oss.presignConstrainedObjectURL("lewen-img", listBeanXX.POSTER, 1800);
                    Glide.with(LiveListActivity.this)
                            .load(url)
                            .crossFade()
                            .transform(new GlideRoundTransform(context, 6))
                            .placeholder(R.drawable.loading_empty)
                            .error(R.drawable.loading_empty)
                            .into(holder.img);
                } else {
                    Glide.with(LiveListActivity.this)
                            .load(R.drawable.liuyifei)
                            .transform(new GlideRoundTransform(context, 6))
                            .into(holder.img);
                }
            } catch (ClientException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ButterKnife.bind(this);
        if (intent.getStringExtra("HOTTAG") != null) {
            mHottag = intent.getStringExtra("HOTTAG");
            mSerachcontent = null;
        } else {
            mHottag = null;
            mSerachcontent = intent.getStringExtra("SERACHCONTENT");
        }
        teacher_id = intent.getStringExtra("teacher_id");
        init();
        initData();
        initListener();
        initEvent();
        // Filters chosen before the new intent are kept and combined with its tag, search text or
        // teacher id.
        RequestNetwork(1, subject_id, live_type, status_type);
    }

    /**
     * Static, so a holder keeps no reference to the activity; ButterKnife fills its fields from
     * the row view passed to the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        RoundAngleImageView img;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_start_date_time)
        TextView tvStartDateTime;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_start)
        LinearLayout llStart;
        @BindView(R.id.icon_type)
        RoundAngleImageView imgType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 传值跳转
     */
    public static void startLiveListActivity(Context context, String teacher_id) {
        // Sets only teacher_id, so onCreate leaves mHottag null and reads SERACHCONTENT, which is
        // absent here; the list is filtered by teacher alone.
        Intent intent = new Intent(context, LiveListActivity.class);
        intent.putExtra("teacher_id", teacher_id);
        context.startActivity(intent);
    }
}
