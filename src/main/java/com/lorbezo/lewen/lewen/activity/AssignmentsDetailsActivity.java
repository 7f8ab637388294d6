/*
 * Loads one assignment or exam of a class from the server and shows the teacher's part at the top
 * with the submissions list below. loadDetails is the single fetch path: it runs on create, on
 * pull-down, on tapping the empty view and on every resume after the first, and its callback ends
 * in either showDetails or showEmpty. showDetails stores the response and the storage credentials
 * that loadImageOSS uses to sign image addresses, so images can only be drawn after a successful
 * load. Click handlers read mDetailsBean and do nothing until it is set.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.AssignmentsDetailsAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsResourceBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.oss.oss.OSSUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import ru.noties.scrollable.ScrollableLayout;

/**
 * 作业（或考试）详情：老师布置的内容（文字、图片、音视频），下面是自己的提交和同学们的提交
 * （AssignmentsDetailsAdapter：查看大图、播放、点赞、修改）。底部可咨询老师、交作业（打开
 * HomeworkReleaseActivity）。下拉或从交作业页回来时重新加载。
 */
public class AssignmentsDetailsActivity extends BaseActivity {
    ImageButton detialsRichBack;
    TextView assignmentsDetailsTitle;
    TextView assignmentsDetails;
    ImageView assignmentsDetailsIv1;
    ImageView assignmentsDetailsIv2;
    ImageView assignmentsDetailsIv3;
    ImageView assignmentsDetailsIv4;
    TextView assignmentsPeople;
    TextView assignmentsEndTime;
    TextView assignmentsDetailsTeacher;
    TextView assignmentsDetailsHand;
    ListView assignmentsDetailsLv;
    CircleImageView assignmentsDetailsTeacherHead;
    LinearLayout assignmentsTaskbar;
    LinearLayout assignmentsDetailsMain;
    LinearLayout assignmentsDetailsAdd;
    TextView assignmentsDetailsText;
    EditText assignmentsDetailsInput;
    TextView assignmentsEditPic;
    TextView assignmentsEditVideo;
    TextView assignmentsEditAudio;
    ImageView homeworkIv1;
    ImageView homeworkIv2;
    ImageView homeworkIv3;
    ImageView homeworkIv4;
    ImageView assignmentsStudentVideo;
    LinearLayout assignmentsDetailsEmpty;
    LinearLayout loading;
    ImageView assignmentsStudentVideoDel;
    RelativeLayout homeworkVideoRl;
    ImageView homeworkDel1;
    RelativeLayout homeworkRl1;
    ImageView homeworkDel2;
    RelativeLayout homeworkRl2;
    ImageView homeworkDel3;
    RelativeLayout homeworkRl3;
    ImageView homeworkDel4;
    RelativeLayout homeworkRl4;
    ScrollableLayout scrollableLayout;
    ImageView assignmentsDetailsAudio;
    TextView assignmentsDetailsType;
    ImageView assignmentsDetailsPlaceholder;
    TextView assignmentsDetailsConsult;
    LinearLayout scrollableMain;
    XRefreshView practiceRefresh;

    private String mCreater;
    private String mAssigntaskId;
    private String mClassId;
    /**
     * Last successful response, null until the first one; it decides whether a failed load shows
     * the empty page and whether clicks act.
     */
    private AssignmentsDetailsBean mDetailsBean;
    private AssignmentsDetailsAdapter mAdapter;
    /**
     * Replaced on every successful load, and null when that response carried no credentials.
     */
    private CredentialsBean mCredentials;
    private final Gson mGson = new Gson();
    /**
     * Counts onResume calls so the first one, which directly follows onCreate, does not repeat the
     * request.
     */
    private int mResumeCount;

