/*
 * Shows one grade-exam signup and lets the examinee or the responsible teacher record one video
 * per slot, upload each file to OSS and submit the resulting keys. initData fills three
 * index-aligned slot lists from any cached unsent work and from the detail request: mAbsolutePath
 * for pending local files and uploaded keys, mImageAbsolutePath for what the grid shows, and
 * mAudios for what is submitted. Submitting runs through handler messages. MESSAGE_UPLOAD starts
 * one upload per pending slot, the last upload to finish calls successUpload, and
 * MESSAGE_DETECTION polls detectionData until the server answers. permissions (1, 2 or 3) decides
 * whether recording, submitting and the unsent-exit prompt are offered.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cai.project.module.aliyunshortvideo.Svide.AliyunVideoRecorder;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.GradeTrackAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.dialog.ActionSheetDialog;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsResourceBean;
import com.lorbezo.lewen.lewen.model.bean.GradeSigndetailBean;
import com.lorbezo.lewen.lewen.model.bean.GradeTaskBean;
import com.lorbezo.lewen.lewen.model.bean.GradeTrackBean;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.bean.SaveVideosBean;
import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogKeyBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.GlideRoundTransform;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.mylhyl.circledialog.CircleDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the item-click listener for the video grid only; the recommended list uses its own
 * anonymous listener from initView.
 */
