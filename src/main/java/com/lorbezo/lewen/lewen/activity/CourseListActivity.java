/*
 * Shows a paged, filterable list of courses and opens a course's details when a logged-in user
 * taps a row. On start it reads an optional hot tag or search text and a teacher id from the
 * intent, and fetches the filter options once: course types, sort orders, subjects, difficulty
 * levels and hot tags. The pull-to-refresh view's auto refresh starts the first list load.
 * RequestNetwork replaces the rows with page 1 using the shared filter fields, and loadComment
 * appends the next page, rolling mPage back when that page fails. The filter headers edit those
 * fields and reload page 1, and an EventBus refresh event restarts the pull refresh.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.lorbezo.lewen.lewen.bus.RefreshEventType;
import com.lorbezo.lewen.lewen.dialog.ComprehensiveScreeningDialog;
import com.lorbezo.lewen.lewen.dialog.DifficultyScreeningDialog;
import com.lorbezo.lewen.lewen.dialog.ProfessionalScreeningDialog;
import com.lorbezo.lewen.lewen.fragment.CourseFragment;
import com.lorbezo.lewen.lewen.model.bean.CourseChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.CourseapiListBean;
import com.lorbezo.lewen.lewen.model.bean.DifficultyLevelBean;
import com.lorbezo.lewen.lewen.model.bean.OrderTypeListBean;
import com.lorbezo.lewen.lewen.model.bean.SubjectListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.GlideRoundTransform;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_classify)
    TextView mTvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout mLlClassify;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.ll_major)
    LinearLayout mLlMajor;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.ll_sort)
    LinearLayout mLlSort;
    @BindView(R.id.ll_strip)
    LinearLayout mLlStrip;
    @BindView(R.id.live_custom_view)
    XRefreshView liveCustomView;
    @BindView(R.id.ll_home_search)
    LinearLayout mLlHomeSearch;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.list_empty)
    LinearLayout mListEmpty;
    @BindView(R.id.tv_difficulty)
    TextView tvDifficulty;
    @BindView(R.id.ll_difficulty)
    LinearLayout llDifficulty;
    @BindView(R.id.icon_price)
    ImageView iconPrice;
    @BindView(R.id.icon_major)
    ImageView iconMajor;
    @BindView(R.id.icon_difficulty)
    ImageView iconDifficulty;
    @BindView(R.id.icon_sort)
    ImageView iconSort;
    /**
     * A single Gson instance is shared by every response parser in this activity.
     */
    Gson mGson = new Gson();
    private PopupWindow popupWindow; // 弹框
    private String mHottag;
    private int currentPosition;
    /**
     * The field is static so that the static MyAdapter can read the image signing credentials from
     * it. Each successful list response, whether from a refresh or from load more, replaces it,
     * and initData resets it to an empty bean.
     */
    private static CourseapiListBean mCourseInfo; // 课程信息
    /**
     * These are the rows the adapter shows. RequestNetwork replaces the list with the page 1 list
     * from the response, and loadComment appends later pages into that same list.
     */
    private List<CourseapiListBean.CourseListBean> mCourseList; // 课程列表
    private List<CourseChoiceBean.CourseTypeListBean> mCourseTypeList; // 课程分类标签
    private List<OrderTypeListBean> mOrderTypeList; // 课程排序标签
    private List<SubjectListBean> mSubjectList; // 课程专业标签
    private List<DifficultyLevelBean> mDifficultyLevelList; // 课程难度标签
    private long lastRefreshTime;
    /**
     * Page number of the latest list request. A refresh sets it to 1 and load more increments it.
     * A load-more response is applied only while its page still equals this value.
     */
    private int mPage; // 加载更多的页码
    private MyAdapter mMyAdapter;
    /**
     * Names copied from the course types and sort orders, kept in the same order as the server's
     * lists. Both lists are rebuilt on every successful options response.
     */
    private List<String> classifyLists;     // 分类 数据源
    private List<String> OrderLists;        // 排序 数据源

    // 专业
    private String subject_id;

    // 综合
    private String course_type;
    private String order_type;

    private GridView mMPopwnd_gridview;

    /**
     * Price order, which takes three states: null when unsorted, "1" after the first tap and "2"
     * after the second. It is sent as PRICESORT only when non-empty.
     */
    private String PRICESORT; // 用于查询排序
    /**
     * Difficulty chosen in the difficulty dialog. It is sent as DIFFICULTYLEVEL only when
     * non-empty.
     */
    private String difficultyLevel; // 用于查询难度
    /**
     * Hot tags from the options response. They are handed to SearchActivity and stay null until
     * that response arrives.
     */
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;
    /**
     * At most one of the search text and the hot tag is set from the intent. Both list requests
     * send the search text in preference to the hot tag.
     */
    private String mSerachcontent;
    private String mTeacher_id;

    /**
     * ButterKnife.bind must run before init and initListener, which use the bound views. The
     * intent extras are read first so that the filter fields are in place before any list request
     * is built.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so RefreshEventType posts reach
        // onRefreshEvent while the activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // HOTTAG wins when both extras are present. With neither present, both fields stay null
        // and the list is not narrowed by tag or search text.
        if (intent.getStringExtra("HOTTAG") != null) {
            mHottag = intent.getStringExtra("HOTTAG");
            mSerachcontent = null;
        } else if (intent.getStringExtra("SERACHCONTENT") != null) {
            mHottag = null;
            mSerachcontent = intent.getStringExtra("SERACHCONTENT");
        }
        if (intent.getStringExtra("TEACHER_ID")!= null){
            mTeacher_id = intent.getStringExtra("TEACHER_ID");
        }
        init();
        initData();
        initListener();
        initEvent();
    }

    /**
     * Connects the pull-to-refresh view to the two loaders. A pull down restarts at page 1, and a
     * pull up asks for the page after mPage.
     */
    private void initEvent() {
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                mPage = 1;
                RequestNetwork(mPage, subject_id, course_type, order_type);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // mPage is incremented before the request so that the response can check it still
                // matches. The failure paths in loadComment decrement it again. For example, at
                // page 2 a load more asks for page 3, and if it fails mPage returns to 2.
                mPage += 1;
                loadComment(mPage, subject_id, course_type, order_type);
            }
        });
    }

    /**
     * Load more starts disabled, and RequestNetwork enables it only once page 1 has more than five
     * rows. onCreate never calls RequestNetwork directly, so the first list load depends on auto
     * refresh and the listener set in initEvent.
     */
    private void init() {
        liveCustomView.setPullRefreshEnable(true);//下拉刷新
        liveCustomView.setPullLoadEnable(false);//上拉加载更多
        liveCustomView.restoreLastRefreshTime(lastRefreshTime);
        liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
        liveCustomView.setAutoRefresh(true);//自动刷新
    }

    /**
     * Fetches the filter options and fills the lists that the filter dialogs and the search screen
     * read. Until the response arrives those lists are null, and the dialogs receive null. It also
     * resets mCourseInfo to an empty bean, dropping any image credentials from an earlier list
     * response until the next one arrives.
     */
    private void initData() {
        mCourseInfo = new CourseapiListBean();

        // 标签
        String courseListInfoUrl = AppConfig.COURSE_LIST_INFO_URL;
        // parseResponse turns the body into a CourseChoiceBean, or returns null when reading the
        // body throws. onSuccess ignores a null result.
        OkhttpUtilHelper.get(courseListInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object mCourseChoiceInfo = null;
                try {
                    mCourseChoiceInfo = mGson.fromJson(response.body().string(), CourseChoiceBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mCourseChoiceInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure only the network check runs, and the option lists keep whatever
                // values they had before.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                if (o == null) {
                    return;
                }
                CourseChoiceBean mCourseChoiceInfo = (CourseChoiceBean) o;
                // A msg other than ok or error leaves every option list untouched.
                switch (mCourseChoiceInfo.msg) {
                    case "ok":
                        mCourseTypeList = mCourseChoiceInfo.courseTypeList;
                        classifyLists = new ArrayList<>();
                        // Names are added in server order, so index i in classifyLists matches
                        // index i in mCourseTypeList. The same holds for OrderLists and
                        // mOrderTypeList.
                        for (int i = 0; i < mCourseTypeList.size(); i++) {
                            String name = mCourseTypeList.get(i).name;
                            classifyLists.add(name);
                        }

                        mOrderTypeList = mCourseChoiceInfo.orderTypeList;
                        OrderLists = new ArrayList<>();
                        for (int i = 0; i < mOrderTypeList.size(); i++) {
                            String name = mOrderTypeList.get(i).name;
                            OrderLists.add(name);
                        }
                        mSubjectList = mCourseChoiceInfo.subjectList;
                        mHottagList = mCourseChoiceInfo.hottagList;
                        mDifficultyLevelList = mCourseChoiceInfo.difficultyLevelList;
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Appends the next page of courses. It builds the same filter parameters as RequestNetwork but
     * with the requested page number. Its callbacks apply a response only while PAGE still equals
     * mPage, so a result overtaken by a refresh or a newer load is dropped.
     */
    private void loadComment(int PAGE, String SUBJECT_ID, String COURSE_TYPE, String ORDER_TYPE) {
        String courseInfoUrl = AppConfig.COURSE_INFO_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", PAGE + "");
        if (SUBJECT_ID != null) {
            params.put("subject_id", subject_id);
        }
        if (COURSE_TYPE != null) {
            params.put("course_type", course_type);
        }
        if (ORDER_TYPE != null) {
            params.put("order_type", order_type);
        }

        if (!TextUtils.isEmpty(PRICESORT)) {
            params.put("PRICESORT", PRICESORT);
        }

        if (!TextUtils.isEmpty(difficultyLevel)) {
            params.put("DIFFICULTYLEVEL", difficultyLevel);
        }
        // The search text takes priority over the hot tag, and only one of the two is ever sent.
        if (!TextUtils.isEmpty(mSerachcontent)) {
            params.put("SERACHCONTENT", mSerachcontent);
        } else if (!TextUtils.isEmpty(mHottag)) {
            params.put("HOTTAG", mHottag);
        }

        // A teacher filter sends a MORE flag together with the teacher id.
        if (!TextUtils.isEmpty(mTeacher_id)){
            params.put("TEACHER_ID", mTeacher_id);
            params.put("MORE", "more");
        }

        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object mCourseInfo = null;
                try {
                    mCourseInfo = mGson.fromJson(response.body().string(), CourseapiListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mCourseInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // The rollback happens only if nothing has changed mPage since this request. That
                // stops a stale failure from lowering the page of a newer list.
                if (PAGE == mPage) {
                    mPage -= 1;
                }
                liveCustomView.stopLoadMore();
            }

            @Override
            public void onSuccess(Object o, int id) {
                // This is a stale response, because a refresh or a newer load more has changed
                // mPage since the request. It is discarded, but the footer is still released.
                if (PAGE != mPage) {
                    liveCustomView.stopLoadMore();
                    return;
                }
                // An unparseable body counts as a page that was not loaded. The next load more
                // therefore asks for the same page number again.
                if (o == null) {
                    mPage -= 1;
                    liveCustomView.stopLoadMore();
                    return;
                }
                // mCourseInfo here is the static field, since the local of the same name lives
                // only inside parseResponse. Replacing it also changes the credentials that the
                // adapter uses to sign image URLs.
                if (mCourseInfo != null) {
                    mCourseInfo = (CourseapiListBean) o;
                    switch (mCourseInfo.msg) {
                        case "ok":
                            List<CourseapiListBean.CourseListBean> courseList = mCourseInfo.courseList;
                            if (courseList != null && courseList.size() > 0) {
                                // Remembers how many rows arrived so the list can scroll back near
                                // where the user was. For example, with 10 rows shown and 8
                                // arriving, the size becomes 18 and the selection is 18 - 8 - 2 =
                                // 8, two rows before the first new row at index 10.
                                currentPosition = courseList.size();
                                for (int i = 0; i < courseList.size(); i++) {
                                    mCourseList.add(courseList.get(i));
                                }
                                // A new adapter is set rather than notifying the old one, and
                                // setting an adapter resets the scroll position. The setSelection
                                // call below puts it back.
                                mMyAdapter = new MyAdapter(CourseListActivity.this, mCourseList);
                                listView.setAdapter(mMyAdapter);
                                listView.setSelection(mCourseList.size() - currentPosition - 2);
                            } else {
                                // An empty page ends paging. Load more is turned off, and mPage
                                // keeps the number of the empty page.
                                MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                                stopLoadFoot();
                            }
                            liveCustomView.stopLoadMore();
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            mPage -= 1;
                            liveCustomView.stopLoadMore();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Reloads the list from page 1 with the current filters and replaces the rows. The PAGE
     * argument is ignored: page 1 is always sent and mPage is forced to 1, which turns any
     * load-more response still in flight into a stale one. Pull refresh, every filter change and
     * the retry view all call this method.
     */
    private void RequestNetwork(int PAGE, String SUBJECT_ID, String COURSE_TYPE, String ORDER_TYPE) {
        String courseInfoUrl = AppConfig.COURSE_INFO_URL;
        HashMap<String, String> params = new HashMap<>();
        mPage = 1;
        if (!TextUtils.isEmpty(mSerachcontent)) {
            params.put("SERACHCONTENT", mSerachcontent);
        }else if (!TextUtils.isEmpty(mHottag)){
            params.put("HOTTAG", mHottag);
        }
        params.put("page", "1");
        if (SUBJECT_ID != null) {
            params.put("subject_id", subject_id);
        }
        if (COURSE_TYPE != null) {
            params.put("course_type", course_type);
        }
        if (ORDER_TYPE != null) {
            params.put("order_type", order_type);
        }

        if (!TextUtils.isEmpty(PRICESORT)) {
            params.put("PRICESORT", PRICESORT);
        }

        if (!TextUtils.isEmpty(difficultyLevel)) {
            params.put("DIFFICULTYLEVEL", difficultyLevel);
        }

        if (!TextUtils.isEmpty(mTeacher_id)){
            params.put("TEACHER_ID", mTeacher_id);
            params.put("MORE", "more");
        }
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object mCourseInfo = null;
                try {
                    mCourseInfo = mGson.fromJson(response.body().string(), CourseapiListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mCourseInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Shows the retry view; tapping it reloads the filter options and the list.
                if (mEmpty != null) {
                    mEmpty.setVisibility(View.VISIBLE);
                }
                liveCustomView.stopRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {
                // A null parse result only ends the refresh. The current rows and the empty views
                // stay as they were.
                if (o == null) {
                    liveCustomView.stopRefresh();
                    return;
                }
                if (mCourseInfo != null) {
                    mCourseInfo = (CourseapiListBean) o;
                } else {
                    mCourseInfo = new CourseapiListBean();
                    mCourseInfo = (CourseapiListBean) o;
                }
                switch (mCourseInfo.msg) {
                    case "ok":
                        mEmpty.setVisibility(View.GONE);
                        // The response's list becomes the adapter's backing list, and later pages
                        // from loadComment are appended into it.
                        mCourseList = mCourseInfo.courseList;
                        if (mCourseList.size() > 0) {
                            mListEmpty.setVisibility(View.GONE);
                            mMyAdapter = new MyAdapter(CourseListActivity.this, mCourseList);
                            listView.setAdapter(mMyAdapter);
                            mMyAdapter.notifyDataSetChanged();
                            // Load more is enabled only when page 1 has more than five rows. For
                            // example, 5 rows keep the footer disabled, while 6 rows enable it.
                            if (mCourseList.size() > 5) {
                                liveCustomView.setPullLoadEnable(true);
                                liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
                            } else {
                                stopLoadFoot();
                            }
                        } else {
                            // With no rows, the empty-list view is shown and load more is
                            // disabled.
                            mListEmpty.setVisibility(View.VISIBLE);
                            stopLoadFoot();
                        }
                        liveCustomView.stopRefresh();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        // A server error shows the retry view, and tapping that view reloads both
                        // the options and the list.
                        mEmpty.setVisibility(View.VISIBLE);
                        liveCustomView.stopRefresh();
                        break;
                }
            }
        });
    }

    /**
     * Each filter control updates its field and its header label, then reloads page 1 through
     * RequestNetwork. The price toggle clears the sort choice and the sort dialog clears the price
     * order, so at most one of PRICESORT and order_type is sent.
     */
    private void initListener() {
        // 专业
        mLlMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the subject list, which is null until the options response
                // has arrived, together with the current subject_id.
                ProfessionalScreeningDialog dialog = new ProfessionalScreeningDialog(CourseListActivity.this, mSubjectList, subject_id, new ProfessionalScreeningDialog.OnSubjectClick() {
                    @Override
                    public void onItemClick(SubjectListBean date) {
                        // An option with an empty val means no subject filter, so the header goes
                        // back to its default label in normal weight.
                        if (TextUtils.isEmpty(date.val)) {
                            mTvMajor.setText("专业");
                            mTvMajor.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        } else {
                            mTvMajor.setText(date.name);
                            mTvMajor.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        subject_id = date.val;
                        RequestNetwork(1, subject_id, course_type, order_type);
                    }
                });
                dialog.majorPopWindow(v);
            }
        });

        // 价格
        mLlClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping price discards any sort-order choice and resets the sort header, keeping
                // the two orderings exclusive.
                mTvSort.setText("综合");
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                order_type = null;
                // Each tap moves one step through a cycle: empty becomes "1", "1" becomes "2", and
                // "2" becomes null. For example, three taps starting from unsorted end unsorted
                // again, after three reloads.
                if (TextUtils.isEmpty(PRICESORT)) {
                    PRICESORT = "1";
                    mTvClassify.setText("升序");
                    mTvClassify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    iconPrice.setImageResource(R.drawable.icon_price_descending);
                } else if ("1".equals(PRICESORT)) {
                    PRICESORT = "2";
                    mTvClassify.setText("降序");
                    mTvClassify.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    iconPrice.setImageResource(R.drawable.icon_price_ascending);
                } else if ("2".equals(PRICESORT)) {
                    PRICESORT = null;
                    mTvClassify.setText("价格");
                    mTvClassify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    iconPrice.setImageResource(R.drawable.icon_price_not_selected);
                }
                RequestNetwork(1, subject_id, course_type, order_type);
            }
        });

        // 综合
        mLlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComprehensiveScreeningDialog dialog = new ComprehensiveScreeningDialog(CourseListActivity.this, mOrderTypeList, new ComprehensiveScreeningDialog.OnComprehensiveClick() {
                    @Override
                    public void onItemClick(OrderTypeListBean date) {
                        // Choosing a sort order cancels price sorting, so only one ordering
                        // reaches the server.
                        PRICESORT = null;
                        mTvClassify.setText("价格");
                        mTvClassify.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        iconPrice.setImageResource(R.drawable.icon_price_not_selected);

                        if (TextUtils.isEmpty(date.val)) {
                            mTvSort.setText("综合");
                            mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        } else {
                            mTvSort.setText(date.name);
                            mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        order_type = date.val;
                        RequestNetwork(1, subject_id, course_type, order_type);
                    }
                });
                dialog.sortPopWindow(v);
            }
        });

        // 难度
        llDifficulty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the difficulty list, which is null until the options
                // response arrives, and the current difficultyLevel.
                DifficultyScreeningDialog dialog = new DifficultyScreeningDialog(CourseListActivity.this, mDifficultyLevelList, difficultyLevel, new DifficultyScreeningDialog.OnDifficultyClick() {
                    @Override
                    public void onItemClick(DifficultyLevelBean date) {
                        if (TextUtils.isEmpty(date.val)) {
                            tvDifficulty.setText("难度");
                            tvDifficulty.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        } else {
                            tvDifficulty.setText(date.name);
                            tvDifficulty.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        difficultyLevel = date.val;
                        RequestNetwork(1, subject_id, course_type, order_type);
                    }
                });
                dialog.sortPopWindow(v);
            }
        });

        // listview点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Login state comes from the islogging preference. A tap while logged out opens
                // the login screen instead of the details.
                boolean isLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (isLogon) {
                    // Ignores taps made before any list has loaded, or while the loaded list is
                    // empty.
                    if (mCourseList == null || mCourseList.size() == 0) {
                        return;
                    }
                    final String course_id = mCourseList.get(position).COURSE_ID;
                    Intent intent = new Intent(view.getContext(), CourseDetailsActivity.class);
                    intent.putExtra("COURSE_ID", course_id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });

        mLlHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SearchActivity.class);
                intent.putExtra("type", "0");
                // Passes along the hot tags from the options response, which is null if that
                // response has not arrived.
                intent.putExtra("HottagListBean", mHottagList);
                startActivity(intent);
            }
        });
        mEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the filter options and the course list with the current filters.
                initData();
                RequestNetwork(1, subject_id, course_type, order_type);
            }
        });
    }

    /**
     * Runs on the main thread because startRefresh touches the view. The refresh goes through the
     * listener set in initEvent, which reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEventType detailsMsg) {
        liveCustomView.startRefresh();
    }
    /**
     * The generated binder routes back button clicks here.
     */
    @OnClick(R.id.live_list_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Renders course rows from the list it is given and keeps that list by reference. Rows that
     * loadComment appends to it therefore appear once the list view redraws. Image URLs are signed
     * with the credentials held in the activity's static mCourseInfo.
     */
    public static class MyAdapter extends BaseAdapter {
        private Context context;                        //运行上下文
        private LayoutInflater listContainer;           //视图容器

        List<CourseapiListBean.CourseListBean> datas;

        public MyAdapter(Context context, List<CourseapiListBean.CourseListBean> courseList) {
            this.context = context;
            listContainer = LayoutInflater.from(context);   //创建视图容器并设置上下文
            this.datas = courseList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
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
            final CourseapiListBean.CourseListBean courseListBean = datas.get(position);
            //自定义视图
            CourseFragment.ViewHolder holder;
            // Rows are recycled. A new row inflates the layout and caches its child views in a
            // CourseFragment.ViewHolder stored as the tag, while a reused row reads them back. For
            // that reason every visibility and text below is set again on each call.
            if (convertView == null) {
                holder = new CourseFragment.ViewHolder();
                //获取list_item布局文件的视图
                convertView = listContainer.inflate(R.layout.item_course_list, null);
                //获取控件对象
                holder.img = (ImageView) convertView.findViewById(R.id.course_list_img);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_describe_name = (TextView) convertView.findViewById(R.id.tv_describe_name);
                holder.tv_describe_instrument = (TextView) convertView.findViewById(R.id.tv_describe_instrument);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.tv_current_money = (TextView) convertView.findViewById(R.id.tv_current_money);
                holder.tv_discount_money = (TextView) convertView.findViewById(R.id.tv_discount_money);
                holder.tv_lessoncnt = (TextView) convertView.findViewById(R.id.course_lessoncnt);
                holder.img_free = (ImageView) convertView.findViewById(R.id.course_list_free);
                holder.img_tuan = (ImageView) convertView.findViewById(R.id.course_list_tuan);
                holder.tv_discount_text = (TextView) convertView.findViewById(R.id.tv_discount_text);
                //设置控件集到convertView
                convertView.setTag(holder);
            } else {
                holder = (CourseFragment.ViewHolder) convertView.getTag();

            }
            // 清空复用视图中的原价
            if (holder.tv_discount_money.getText().length() > 0) {
                holder.tv_discount_money.setText("");
            }


            // The original-price text is hidden only for an undiscounted course, with DISCOUNT 100
            // and no group count. The free branch below hides it again in any case.
            if (courseListBean.DISCOUNT == 100 && courseListBean.GROUPCNT<=0) {
                holder.tv_discount_money.setVisibility(View.GONE);
            } else {
                holder.tv_discount_money.setVisibility(View.VISIBLE);
            }
            // Formats a price with at least one integer digit and exactly two decimals, so 12.5
            // becomes 12.50.
            DecimalFormat df = new DecimalFormat("######0.00");
            holder.title.setText(courseListBean.COURSENAME);
            holder.tv_describe_name.setText(courseListBean.TEACHERNAME);
            holder.tv_describe_instrument.setText(courseListBean.SUBJECTNAME);
            holder.tv_number.setText(courseListBean.STUDY_COUNT + "人在学");
            // 原价中加入横线
            holder.tv_discount_money.getPaint().setFlags(holder.tv_discount_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_lessoncnt.setText("共" + courseListBean.LESSONCNT + "节");
            // The free-lesson badge shows only for paid courses that have a positive FREECNT.
            if (Double.valueOf(courseListBean.FREECNT) > 0 && courseListBean.PRICE != 0) {
                holder.img_free.setVisibility(View.VISIBLE);
            } else {
                holder.img_free.setVisibility(View.GONE);
            }

            // Both price views are reset to their defaults first, because a recycled row may carry
            // the state of an earlier course.
            holder.tv_discount_text.setVisibility(View.GONE);
            holder.tv_current_money.setVisibility(View.VISIBLE);
            // A PRICE of 0 shows free in the free colour. A DISCOUNT of 0 hides the price and
            // shows the discount text instead. Otherwise the price is PRICE times DISCOUNT
            // percent: for example, PRICE 200 with DISCOUNT 80 gives 200 * 80 / 100 = 160.00.
            if (courseListBean.PRICE == 0) {
                holder.tv_current_money.setText("免费");
                holder.tv_current_money.setTextColor(UIUtils.getResources().getColor(R.color.tv_free));
                holder.tv_discount_money.setVisibility(View.GONE);
                // 优惠折扣
            } else if (courseListBean.DISCOUNT == 0) {
                holder.tv_current_money.setText("￥" + df.format(Double.valueOf(courseListBean.PRICE)));
                holder.tv_current_money.setTextColor(UIUtils.getResources().getColor(R.color.mian_tv));
                holder.tv_current_money.setVisibility(View.GONE);
                holder.tv_discount_text.setVisibility(View.VISIBLE);
            } else {
                // 打折价格
                holder.tv_current_money.setText("￥" + df.format(Double.valueOf(courseListBean.PRICE) * Double.valueOf(courseListBean.DISCOUNT) / 100));
                holder.tv_current_money.setTextColor(UIUtils.getResources().getColor(R.color.mian_tv));

                holder.tv_discount_money.setText("￥" + courseListBean.PRICE);
            }

            holder.img_tuan.setVisibility(View.GONE);
            // This runs after all the branches, so the struck-through original price always shows
            // the raw PRICE without formatting.
            holder.tv_discount_money.setText("￥" + courseListBean.PRICE);

            // When credentials are present, the image path is signed into a URL that stays valid
            // for 30 * 60 = 1800 seconds, using the temporary credentials from the latest list
            // response. Without credentials, or if signing throws a ClientException, a bundled
            // drawable is loaded instead. Every path applies GlideRoundTransform with 4.
            try {
                String endpoint = "oss-img.example";
                if (mCourseInfo.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mCourseInfo.credentials.accessKeyId, mCourseInfo.credentials.accessKeySecret, mCourseInfo.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    String url = oss.presignConstrainedObjectURL("lewen-img", courseListBean.IMAGEPATH, 30 * 60);
                    Glide.with(context).load(url).transform(new GlideRoundTransform(context, 4)).into(holder.img);
                }else {
                    Glide.with(context).load(R.drawable.liuyifei).transform(new GlideRoundTransform(context, 4)).into(holder.img);
                }
            } catch (ClientException e) {
                e.printStackTrace();
                Glide.with(context).load(R.drawable.liuyifei).transform(new GlideRoundTransform(context, 4)).into(holder.img);
            }


            return convertView;
        }

    }

    static class ViewHolder {
        public TextView tv_discount_text;
        public ImageView img;
        public TextView title;
        public TextView tv_describe_name;
        public TextView tv_describe_instrument;
        public TextView tv_number;
        public TextView tv_current_money;
        public TextView tv_discount_money;
        public TextView tv_lessoncnt;
    }

    /**
     * Turns off pull-up loading and stops the footer from moving when pulled. It is used whenever
     * no further page is expected.
     */
    private void stopLoadFoot() {
        liveCustomView.setPullLoadEnable(false);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(false);
    }

    /**
     * Handles a new intent delivered to this existing instance. The hot tag or the search text is
     * replaced and the other is cleared, the views are bound and the listeners set again, and a
     * refresh is started directly. Unlike onCreate, this does not read TEACHER_ID, so mTeacher_id
     * keeps its earlier value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ButterKnife.bind(this);
        if (intent.getStringExtra("HOTTAG") != null) {
            mSerachcontent = null;
            mHottag = intent.getStringExtra("HOTTAG");
        } else {
            // Without HOTTAG the hot tag is cleared and the search text is taken from the extra,
            // which may be null and leave both unset.
            mHottag = null;
            mSerachcontent = intent.getStringExtra("SERACHCONTENT");
        }
        init();
        initData();
        initListener();
        initEvent();
        liveCustomView.startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration done in onCreate, so refresh events stop reaching
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
