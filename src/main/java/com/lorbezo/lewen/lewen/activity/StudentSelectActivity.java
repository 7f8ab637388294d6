/*
 * Lets the user pick examinees for the StudentSelectBean passed in under "data", and returns the
 * choice. init sets up the search box and the XRefreshView. A pull-down runs initData for the
 * first page of EXAMINEE_LIST, and a pull-up runs initLoadMoreData for the next one. Every
 * response rebuilds the StudentSelectAdapter over mExamineeList (shown rows) and mSelectLsit
 * (selection), and re-registers the check callback that keeps isCheckAll and allCheckBox in step.
 * The OK button writes the selection into data and returns it with result code 257.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.StudentSelectAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.ExamineeList;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.StudentSelectBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class StudentSelectActivity extends BaseActivity {
    @BindView(R.id.imgbt_back)
    ImageButton mImgbtBack;
    @BindView(R.id.button)
    Button mButton;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.searchView_button)
    TextView searchViewButton;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.live_custom_view)
    XRefreshView liveCustomView;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;
    /**
     * Selected examinees, shared with the adapter. Often it is the very list in data.examineeList,
     * so changing it changes data too.
     */
    private ArrayList<ExamineeList.ExamineeListBean> mSelectLsit;
    private StudentSelectAdapter mMyAdapter;