    public static void startAssignmentsDetails(Context context, String creater, String assigntaskId, String classId, String type) {
        Intent intent = new Intent(context, AssignmentsDetailsActivity.class);
        intent.putExtra("CREATER", creater);
        intent.putExtra("ASSIGNTASK_ID", assigntaskId);
        intent.putExtra("CLASS_ID", classId);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignments_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mCreater = intent.getStringExtra("CREATER");
        mAssigntaskId = intent.getStringExtra("ASSIGNTASK_ID");
        mClassId = intent.getStringExtra("CLASS_ID");
        // Only the exact string "0" means an assignment; null or any other value gets the exam
        // wording.
        boolean isTask = "0".equals(intent.getStringExtra("TYPE"));
        assignmentsDetailsTitle.setText(isTask ? "作业详情" : "考试详情");
        assignmentsDetailsHand.setText(isTask ? "交作业" : "交考试");
        // Pull-down refresh only, with no paging and no auto refresh, because onCreate starts the
        // first load itself.
        practiceRefresh.setPullRefreshEnable(true);
        practiceRefresh.setPullLoadEnable(false);
        practiceRefresh.setAutoRefresh(false);
        practiceRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                loadDetails();
            }
        });
        assignmentsDetailsEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading view is shown while a retry runs; showDetails or showEmpty hides it
                // again.
                loading.setVisibility(View.VISIBLE);
                loadDetails();
            }
        });
        loadDetails();
    }

    /**
     * 从交作业页等处回来时重新加载；第一次 onResume 紧跟 onCreate，不重复请求。
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Post-increment: the first call sees 0 and skips, and later calls see 1, 2, ... and
        // reload.
        if (mResumeCount++ > 0) {
            loadDetails();
        }
    }

    private void loadDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("CREATER", mCreater);
        params.put("ASSIGNTASK_ID", mAssigntaskId);
        params.put("CLASS_ID", mClassId);
        OkhttpUtilHelper.get(AppConfig.ASSIGNMENTS_DETAILS_URL, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), AssignmentsDetailsBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                showEmpty();
            }

            @Override
            public void onSuccess(Object o, int id) {
                AssignmentsDetailsBean bean = (AssignmentsDetailsBean) o;
                // Success needs msg "ok" and a taskDetail, which showDetails reads without a null
                // check. "error" adds a toast, and any other msg falls silently to the empty
                // state.
                if ("ok".equals(bean.msg) && bean.taskDetail != null) {
                    showDetails(bean);
                } else {
                    if ("error".equals(bean.msg)) {
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    }
                    showEmpty();
                }
            }
        });
    }

    private void showEmpty() {
        practiceRefresh.stopRefresh();
        loading.setVisibility(View.GONE);
        // A failed refresh keeps the content already shown; the empty page appears only if nothing
        // has ever loaded.
        if (mDetailsBean == null) {
            assignmentsDetailsEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void showDetails(AssignmentsDetailsBean bean) {
        practiceRefresh.stopRefresh();
        loading.setVisibility(View.GONE);
        assignmentsDetailsEmpty.setVisibility(View.GONE);
        mDetailsBean = bean;
        // Cleared first, so a response without credentials does not sign new images with
        // credentials from an earlier load.
        mCredentials = null;
        if (bean.credentials != null) {
            // The four fields are copied one by one into the CredentialsBean type that
            // loadImageOSS passes on.
            mCredentials = new CredentialsBean();
            mCredentials.accessKeyId = bean.credentials.accessKeyId;
            mCredentials.accessKeySecret = bean.credentials.accessKeySecret;
            mCredentials.securityToken = bean.credentials.securityToken;
            mCredentials.expiration = bean.credentials.expiration;
        }
        AssignmentsDetailsBean.TaskDetailBean task = bean.taskDetail;
        assignmentsDetails.setText(task.TASKDESCRIPTION);
        assignmentsDetailsType.setText(task.TASKTYPE);
        assignmentsEndTime.setText("截止时间:" + task.REQUIREDTIME);
        assignmentsPeople.setText("已交" + task.HANDCOUNT + "人");
        if (task.teacherInfo != null) {
            assignmentsDetailsTeacher.setText(task.teacherInfo.NAME);
            Glide.with(this).load(loadImageOSS(task.teacherInfo.PHOTO)).error(R.drawable.widget_default_face)
                    .into(assignmentsDetailsTeacherHead);
        }
        // A null resource is passed as a null list, which hides all four image slots.
        showTaskImages(task.resource == null ? null : task.resource.imageList);
        // True when the teacher attached at least one audio or video, whichever it is;
        // playTaskMedia then chooses between them.
        boolean hasMedia = task.resource != null && ((task.resource.audioList != null && task.resource.audioList.size() > 0)
                || (task.resource.videoList != null && task.resource.videoList.size() > 0));
        assignmentsDetailsAudio.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        // 未交且未截止时才显示“交作业”；已交的作业在列表第一行修改
        boolean handed = task.myHandtask != null && task.myHandtask.HANDTASK_ID != null;
        // Example: ISOVER 1 hides the button whether handed or not; ISOVER 0 with no HANDTASK_ID
        // shows it.
        assignmentsDetailsHand.setVisibility(task.ISOVER == 0 && !handed ? View.VISIBLE : View.GONE);
        // The adapter is built once from the whole response; later loads hand it the new response
        // and the others' submissions.
        if (mAdapter == null) {
            mAdapter = new AssignmentsDetailsAdapter(this, bean, mCreater);
            assignmentsDetailsLv.setAdapter(mAdapter);
        } else {
            mAdapter.setData(bean, task.othersHandtask);
        }
    }

    private void showTaskImages(List<AssignmentsDetailsBean.TaskDetailBean.ResourceBean.ImageListBean> images) {
        // Slot i shows image i. Images beyond the fourth are not shown, and unused slots are
        // hidden.
        ImageView[] views = {assignmentsDetailsIv1, assignmentsDetailsIv2, assignmentsDetailsIv3, assignmentsDetailsIv4};
        for (int i = 0; i < views.length; i++) {
            if (images != null && i < images.size()) {
                views[i].setVisibility(View.VISIBLE);
                // The image bean is kept on the view so the click handler can open the full-size
                // picture without tracking indexes.
                views[i].setTag(R.id.tag_image, images.get(i));
                Glide.with(this).load(loadImageOSS(images.get(i).PATH)).error(R.drawable.widget_default_face).into(views[i]);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detials_rich_back:
                finish();
                break;
            case R.id.assignments_details_iv1:
            case R.id.assignments_details_iv2:
            case R.id.assignments_details_iv3:
            case R.id.assignments_details_iv4:
                AssignmentsDetailsBean.TaskDetailBean.ResourceBean.ImageListBean image =
                        (AssignmentsDetailsBean.TaskDetailBean.ResourceBean.ImageListBean) view.getTag(R.id.tag_image);
                // The tag is null for a slot that has never held an image, so such a click does
                // nothing.
                if (image != null) {
                    Intent intent = new Intent(this, ImageShowActivity.class);
                    intent.putExtra("URL", loadImageOSS(image.PATH));
                    startActivity(intent);
                }
                break;
            case R.id.assignments_details_audio:
                playTaskMedia();
                break;
            case R.id.assignments_details_hand:
            case R.id.assignments_edit_pic:
            case R.id.assignments_edit_video:
            case R.id.assignments_edit_audio:
                // Every submission entry point opens the release page, and only after details are
                // loaded; coming back triggers the reload in onResume.
                if (mDetailsBean != null) {
                    HomeworkReleaseActivity.startHomeworkRelease(this, mCreater, mAssigntaskId, mDetailsBean);
                }
                break;
            case R.id.assignments_details_consult:
                // taskDetail needs no null check here, because mDetailsBean is only set through
                // showDetails after taskDetail was checked.
                if (mDetailsBean != null && mDetailsBean.taskDetail.teacherInfo != null) {
                    Intent intent = new Intent(this, TeacherDetailsActivity.class);
                    intent.putExtra("USERID", mDetailsBean.taskDetail.teacherInfo.USERID);
                    startActivity(intent);
                }
                break;
            default:
                // 页内的作业编辑区不显示（交作业在 HomeworkReleaseActivity 中完成），其中的图片和视频控件没有内容
                break;
        }
    }

    /**
     * 播放老师布置的音频（没有音频时播视频）：先向服务器换取播放地址。
     */
    private void playTaskMedia() {
        if (mDetailsBean == null || mDetailsBean.taskDetail.resource == null) {
            return;
        }
        AssignmentsDetailsBean.TaskDetailBean.ResourceBean resource = mDetailsBean.taskDetail.resource;
        String pkId;
        // Audio wins over video, and only the first item of the chosen list is played.
        if (resource.audioList != null && resource.audioList.size() > 0) {
            pkId = resource.audioList.get(0).PK_ID;
        } else if (resource.videoList != null && resource.videoList.size() > 0) {
            pkId = resource.videoList.get(0).PK_ID;
        } else {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("RESOURCE_ID", pkId);
        params.put("CREATER", mCreater);
        OkhttpUtilHelper.get(AppConfig.ASSIGNMENTS_RESOURCE_URL, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), AssignmentsResourceBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                AssignmentsResourceBean bean = (AssignmentsResourceBean) o;
                if ("ok".equals(bean.msg)) {
                    // The title is read from mDetailsBean when the reply arrives, so a reload in
                    // between shows the newer name.
                    PlayerActivity.startPlayerActivity(AssignmentsDetailsActivity.this, bean.url, mDetailsBean.taskDetail.TASKNAME);
                } else {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                }
            }
        });
    }

    /**
     * 私有库中的图片换成 30 分钟有效的签名地址。
     */
    private String loadImageOSS(String path) {
        // An empty address is returned when no credentials or no path are available, so nothing is
        // signed in that case.
        if (mCredentials == null || path == null) {
            return "";
        }
        return OSSUtils.getInstance().loadImageOSS(path, "lewen-img", "b-img.example", mCredentials);
    }
}
