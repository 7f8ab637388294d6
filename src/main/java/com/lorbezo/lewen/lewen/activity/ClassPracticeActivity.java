/*
 * Shows the assignment list of one class, loaded page by page from the exercise-list endpoint,
 * with "newest" and "popular" sort tabs, pull-to-refresh, load-more and a video that plays in one
 * row at a time. onCreate binds the views and builds the adapter, initData fetches page 1, and
 * initListener wires refresh, load-more, item clicks and scrolling. These paths share
 * mGetExerciseList (all loaded items), page (the last page requested), mSort (the sort key sent
 * with every request) and mPlayerPosition (the row whose ISPLAY flag is set, or -1 for none). The
 * detail web page and the compose screen are started for a result, and each can trigger a list
 * refresh when it returns.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.ClassPracticeAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.GetExerciseList;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 班级详情  老师布置的作业列表
 */
public class ClassPracticeActivity extends BaseActivity {


    /**
     * Request code for the compose screen; onActivityResult matches it to refresh the list after a
     * new assignment is written.
     */
    private static final int COMPILE_RESULT = 3009; //编写作业结果返回
    @BindView(R.id.practice_rich_back)
    ImageButton practiceRichBack;
    @BindView(R.id.practice_title)
    TextView practiceTitle;
    @BindView(R.id.practice_list)
    ListView practiceList;
    @BindView(R.id.practice_refresh)
    XRefreshView practiceRefresh;
    @BindView(R.id.practice_compile)
    TextView practiceCompile;
    @BindView(R.id.my_practice_empty)
    LinearLayout myPracticeEmpty;
    @BindView(R.id.practice_sort)
    LinearLayout practiceSort;
    @BindView(R.id.practice_sort_new_text)
    TextView practiceSortNewText;
    @BindView(R.id.practice_sort_new_line)
    View practiceSortNewLine;
    @BindView(R.id.practice_sort_new)
    LinearLayout practiceSortNew;
    @BindView(R.id.practice_sort_hot_text)
    TextView practiceSortHotText;
    @BindView(R.id.practice_sort_hot_line)
    View practiceSortHotLine;
    @BindView(R.id.practice_sort_hot)
    LinearLayout practiceSortHot;
    @BindView(R.id.assignments_details_input)
    EditText assignmentsDetailsInput;
    @BindView(R.id.assignments_details_hand)
    TextView assignmentsDetailsHand;
    @BindView(R.id.assignments_taskbar)
    RelativeLayout assignmentsTaskbar;
    @BindView(R.id.assignments_details_text)
    LinearLayout assignmentsDetailsText;
    private FragmentContainerHelper mFragmentContainerHelper;
    private List<String> mTitleDataList;
    private ClassPracticeAdapter mClasPracticeAdapter;
    private Gson mGson;
    private GetExerciseList mGetExerciseList;
    /**
     * Creator id and class id come from the launching intent and are sent as USER_ID and CLASS_ID
     * with every list request.
     */
    private String mCreater;
    private String mClassID;
    /**
     * Adapter position of the topmost visible row. onScroll updates it, and the idle-scroll
     * handler uses it to choose which row's video plays.
     */
    public int firstVisible = 0;
    public int visibleCount = 0;
    public int totalCount = 0;
    /**
     * Incremented in each onResume. initData only gives the first row play permission while this
     * equals 1.
     */
    private int count; //onResume 次数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and binding must happen before
        // initView, because initView uses the bound refresh view and list.
        setContentView(R.layout.activity_class_practice);
        ButterKnife.bind(this);
        mGson = new Gson();
        initView();
        initData();
        initListener();
    }

    /*
    * 初始化界面
    * */
    private void initView() {
        //设置的属性
        practiceRefresh.setPullRefreshEnable(true);
        practiceRefresh.setPullLoadEnable(true);
        practiceRefresh.setMoveHeadWhenDisablePullRefresh(true);
        practiceRefresh.setMoveFootWhenDisablePullLoadMore(true);
        // 关闭首次自动刷新
        practiceRefresh.setAutoRefresh(false);
        //tab分类
        mTitleDataList = new ArrayList<String>();
        mTitleDataList.add("最新");
        mTitleDataList.add("人气");
        // The adapter starts without data; initData's success path then finds it non-null and
        // passes the list in through setGetExercise.
        mClasPracticeAdapter = new ClassPracticeAdapter(ClassPracticeActivity.this, getIntent().getStringExtra("CREATER"));
        practiceList.setAdapter(mClasPracticeAdapter);
    }

    /**
     * One-based page number of the last load. A refresh resets it to 1, and load-more increments
     * it and undoes the increment on failure.
     */
    private int page = 1;
    /**
     * -1 means no row is playing. Otherwise it is the adapter position whose ISPLAY flag is true,
     * which the click and scroll handlers use to find and pause that row's video.
     */
    private int mPlayerPosition = -1; //播放位置
    /**
     * Sent as SORT: "0" orders by newest and "1" by popularity. The sort tabs change it before
     * they start a refresh.
     */
    private String mSort = "0"; //排序 0最新 , 1人气

    /*
        作业列表
         */
    private void initData() {
        // A refresh always restarts paging, so a later load-more asks for page 2 again.
        page = 1;
        // The ids are read from the intent only while either one is still null, so repeated
        // refreshes reuse the stored values.
        if (mClassID == null || mCreater == null) {
            Intent intent = getIntent();
            mClassID = intent.getStringExtra("CLASS_ID");
            mCreater = intent.getStringExtra("CREATER");
        }
        String url = AppConfig.GETEXERCISE_LIST_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("CLASS_ID", mClassID);//string 班级ID
        params.put("USER_ID", mCreater);//string 登录创建人ID
        params.put("SORT", mSort);//string 排序（0-最新  1-人气）
        // The first page is requested as the literal "1" rather than from page, which was just
        // reset to the same value.
        params.put("PAGE", "1");   //页数
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // The whole body is read as a string and mapped onto GetExerciseList; onSuccess
                // then branches on its msg field.
                return mGson.fromJson(response.body().string(), GetExerciseList.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Passing false ends the pull-refresh animation as failed. The sort tabs disabled
                // in onRefresh stay disabled on this path.
                practiceRefresh.stopRefresh(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                mGetExerciseList = (GetExerciseList) o;
                // The server reports its outcome in msg; "ok" carries the list, and "error" is
                // shown as a connection failure toast.
                switch (mGetExerciseList.msg) {
                    case "ok":
                        practiceRefresh.stopRefresh(true);
                        // The first row is flagged to play, and mPlayerPosition is set to match,
                        // only when the activity has resumed exactly once; otherwise no row is
                        // flagged after a refresh.
                        if (count == 1) { //只有第一次刷新才给第一条播放权限
                            if (mGetExerciseList.exercise_list != null && mGetExerciseList.exercise_list.size() > 0) {
                                mGetExerciseList.exercise_list.get(0).ISPLAY = true;
                                mPlayerPosition = 0;
                            }
                        }
                        // An empty result shows the empty-state layout and turns off both pull
                        // gestures. The compose branch of onActivityResult turns them back on
                        // before it starts a refresh.
                        if (mGetExerciseList.exercise_list == null || mGetExerciseList.exercise_list.size() == 0) {  //没有数据
                            myPracticeEmpty.setVisibility(View.VISIBLE);
                            practiceRefresh.setPullLoadEnable(false);
                            practiceRefresh.setPullRefreshEnable(false);
                        } else {
                            myPracticeEmpty.setVisibility(View.GONE);
                            practiceRefresh.setPullLoadEnable(true);
                            practiceRefresh.setPullRefreshEnable(true);
                        }
                        if (mClasPracticeAdapter == null) {
                            mClasPracticeAdapter = new ClassPracticeAdapter(ClassPracticeActivity.this, mGetExerciseList, mCreater);
                            practiceList.setAdapter(mClasPracticeAdapter);
                        } else {
                            // setGetExercise replaces the adapter's data with this first page,
                            // which drops any pages appended by earlier load-more calls.
                            mClasPracticeAdapter.setGetExercise(mGetExerciseList);
                        }
                        // The sort tabs are disabled in onRefresh so that a second sort cannot
                        // start while this request runs, and they are re-enabled once it finishes.
                        practiceSortNew.setEnabled(true);
                        practiceSortHot.setEnabled(true);
                        break;
                    case "error":
                        practiceRefresh.stopRefresh(false);
                        practiceSortNew.setEnabled(true);
                        practiceSortHot.setEnabled(true);
                        MyToast.show(UIUtils.getContext(), "连接服务器失败，请稍后重试");
                        break;
                }
            }
        });
    }

    private void initListener() {
        practiceRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Disables both sort tabs until the response arrives, then reloads page 1 with the
                // current mSort.
                practiceSortNew.setEnabled(false);
                practiceSortHot.setEnabled(false);
                initData();  //刷新请求数据
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page counter is advanced before the request. On a network failure or an
                // "error" reply it is moved back, so the next pull asks for the same page again.
                page++;
                String url = AppConfig.GETEXERCISE_LIST_URL;
                HashMap<String, String> params = new HashMap<>();
                params.put("CLASS_ID", mClassID);//string 班级ID
                params.put("USER_ID", mCreater);//string 登录创建人ID
                params.put("SORT", mSort);//string 排序（0-最新  1-人气）
                params.put("PAGE", String.valueOf(page));   //页数
                OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                    @Override
                    public Object parseResponse(Response response, int id) throws IOException {
                        return mGson.fromJson(response.body().string(), GetExerciseList.class);
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                        page--;
                        practiceRefresh.stopLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Object o, int id) {
                        GetExerciseList getExerciseList = (GetExerciseList) o;
                        switch (getExerciseList.msg) {
                            case "ok":
                                practiceRefresh.stopLoadMore(true);
                                if (getExerciseList.exercise_list != null && getExerciseList.exercise_list.size() > 0) {
                                    if (mClasPracticeAdapter != null) {
                                        // If nothing was loaded before, this page becomes the
                                        // whole list. Otherwise its items are appended, so 10
                                        // loaded items plus a 10-item page 2 give 20 rows in the
                                        // adapter.
                                        if (mGetExerciseList == null || mGetExerciseList.exercise_list == null) {
                                            mGetExerciseList = getExerciseList;
                                            mClasPracticeAdapter.setGetExercise(mGetExerciseList);
                                        } else {
                                            mGetExerciseList.exercise_list.addAll(getExerciseList.exercise_list);
                                            mClasPracticeAdapter.setList(mGetExerciseList.exercise_list);
                                        }
                                    }
                                } else {
                                    // An empty page is treated as the end of the list and is
                                    // reported with a toast.
                                    MyToast.show(UIUtils.getContext(), "没有更多内容了哦~");
                                }
                                break;
                            case "error":
                                page--;
                                practiceRefresh.stopLoadMore(false);
                                MyToast.show(UIUtils.getContext(), "连接服务器失败，请稍后重试");
                                break;
                        }
                    }
                });
            }
        });

        practiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Before leaving for the detail page, any playing video is paused and every ISPLAY
                // flag is cleared, so the list shows no active player when the user comes back.
                if (mClasPracticeAdapter != null && mGetExerciseList != null && mGetExerciseList.exercise_list.size() > 0) {
                    //点击item时先将播放的暂停
                    if (mPlayerPosition != -1) {
                        // getChildAt takes an index among the visible rows, so the adapter
                        // position is offset by the first visible position. For example, playing
                        // row 5 with row 3 at the top gives child 2. The result is null when that
                        // row has scrolled off screen.
                        View itemView = practiceList.getChildAt(mPlayerPosition - practiceList.getFirstVisiblePosition());
                        if (itemView != null) {
                            IjkVideoView Ijk = (IjkVideoView) itemView.findViewById(R.id.assignments_classmate_video);
                            if (Ijk.isPlaying()) {
                                Ijk.pause();

                            }
                        }
                    }
                    for (GetExerciseList.ExerciseListBean bean : mGetExerciseList.exercise_list) {
                        bean.ISPLAY = false; //当前没有播放视频
                    }
                    mPlayerPosition = -1;
                    mClasPracticeAdapter.setList(mGetExerciseList.exercise_list);
                }
                //班级页面的webview
                Login login = (Login) SPUtils.getObject(ClassPracticeActivity.this, "loginInfo", Login.class);
                if (login != null) {
                    // The detail URL combines the class id, the clicked item's creator and id, and
                    // the user's token, and the clicked position indexes straight into the loaded
                    // list.
                    String url = AppConfig.getNewExercisedetail(mClassID, mGetExerciseList.exercise_list.get(position).CREATEBY
                            , mGetExerciseList.exercise_list.get(position).PK_ID, login.userInfo.TOKEN
                    );
                    TLog.log(url);
                    Intent intent = new Intent(ClassPracticeActivity.this, ClassWebTextActivity.class);
                    intent.putExtra("url", url);  //跳转到webview
                    intent.putExtra("CLASS_ID", mClassID);  //班级id
                    // Answered in onActivityResult, where RESULT_REFRASH triggers a list refresh.
                    startActivityForResult(intent, 2009);
                }
            }
        });
        practiceRefresh.setOnAbsListViewScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scrolling drives autoplay: a fling pauses the current video, and a stop hands
                // playback to the row at the top of the screen.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:   //空闲 停止滑动
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        //当position 不相同 说明更换了正在播放的视频
                        if (mPlayerPosition != firstVisible && mGetExerciseList != null && mGetExerciseList.exercise_list != null
                                && firstVisible < mGetExerciseList.exercise_list.size()) {
                            if (mPlayerPosition != -1) {
                                // The old row is paused only if its view is still attached; a row
                                // that scrolled away is left to the adapter.
                                View itemView = practiceList.getChildAt(mPlayerPosition - practiceList.getFirstVisiblePosition());
                                if (itemView != null) {
                                    IjkVideoView Ijk = (IjkVideoView) itemView.findViewById(R.id.assignments_classmate_video);
                                    if (Ijk.isPlaying()) {
                                        Ijk.pause();
                                    }
                                }
                            }
                            for (GetExerciseList.ExerciseListBean bean : mGetExerciseList.exercise_list) {
                                bean.ISPLAY = false; //当前没有播放视频
                            }
                            // Exactly one item is flagged, and setList redraws the rows so the
                            // adapter can start the new row's video.
                            mGetExerciseList.exercise_list.get(firstVisible).ISPLAY = true;
                            mClasPracticeAdapter.setList(mGetExerciseList.exercise_list);
                            mPlayerPosition = firstVisible;
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL: //拖动滚动条
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");

                        break;
                    case SCROLL_STATE_FLING:   //快速滑动 停止播放
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        // A fling only pauses. mPlayerPosition and the ISPLAY flags stay as they
                        // are until the scroll becomes idle.
                        if (mPlayerPosition != -1) {
                            View itemView = practiceList.getChildAt(mPlayerPosition - practiceList.getFirstVisiblePosition());
                            if (itemView != null) {
                                IjkVideoView Ijk = (IjkVideoView) itemView.findViewById(R.id.assignments_classmate_video);
                                if (Ijk.isPlaying()) {
                                    Ijk.pause();

                                }
                            }
                        }
                        break;
                    default:
                        Log.e("videoTest", "default");
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The counts are recorded only when the top row changes, which avoids rewriting
                // them on every scroll frame.
                if (firstVisible != firstVisibleItem) {
                    firstVisible = firstVisibleItem;
                    visibleCount = visibleItemCount;
                    totalCount = totalItemCount;
                }
            }
        });
    }


    //启动作业列表界面
    public static void startDetailsActivity(Context context, String class_id, String creater) {
        Intent intent = new Intent(context, ClassPracticeActivity.class);
        intent.putExtra("CLASS_ID", class_id);
        intent.putExtra("CREATER", creater);
        context.startActivity(intent);
    }

    @OnClick({R.id.practice_rich_back, R.id.practice_compile, R.id.practice_sort_new, R.id.practice_sort_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.practice_rich_back:
                finish();
                break;
            case R.id.practice_compile: //编写作业
                //先判断录音权限,视频录制权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                    startShow();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                            REQUEST_CODE);
                }
                break;
            case R.id.practice_sort_new:
                // Acts only when this tab is not already selected, so tapping the active tab does
                // not reload. It swaps the highlight, text colour, icon and underline between the
                // two tabs, sets mSort, and startRefresh leads to onRefresh and so to initData
                // with the new sort.
                if (!practiceSortNew.isSelected()) {
                    practiceSortHot.setSelected(false);
                    practiceSortNew.setSelected(true);
                    practiceSortNewText.setTextColor(UIUtils.getColor(R.color.orange_600));
                    Drawable drawable_new = UIUtils.getResources().getDrawable(
                            R.drawable.new_fill);
                    practiceSortNewText.setCompoundDrawablesWithIntrinsicBounds(drawable_new, null, null, null);
                    practiceSortNewLine.setVisibility(View.VISIBLE);

                    practiceSortHotText.setTextColor(UIUtils.getColor(R.color.Grey_600));
                    Drawable drawable_hot = UIUtils.getResources().getDrawable(
                            R.drawable.hot);
                    practiceSortHotText.setCompoundDrawablesWithIntrinsicBounds(drawable_hot, null, null, null);
                    practiceSortHotLine.setVisibility(View.GONE);
                    mSort = "0";
                    practiceRefresh.startRefresh();
                }
                break;
            case R.id.practice_sort_hot:
                // Mirror of the newest tab: it selects the popular ordering with mSort "1" and
                // restyles both tabs the other way round.
                if (!practiceSortHot.isSelected()) {
                    practiceSortHot.setSelected(true);
                    practiceSortNew.setSelected(false);
                    practiceSortHotText.setTextColor(UIUtils.getColor(R.color.orange_600));
                    Drawable drawable_new = UIUtils.getResources().getDrawable(
                            R.drawable.hot_fill);
                    practiceSortHotText.setCompoundDrawablesWithIntrinsicBounds(drawable_new, null, null, null);
                    practiceSortHotLine.setVisibility(View.VISIBLE);

                    practiceSortNewText.setTextColor(UIUtils.getColor(R.color.Grey_600));
                    Drawable drawable_hot = UIUtils.getResources().getDrawable(
                            R.drawable.new_normal);
                    practiceSortNewText.setCompoundDrawablesWithIntrinsicBounds(drawable_hot, null, null, null);
                    practiceSortNewLine.setVisibility(View.GONE);
                    mSort = "1";
                    practiceRefresh.startRefresh();
                }
                break;

        }
    }

    /**
     * Opens the compose screen with the same class and creator ids, and its result comes back
     * under COMPILE_RESULT.
     */
    private void startShow() {
        Intent intent = new Intent(this, ClassShowFieldActivity.class);
        intent.putExtra("CREATER", mCreater);
        intent.putExtra("CLASS_ID", mClassID);
        startActivityForResult(intent, COMPILE_RESULT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        count++;
    }

    @Override
    protected void onPause() {
        super.onPause();
        //离开界面时清除播放状态
        if (mClasPracticeAdapter != null && mGetExerciseList != null && mGetExerciseList.exercise_list != null && mGetExerciseList.exercise_list.size() > 0) {
            for (GetExerciseList.ExerciseListBean bean : mGetExerciseList.exercise_list) {
                bean.ISPLAY = false; //当前没有播放视频
            }
            mPlayerPosition = -1;
            mClasPracticeAdapter.setList(mGetExerciseList.exercise_list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2009:  //作业详情界面web
                // The detail page can ask for a reload by returning RESULT_REFRASH; any other
                // result keeps the current list.
                if (resultCode == ClassWebTextActivity.RESULT_REFRASH) {  //需要刷新列表
                    practiceRefresh.startRefresh();
                }
                break;
            case COMPILE_RESULT: //编写作业返回  3009
                // RESULT_OK means a new assignment was saved. Pulls are re-enabled first because
                // an empty list disables them, then the list reloads.
                if (resultCode == Activity.RESULT_OK) {  //-1 就返回刷新界面
                    //刷新
                    practiceRefresh.setPullLoadEnable(true);
                    practiceRefresh.setPullRefreshEnable(true);
                    practiceRefresh.startRefresh();
                }
                break;
        }
    }

    /**
     * Request code for the audio and camera permission prompt; onRequestPermissionsResult compares
     * against it.
     */
    private final int REQUEST_CODE = 2002;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                // Results follow the order of the requested array: index 0 is audio and index 1 is
                // camera. Both must be granted, and an interrupted request with an empty array
                // falls through to the denial toast.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //同意
                    startShow();

                } else {
                    //拒绝
                    MyToast.show(UIUtils.getContext(), "因未获取到权限,无法开启视频,如需要请去权限管理中开启录音及摄像权限");
                }
                break;
            }
            // Other request codes are ignored.
            default:
        }
    }
}