private TextView textView;
    Gson mGson = new Gson();

    /**
     * Passed to the refresh view in init and read back from it before each first-page request.
     */
    private long lastRefreshTime;
    /**
     * Starts at 0 and only becomes 1 through onRefresh or initData, so a pull-up before any
     * refresh asks for page 1.
     */
    private int page;
    StudentSelectBean data;
    private ArrayList<ExamineeList.ExamineeListBean> mExamineeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_select);
        // Must run before init and initListener, which use the bound fields.
        ButterKnife.bind(this);
        //初始化下拉刷新上拉加载
        init();
        initListener();

        // Required extra: onCreate, onResume and the OK button read its fields without a null
        // check.
        data = (StudentSelectBean) getIntent().getSerializableExtra("data");
        System.out.println("专业名字："+ data.SUBJECT_NAME);


    }
    // 初始化下拉刷新上拉加载
    private void init() {
        if (searchView != null){
            //设置searchView的状态为展开
            searchView.onActionViewExpanded();
            //清除焦点
            searchView.clearFocus();
            //隐藏提交按钮
            searchView.setSubmitButtonEnabled(false);
            //获取到输入框的控件的id
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            //找到输入框控件
            textView = (TextView)searchView.findViewById(id);
// 输入框高度自适应
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            textLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
            textView.setLayoutParams(textLayoutParams);
// 调整文本字号
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(getResources().getColor(R.color.black_alpha_240));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setHintTextColor(getResources().getColor(R.color.search));

            //设置底层背景颜色透明
            try {
                // If the field is not found, the exception is only printed and the search plate
                // keeps its background.
                Field ownField = searchView.getClass().getDeclaredField("mSearchPlate");    //mSearchPlate是search_view的灰色背景
                ownField.setAccessible(true);
                View mView = (View) ownField.get(searchView);
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Created here so a select-all click before any load finds empty lists rather than
            // null.
            mSelectLsit = new ArrayList<>();
            mExamineeList = new ArrayList<>();

            liveCustomView.setPullRefreshEnable(true);
            liveCustomView.setPullLoadEnable(true);
            liveCustomView.restoreLastRefreshTime(lastRefreshTime);
            liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
            liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
            liveCustomView.setAutoRefresh(false);
            liveCustomView.setAutoLoadMore(false);
            // isCheckAll is already true from its initializer, so the box starts unchecked.
            allCheckBox.setChecked(!isCheckAll);
        }
    }
    // 设置监听
    private void initListener() {
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                //下拉刷新
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                //上拉更多
                page++;
                initLoadMoreData();
            }
        });
    }

    /**
     * 更多的学生信息
     */
    private void initLoadMoreData() {
        String courseInfoUrl = AppConfig.EXAMINEE_LIST;
        // Reads the saved login object; its PLATFORMUSER_ID becomes CREATEBY, so only that user's
        // examinees are listed.
        Login mLoginInfo = (Login) SPUtils.getObject(StudentSelectActivity.this, "loginInfo", Login.class);
        int platformuser_id = mLoginInfo.userInfo.PLATFORMUSER_ID;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CREATEBY",""+platformuser_id);
        // Empty search text adds no EXAMINEENAME, so the request is unfiltered.
        if (!TextUtils.isEmpty(textView.getText().toString())){
            params.put("EXAMINEENAME",""+textView.getText().toString());
        }
        params.put("PAGE",""+page);
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    o = mGson.fromJson(response.body().string(), ExamineeList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }
            @Override
            public void onFail(Call call,Exception e, int id) {
                liveCustomView.stopLoadMore();
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                ExamineeList examineeListInfo = (ExamineeList) o;

                switch (examineeListInfo.msg) {
                    case "ok":
                        // Reached when no refresh ran first. The rows are started anew instead of
                        // appended, and the selection goes back to data's list.
                        if (page == 1) {
                            mExamineeList = new ArrayList<>();
                            mSelectLsit = data.examineeList;
                        }
                        // New rows are appended, so the rebuilt adapter shows every page loaded so
                        // far.
                        if (examineeListInfo.examineeList != null) {
                            mExamineeList.addAll(examineeListInfo.examineeList);
                        }
                        mMyAdapter = new StudentSelectAdapter(StudentSelectActivity.this, mExamineeList,mSelectLsit);
                        mListview.setAdapter(mMyAdapter);

                        // page stays advanced after an empty page, so the next pull-up asks for
                        // the page after it.
                        if(examineeListInfo.examineeList == null || examineeListInfo.examineeList.size() == 0){
                            MyToast.show(getApplication(), "没有更多学生了");

                        }
                        liveCustomView.stopLoadMore();

                        // Registered on each new adapter because the previous adapter and its
                        // callback are discarded.
                        mMyAdapter.setonCheckClick(new StudentSelectAdapter.onCheckClick() {
                            @Override
                            public void onCheckClick(boolean is) {
                                isCheckAll = is;
                                allCheckBox.setChecked(isCheckAll);
                            }
                        });

                        break;
                    // Only "ok" and "error" are handled. An error stops the load-more indicator
                    // and shows a toast.
                    case "error":
                        liveCustomView.stopLoadMore();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });


    }

    // 获取数据
    private void initData() {
        String courseInfoUrl = AppConfig.EXAMINEE_LIST;
        Login mLoginInfo = (Login) SPUtils.getObject(StudentSelectActivity.this, "loginInfo", Login.class);
        int platformuser_id = mLoginInfo.userInfo.PLATFORMUSER_ID;

        // Same query as the load-more request, but the result replaces the rows. mSelectLsit is
        // left as it is, so choices survive a new search.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CREATEBY",""+platformuser_id);
        if (!TextUtils.isEmpty(textView.getText().toString())){
            params.put("EXAMINEENAME",""+textView.getText().toString());
        }
        // This always asks for the first page, and page is reset to match.
        page = 1;
        params.put("PAGE","1");
        // Saved so a later init can hand it back to the refresh view.
        lastRefreshTime = liveCustomView.getLastRefreshTime();
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    o = mGson.fromJson(response.body().string(), ExamineeList.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }
            @Override
            public void onFail(Call call,Exception e, int id) {
                liveCustomView.stopRefresh();
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                ExamineeList examineeListInfo = (ExamineeList) o;

                switch (examineeListInfo.msg) {
                    case "ok":
                        // A null list becomes an empty one, so the adapter and the select-all loop
                        // always get a list.
                        mExamineeList = examineeListInfo.examineeList != null ? examineeListInfo.examineeList : new ArrayList<ExamineeList.ExamineeListBean>();
                        mMyAdapter = new StudentSelectAdapter(StudentSelectActivity.this, mExamineeList,mSelectLsit);
                        mListview.setAdapter(mMyAdapter);
                        liveCustomView.stopRefresh();
                        mMyAdapter.setonCheckClick(new StudentSelectAdapter.onCheckClick() {
                            @Override
                            public void onCheckClick(boolean is) {
                                isCheckAll = is;
                                allCheckBox.setChecked(isCheckAll);
                            }
                        });

                        break;
                    case "error":
                        liveCustomView.stopRefresh();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });


    }

    /**
     * One handler for all five clickable views, dispatched by view id.
     */
    @OnClick({R.id.imgbt_back, R.id.button, R.id.tv_add, R.id.searchView_button,R.id.all_checkBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbt_back:
                finish();
                break;
            case R.id.button:
                StringBuilder sb = new StringBuilder();
                // An empty selection only shows a toast and keeps the screen open.
                if (mSelectLsit == null || mSelectLsit.size() == 0 ){
                    MyToast.show(this,"请选择考生");
                }else {
                    Intent intent = new Intent();
                    // data's list is replaced by the selection before the bean is returned; the
                    // caller receives result code 257.
                    data.examineeList = mSelectLsit;
                    intent.putExtra("data",data);
                    setResult(257,intent);
                    finish();
                    System.out.println("等级：" +data.LEVEL_ID);
                    System.out.println("专业ID：" +data.GRADENAME);
                    System.out.println("考点ID：" +data.EXAMADDR_ID);
                    System.out.println("考生列表编号："+sb.toString());
                    System.out.println("考生选择人数："+mSelectLsit.size());
                }
                break;
            case R.id.tv_add:
                // Request code 21 is matched in onActivityResult.
                startActivityForResult(new Intent(this,AddStudentActivity.class),21);
                break;
           // A click has already toggled the box, so the flag decides the action and the box is
           // then forced to match it. When true, everything is deselected. When false, every shown
           // row is copied into the selection.
           case R.id.all_checkBox:
                if (isCheckAll){
                    mSelectLsit.clear();
                    mMyAdapter.notifyDataSetChanged();
                    isCheckAll = false;
                }else {
                    // Clearing is safe even when mSelectLsit is data's list, because mExamineeList
                    // is a separate list, so the rows to copy back are still there.
                    mSelectLsit.clear();
                    for (ExamineeList.ExamineeListBean temp:mExamineeList) {
                        mSelectLsit.add(temp);
                    }
                    mMyAdapter.notifyDataSetChanged();
                    isCheckAll = true;
                }
                allCheckBox.setChecked(isCheckAll);
                break;
            case R.id.searchView_button:
                // Runs a first-page query filtered by the current search text.
                initData();
                break;
        }
    }

    /**
     * True when every shown row is selected. It is set by the select-all click and by the
     * adapter's check callback.
     */
    public boolean isCheckAll = true;
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen. Without a list in data, a refresh is started.
        // Otherwise a copy of data's list is shown, and data's list itself is the selection, so
        // all of it starts selected.
        if (data.examineeList == null){
            liveCustomView.startRefresh();
        }else {
            // A copy keeps the rows apart from the selection, so clearing the selection in
            // select-all does not empty the list being copied from.
            mExamineeList = new ArrayList<>(data.examineeList);
            mSelectLsit = data.examineeList;
            mMyAdapter = new StudentSelectAdapter(StudentSelectActivity.this, mExamineeList,mSelectLsit);
            mListview.setAdapter(mMyAdapter);

            mMyAdapter.setonCheckClick(new StudentSelectAdapter.onCheckClick() {
                @Override
                public void onCheckClick(boolean is) {
                    isCheckAll = is;
                    allCheckBox.setChecked(isCheckAll);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent initent) {
        super.onActivityResult(requestCode, resultCode, initent);
        switch (requestCode){
            case 21:
                if (21 == resultCode){
                    textView.setText("");
                    if (data.examineeList == null){
                        liveCustomView.startRefresh();
                    }else {
                        mExamineeList = new ArrayList<>(data.examineeList);
                        mSelectLsit = data.examineeList;
                        mMyAdapter = new StudentSelectAdapter(StudentSelectActivity.this, mExamineeList,mSelectLsit);
                        mListview.setAdapter(mMyAdapter);

                        mMyAdapter.setonCheckClick(new StudentSelectAdapter.onCheckClick() {
                            @Override
                            public void onCheckClick(boolean is) {
                                isCheckAll = is;
                                allCheckBox.setChecked(isCheckAll);
                            }
                        });
                    }
                }
                break;
        }
    }
}
