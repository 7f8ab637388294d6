/*
 * Shows the signed-in user's exam registrations as a pull-to-refresh list filtered by institution,
 * major and month, and opens a score screen or a detail screen when a row is tapped. initData
 * requests page 1 with whichever filters are set and rebuilds the adapter, while the load-more
 * listener fetches the next page and appends it to mListBean. listRequest lets load-more replies
 * that belong to an older filter be dropped. The three filter bars share INSTITUTION_ID,
 * subject_id and signuptime, and every filter change calls initData again. ButterKnife.bind must
 * run before initEvent, because initEvent configures the bound refresh view and list.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.GradeExaminatioAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.dialog.InstitutionDialog;
import com.lorbezo.lewen.lewen.dialog.ProfessionalScreeningDialog;
import com.lorbezo.lewen.lewen.model.bean.GradeMajorPlaceBean;
import com.lorbezo.lewen.lewen.model.bean.InstitutionListBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.ScoreInfo;
import com.lorbezo.lewen.lewen.model.bean.SignupListBean;
import com.lorbezo.lewen.lewen.model.bean.SubjectListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.TimeUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyGradeExaminationActivity extends BaseActivity {
    @BindView(R.id.grade_rich_back)
    ImageButton gradeRichBack;
    @BindView(R.id.grade_lv)
    ListView gradeLv;
    @BindView(R.id.grade_list_empty)
    LinearLayout gradeListEmpty;
    @BindView(R.id.grade_refresh)
    XRefreshView gradeRefresh;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_strip)
    LinearLayout llStrip;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.ll_major)
    LinearLayout llMajor;
    @BindView(R.id.tv_association)
    TextView tvAssociation;
    @BindView(R.id.ll_association)
    LinearLayout llAssociation;


    /**
     * One Gson instance serves the list, major and institution parsers.
     */
    Gson mGson = new Gson();
    /**
     * Filled only in initData from saved preferences. Load-more and row taps read
     * mLoginInfo.userInfo, so they depend on initData having run first.
     */
    private Login mLoginInfo;
    /**
     * Holds the list being shown. initData replaces it, load-more appends into its signupListExam,
     * and row taps index that list by adapter position.
     */
    private SignupListBean mListBean;
    //列表适配器
    private GradeExaminatioAdapter mGradeExaminatioAdapter;
    private PopupWindow popupWindow;
    private GridView mMPopwnd_gridview;

    /**
     * Null or empty means no institution filter. The major filter is refused until this is set.
     */
    private String INSTITUTION_ID;
    private TimePickerView pvTime;
    private List<SubjectListBean> mSubjectList;
    /**
     * Null and "" both mean no filter, because initData checks TextUtils.isEmpty.
     */
    protected String subject_id = null;//默认全部专业
    /**
     * Holds the TimeUtils.dateToString text of the chosen month, which is also written to tvTime.
     * timePopWindow parses it back from tvTime.
     */
    private String signuptime = null;//默认全部时间
    /**
     * Counts onResume calls so that the first one, on opening the screen, does not start a second
     * list request.
     */
    private int count = 0;

    /**
     * 1-based number of the last page requested.
     */
    int page = 1;
    /**
     * Generation counter bumped by every initData. Example: a load-more starts with listRequest 3
     * and page 2, then the user picks a major, so initData sets page 1 and listRequest 4. When the
     * page-2 reply comes back, 3 != 4, so it is ignored and page stays 1.
     */
    private int listRequest = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_examination);
        // Views must be bound before initEvent, which configures gradeRefresh and gradeLv.
        ButterKnife.bind(this);
        initEvent();
    }

    /**
     * 设置绑定数据  从接口获取数据
     */
    private void initData() {

        mLoginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);

        String url = AppConfig.SIGNUP_LIST_NOTEXAM_URL;
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(INSTITUTION_ID)) {
            params.put("INSTITUTION_ID", INSTITUTION_ID);
        }
        params.put("PLATFORMUSER_ID", "" + mLoginInfo.userInfo.PLATFORMUSER_ID);
        // Resetting page and bumping listRequest before sending makes any load-more still in
        // flight stale, so its reply cannot append to this new list.
        page = 1;
        listRequest++;
        params.put("PAGE", "" + page);
        if (!TextUtils.isEmpty(subject_id)) {
            params.put("SUBJECT_ID", subject_id);
        }
        if (!TextUtils.isEmpty(signuptime)) {
            params.put("SIGNUPTIME", signuptime);
        }

        // The parsed SignupListBean arrives in onSuccess. On failure, only the network check and
        // stopping the spinner happen, and the old rows stay.
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), SignupListBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                //判断网络是否连接
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                gradeRefresh.stopRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {

                mListBean = (SignupListBean) o;
                // Only "ok" updates the list. For "error", and any other value, nothing is shown.
                switch (mListBean.msg) {

                    case "ok":
                        if (mListBean.signupListExam != null && mListBean.signupListExam.size() > 0) {
                            gradeListEmpty.setVisibility(View.GONE);
                            // A new adapter is built because mListBean is now a different object.
                            // notifyDataSetChanged would keep showing the old one.
                            mGradeExaminatioAdapter = new GradeExaminatioAdapter(MyGradeExaminationActivity.this,
                                        mListBean);
                            gradeLv.setAdapter(mGradeExaminatioAdapter);

                        } else {
                            gradeListEmpty.setVisibility(View.VISIBLE);
                            // Clearing the adapter removes stale rows from an earlier filter while
                            // the empty layout is shown.
                            gradeLv.setAdapter(null);
                        }
                        gradeRefresh.stopRefresh();
                        break;
                    case "error":
                        gradeRefresh.stopRefresh();
                        break;

                }
            }
        });
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        // Pull-up loading starts enabled. stopLoadFoot turns it off at the end of the data, and
        // onRefresh turns it back on.
        gradeRefresh.setPullRefreshEnable(true);
        gradeRefresh.setPullLoadEnable(true);
        gradeRefresh.setMoveHeadWhenDisablePullRefresh(true);
        gradeRefresh.setMoveFootWhenDisablePullLoadMore(false);
        // The automatic refresh on opening goes through onRefresh to initData, which is why
        // onResume skips its first call.
        gradeRefresh.setAutoRefresh(true);
        gradeRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // Load-more may have been turned off by stopLoadFoot when an earlier filter ran
                // out of pages, so it is re-enabled before page 1 is reloaded.
                page = 1;
                startLoadFoot();
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // Sends the same parameters as initData except PAGE, so the next page matches the
                // current filters.
                String url = AppConfig.SIGNUP_LIST_NOTEXAM_URL;
                HashMap<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(INSTITUTION_ID)) {
                    params.put("INSTITUTION_ID", INSTITUTION_ID);
                }
                params.put("PLATFORMUSER_ID", "" + mLoginInfo.userInfo.PLATFORMUSER_ID);
                // The page counter moves forward before the request goes out and is moved back on a
                // network failure. Only onRefresh or initData put it back to 1.
                page++;
                // Records which initData generation this page belongs to. The callbacks compare it
                // with listRequest.
                final int request = listRequest;
                params.put("PAGE", "" + page);
                if (!TextUtils.isEmpty(subject_id)) {
                    params.put("SUBJECT_ID", subject_id);
                }
                if (!TextUtils.isEmpty(signuptime)) {
                    params.put("SIGNUPTIME", signuptime);
                }
                OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

                    @Override
                    public Object parseResponse(Response response, int id) throws IOException {
                        return mGson.fromJson(response.body().string(), SignupListBean.class);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        //判断网络是否连接
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                        // The page is rolled back only when no initData ran meanwhile. Otherwise
                        // initData has already reset page to 1, and decrementing would make it 0.
                        if (request == listRequest) {
                            page--;
                        }
                        // Passing false tells the refresh view that loading failed.
                        gradeRefresh.stopLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Object o, int id) {

                        // A stale reply only stops the footer spinner. Its rows belong to filters
                        // no longer shown.
                        if (request != listRequest) {
                            gradeRefresh.stopLoadMore();
                            return;
                        }
                        SignupListBean signup = (SignupListBean) o;
                        switch (signup.msg) {

                            case "ok":
                                if (signup.signupListExam != null && signup.signupListExam.size() > 0) {
                                    if (mListBean == null || mListBean.signupListExam == null
                                            || mListBean.signupListExam.isEmpty()) {
                                        // With no rows shown yet, this page becomes the list.
                                        mListBean = signup;
                                        mGradeExaminatioAdapter = new GradeExaminatioAdapter(MyGradeExaminationActivity.this,
                                                mListBean);
                                        gradeLv.setAdapter(mGradeExaminatioAdapter);
                                        gradeListEmpty.setVisibility(View.GONE);
                                    } else {
                                        // This appends into the same list object the adapter was
                                        // built with, so notifyDataSetChanged is enough to show
                                        // the new rows.
                                        mListBean.signupListExam.addAll(signup.signupListExam);
                                        mGradeExaminatioAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // An empty page ends paging. The footer stays off until the
                                    // next pull-down refresh.
                                    MyToast.show(UIUtils.getContext(), "没有更多内容了哦~");
                                    stopLoadFoot();
                                }
                                gradeRefresh.stopLoadMore();
                                break;
                            case "error":
                                // A server "error" stops loading as failed, but page keeps its
                                // advanced value.
                                gradeRefresh.stopLoadMore(false);
                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                break;

                        }
                    }
                });

            }

        });

        gradeLv.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The checks run in order. A STATUSNAME containing "审核" only shows a
                        // toast. A name containing "发证", or a SIGNUPSTATUS that parses to 7,
                        // fetches the score. Every other row opens the detail screen. A name
                        // containing both "审核" and "发证" therefore gets the toast.
                        if (mListBean.signupListExam.get(position).STATUSNAME.contains("审核")) {
                            MyToast.show(UIUtils.getContext(), "审核中,请等待审核完成");
                        } else if (
                                mListBean.signupListExam.get(position).STATUSNAME.contains("发证") ||
                                        (!TextUtils.isEmpty(mListBean.signupListExam.get(position).SIGNUPSTATUS)
                                                && Integer.valueOf(mListBean.signupListExam.get(position).SIGNUPSTATUS) == 7)
                                ) {
                            // Opens ExaminationResultActivity only if the score request answers
                            // "ok".
                            getScoreInfo(
                                    mListBean.signupListExam.get(position).SIGNUP_ID,
                                    mListBean.signupListExam.get(position).INSTITUTION_ID,
                                    mListBean.signupListExam.get(position).LEVELNAME,
                                    mListBean.signupListExam.get(position).EXAMINEENAME,
                                    mListBean.signupListExam.get(position).SUBJECTNAME
                            );
                        } else {
                            // The user id is sent as a string built from PLATFORMUSER_ID, together
                            // with the row's raw SIGNUPSTATUS.
                            GradeExaminationDetailsActivity.startGradeDetails(
                                    MyGradeExaminationActivity.this,
                                    mListBean.signupListExam.get(position).SIGNUP_ID,
                                    "" + mLoginInfo.userInfo.PLATFORMUSER_ID,
                                    mListBean.signupListExam.get(position).SUBJECTNAME,
                                    mListBean.signupListExam.get(position).SIGNUPSTATUS
                            );
                        }
                    }
                });
    }

    /**
     * 加载更多显示
     */
    private void startLoadFoot() {
        // Does nothing if the view field is null. Otherwise it lets pull-up loading and footer
        // movement resume.
        if (gradeRefresh != null) {
            gradeRefresh.setPullLoadEnable(true);
            gradeRefresh.setMoveFootWhenDisablePullLoadMore(true);
        }
    }

    /**
     * 加载更多隐藏
     */
    private void stopLoadFoot() {
        // Turns off pull-up loading once a page comes back empty. Only startLoadFoot, called from
        // onRefresh, turns it back on.
        if (gradeRefresh != null) {
            gradeRefresh.setPullLoadEnable(false);
            gradeRefresh.setMoveFootWhenDisablePullLoadMore(false);
        }
    }

    /**
     * 获取分数信息
     */
    private void getScoreInfo(final String SIGNUP_ID, String INSTITUTION_ID, final String LEVELNAME, final String EXAMINEENAME, final String SUBJECTNAME) {


        String url = AppConfig.GET_SCORE_INFO;
        HashMap<String, String> params = new HashMap<>();
        params.put("SIGNUP_ID", SIGNUP_ID);
        params.put("INSTITUTION_ID", INSTITUTION_ID);
        params.put("TAG", "1");

        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return new Gson().fromJson(response.body().string(), ScoreInfo.class);
            }

            // A failed score request shows nothing, and the tap has no visible effect.
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(Object o, int id) {

                ScoreInfo scoreInfo = (ScoreInfo) o;
                // Only "ok" opens the result screen, with the parsed ScoreInfo as the "data"
                // extra. "error" and "cannotedit" show different toasts, and any other msg does
                // nothing.
                switch (scoreInfo.msg) {
                    case "ok":
                        Intent intent = new Intent(MyGradeExaminationActivity.this, ExaminationResultActivity.class);
                        intent.putExtra("SIGNUP_ID", SIGNUP_ID);
                        intent.putExtra("data", scoreInfo);
                        intent.putExtra("LEVELNAME", LEVELNAME);
                        intent.putExtra("EXAMINEENAME", EXAMINEENAME);
                        intent.putExtra("SUBJECTNAME", SUBJECTNAME);
                        startActivity(intent);

                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试 ");
                        break;
                    case "cannotedit":
                        MyToast.show(UIUtils.getContext(), "请在本月7号以后进行查看");

                        break;
                }
            }
        });
    }

    /**
     * 获取专业
     */
    private void getMajorData() {
        // Reached only through majorPopWindow, which onViewClicked calls only when INSTITUTION_ID
        // is set. That means the list is in practice always scoped to one institution.
        String courseInfoUrl = AppConfig.GRADE_MAJOR_PLACE;

        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(INSTITUTION_ID)) {
            params.put("INSTITUTION_ID", INSTITUTION_ID);
        }

        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                // On a read failure this returns null, which onSuccess turns into the
                // connection-failure toast.
                try {
                    return mGson.fromJson(response.body().string(), GradeMajorPlaceBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                //判断网络是否连接
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                GradeMajorPlaceBean gradeMajorPlaceBean = (GradeMajorPlaceBean) o;
                if (gradeMajorPlaceBean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (gradeMajorPlaceBean.msg) {
                    case "ok":
                        mSubjectList = gradeMajorPlaceBean.subjectList;
                        // The dialog receives the current subject_id so it can mark the present
                        // choice. The dialog is anchored to tvMajor.
                        ProfessionalScreeningDialog dialog = new ProfessionalScreeningDialog(MyGradeExaminationActivity.this, mSubjectList, subject_id, new ProfessionalScreeningDialog.OnSubjectClick() {
                            @Override
                            public void onItemClick(SubjectListBean date) {
                                // A choice with an empty val stands for all majors. It restores
                                // the "专业" label and gray color.
                                if (TextUtils.isEmpty(date.val)) {
                                    tvMajor.setText("专业");
                                    tvMajor.setTextColor(getResources().getColor(R.color.dark_gray));

                                } else {
                                    tvMajor.setText(date.name);
                                    tvMajor.setTextColor(getResources().getColor(R.color.selector_tv));

                                }
                                // The new major takes effect by reloading page 1 through initData.
                                subject_id = date.val;
                                initData();
                            }
                        });
                        dialog.majorPopWindow(tvMajor);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;

                }
            }
        });
    }

    /**
     * Starts the screen with no extras. All filters begin empty, so the first load lists every
     * registration.
     */
    public static void startGradeActivity(Context context) {
        Intent intent = new Intent(context, MyGradeExaminationActivity.class);

        context.startActivity(intent);
    }

    @OnClick({R.id.grade_rich_back, R.id.ll_time, R.id.ll_major, R.id.ll_association})
    public void onViewClicked(View view) {
        // Every bound click lands here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.ll_time:
                timePopWindow(view);
                break;
            case R.id.ll_major:
                //先选择机构在进行查看专业
                if (TextUtils.isEmpty(INSTITUTION_ID)) {
                    MyToast.show(MyGradeExaminationActivity.this, "请先选择机构再进行专业选择");
                } else {
                    majorPopWindow(view);
                }
                break;
            case R.id.grade_rich_back:
                finish();
                break;
            case R.id.ll_association:
                associationPopWindow(view);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //预防刚进入时走两次接口
        if (count == 0) {
            count++;
        } else {
            initData();

        }

    }

    /**
     * 时间选择对话框
     * @param view
     */
    private void timePopWindow(View view) {
        // The picker can choose any month from 1890-10 up to the current month. It opens on today,
        // or on the month already shown in tvTime when a month filter is set.
        Calendar endDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(TimeUtils.stringToDate("1890-10"));
        Calendar instance;
        if (TextUtils.isEmpty(signuptime)) {
            instance = Calendar.getInstance();

        } else {
            instance = Calendar.getInstance();
            TLog.log("时间:" + tvTime.getText().toString().trim());
            // This relies on tvTime holding the same text that onTimeSelect wrote with
            // dateToString, so stringToDate can read it back.
            Date date = TimeUtils.stringToDate(tvTime.getText().toString().trim());
            instance.setTime(date);
        }
        // Only year and month wheels are shown. Done, Cancel and All come from the custom layout,
        // and the picker is not cancelled by an outside touch.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                signuptime = TimeUtils.dateToString(date);
                tvTime.setText(TimeUtils.dateToString(date));
                initData();
            }
        })

                .setDate(instance)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.view_pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tvAll = (TextView) v.findViewById(R.id.tv_all);

                        tvAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting "" clears the month filter just as null would, because
                                // initData skips it on TextUtils.isEmpty.
                                signuptime="";
                                tvTime.setText("时间");
                                initData();
                                pvTime.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the selected wheel date to the
                                // OnTimeSelectListener above, which sets the filter and reloads.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .setOutSideCancelable(false)
                .isCenterLabel(false)
                .setTitleBgColor(Color.WHITE)
                .setTextColorOut(Color.GRAY)
                .setDividerColor(Color.parseColor("#CCCCCC"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setBgColor(Color.WHITE)
                .build();
        // A new picker is built on every open, so its start date always reflects the current
        // filter.
        pvTime.show();
    }

    /**
     * 机构选择
     * @param view
     */
    private void associationPopWindow(View view) {
        // No parameters are sent, so every institution is offered whatever filters are set.
        String courseInfoUrl = AppConfig.GRADE_INSTITUTION_LIST;
        OkhttpUtilHelper.get(courseInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                try {
                    return mGson.fromJson(response.body().string(), InstitutionListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                //判断网络是否连接
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                InstitutionListBean institutionalInformationBean = (InstitutionListBean) o;
                if (institutionalInformationBean == null) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    return;
                }
                switch (institutionalInformationBean.getMsg()) {

                    case "ok":

                        // The current INSTITUTION_ID is passed so the dialog can mark the present
                        // choice.
                        InstitutionDialog dialog = new InstitutionDialog(MyGradeExaminationActivity.this, institutionalInformationBean.getInstitutionList(), INSTITUTION_ID, new InstitutionDialog.OnInstitutionClick() {
                            @Override
                            public void onItemClick(InstitutionListBean.DatatBean date) {
                                // Changing institution clears both the major and the month
                                // filters. The major list is scoped per institution, so an old
                                // subject_id may not belong to the new one.
                                subject_id = "";
                                tvMajor.setText("专业");
                                signuptime = "";
                                tvTime.setText("时间");
                                INSTITUTION_ID = date.getIN_ID();
                                // An empty IN_ID stands for all institutions. That choice restores
                                // the "机构" label and makes the major filter unavailable again.
                                if (TextUtils.isEmpty(INSTITUTION_ID)) {
                                    tvAssociation.setText("机构");
                                } else {
                                    tvAssociation.setText(date.getSIMPLENAME());
                                }
                                initData();
                            }
                        });
                        dialog.institutionPopWindow(tvAssociation);
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }


    /**
     * 专业
     * @param v
     */
    private void majorPopWindow(View v) {
        // Fetches the major list anew each time. The dialog appears only when the reply arrives
        // with msg "ok".
        getMajorData();
    }

}
