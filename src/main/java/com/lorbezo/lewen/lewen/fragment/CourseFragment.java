/*
 * Shows a paged, filterable course list and keeps the filter bar, the pull-to-refresh view and the
 * list in step with server responses. initData fetches filter options, which the filter dialogs
 * and the search screen read later. RequestNetwork loads page 1 with the current filters and
 * replaces the list, while loadComment loads the next page and appends it. Both methods share the
 * filter fields and mPage, so each filter click changes one field and reloads page 1. MyAdapter
 * draws each row and signs image addresses with credentials from the static mCourseInfo, which
 * both methods overwrite.
 */
package com.lorbezo.lewen.lewen.fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.SearchActivity;
import com.lorbezo.lewen.lewen.base.BaseFragment;
import com.lorbezo.lewen.lewen.bus.RefreshEventType;
import com.lorbezo.lewen.lewen.dialog.ComprehensiveScreeningDialog;
import com.lorbezo.lewen.lewen.dialog.DifficultyScreeningDialog;
import com.lorbezo.lewen.lewen.dialog.ProfessionalScreeningDialog;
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
import com.lorbezo.lewen.lewen.utils.TLog;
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

/**
 * Description: 课程
 */

public class CourseFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    private long lastRefreshTime;
    @BindView(R.id.ll_classify)
    LinearLayout mLlClassify;
    @BindView(R.id.ll_major)
    LinearLayout mLlMajor;
    @BindView(R.id.ll_sort)
    LinearLayout mLlSort;
    @BindView(R.id.ll_strip)
    LinearLayout mLlStrip;
    @BindView(R.id.live_custom_view)
    XRefreshView liveCustomView;
    @BindView(R.id.tv_classify)
    TextView mTvClassify;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.ll_home_search)
    LinearLayout mLlHomeSearch;
    @BindView(R.id.empty)
    LinearLayout mEmpty;
    @BindView(R.id.list_empty)
    LinearLayout mListEmpty;
    @BindView(R.id.ll_difficulty)
    LinearLayout llDifficulty;
    @BindView(R.id.tv_difficulty)
    TextView tvDifficulty;
    @BindView(R.id.icon_price)
    ImageView iconPrice;
    @BindView(R.id.icon_major)
    ImageView iconMajor;
    @BindView(R.id.icon_difficulty)
    ImageView iconDifficulty;
    @BindView(R.id.icon_sort)
    ImageView iconSort;
    /**
     * Number of courses in the last appended page; loadComment uses it to place the list near
     * where the new rows begin.
     */
    private int currentPosition;
    Unbinder unbinder;
    /*当前第几页数据*/
    private int mPage;
    /**
     * Static so the static MyAdapter can read the credentials from the latest course-list response
     * on every row; initData resets it to an empty bean so the non-null checks in the request
     * callbacks pass before any list response arrives.
     */
    private static CourseapiListBean mCourseInfo;
    /**
     * The list the adapter shows: RequestNetwork replaces it with the first page's list object,
     * and loadComment appends later pages into that same object.
     */
    private List<CourseapiListBean.CourseListBean> mCourseList;
    /**
     * Replaced by a new adapter on every successful load rather than reused.
     */
    private MyAdapter mMyAdapter;
    private List<DifficultyLevelBean> mDifficultyLevelList;

    /**
     * Binds each CourseListBean to an item_course_list row by reading the shared list directly;
     * getCount treats a null list as empty, but getItem and getView assume the position is in
     * range.
     */
    public static class MyAdapter extends BaseAdapter {
        private LayoutInflater listContainer;// 视图容器
        private Context context;
        List<CourseapiListBean.CourseListBean> datas;

        public MyAdapter(Context context, List<CourseapiListBean.CourseListBean> courseList) {
            this.context = context;
            listContainer = LayoutInflater.from(context); // 创建视图容器
            datas = courseList;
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //convertView为null的时候初始化convertView。
            CourseapiListBean.CourseListBean courseListBean = datas.get(position);
            ViewHolder holder = null;
            // Each row is inflated once and its child views are cached in a ViewHolder stored as
            // the tag. Recycled rows reuse that holder, so every visibility below is set on each
            // call; otherwise a row would keep the previous course's state.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_course_list, null);
                holder.img = (ImageView) convertView.findViewById(R.id.course_list_img);//课程图片
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);//课程名称
                holder.tv_describe_name = (TextView) convertView.findViewById(R.id.tv_describe_name);//老师名称
                holder.tv_describe_instrument = (TextView) convertView.findViewById(R.id.tv_describe_instrument);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.tv_current_money = (TextView) convertView.findViewById(R.id.tv_current_money);
                holder.tv_discount_money = (TextView) convertView.findViewById(R.id.tv_discount_money);
                holder.tv_lessoncnt = (TextView) convertView.findViewById(R.id.course_lessoncnt);
                holder.img_free = (ImageView) convertView.findViewById(R.id.course_list_free);
                holder.img_tuan = (ImageView) convertView.findViewById(R.id.course_list_tuan);
                holder.tv_discount_text = (TextView) convertView.findViewById(R.id.tv_discount_text);
                convertView.setTag(holder);
            } else {
                //convertView不为null的时候可以复用
                holder = (ViewHolder) convertView.getTag();
            }
            //复用的convertView先清空折扣价文字
            if (holder.tv_discount_money.getText().length() > 0) {
                holder.tv_discount_money.setText("");
            }
            // The struck-through original price is hidden only for a full-price course (DISCOUNT
            // 100) with a GROUPCNT of zero or less; free courses hide it again further down.
            if (courseListBean.DISCOUNT == 100 && courseListBean.GROUPCNT <= 0) {
                holder.tv_discount_money.setVisibility(View.GONE);
            } else {
                holder.tv_discount_money.setVisibility(View.VISIBLE);
            }
            // Always gives two decimals and at least one integer digit, for example 160 becomes
            // "160.00" and 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("######0.00");
            holder.title.setText(courseListBean.COURSENAME);
            holder.tv_describe_name.setText(courseListBean.TEACHERNAME);
            holder.tv_describe_instrument.setText(courseListBean.SUBJECTNAME);
            holder.tv_number.setText(courseListBean.STUDY_COUNT + "人在学");
            // OR-ing the flag keeps the existing paint flags and adds strike-through; repeating it
            // on a recycled row changes nothing because the bit is already set.
            holder.tv_discount_money.getPaint().setFlags(holder.tv_discount_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_lessoncnt.setText("共" + courseListBean.LESSONCNT + "节");

            try {
                // The free-lesson badge shows only for a paid course whose FREECNT is above zero;
                // if the conversion throws, the error is logged and the badge keeps whatever
                // visibility the recycled row had.
                if (Double.valueOf(courseListBean.FREECNT) > 0D && courseListBean.PRICE != 0D) {
                    holder.img_free.setVisibility(View.VISIBLE);
                } else {
                    holder.img_free.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                TLog.error("CourseFragment:数据转换问题");
            }
            //折扣文字设置
            holder.tv_discount_text.setVisibility(View.GONE);
            holder.tv_current_money.setVisibility(View.VISIBLE);
            // There are three cases. A price of 0 shows the free label in the free colour. A
            // DISCOUNT of 0 fills the price text but hides it and shows the discount label
            // instead. Any other discount shows the reduced price.
            if (courseListBean.PRICE == 0D) {
                holder.tv_current_money.setText("免费");
                holder.tv_current_money.setTextColor(UIUtils.getResources().getColor(R.color.tv_free));
                holder.tv_discount_money.setVisibility(View.GONE);
            } else {
                if (courseListBean.DISCOUNT == 0) {
                    holder.tv_current_money.setText("￥" + df.format(Double.valueOf(courseListBean.PRICE)));
                    holder.tv_current_money.setTextColor(UIUtils.getResources().getColor(R.color.mian_tv));
                    holder.tv_current_money.setVisibility(View.GONE);
                    holder.tv_discount_text.setVisibility(View.VISIBLE);
                } else {
                    // DISCOUNT is a percentage of PRICE: PRICE 200 with DISCOUNT 80 gives 200 × 80
                    // / 100 = 160, shown as "￥160.00".
                    holder.tv_current_money.setText("￥" + df.format(Double.valueOf(courseListBean.PRICE) * Double.valueOf(courseListBean.DISCOUNT) / 100));
                    holder.tv_current_money.setTextColor(UIUtils.getResources().getColor(R.color.mian_tv));
                    holder.tv_discount_money.setText("￥" + courseListBean.PRICE);
                }
            }
            holder.img_tuan.setVisibility(View.GONE);
            holder.tv_discount_money.setText("￥" + courseListBean.PRICE);
            try {
                // Course images sit in OSS behind signed addresses. When the last response carried
                // no credentials, or when signing throws ClientException, the row falls back to a
                // bundled drawable.
                String endpoint = "img.course-host.example";
                if (mCourseInfo.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mCourseInfo.credentials.accessKeyId,
                            mCourseInfo.credentials.accessKeySecret,
                            mCourseInfo.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    //签名URL,有过期时间
                    String url = oss.presignConstrainedObjectURL("lewen-img", courseListBean.IMAGEPATH, 30 * 60);
                    Glide.with(context)
                            .load(url)
                            .transform(new GlideRoundTransform(context, 4))
                            .into(holder.img);
                } else {
                    Glide.with(context)
                            .load(R.drawable.liuyifei)
                            .transform(new GlideRoundTransform(context, 4))
                            .into(holder.img);
                }

            } catch (ClientException e) {
                e.printStackTrace();
                Glide.with(context)
                        .load(R.drawable.liuyifei)
                        .transform(new GlideRoundTransform(context, 4))
                        .into(holder.img);
            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView tv_describe_name;
        public TextView tv_describe_instrument;
        public TextView tv_number;
        public TextView tv_current_money;
        public TextView tv_discount_money;
        public TextView tv_lessoncnt;
        public TextView tv_discount_text;
        public ImageView img_free, img_tuan;
    }

    /**
     * The filter options filled by initData stay null until that request succeeds; the dialogs and
     * the search screen receive whatever these fields hold at click time.
     */
    private List<SubjectListBean> mSubjectList;
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;
    private List<OrderTypeListBean> mOrderTypeList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding right after inflation makes the @BindView fields usable from onViewCreated on;
        // the unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.activity_course_list, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /*选修科目*/
    private String subject_id;
    private String course_type;
    /*综合排序*/
    private String order_type;
    /*价格排序 1升序，2降序*/
    private String PRICESORT;
    /*难度*/
    private String difficultyLevel;

    /**
     * One Gson instance is shared by the parse callbacks of all three requests.
     */
    Gson mGson = new Gson();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so refresh events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        // Every step below relies on the views bound in onCreateView; initListener also wires
        // mEmpty and listView, which must already be bound.
        init();
        initData();
        initListener();
        initEvent();
    }

    private void initEvent() {
        // A pull-down reloads page 1 through RequestNetwork. A pull-up advances mPage and appends
        // through loadComment, whose failure paths step mPage back so the same page is requested
        // again.
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                /*刷新时默认第一页数据*/
                mPage = 1;
                RequestNetwork(mPage, subject_id, course_type, order_type);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                mPage++;
                loadComment(mPage, subject_id, course_type, order_type);
            }
        });
    }

    private void init() {
        // Pull-up loading starts disabled; RequestNetwork enables it only after a first page with
        // more than five courses.
        liveCustomView.setPullRefreshEnable(true);
        liveCustomView.setPullLoadEnable(false);
        liveCustomView.restoreLastRefreshTime(lastRefreshTime);
        liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
        liveCustomView.setAutoRefresh(true);
    }

    private void initData() {
        // An empty bean is installed before any response arrives so the non-null checks in the
        // list callbacks pass on the first load.
        mCourseInfo = new CourseapiListBean();
        String url = AppConfig.COURSE_LIST_INFO_URL;
        OkhttpUtilHelper.get(url, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    String content = response.body().string();
                    o = mGson.fromJson(content, CourseChoiceBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // A failure only runs the network check; the filter lists keep their old values,
                // and tapping the empty placeholder retries this request.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                CourseChoiceBean mCourseChoiceInfo = (CourseChoiceBean) o;
                // Any msg other than "ok" or "error" leaves the filter lists unchanged and shows
                // no message.
                switch (mCourseChoiceInfo.msg) {
                    case "ok":
                        mSubjectList = mCourseChoiceInfo.subjectList;
                        mHottagList = mCourseChoiceInfo.hottagList;
                        mDifficultyLevelList = mCourseChoiceInfo.difficultyLevelList;
                        mOrderTypeList = mCourseChoiceInfo.orderTypeList;
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /*加载更多的数据*/
    private void loadComment(int PAGE, String SUBJECT_ID, String COURSE_TYPE, String ORDER_TYPE) {
        String url = AppConfig.COURSE_INFO_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + PAGE);
        if (SUBJECT_ID != null) params.put("subject_id", subject_id);
        if (COURSE_TYPE != null) params.put("course_type", course_type);
        if (ORDER_TYPE != null) params.put("order_type", order_type);
        if (!TextUtils.isEmpty(PRICESORT)) {
            params.put("PRICESORT", PRICESORT);
        }
        if (!TextUtils.isEmpty(difficultyLevel)) {
            params.put("DIFFICULTYLEVEL", difficultyLevel);
        }
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    String content = response.body().string();
                    o = mGson.fromJson(content, CourseapiListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Steps the page back so the next pull-up asks for the same page again: if page 3
                // fails, mPage returns to 2 and the next load requests 3.
                mPage--;
                if (liveCustomView != null) {
                    liveCustomView.stopLoadMore();
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                // A null listView means onDestroyView has already unbound the views, so a late
                // response is dropped.
                if (listView == null) {
                    return;
                }
                // parseResponse returns null when reading the body fails, and that case is handled
                // like a failed page.
                if (o == null) {
                    mPage--;
                    liveCustomView.stopLoadMore();
                    return;
                }
                if (mCourseInfo != null) {
                    mCourseInfo = (CourseapiListBean) o;
                    switch (mCourseInfo.msg) {
                        case "ok":
                            List<CourseapiListBean.CourseListBean> courseList = mCourseInfo.courseList;
                            if (courseList != null && courseList.size() > 0) {
                                // Remembers the size of the new page before it is merged, for the
                                // scroll position set below.
                                currentPosition = courseList.size();
                                for (int i = 0; i < courseList.size(); i++) {
                                    mCourseList.add(courseList.get(i));
                                }
                                // A new adapter resets the scroll position, so the list is moved
                                // to total − new − 2; for example, 10 shown plus 10 loaded gives
                                // 20 − 10 − 2 = 8, two rows above the first new one.
                                mMyAdapter = new MyAdapter(getContext(), mCourseList);
                                listView.setAdapter(mMyAdapter);
                                /*定位到新加载数据附近*/
                                listView.setSelection(mCourseList.size() - currentPosition - 2);
                            } else {
                                // An empty page is taken as the end of the results, so the footer
                                // is disabled and no further pages are requested.
                                MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                                stopLoadFoot();
                            }
                            // Closes the loading footer after both outcomes of an "ok" response.
                            liveCustomView.stopLoadMore();
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            mPage--;
                            liveCustomView.stopLoadMore();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Resets mPage to 1 and requests that page whatever PAGE holds, so every filter change and
     * every pull-down restarts paging.
     */
    private void RequestNetwork(int PAGE, String SUBJECT_ID, String COURSE_TYPE, String ORDER_TYPE) {
        String url = AppConfig.COURSE_INFO_URL;
        /*设置请求参数*/
        HashMap<String, String> params = new HashMap<>();
        mPage = 1;
        params.put("page", "" + mPage);
        if (SUBJECT_ID != null) params.put("subject_id", subject_id);
        if (COURSE_TYPE != null) params.put("course_type", course_type);
        if (ORDER_TYPE != null) params.put("order_type", order_type);
        if (!TextUtils.isEmpty(PRICESORT)) {
            params.put("PRICESORT", PRICESORT);
        }
        if (!TextUtils.isEmpty(difficultyLevel)) {
            params.put("DIFFICULTYLEVEL", difficultyLevel);
        }

        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    String content = response.body().string();
                    o = mGson.fromJson(content, CourseapiListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // mEmpty is null once the view has been unbound; otherwise the no-network
                // placeholder is shown and the refresh header is closed.
                if (mEmpty != null) {
                    mEmpty.setVisibility(View.VISIBLE);
                    liveCustomView.stopRefresh();
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Both branches end with the response stored as mCourseInfo, so the adapter signs
                // images with the newest credentials.
                if (mCourseInfo != null) {
                    mCourseInfo = (CourseapiListBean) o;
                } else {
                    mCourseInfo = new CourseapiListBean();
                    mCourseInfo = (CourseapiListBean) o;
                }
                // After the response is stored, a null mEmpty means the view was destroyed, so no
                // views are touched.
                if (mEmpty == null) {
                    return;
                }
                switch (mCourseInfo.msg) {
                    case "ok":
                        mEmpty.setVisibility(View.GONE);
                        // The response's list object itself becomes mCourseList, so later pages
                        // from loadComment are appended into it.
                        mCourseList = mCourseInfo.courseList;
                        if (mCourseList.size() > 0) {
                            mListEmpty.setVisibility(View.GONE);
                            mMyAdapter = new MyAdapter(getContext(), mCourseList);
                            listView.setAdapter(mMyAdapter);
                            // Pull-up loading is enabled only when the first page has more than
                            // five courses: 6 enables it, while 5 disables the footer because a
                            // short page is taken as the whole result.
                            mMyAdapter.notifyDataSetChanged();
                            /*加载更多*/
                            if (mCourseList.size() > 5) {
                                liveCustomView.setPullLoadEnable(true);
                                liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
                            } else {
                                stopLoadFoot();
                            }
                        } else {
                            // An empty first page shows the empty-list placeholder and disables
                            // loading more.
                            mListEmpty.setVisibility(View.VISIBLE);
                            stopLoadFoot();
                        }
                        liveCustomView.stopRefresh();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        mEmpty.setVisibility(View.VISIBLE);
                        liveCustomView.stopRefresh();
                        break;
                }
            }
        });
    }

    /**
     * Each filter click updates one filter field and its label, then reloads page 1. An empty val
     * from a dialog clears that filter and restores the label's default text in normal weight.
     */
    private void initListener() {
        /**
         * 专业
         */
        mLlMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the subject options from initData and the current
                // subject_id; a choice sets subject_id and reloads with the other filters
                // unchanged.
                ProfessionalScreeningDialog dialog = new ProfessionalScreeningDialog(getActivity(), mSubjectList, subject_id, new ProfessionalScreeningDialog.OnSubjectClick() {
                    @Override
                    public void onItemClick(SubjectListBean date) {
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
        /**
         * 价格
         */
        mLlClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Price sort and comprehensive sort exclude each other: a price click clears
                // order_type and resets the sort label, and a comprehensive choice clears
                // PRICESORT.
                mTvSort.setText("综合");
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                order_type = null;
                // Each click moves PRICESORT one step along unset → "1" (ascending) → "2"
                // (descending) → null, changing the label and the icon with it.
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
        /**
         * 综合
         */
        mLlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComprehensiveScreeningDialog dialog = new ComprehensiveScreeningDialog(getActivity(), mOrderTypeList, new ComprehensiveScreeningDialog.OnComprehensiveClick() {
                    @Override
                    public void onItemClick(OrderTypeListBean date) {
                        // Choosing a comprehensive order resets the price sort to unset, so the
                        // request carries no PRICESORT.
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

        /**
         * 难度
         */
        llDifficulty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the current difficultyLevel; the chosen val is sent as
                // DIFFICULTYLEVEL only when it is not empty.
                DifficultyScreeningDialog dialog = new DifficultyScreeningDialog(getActivity(), mDifficultyLevelList, difficultyLevel, new DifficultyScreeningDialog.OnDifficultyClick() {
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
        /**
         * Item详情
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a course requires login: the "islogging" preference decides between
                // CourseDetailsActivity and LoginActivity.
                boolean isLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                if (isLogon) {
                    if (mCourseList != null && mCourseList.size() != 0) {
                        // position indexes mCourseList directly, since no header is added to the
                        // list in this class.
                        String course_id = mCourseList.get(position).COURSE_ID;
                        Intent intent = new Intent(view.getContext(), CourseDetailsActivity.class);
                        intent.putExtra("COURSE_ID", course_id);
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent().setClass(view.getContext(), LoginActivity.class));
                }
            }
        });
        /**
         * 搜索
         */
        mLlHomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SearchActivity.class);
                // The search screen receives type "0" and the hot tags from initData, which are
                // null until that request succeeds.
                intent.putExtra("type", "0");
                intent.putExtra("HottagListBean", mHottagList);
                startActivity(intent);
            }
        });
        /**
         * 无网络点击刷新
         */
        mEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder retries initData, which fetches filter options, and the course
                // list.
                initData();
                RequestNetwork(1, subject_id, course_type, order_type);
            }
        });
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEventType detailsMsg) {
        liveCustomView.startRefresh();
    }

    /**
     * 停止加加载时的显示和监听
     */
    private void stopLoadFoot() {
        // Turns off pull-up loading and stops the footer from moving; used when a page is short or
        // empty so no more pages are requested.
        liveCustomView.setPullLoadEnable(false);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the null checks in the request callbacks rely on
        // to drop responses that arrive late.
        unbinder.unbind();
        // Matches the registration in onViewCreated, so no events arrive while the view fields are
        // null.
        EventBus.getDefault().unregister(this);
    }
}
