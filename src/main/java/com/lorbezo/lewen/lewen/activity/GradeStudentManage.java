/*
 * Shows a searchable, paged list of examinees created by the logged-in user, with pull-to-refresh,
 * load-more, add, edit and delete actions. Several events restart the list at page 1 and call
 * initData, which replaces the list contents and the adapter: onResume, a pull-down, the search
 * button, a completed add or a successful delete. Pulling up increments page and calls LoadData,
 * which appends to the same list and notifies the existing adapter. Both requests read the query
 * from the SearchView's inner text field found in init, so init must run before any refresh. A
 * load-more response that arrives after page has moved on is dropped.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.ExamineeList;
import com.lorbezo.lewen.lewen.model.bean.Login;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GradeStudentManage extends BaseActivity {

    @BindView(R.id.imgbt_back)
    ImageButton mImgbtBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.grade_list_empty)
    LinearLayout llEmtp;
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.searchView_button)
    TextView searchViewButton;
    @BindView(R.id.live_custom_view)
    XRefreshView liveCustomView;
    @BindView(R.id.grade_tv_empty)
    TextView tvEmpty;
    private int currentPosition;
    Gson mGson = new Gson();
    /**
     * Backing list shared with MyAdapter. initData clears and refills it, LoadData appends to it,
     * and item clicks index into it by list position.
     */
    private List<ExamineeList.ExamineeListBean> mExamineeList;
    private MyAdapter mMyAdapter;
    /**
     * Page number of the most recent request. It is 1 after any restart, is raised by each
     * load-more, and steps back when that load fails.
     */
    private int page = 1;
    private long lastRefreshTime;
    /**
     * The SearchView's internal query text field, located in init. Every request reads the search
     * name from it, and onActivityResult clears it.
     */
    private TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_studentmanage);
        // The layout must be set before ButterKnife.bind, and bind must run before init and
        // initEvent, because both dereference the bound views.
        ButterKnife.bind(this);
        init();
        initEvent();

    }

    private void initEvent() {
        // A pull-down restarts from page 1, re-enables the load-more that an empty page may have
        // switched off, and reloads with the current query. A pull-up asks for the next page.
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                startLoadFoot();
                initData(textView.getText().toString());
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // page is raised before LoadData so that the request and its staleness check both
                // use the new number, e.g. 2 becomes 3.
                page++;
                LoadData();
            }
        });
        mImgbtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 21 is matched in onActivityResult, which refreshes only when the
                // add screen also returns 21.
                startActivityForResult(new Intent(GradeStudentManage.this, AddStudentActivity.class), 21);
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(GradeStudentManage.this, ReviseStudentInfoActivity.class);
                // position is used directly as an index into mExamineeList, the same list
                // MyAdapter renders.
                intent.putExtra("EXAMINEE_ID", mExamineeList.get(position).EXAMINEE_ID);
                startActivity(intent);
            }
        });
    }

    private void init() {
        if (null != searchView) {
            // onActionViewExpanded keeps the field open instead of collapsing it to an icon.
            // clearFocus then keeps it from starting out focused.
            searchView.onActionViewExpanded();
            // 清除SearchView获取的焦点
            searchView.clearFocus();
            searchView.setSubmitButtonEnabled(false);
            // The query text field is an internal platform view, so its id is looked up by name at
            // runtime. It is then restyled through its LinearLayout params.
            int id = searchView.getContext().getResources()
                    .getIdentifier("android:id/search_src_text", null, null);
            textView = (TextView) searchView.findViewById(id);
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView
                    .getLayoutParams();
            textLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(textLayoutParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(getResources().getColor(R.color.black_alpha_240));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setHintTextColor(getResources().getColor(R.color.search));
            // Reflection reaches SearchView's private mSearchPlate view to make its background
            // transparent. If that field cannot be read, the exception is only printed and the
            // default look stays.
            try {
                //--拿到字节码
                Class<?> argClass = searchView.getClass();
                //--指定某个私有属性
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--授权
                ownField.setAccessible(true);
                View mView = (View) ownField.get(searchView);
                //--设置背景
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both pull directions are enabled, but neither auto refresh nor auto load runs. The
            // first load comes from startRefresh in onResume.
            liveCustomView.setPullRefreshEnable(true);
            liveCustomView.setPullLoadEnable(true);
            liveCustomView.restoreLastRefreshTime(lastRefreshTime);
            liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
            liveCustomView.setMoveFootWhenDisablePullLoadMore(false);
            liveCustomView.setAutoRefresh(false);
            liveCustomView.setAutoLoadMore(false);
        }
    }

    /**
     * Re-enables pulling up for more pages. It is called at every restart from page 1 to undo
     * stopLoadFoot.
     */
    private void startLoadFoot() {
        if (liveCustomView != null) {
            liveCustomView.setPullLoadEnable(true);
            liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
        }
    }

    /**
     * Disables load-more once a page comes back empty, so no further pages can be requested until
     * the next restart.
     */
    private void stopLoadFoot() {
        if (liveCustomView != null) {
            liveCustomView.setPullLoadEnable(false);
            liveCustomView.setMoveFootWhenDisablePullLoadMore(false);
        }
    }

    /**
     * Requests the page held in page for the current query and appends the result. The number is
     * captured in requestPage so each callback can tell whether a refresh or search reset page
     * while the request was in flight.
     */
    private void LoadData() {
        String courseInfoUrl = AppConfig.EXAMINEE_LIST;
        // Reads the saved login object to send the creator id. This expects a login to have been
        // stored under loginInfo.
        Login mLoginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        int platformuser_id = mLoginInfo.userInfo.PLATFORMUSER_ID;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CREATEBY", "" + platformuser_id);
        // The name filter is sent only when the search text is non-empty, so an empty box lists
        // every examinee of this creator.
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            params.put("EXAMINEENAME", "" + textView.getText().toString());
        }
        final int requestPage = page;
        params.put("PAGE", "" + requestPage);
        // 请求网络数据
        OkhttpUtilHelper.get(courseInfoUrl, params,
                // 如果需要在请求时就增加一些header内容,就传header没有就传null
                null,
                new ResponseCallBack() {
                    @Override
                    public Object parseResponse(Response response, int id) {
                        ExamineeList courseEnrollInfo = null;
                        try {
                            String result = response.body().string();
                            courseEnrollInfo = mGson.fromJson(result, ExamineeList.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return courseEnrollInfo;
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                        // Stepping page back makes the next pull-up ask for the same page again: a
                        // failed page 3 leaves page at 2, and the retry requests 3. If a refresh
                        // has already reset page, it is left alone.
                        if (requestPage == page) {
                            page--;
                        }
                        liveCustomView.stopLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        // A response for a page other than the current one is stale, e.g. page 2
                        // answering after a pull-down reset page to 1. It only ends the loading
                        // footer and is discarded.
                        if (requestPage != page) {
                            liveCustomView.stopLoadMore();
                            return;
                        }
                        final ExamineeList examineeListInfo = (ExamineeList) o;
                        switch (examineeListInfo.msg) {
                            case "ok":
                                // A first-page result replaces the list contents instead of being
                                // appended.
                                if (page == 1) {
                                    if (mExamineeList == null) {
                                        mExamineeList = new ArrayList<>();
                                    } else {
                                        mExamineeList.clear();
                                    }
                                }
                                if (!TextUtils.isEmpty(examineeListInfo.count)) {
                                    mTvTitle.setText(Html.fromHtml("共" + "<font color='" + "#ff8e00" + "'>" + examineeListInfo.count + "</font>" + "名考生"));
                                }


                                mExamineeList.addAll(examineeListInfo.examineeList);
                                // An empty page marks the end of the data: a toast is shown and
                                // load-more is switched off until the next restart from page 1.
                                if (examineeListInfo.examineeList != null && examineeListInfo.examineeList.size() > 0) {
                                    llEmtp.setVisibility(View.GONE);
                                    llList.setVisibility(View.GONE);
                                } else {
                                    MyToast.show(getApplication(), "没有更多学生了");
                                    stopLoadFoot();
                                }
                                currentPosition = mExamineeList.size();
                                // The existing adapter is notified after every page, so the
                                // list keeps its scroll position.
                                if (mMyAdapter == null) {
                                    // The adapter is created here only when no refresh has built
                                    // one yet.
                                    mMyAdapter = new MyAdapter(mExamineeList);
                                    mListview.setAdapter(mMyAdapter);
                                } else {
                                    mMyAdapter.notifyDataSetChanged();
                                }
                                liveCustomView.stopLoadMore();
                                break;
                            case "error":
                                liveCustomView.stopLoadMore(false);

                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                break;
                        }

                    }
                }
        );
    }

    /**
     * Loads page 1 for the given name and replaces the whole list. The PAGE parameter is fixed at
     * 1 whatever the page field holds, and every caller sets page to 1 first.
     */
    private void initData(String name) {
        String courseInfoUrl = AppConfig.EXAMINEE_LIST;
        Login mLoginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        int platformuser_id = mLoginInfo.userInfo.PLATFORMUSER_ID;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CREATEBY", "" + platformuser_id);
        if (!TextUtils.isEmpty(name)) {
            params.put("EXAMINEENAME", "" + name);
        }
        params.put("PAGE", "" + 1);
        lastRefreshTime = liveCustomView.getLastRefreshTime();
        // 请求网络数据
        OkhttpUtilHelper.get(courseInfoUrl, params,
                // 如果需要在请求时就增加一些header内容,就传header没有就传null
                null,
                new ResponseCallBack() {
                    @Override
                    public Object parseResponse(Response response, int id) {
                        ExamineeList courseEnrollInfo = null;
                        try {
                            String result = response.body().string();
                            courseEnrollInfo = mGson.fromJson(result, ExamineeList.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return courseEnrollInfo;
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                        // On failure only the pull-down header is closed. The list and adapter
                        // keep what they showed before.
                        liveCustomView.stopRefresh();
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        final ExamineeList examineeListInfo = (ExamineeList) o;
                        switch (examineeListInfo.msg) {
                            case "ok":
                                if (!TextUtils.isEmpty(examineeListInfo.count)) {
                                    mTvTitle.setText(Html.fromHtml("共" + "<font color='" + "#ff8e00" + "'>" + examineeListInfo.count + "</font>" + "名考生"));
                                }
                                // An existing list object is reused, so it is cleared and refilled
                                // in place before a new adapter is built over it.
                                if (mExamineeList != null) {
                                    mExamineeList.clear();
                                } else {
                                    mExamineeList = new ArrayList<>();
                                }
                                mExamineeList.addAll(examineeListInfo.examineeList);
                                if (mExamineeList != null && mExamineeList.size() > 0) {
                                    llEmtp.setVisibility(View.GONE);
                                    llList.setVisibility(View.GONE);
                                } else {
                                    // The empty-state text depends on the search box: one message
                                    // for an empty box, another for a search that matched nothing.
                                    if (TextUtils.isEmpty(textView.getText().toString())) {
                                        tvEmpty.setText("您还没没有添加过考生，\n请点击右上角‘添加考生’");
                                    } else {
                                        tvEmpty.setText("没有搜索到考生信息，\n请重新输入条件");
                                    }
                                    llEmtp.setVisibility(View.VISIBLE);
                                    llList.setVisibility(View.GONE);
                                }
                                // A fresh adapter is set on every refresh, which returns the list
                                // view to its top, unlike the notify used by LoadData.
                                mMyAdapter = new MyAdapter(mExamineeList);
                                mListview.setAdapter(mMyAdapter);
                                liveCustomView.stopRefresh();
                                break;
                            case "error":
                                liveCustomView.stopRefresh();
                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                break;
                        }

                    }
                }
        );
    }

    /**
     * Reached through the debouncing listener set by the generated binder. Like a pull-down, it
     * restarts at page 1 with the typed name.
     */
    @OnClick(R.id.searchView_button)
    public void onViewClicked() {
        page = 1;
        startLoadFoot();
        initData(textView.getText().toString());
    }

    /**
     * Renders rows straight from the list it is given, without copying it. Changes the loaders
     * make to mExamineeList therefore appear once notifyDataSetChanged runs or a new adapter is
     * set.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater listContainer;
        List<ExamineeList.ExamineeListBean> datas;

        public MyAdapter(List<ExamineeList.ExamineeListBean> examineeList) {
            listContainer = LayoutInflater.from(GradeStudentManage.this);
            datas = examineeList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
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
            // Rows are recycled. A new row is inflated, and its child views cached in a ViewHolder
            // tag, only when convertView is null; otherwise the cached holder is reused.
            ViewHolder holder = null;
            final ExamineeList.ExamineeListBean examineeListBean = datas.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_student_manage, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
                holder.bt_edit = (TextView) convertView.findViewById(R.id.bt_edit);
                holder.bt_delete = (TextView) convertView.findViewById(R.id.bt_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(examineeListBean.EXAMINEENAME);
            holder.tv_phone.setText("手机:" + examineeListBean.CALLNUM);
            holder.tv_id.setText("身份证:" + examineeListBean.IDCARD);
            // Listeners are reassigned on every call because a recycled row may now show a
            // different examinee. Each listener captures this row's bean.
            holder.bt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到修改考生信息活动
                    Intent intent = new Intent(GradeStudentManage.this, ReviseStudentInfoActivity.class);
                    intent.putExtra("EXAMINEE_ID", examineeListBean.EXAMINEE_ID);
                    startActivity(intent);
                }
            });
            holder.bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出删除对话框

                    final String examinee_id = examineeListBean.EXAMINEE_ID;
                    final StudentDialog dialog = new StudentDialog(GradeStudentManage.this);
                    dialog.setOnListener(new StudentDialog.onListener() {
                        @Override
                        public void onConfirm() {
                            // 确认后删除该考生
                            DeleteStudent(examinee_id);
                            dialog.dismiss();
                        }
                    });
                    dialog.showAtLocation(v, Gravity.CENTER, 0, 0);
                    dialog.setBackgroundAlpha(GradeStudentManage.this, 0.7f);
                }
            });
            return convertView;
        }
    }

    static class ViewHolder {
        public TextView tv_name;
        public TextView tv_phone;
        public TextView tv_id;
        public TextView bt_edit;
        public TextView bt_delete;

    }

    /**
     * Deletes one examinee by id. On an ok reply it restarts the list at page 1 with the current
     * query so the row disappears; a failure leaves the list untouched.
     */
    private void DeleteStudent(String examinee_id) {
        String courseInfoUrl = AppConfig.GRADE_DELETE_STUDENT;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("EXAMINEE_ID", "" + examinee_id);
        // 请求网络数据
        OkhttpUtilHelper.get(courseInfoUrl, params,
                // 如果需要在请求时就增加一些header内容,就传header没有就传null
                null,
                new ResponseCallBack() {
                    @Override
                    public Object parseResponse(Response response, int id) {
                        // The reply is parsed as ExamineeList, and onSuccess reads only its msg
                        // field.
                        ExamineeList courseEnrollInfo = null;
                        try {
                            String result = response.body().string();
                            courseEnrollInfo = mGson.fromJson(result, ExamineeList.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return courseEnrollInfo;
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        final ExamineeList examineeListInfo = (ExamineeList) o;
                        // Only the msg values ok and error are handled. Any other value does
                        // nothing.
                        switch (examineeListInfo.msg) {
                            case "ok":
                                MyToast.show(UIUtils.getContext(), "删除成功");
                                page = 1;
                                startLoadFoot();
                                initData(textView.getText().toString());
                                break;
                            case "error":
                                MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                break;
                        }

                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground triggers a refresh, which goes through onRefresh to
        // reload page 1. This also covers coming back from the edit screen.
        liveCustomView.startRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent initent) {
        super.onActivityResult(requestCode, resultCode, initent);
        // Only a result from the add screen launched with code 21 that also reports 21 clears the
        // search text and refreshes. The new examinee then appears in the unfiltered list.
        if ((requestCode == 21) && (21 == resultCode)) {
            textView.setText("");
            liveCustomView.startRefresh();

        }
    }
}