public class GradeExaminationDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.detials_rich_back)
    ImageButton detialsRichBack;
    @BindView(R.id.grade_details_head)
    CircleImageView gradeDetailsHead;
    @BindView(R.id.grade_details_name)
    TextView gradeDetailsName;
    @BindView(R.id.grade_details_end_time)
    TextView gradeDetailsEndTime;
    @BindView(R.id.grade_details)
    TextView gradeDetails;
    @BindView(R.id.grade_details_submit)
    TextView gradeDetailsSubmit;
    @BindView(R.id.grade_details_time)
    TextView gradeDetailsTime;
    @BindView(R.id.rl_grade_details)
    GridView rlGradeDetails;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.tv_hine)
    TextView tvHine;
    @BindView(R.id.lv_recommended)
    ListView lvRecommended;
    @BindView(R.id.ll_course_recommended)
    LinearLayout llCourseRecommended;
    /**
     * This is the latest detail response. RecommendedAdapter reads its credentials, which is safe
     * because courseList is only assigned after this field is set in the same callback.
     */
    private GradeSigndetailBean mGradeSigndetailBean;
    Gson mGson = new Gson();
    private String mSignupID;
    private String mPlatformuserID;
    private GradeTrackAdapter mGridViewAdapter;
    /**
     * For each slot, a non-empty path is a recorded local file still waiting to upload, and key is
     * the object key of a finished upload. This list is what gets cached under mSignupID.
     */
    private ArrayList<GradeTrackBean> mAbsolutePath;
    /**
     * Each entry carries SONGID, PATH and SORTNO for one slot. An empty PATH leaves that slot out
     * of the VIDEOS list that successUpload sends.
     */
    private ArrayList<SaveVideosBean> mAudios;
    /**
     * This is the grid's data, on the same indices as mAbsolutePath. A path here may be a local
     * file, a resolved resource URL or an object key, depending on which step last wrote it.
     */
    private ArrayList<GradeTrackBean> mImageAbsolutePath;
    /**
     * Stays null until the first submit creates it. The successUpload and detectionData callbacks
     * dismiss it without a null check, so they are reached only from a submit.
     */
    private MyProcessDialog dialog;
    private static final int MESSAGE_UPLOAD = 10002;
    private static final int MESSAGE_DETECTION = 10003;
    private String mSubjectName;
    /**
     * Stays 0 until the detail response arrives. It becomes 1 when ISCANNET is "1", 2 when the
     * logged-in user is the responsible user, and 3 otherwise. Only 3 switches off recording, the
     * submit button and the exit prompt.
     */
    public int permissions;
    /**
     * This is the raw intent extra. The value "4" is the one case in which a permissions-3 viewer
     * still sees the video grid.
     */
    private String SIGNUPSTATUS;
    /**
     * Stays null until a detail response with courses arrives, and RecommendedAdapter reports zero
     * rows while it is null.
     */
    public List<GradeSigndetailBean.CourseListBean> courseList;
    private RecommendedAdapter recommendedAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView and initData, because both use the bound views
        // straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_details);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The adapter reads courseList lazily, so it can be attached before any data exists and is
        // refreshed with notifyDataSetChanged once the detail arrives.
        recommendedAdapter = new RecommendedAdapter();
        lvRecommended.setAdapter(recommendedAdapter);
        lvRecommended.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Taps before the courses load are ignored; the adapter has no rows then in any
                // case.
                if(courseList!=null&&courseList.size()>0){
                    // The stored login flag decides whether a course opens directly or the login
                    // screen opens instead.
                    boolean isLogon = SPUtils.getBoolean(UIUtils.getContext(), "islogging", false);
                    if(isLogon){
                        String course_id = courseList.get(position).COURSE_ID;
                        Intent intent = new Intent(view.getContext(), CourseDetailsActivity.class);
                        intent.putExtra("COURSE_ID",course_id);
                        startActivity(intent);
                    }else {
                        startActivity(new Intent().setClass(view.getContext(),LoginActivity.class));
                    }
                }
            }
        });
    }

    private void initData() {
        // mAudios starts empty and is filled only by the detail response, one entry per server
        // video, so its indices match the server's video order.
        mAudios = new ArrayList<>();
        Intent intent = getIntent();
        SIGNUPSTATUS = intent.getStringExtra("SIGNUPSTATUS");
        mSignupID = intent.getStringExtra("SIGNUP_ID");
        mPlatformuserID = intent.getStringExtra("PLATFORMUSER_ID");
        mSubjectName = intent.getStringExtra("SUBJECTNAME");
        mAbsolutePath = new ArrayList<>();
        mImageAbsolutePath = new ArrayList<>();
        // The adapter is handed this list object, so the code below changes it in place (clear,
        // add, set path) rather than replacing it.
        mGridViewAdapter = new GradeTrackAdapter(this, mImageAbsolutePath);
        rlGradeDetails.setAdapter(mGridViewAdapter);
        rlGradeDetails.setOnItemClickListener(this);
        // Three columns: a response with five videos, for example, lays out as rows of 3 and 2.
        rlGradeDetails.setNumColumns(3);
        //获取缓存
        GradeTaskBean gradeTaskBean = (GradeTaskBean) SPUtils.getObject(this, mSignupID, GradeTaskBean.class);
        if(gradeTaskBean != null){
            //清空重复数据
            mImageAbsolutePath.clear();
            mAbsolutePath.clear();
            // Both slot lists are rebuilt from the cached slots with their path, key bean and song
            // name. For example, a cached slot whose path is a local file shows that file in the
            // grid and stays pending for upload.
            for (int i = 0; i < gradeTaskBean.mGradeTrack.size(); i++) {
                mImageAbsolutePath.add(new GradeTrackBean(gradeTaskBean.mGradeTrack.get(i).path,
                        gradeTaskBean.mGradeTrack.get(i).mAudioKeyBean, gradeTaskBean.mGradeTrack.get(i).SONGNAME));
                mAbsolutePath.add(new GradeTrackBean(gradeTaskBean.mGradeTrack.get(i).path,
                        gradeTaskBean.mGradeTrack.get(i).mAudioKeyBean, gradeTaskBean.mGradeTrack.get(i).SONGNAME));
                // The uploaded key is not a constructor argument, so it is copied across here.
                // Only the pending list keeps it, which is what later puts it back into mAudios.
                mAbsolutePath.get(i).key = gradeTaskBean.mGradeTrack.get(i).key;
                // Each cached slot asks for a fresh key bean. If the submit dialog is already
                // showing when one arrives, initAudioKey uploads that slot at once.
                initAudioKey(i);
            }
        String url = AppConfig.GRADE_SIGNDETAIL_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("SIGNUP_ID",mSignupID);
        params.put("PLATFORMUSER_ID",mPlatformuserID);
        // The detail request runs on the same callback path in both branches; here it must not add
        // grid slots, because the cache already supplied them.
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                String s = response.body().string();
                return mGson.fromJson(s, GradeSigndetailBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                mGradeSigndetailBean = (GradeSigndetailBean) o;
                // Only "ok" and "error" are handled; any other msg leaves the screen unfilled and
                // shows no message.
                switch (mGradeSigndetailBean.msg) {
                    case "ok":
                        gradeDetailsName.setText(mGradeSigndetailBean.signupDetail.EXAMINEENAME);
                        gradeDetailsEndTime.setText("报名时间: " + mGradeSigndetailBean.signupDetail.CREATETIME);
                        gradeDetails.setText(mGradeSigndetailBean.signupDetail.SUBJECTNAME + "  " + mGradeSigndetailBean.signupDetail.LEVELNAME);
                        //权限判断
                        if ("1".equals(mGradeSigndetailBean.signupDetail.ISCANNET)) {
                            //学生有权限操作
                            llVideo.setVisibility(View.VISIBLE);
                            gradeDetailsSubmit.setVisibility(View.VISIBLE);
                            permissions = 1;
                            // Slot i of the server list is paired with slot i of the cached lists
                            // by position, so the cache is expected to hold at least as many slots
                            // as the server returns.
                            if (mGradeSigndetailBean.signupDetail.resource.videoList!=null&&mGradeSigndetailBean.signupDetail.resource.videoList.size() > 0) {
                                for (int i = 0; i < mGradeSigndetailBean.signupDetail.resource.videoList.size(); i++) {
                                    mAudios.add(new SaveVideosBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGID,
                                            mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                            mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SORTNO));
                                    // 上次已上传成功的视频，提交它的新key
                                    if (!TextUtils.isEmpty(mAbsolutePath.get(i).key)) {
                                        // A slot uploaded in an earlier attempt submits its new
                                        // key instead of the server's old PATH. For example,
                                        // cached key "k1.mp4" replaces the server path for that
                                        // slot.
                                        mAudios.get(i).PATH = mAbsolutePath.get(i).key;
                                    }
                                    // The resource URL is fetched only when the cached display
                                    // path is empty, so a slot showing a local re-recording keeps
                                    // showing it.
                                    if (!TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID)&&
                                            !TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH)) {
                                        //空代表没修改过，非空代表修改过了，优先读取返回的名字
                                        if (TextUtils.isEmpty(mImageAbsolutePath.get(i).path)) {
                                            //获取资源Url
                                            showMedia(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID, i);
                                        }
                                    }
                                }
                            }
                            // The examinee sees where to take the exam, while recording and submit
                            // stay enabled as for the teacher.
                            tvHine.setText("您报考的考点为" + mGradeSigndetailBean.signupDetail.EXAMADDRNAME + "考点,请与考点负责人" + mGradeSigndetailBean.signupDetail.EXAMADDR_CONTACTS + "(电话：" + mGradeSigndetailBean.signupDetail.EXAMADDR_CALLNUM + ")联系进行考级");
                        } else {
                            // Without stored login info, the user id cannot be compared, so the
                            // login screen opens and the rest of the response is dropped.
                            Login login = (Login) SPUtils.getObject(GradeExaminationDetailsActivity.this, "loginInfo", Login.class);
                            if(login == null){
                                LoginActivity.startLoginActivity(GradeExaminationDetailsActivity.this);
                                return;
                            }
                            // Prefixing with "" turns the stored id into a string, so it compares
                            // as text with the responsible user id from the response.
                            if (("" + login.userInfo.PLATFORMUSER_ID).equals(mGradeSigndetailBean.signupDetail.RESPONSIBLE_PLATFORMUSERID)) {
                                tvHine.setText("请录制该考生完整考试视频并提交上传");
                                llVideo.setVisibility(View.VISIBLE);
                                gradeDetailsSubmit.setVisibility(View.VISIBLE);
                                permissions = 2;
                                //第二权限，老师有权限提交
                                if (mGradeSigndetailBean.signupDetail.resource.videoList!=null&&mGradeSigndetailBean.signupDetail.resource.videoList.size() > 0) {
                                    for (int i = 0; i < mGradeSigndetailBean.signupDetail.resource.videoList.size(); i++) {
                                        mAudios.add(new SaveVideosBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGID,
                                                mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                                mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SORTNO));
                                        // 上次已上传成功的视频，提交它的新key
                                        if (!TextUtils.isEmpty(mAbsolutePath.get(i).key)) {
                                            mAudios.get(i).PATH = mAbsolutePath.get(i).key;
                                        }
                                        if (!TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID)&&
                                                !TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH)) {
                                            //空代表没修改过，非空代表修改过了，优先读取返回的名字
                                            if (TextUtils.isEmpty(mImageAbsolutePath.get(i).path)) {
                                                //获取资源Url
                                                showMedia(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID, i);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // From here on, this viewer may only watch videos: onItemClick
                                // plays them, and back exits with no prompt.
                                permissions = 3;
                                // Only status 4 fills the video slots; any other status hides the
                                // grid and leaves mAudios empty.
                                if(!TextUtils.isEmpty(SIGNUPSTATUS)&&Integer.valueOf(SIGNUPSTATUS) == 4){
                                    //已阅卷
                                    llVideo.setVisibility(View.VISIBLE);
                                        // This is the same fill as above, minus the cached-key
                                        // substitution, since a viewer never submits.
                                        if (mGradeSigndetailBean.signupDetail.resource.videoList!=null&&mGradeSigndetailBean.signupDetail.resource.videoList.size() > 0) {
                                            for (int i = 0; i < mGradeSigndetailBean.signupDetail.resource.videoList.size(); i++) {
                                                mAudios.add(new SaveVideosBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGID,
                                                        mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                                        mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SORTNO));
                                                if (!TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID)&&
                                                        !TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH)) {
                                                    //空代表没修改过，非空代表修改过了，优先读取返回的名字
                                                    if (TextUtils.isEmpty(mImageAbsolutePath.get(i).path)) {
                                                        //获取资源Url
                                                        showMedia(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID, i);
                                                    }
                                                }
                                            }
                                        }

                                }else {
                                    //其他，不予显示
                                    llVideo.setVisibility(View.GONE);
                                }
                                tvHine.setText("您报考的考点为" + mGradeSigndetailBean.signupDetail.EXAMADDRNAME + "考点,请与考点负责人" + mGradeSigndetailBean.signupDetail.EXAMADDR_CONTACTS + "(电话：" + mGradeSigndetailBean.signupDetail.EXAMADDR_CALLNUM + ")联系进行考级");
                                // The submit button stays hidden for viewers, so the upload flow
                                // cannot start from this screen.
                                gradeDetailsSubmit.setVisibility(View.GONE);
                            }
                        }
                        //提示继续上传缓存的视频
                        new CircleDialog.Builder(GradeExaminationDetailsActivity.this)
                                .setTitle("提示")
                                .setText("您上次的视频未提交成功，您是否继续上传？")
                                .setPositive("确定", new View.OnClickListener() {
                                    // Confirming reuses the submit button's own click path, so the
                                    // same pending check, cache save, confirm dialog and upload
                                    // run as for a manual tap.
                                    @Override
                                    public void onClick(View v) {
                                        // 点击后弹出窗口
                                        gradeDetailsSubmit.performClick();
                                    }
                                })
                                .setNegative("我还要修改一下", new View.OnClickListener() {
                                    // Dismissing leaves the restored slots and the cache in place,
                                    // so the user can re-record before submitting.
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show();
                        // Recommended courses are shown only when the response lists some;
                        // otherwise their section is hidden.
                        if(mGradeSigndetailBean.courseList!=null&&mGradeSigndetailBean.courseList.size()>0){
                            llCourseRecommended.setVisibility(View.VISIBLE);
                            courseList = mGradeSigndetailBean.courseList;
                            recommendedAdapter.notifyDataSetChanged();
                        }else {
                            llCourseRecommended.setVisibility(View.GONE);
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }

            }
        });
        }else {
            // Without a cache, the grid slots are built from the server's videos alone, so nothing
            // is pending until a slot is re-recorded.
            String url = AppConfig.GRADE_SIGNDETAIL_URL;
            HashMap<String, String> params = new HashMap<>();
            params.put("SIGNUP_ID",mSignupID);
            params.put("PLATFORMUSER_ID",mPlatformuserID);
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) throws IOException {
                    String s = response.body().string();
                    return mGson.fromJson(s, GradeSigndetailBean.class);
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
                }

                @Override
                public void onSuccess(Object o, int id) {
                    mGradeSigndetailBean = (GradeSigndetailBean) o;
                    switch (mGradeSigndetailBean.msg) {
                        case "ok":
                            gradeDetailsName.setText(mGradeSigndetailBean.signupDetail.EXAMINEENAME);
                            gradeDetailsEndTime.setText("报名时间: " + mGradeSigndetailBean.signupDetail.CREATETIME);
                            gradeDetails.setText(mGradeSigndetailBean.signupDetail.SUBJECTNAME + "  " + mGradeSigndetailBean.signupDetail.LEVELNAME);
                            // The submission time appears only in this branch, and only when the
                            // server sent one.
                            if(!TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.UPLOADTIME)){
                                gradeDetailsTime.setText("提交时间:" + mGradeSigndetailBean.signupDetail.UPLOADTIME);
                            }
                            //权限判断
                            if ("1".equals(mGradeSigndetailBean.signupDetail.ISCANNET)) {
                                //学生有权限操作
                                llVideo.setVisibility(View.VISIBLE);
                                gradeDetailsSubmit.setVisibility(View.VISIBLE);
                                permissions = 1;
                                if (mGradeSigndetailBean.signupDetail.resource.videoList!=null&&mGradeSigndetailBean.signupDetail.resource.videoList.size() > 0) {
                                    for (int i = 0; i < mGradeSigndetailBean.signupDetail.resource.videoList.size(); i++) {
                                        // Each slot gets three entries: the grid shows the server
                                        // PATH, the pending slot has an empty path and no key
                                        // bean, and mAudios keeps the server PATH so an unchanged
                                        // video is resubmitted as-is.
                                        mImageAbsolutePath.add(new GradeTrackBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                                null,
                                                mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGNAME));
                                        mAbsolutePath.add(new GradeTrackBean("",
                                                null,
                                                mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGNAME));
                                        mAudios.add(new SaveVideosBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGID,
                                                mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                                mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SORTNO));
                                        // A video that has both a resource id and a path has its
                                        // grid entry replaced later by a resolved URL from
                                        // showMedia.
                                        if (!TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID)&&
                                                !TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH)) {
                                                //获取资源Url
                                                showMedia(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID, i);
                                           }
                                    }
                                    // Refreshes the grid once after all slots are added; showMedia
                                    // refreshes it again as each URL arrives.
                                    mGridViewAdapter.notifyDataSetChanged();
                                }
                                tvHine.setText("您报考的考点为" + mGradeSigndetailBean.signupDetail.EXAMADDRNAME + "考点,请与考点负责人" + mGradeSigndetailBean.signupDetail.EXAMADDR_CONTACTS + "(电话：" + mGradeSigndetailBean.signupDetail.EXAMADDR_CALLNUM + ")联系进行考级");
                            } else {
                                Login login = (Login) SPUtils.getObject(GradeExaminationDetailsActivity.this, "loginInfo", Login.class);
                                if(login == null){
                                    LoginActivity.startLoginActivity(GradeExaminationDetailsActivity.this);
                                    return;
                                }
                                if (("" + login.userInfo.PLATFORMUSER_ID).equals(mGradeSigndetailBean.signupDetail.RESPONSIBLE_PLATFORMUSERID)) {
                                    tvHine.setText("请录制该考生完整考试视频并提交上传");
                                    llVideo.setVisibility(View.VISIBLE);
                                    gradeDetailsSubmit.setVisibility(View.VISIBLE);
                                    permissions = 2;
                                    if (mGradeSigndetailBean.signupDetail.resource.videoList!=null&&mGradeSigndetailBean.signupDetail.resource.videoList.size() > 0) {
                                        for (int i = 0; i < mGradeSigndetailBean.signupDetail.resource.videoList.size(); i++) {
                                            mImageAbsolutePath.add(new GradeTrackBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                                    null,
                                                    mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGNAME));
                                            mAbsolutePath.add(new GradeTrackBean("",
                                                    null,
                                                    mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGNAME));
                                            mAudios.add(new SaveVideosBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGID,
                                                    mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                                    mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SORTNO));
                                            if (!TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID)&&
                                                    !TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH)) {
                                                    //获取资源Url
                                                    showMedia(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID, i);
                                            }
                                        }
                                        // Same refresh as for the examinee branch, after the
                                        // teacher's slots are filled.
                                        mGridViewAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    permissions = 3;
                                    if(!TextUtils.isEmpty(SIGNUPSTATUS)&&Integer.valueOf(SIGNUPSTATUS) == 4){
                                        //已阅卷
                                        llVideo.setVisibility(View.VISIBLE);
                                        // A read-only viewer gets the same three lists, so
                                        // onItemClick has entries to play.
                                        if (mGradeSigndetailBean.signupDetail.resource.videoList!=null&&mGradeSigndetailBean.signupDetail.resource.videoList.size() > 0) {
                                            for (int i = 0; i < mGradeSigndetailBean.signupDetail.resource.videoList.size(); i++) {
                                                mImageAbsolutePath.add(new GradeTrackBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                                        null,
                                                        mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGNAME));
                                                mAbsolutePath.add(new GradeTrackBean("",
                                                        null,
                                                        mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGNAME));
                                                mAudios.add(new SaveVideosBean(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SONGID,
                                                        mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH,
                                                        mGradeSigndetailBean.signupDetail.resource.videoList.get(i).SORTNO));
                                                if (!TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID)&&
                                                        !TextUtils.isEmpty(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PATH)) {
                                                        //获取资源Url
                                                        showMedia(mGradeSigndetailBean.signupDetail.resource.videoList.get(i).PK_ID, i);
                                                }
                                            }
                                            mGridViewAdapter.notifyDataSetChanged();
                                        }
                                    }else {
                                        //其他，不予显示
                                        llVideo.setVisibility(View.GONE);
                                    }
                                    tvHine.setText("您报考的考点为" + mGradeSigndetailBean.signupDetail.EXAMADDRNAME + "考点,请与考点负责人" + mGradeSigndetailBean.signupDetail.EXAMADDR_CONTACTS + "(电话：" + mGradeSigndetailBean.signupDetail.EXAMADDR_CALLNUM + ")联系进行考级");
                                    gradeDetailsSubmit.setVisibility(View.GONE);
                                }
                            }
                            // This course section logic is the same as in the cached branch,
                            // except that no resume prompt is shown first.
                            if(mGradeSigndetailBean.courseList!=null&&mGradeSigndetailBean.courseList.size()>0){
                                llCourseRecommended.setVisibility(View.VISIBLE);
                                courseList = mGradeSigndetailBean.courseList;
                                recommendedAdapter.notifyDataSetChanged();
                            }else {
                                llCourseRecommended.setVisibility(View.GONE);
                            }
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                    }
                }
            });
            }

    }

    /**
     * Looks up one video resource by its id and writes its URL into grid slot i. Responses can
     * arrive in any order, and each touches only its own slot.
     */
    private void showMedia(String pk_id, final int i) {
        //获取资源Url
        String url = AppConfig.GRADE_RESOURCE_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("RESOURCE_ID", pk_id);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return new Gson().fromJson(response.body().string(), AssignmentsResourceBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                AssignmentsResourceBean resourceBean = (AssignmentsResourceBean) o;
                switch (resourceBean.msg) {
                    case "ok":
                        // Only the display list changes; pending paths and submitted PATHs keep
                        // their values, so showing the URL does not mark the slot for upload.
                        mImageAbsolutePath.get(i).path = resourceBean.url;
                        //刷新界面
                        mGridViewAdapter.notifyDataSetChanged();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Fetches an upload key bean (bucket, filename, endpoint, credentials) for slot index. It also
     * starts that slot's upload if the submit dialog was already waiting on it.
     */
    private void initAudioKey(final int index) {
        //获取音频key
        String audioUrl = AppConfig.INTERLOCUTIO_KEY;
        HashMap<String, String> audioParams = new HashMap<>();
        // The "grade-video" code is the only parameter sent.
        audioParams.put("code","grade-video");
        OkhttpUtilHelper.get(audioUrl, audioParams, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // An IOException is logged and rethrown, so the "" default is never returned when
                // the body cannot be read.
                Object temp = "";
                try {
                    temp = new Gson().fromJson(response.body().string(), TeacherCatalogKeyBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                return temp;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
                // A failed key request closes any submit dialog, because that upload can no longer
                // start.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                TeacherCatalogKeyBean bean = (TeacherCatalogKeyBean) o;
                switch (bean.msg) {
                    case "ok":
                        // This must be read before the bean is stored below. It is true only if
                        // the slot had no key when the request began, which is the case where
                        // ossAudio returned early and is waiting.
                        boolean waiting = mAbsolutePath.get(index).mAudioKeyBean == null;
                        mImageAbsolutePath.get(index).mAudioKeyBean = bean;
                        mAbsolutePath.get(index).mAudioKeyBean = bean;
                        // The client is built once from the first key bean that arrives. Later
                        // beans supply bucket and filename, but never the endpoint or credentials.
                        if(audioOSS == null){
                            initOSS(mAbsolutePath.get(index).mAudioKeyBean);
                        }
                        // 提交中等待key的视频，拿到key后接着上传
                        if (waiting && dialog != null && dialog.isShowing() && !TextUtils.isEmpty(mAbsolutePath.get(index).path)) {
                            ossAudio(mAbsolutePath.get(index), index);
                        }
                        break;
                    // On "error", the dialog is closed and a message shown; the slot keeps no key
                    // bean, so a later submit asks for one again.
                    case "error":
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        MyToast.show(UIUtils.getContext(), "连接服务器失败");
                        break;
                }
            }
        });
    }

    /**
     * Builds the shared OSS client. The credential provider reads the credentials of the bean
     * passed here whenever the SDK asks for a token.
     */
    private void initOSS(final TeacherCatalogKeyBean uploading) {
        //ossServer获得临时凭证
        String endpoint = uploading.endpoint;
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                // The token is built from the captured bean on each call, so it carries that
                // bean's expiration and never picks up a newer bean's credentials.
                String accessKeyId = uploading.credentials.accessKeyId;
                String accessKeySecret = uploading.credentials.accessKeySecret;
                String securityToken = uploading.credentials.securityToken;
                String expiration = uploading.credentials.expiration;
                return new OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration);
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The client gets the application context from UIUtils, so it is not tied to this activity
        // instance.
        audioOSS = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider, conf);
    }

    /**
     * Puts in the four extras that initData reads; SIGNUP_ID also names the cache entry for unsent
     * work.
     */
    public static  void startGradeDetails(Context context, String signup_id, String platformuser_id, String subjectName,String SIGNUPSTATUS){
        Intent intent = new Intent(context,GradeExaminationDetailsActivity.class);
        intent.putExtra("SIGNUP_ID",signup_id);
        intent.putExtra("PLATFORMUSER_ID",platformuser_id);
        intent.putExtra("SUBJECTNAME", subjectName);
        intent.putExtra("SIGNUPSTATUS", SIGNUPSTATUS);
        context.startActivity(intent);
    }

    @OnClick({R.id.detials_rich_back, R.id.grade_details_submit})
    public void onViewClicked(View view) {
        // Back and submit share this handler; the other bound views have no click binding.
        switch (view.getId()) {
            case R.id.detials_rich_back:
                //返回
                if(permissions!=3){
                // An editable screen with nothing pending exits at once; a pending recording first
                // asks whether to leave unsubmitted.
                if (mAbsolutePath != null) {
                    if(getAbsolutePath()){
                        finish();
                    }else {
                        new CircleDialog.Builder(this)
                                .setTitle("提示")
                                .setText("您尚未提交，是否退出?")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mAbsolutePath != null) {
                                            // The check runs again because an upload may have
                                            // finished while the prompt was open.
                                            if(getAbsolutePath()){
                                                finish();
                                            }else {
                                                //保存缓存
                                                GradeTaskBean gradeTaskBean = new GradeTaskBean();
                                                // The live pending list is saved as the cache, so
                                                // the next opening of this signup restores these
                                                // recordings and prompts to resume.
                                                gradeTaskBean.mGradeTrack = mAbsolutePath;
                                                SPUtils.saveObject(UIUtils.getContext(), mSignupID,gradeTaskBean);
                                                finish();
                                            }
                                        }else {
                                            finish();
                                        }
                                    }
                                })
                                .setNegative("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show();
                    }
                }else {
                    finish();
                }
            }else {
                    finish();
                }
                break;
            case R.id.grade_details_submit:
                //提交
                if(mAbsolutePath != null && mAbsolutePath.size() != 0){
                    // With no pending path there is nothing new to upload, so submitting is
                    // refused instead of resending the same PATHs.
                    if(getAbsolutePath()){
                        MyToast.show(UIUtils.getContext(), "视频内容无任何修改，无需提交");
                        return;
                    }
                    //保存缓存
                    GradeTaskBean gradeTaskBean = new GradeTaskBean();
                    // The cache is saved before uploading starts, so a submit that fails or is
                    // interrupted can be resumed on the next visit.
                    gradeTaskBean.mGradeTrack = mAbsolutePath;
                    SPUtils.saveObject(UIUtils.getContext(), mSignupID,gradeTaskBean);
                    //开始上传
                    dialog = new MyProcessDialog(this);
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            TLog.log("弹框执行了");
                            // The upload begins 300 ms after the progress dialog shows, which
                            // happens only once the user confirms below; cancelling never shows
                            // it, so nothing uploads.
                            handler.sendEmptyMessageDelayed(MESSAGE_UPLOAD,300);
                        }
                    });
                    final android.support.v7.app.AlertDialog.Builder normalDialog = new android.support.v7.app.AlertDialog.Builder(this);
                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("是否确认提交？");
                    normalDialog.setPositiveButton("提交",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The progress dialog cannot be cancelled, so it stays up
                                    // until a success, a failure or a server answer dismisses it.
                                    GradeExaminationDetailsActivity.this.dialog.setMsg("提交中...");
                                    GradeExaminationDetailsActivity.this.dialog.show();
                                    GradeExaminationDetailsActivity.this.dialog.setCancelable(false);
                                }
                            });
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    // 显示
                    normalDialog.show();
                }else {
                    // An empty slot list means the response had no videos, and there is nothing to
                    // record into.
                    MyToast.show(UIUtils.getContext(),"考试视频不可为空");
                }
                break;
        }
    }

    /**
     * Returns true when no slot has a pending local path, and also when the list is empty. For
     * example, paths ["", "/sd/a.mp4"] give false, and after that upload clears its path the
     * result becomes true.
     */
    private boolean getAbsolutePath() {
        boolean is = true;
        for (GradeTrackBean temp:mAbsolutePath) {
            if(!TextUtils.isEmpty(temp.path)){
                is = false;
            }
        }
        return is;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXT:
                    // Shows percentages below 100 only. For example, 25 shows "25%", while 100
                    // leaves the last shown value.
                    if (mFileSize < 100) {
                        dialog.setMsg(mFileSize+"%");
                    }
                    break;
                case MESSAGE_UPLOAD:
                    //开始上传文件
                    if(mAbsolutePath == null){
                        successUpload();
                    }else {
                        if(mAbsolutePath!=null&&mAbsolutePath.size()>0){
                            for (int i = 0; i < mAbsolutePath.size(); i++) {
                                if(!TextUtils.isEmpty(mAbsolutePath.get(i).path)){
                                    // The client is created here from the first pending slot that
                                    // already has a key bean; a slot without one gets its key and
                                    // client through initAudioKey.
                                    if(audioOSS == null && mAbsolutePath.get(i).mAudioKeyBean != null){
                                        initOSS(mAbsolutePath.get(i).mAudioKeyBean);
                                    }
                                    // All pending slots start at once, and each one either uploads
                                    // or asks for its key; completion is counted by
                                    // getAbsolutePath, not by how many uploads were started.
                                    ossAudio(mAbsolutePath.get(i),i);
                                }
                            }
                        }

                    }
                    break;
                case MESSAGE_DETECTION:
                    detectionData();
                    break;
            }
        }
    };

    /**
     * Each progress callback posts one update for 1 s later. The update shows mFileSize as it is
     * then, and since all uploads share that field, it reflects whichever upload reported last.
     */
    private void delayedMessage() {
        Message message = new Message();
        message.what = UPDATE_TEXT;
        handler.sendMessageDelayed(message, 1000);
    }
    /**
     * Sends the signup's video list to the server once every pending upload is done; the server's
     * answer decides between polling and showing an error.
     */
    private void successUpload() {
        //走组件提交接口
        HashMap<String, String> params = new HashMap<>();
        params.put("SIGNUP_ID", mSignupID);
        params.put("CREATER", mPlatformuserID);
        //添加视频合集
        ArrayList<SaveVideosBean> list = new ArrayList<>();
        // Slots with an empty PATH are left out, for example a slot re-recorded whose upload has
        // not set a key yet.
        for (SaveVideosBean temp:mAudios) {
            if(!TextUtils.isEmpty(temp.PATH)){
                list.add(temp);
            }
        }
        params.put("VIDEOS", mGson.toJson(list));
        //直接上传到组件
        String url = AppConfig.SAVE_GRADERESOURCES_URL;
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), Register.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register msg = (Register) o;
                switch (msg.msg) {
                    // "ok" only means the request was accepted; the result is checked 3 seconds
                    // later by detectionData.
                    case "ok":
                        //稍后查询处理结果
                        handler.sendEmptyMessageDelayed(MESSAGE_DETECTION, 3000);
                        break;
                    // "overtimes" and "iscorrect" both end the submit with a message; the pending
                    // cache stays as it was.
                    case "overtimes":
                        dialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "提交失败,超过修改最大次数");
                        break;
                    case "iscorrect":
                        dialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "已被批改,无法进行修改");
                        break;
                    case "error":
                        dialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Polls for the result of the last submit. Only "fail" schedules another poll, and every other
     * answer or a failed request ends it.
     */
    private void detectionData() {
        //查询接口是否成功
        HashMap<String, String> params = new HashMap<>();
        params.put("SIGNUP_ID", mSignupID);
        String url = AppConfig.GRADE_CHECK_TASK_ISSUCESS_URL;
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), Register.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                boolean networkAvalible = NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                Register msg = (Register) o;
                switch (msg.msg) {
                    case "ok":
                        dialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "提交成功");
                        //清除缓存
                            SPUtils.saveObject(UIUtils.getContext(), mSignupID,null);
                            // The cache is cleared only after the server confirms, so the next
                            // visit loads fresh server data instead of the uploaded slots.
                            SPUtils.delete(UIUtils.getContext(), mSignupID);
                        finish();
                        break;
                    case "overtimes":
                        dialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "提交失败,超过修改最大次数");
                        break;
                    // The polling has no limit; it repeats every 5 seconds for as long as the
                    // server answers "fail".
                    case "fail":
                        //继续循环判断
                        handler.sendEmptyMessageDelayed(MESSAGE_DETECTION, 5000);
                        break;
                    case "error":
                        dialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * This holds the message code for progress text; as a final int with a constant value it can
     * be used as a case label in the handler.
     */
    private final int UPDATE_TEXT = 3001;
    /**
     * Holds the latest upload progress as a whole percentage from 0 to 100.
     */
    private long mFileSize;
    /**
     * Stays null until initOSS runs, and is then shared by every slot's upload.
     */
    private OSSClient audioOSS;

    /**
     * Uploads one slot's local file under the key from its key bean. If the slot has no key yet,
     * it requests one, and the key's arrival uploads that slot while the submit dialog shows.
     */
    private void ossAudio(final GradeTrackBean audioAbsolutePath, final int index) {
        String path = audioAbsolutePath.path;
        // Without a key bean there is no bucket or filename to upload to, so the upload is
        // deferred to initAudioKey's callback.
        if(audioAbsolutePath.mAudioKeyBean == null ){
            initAudioKey(index);
            return;
        }
        String filename = audioAbsolutePath.mAudioKeyBean.filename;
        // Extension is what follows the path's last dot: ".../com.lorbezo.lewen.lewen/cache/clip.mp4"
        // gives "mp4".
        String substring = path.substring(path.lastIndexOf('.') + 1);
        String BUCKET = audioAbsolutePath.mAudioKeyBean.bucketname;
        // The object key is the bean's filename plus the local extension: filename "f" and path
        // ".../clip.mp4" give "f.mp4".
        final String mAudioKey = filename + "." + substring;
        // The grid slot is switched to the object key before the upload finishes, so it shows the
        // key rather than the local file from this point.
        mImageAbsolutePath.get(index).path = mAudioKey;
        // 记录断点的文件夹地址，为外部存储下的oss_record文件夹
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
        // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
        File recordDir = new File(recordDirectory);
        // 要保证文件夹存在，否则报错
        if (!recordDir.exists()) {
            // The record directory has to exist before the resumable request uses it.
            recordDir.mkdirs();
        }
        // The request keeps its part records in recordDirectory, which lets the SDK resume an
        // interrupted upload of the same file and key.
        ResumableUploadRequest put = new ResumableUploadRequest(BUCKET, mAudioKey, path, recordDirectory);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                // For example, 3,000,000 of 12,000,000 bytes gives (long)(0.25 * 100) = 25.
                mFileSize = (long) ((1.0 * currentSize / totalSize) * 100);
                delayedMessage();
            }
        });
        // 异步断点上传
        audioOSS.asyncResumableUpload(put, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Clearing the pending path marks the slot done. Storing the key in mAudios
                // includes it in VIDEOS, and in the slot it goes into the cache.
                mAbsolutePath.get(index).path = "";
                mAbsolutePath.get(index).key = mAudioKey;
                mAudios.get(index).PATH = mAudioKey;
                //判断是否全部成功，成功则回调
                if(getAbsolutePath()){
                    successUpload();
                    TLog.log("我执行了<文件上传完毕>" + mAbsolutePath.size());
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // On failure this slot keeps its pending path, so the cache saved at submit still
                // holds it and a later submit retries it.
                dialog.dismiss();
                MyToast.show(UIUtils.getContext(), "音频或视频上传失败，请重新上传"
                        + (serviceException != null ? serviceException.getRawMessage() : ""));
            }
        });
    }

    /**
     * Offers a play or re-record choice for a slot that already has something to show. position
     * was already set by onItemClick, so a re-recording replaces that slot.
     */
    private void showDoubleItem(final String path) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("预览考级视频", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                PlayerActivity.startPlayerActivity(GradeExaminationDetailsActivity.this,path);
                            }
                        });
        actionSheetDialog.builder()
                .addSheetItem("重新录制考级视频", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //录制视频
                                if (ContextCompat.checkSelfPermission(GradeExaminationDetailsActivity.this, Manifest.permission.RECORD_AUDIO)
                                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(GradeExaminationDetailsActivity.this, Manifest.permission.CAMERA)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    startSnapVideo();
                                } else {
                                    // Missing permissions are requested with REQUEST_CODE, and
                                    // recording starts from onRequestPermissionsResult if both are
                                    // granted.
                                    ActivityCompat.requestPermissions(GradeExaminationDetailsActivity.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, REQUEST_CODE);

                                }
                            }
                        });
        actionSheetDialog.builder().show();
    }

    // 获取权限
    private final int REQUEST_CODE = 2001;
    /**
     * The recorder is started with this code, but onActivityResult accepts any request code.
     */
    private int REQUEST_RECORD = 2002;
    /**
     * Holds the slot index of the last grid tap; onActivityResult writes the recording into this
     * slot, so it must still point at the tapped slot when the recorder returns.
     */
    private int position;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // The results come in the order the permissions were requested, RECORD_AUDIO then
            // CAMERA.
            case REQUEST_CODE:
                // Both results (RECORD_AUDIO, CAMERA) must be granted. startSnapVideo checks both
                // permissions again.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startSnapVideo();
                } else {
                    //提示用户开启权限
                    MyToast.show(UIUtils.getContext(), "因未获取到权限,无法开启短视频,如需要请去权限管理中开启该权限");
                }
            default:
                break;

        }

    }

    /**
     * Starts the recorder only when both permissions are granted; otherwise it shows a message or
     * asks for them again.
     */
    private void startSnapVideo() {
        //判断权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // When the system says to show a rationale for audio, only a message is shown and no
            // request is made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                // 已经禁止提示了
                MyToast.show(MyApplication.getContext(), "您已禁止录音或录像权限，需要重新开启。");
            } else {
                // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, REQUEST_CODE);
            }
        } else {
            // Sets up the recorder with front camera, flash on, clipping and software H.264
            // encoding.
            AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                    .setResulutionMode(2)
                    .setRatioMode(2)
                    .setRecordMode(2)
                    .setBeautyLevel(80)
                    .setBeautyStatus(false)
                    .setCameraType(CameraType.FRONT)
                    .setFlashType(FlashType.ON)
                    .setNeedClip(true)
                    .setMaxDuration(480 * 1000)
                    .setMinDuration(10 * 1000)
                    .setVideQuality(VideoQuality.LD)
                    .setNeedRecord(false)
                    .setVideoCodec(VideoCodecs.H264_SOFT_OPENH264)
                    .setGop(5)
                    .setMinVideoDuration(3000)
                    .setMaxVideoDuration(180 * 1000)
                    .setMinCropDuration(3 * 1000)
                    .setFrameRate(25)
                    .setSortMode(0)
                    .build();
            // The result comes back through onActivityResult, with the type in result_type.
            AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD, recordParam);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理录制、编辑以及重新录制的结果回调
        if (resultCode == RESULT_OK && data != null) {
            int type = data.getIntExtra("result_type", 0);
            //4001：裁剪结果，4002：编辑结果
            if (type == 4001) {
                String path = data.getStringExtra("crop_path");
                mImageAbsolutePath.get(position).path = path;
                mAbsolutePath.get(position).path = path;
                // The old server PATH is cleared, so until this file's upload succeeds the slot is
                // left out of VIDEOS. For example, a re-recorded slot 1 submits nothing until its
                // upload sets PATH to its new key.
                mAudios.get(position).PATH = "";
                // A key is fetched now only if the slot has none, so a later submit can upload
                // without waiting for it.
                if(mAbsolutePath.get(position).mAudioKeyBean == null){
                    initAudioKey(position);
                }
                mGridViewAdapter.notifyDataSetChanged();
                Toast.makeText(this, "文件路径为 " + path + " 时长为 " +
                        data.getLongExtra("duration", 0), Toast.LENGTH_SHORT).show();
            } else if (type == 4002) {
                mImageAbsolutePath.get(position).path = data.getStringExtra("output_path");
                mAbsolutePath.get(position).path = data.getStringExtra("output_path");
                mAudios.get(position).PATH = "";
                if(mAbsolutePath.get(position).mAudioKeyBean == null){
                    initAudioKey(position);
                }
                mGridViewAdapter.notifyDataSetChanged();
                Toast.makeText(this, "文件路径为 " + data.getStringExtra("output_path"), Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "取消录制", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as the back button and consumes it; repeats from holding the
        // key are passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(permissions!=3){
                if (mAbsolutePath != null) {
                // A prompt appears only when a pending recording exists; otherwise back exits at
                // once.
                if (getAbsolutePath()) {
                    finish();
                } else {
                    new CircleDialog.Builder(this)
                            .setTitle("提示")
                            .setText("您尚未提交，是否退出?")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mAbsolutePath != null) {
                                        if (getAbsolutePath()) {
                                            finish();
                                        } else {
                                            //保存缓存
                                            GradeTaskBean gradeTaskBean = new GradeTaskBean();
                                            gradeTaskBean.mGradeTrack = mAbsolutePath;
                                            // The unsent recordings are saved under mSignupID
                                            // before exiting, so the resume prompt appears on the
                                            // next visit.
                                            SPUtils.saveObject(UIUtils.getContext(), mSignupID,gradeTaskBean);
                                            finish();
                                        }
                                    }else {
                                        finish();
                                    }
                                }
                            })
                            .setNegative("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                }
                }else {
                    finish();
                }
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
        // On an editable screen a tap records or re-records the slot; a read-only viewer can only
        // play what is already there.
        if (!(permissions==3)) {
            // The tapped slot is stored first, because both the recorder result and the re-record
            // path below write into position.
            position = p;
            // A slot showing a local file, URL or key gets the play-or-re-record menu; an empty
            // slot goes straight to recording.
            if (!TextUtils.isEmpty(mImageAbsolutePath.get(p).path)) {
                //播放或是重新录制
                showDoubleItem(mImageAbsolutePath.get(p).path);
                return;
            } else {
                //第一次录制
                //录制视频
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    startSnapVideo();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, REQUEST_CODE);
                }
            }
        }else {
            position = p;
            //直接播放方法
            if (!TextUtils.isEmpty(mImageAbsolutePath.get(p).path)) {
                PlayerActivity.startPlayerActivity(this,mImageAbsolutePath.get(p).path);
            }
        }
    }

    /**
     * Lists recommended courses from courseList and loads each course image through a presigned
     * OSS URL when the detail response carries credentials.
     */
    public class RecommendedAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null courseList means no detail response yet, so the list has no rows.
            return courseList == null?0:courseList.size();
        }

        @Override
        public Object getItem(int position) {
            return courseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            // Reuses a recycled row along with its ViewHolder from the tag, so inflating and
            // ButterKnife binding happen once per row view.
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_recommended,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            //绑定数据
            GradeSigndetailBean.CourseListBean bean = courseList.get(position);
            holder.tvTitle.setText(bean.COURSENAME);
            holder.tvNumber.setText(bean.STUDY_COUNT + "人");
            holder.tvDescribeName.setText(bean.TEACHERNAME);
            holder.tvDescribeInstrument.setText(bean.SUBJECTNAME);
            holder.courseLessoncnt.setText("共"+bean.LESSONCNT+"节");
            try {
                String endpoint = "img-cdn.example";
                String url ;
                // Without credentials in the response, a bundled drawable is shown instead of the
                // course image.
                if(mGradeSigndetailBean.credentials!=null){
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mGradeSigndetailBean.credentials.accessKeyId,
                            mGradeSigndetailBean.credentials.accessKeySecret,
                            mGradeSigndetailBean.credentials.securityToken);
                    // A fresh OSS client is built for each row with the STS credentials from the
                    // detail response; the upload client is not used here.
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint,credentialProvider);
                    // The signed URL for the course's bucket and image path expires after 1800
                    // seconds.
                    url = oss.presignConstrainedObjectURL(bean.BUCKET, bean.IMAGEPATH, 1800);
                    Glide.with(GradeExaminationDetailsActivity.this).load(url)
                            .transform(new GlideRoundTransform(GradeExaminationDetailsActivity.this,4))
                            .into(holder.courseListImg);

                }else {
                    Glide.with(GradeExaminationDetailsActivity.this).load(R.drawable.liuyifei)
                            .transform(new GlideRoundTransform(GradeExaminationDetailsActivity.this,4))
                            .into(holder.courseListImg);
                }
            } catch (com.alibaba.sdk.android.oss.ClientException e) {
                // If signing fails, the row keeps whatever image its recycled view last had.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor, and is stored as the row
     * view's tag for reuse.
     */
    public static class ViewHolder {
        @BindView(R.id.course_list_img)
        ImageView courseListImg;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_describe_name)
        TextView tvDescribeName;
        @BindView(R.id.tv_describe_instrument)
        TextView tvDescribeInstrument;
        @BindView(R.id.course_lessoncnt)
        TextView courseLessoncnt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
