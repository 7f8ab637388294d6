/*
 * Lets a user hand in or edit an assignment answer made of text, up to four picked images and one
 * recording, and keeps unsent content as a draft in HomeWorkDao under a key built from task id and
 * creator. onCreate fills the form from the passed details, then lets any stored draft override
 * it. Leaving through the back button or system back saves the draft unless a submission has
 * already succeeded. Submitting queues the local files; uploadNext and upload drain that queue one
 * file at a time, fetching a fresh bucket, object name and temporary credentials before each OSS
 * upload. When the queue is empty, sendHandtask sends the text with the collected object keys and,
 * on an ok reply, deletes the draft and finishes.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.db.homework.HomeWorkDao;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.model.bean.AssignmentsDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.StringBean;
import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogKeyBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.oss.oss.OSSCallBack;
import com.lorbezo.lewen.lewen.oss.oss.OSSUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.RecordingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 交作业（或考试）/修改作业：文字、最多 4 张图片和一段录音。未提交就离开时内容存为草稿
 * （HomeWorkDao，按任务和用户区分），下次打开时恢复。提交时先把图片和录音逐个上传到 OSS，
 * 再把文字和对象名一起交给服务器；成功后删除草稿并返回作业详情。
 */
public class HomeworkReleaseActivity extends BaseActivity {
    /**
     * Caps mImages wherever it grows: draft restore, picker launch and picker result. showImages
     * also walks exactly this many slots of the three view lists.
     */
    private static final int MAX_IMAGES = 4;
    /**
     * Request codes that route onActivityResult back to the image picker and
     * onRequestPermissionsResult back to the recorder.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_AUDIO_PERMISSION = 2;

    ImageView homeworkAdd;
    ImageView homeworkAudioDel;
    TextView homeworkTitle;
    ImageButton homeworkRichBack;
    TextView homeworkSubmit;
    EditText homeworkComment;
    LinearLayout homeworkAudio;
    TextView homeworkChangeAudio;
    LinearLayout homeworkMain;
    /**
     * The three view lists line up by index: slot i is the container, thumbnail and delete button
     * for mImages.get(i). onViewClicked maps a tapped view back to its image with indexOf.
     */
    List<RelativeLayout> mResource;
    List<ImageView> mImageViews;
    List<ImageView> mDeleteImageViews;

    private String mCreater;
    private String mAssigntaskId;
    private String mDraftKey;
    /**
     * Set only when the passed details carry an existing hand-in; sendHandtask sends an empty
     * string when it is null.
     */
    private String mHandtaskId;
    /**
     * Local file paths of the chosen images; list order is both display order and upload order.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Null means no recording. It drives the label in showAudio and whether tapping the audio row
     * records or plays.
     */
    private String mAudioPath;
    /**
     * 待上传的本地文件（图片在前，录音在最后）和已上传得到的对象名。
     */
    private final List<String> mUploadQueue = new ArrayList<>();
    /**
     * Filled in upload order, and the queue holds images before audio, so these keys keep the same
     * order as mImages.
     */
    private final ArrayList<String> mImageKeys = new ArrayList<>();
    private String mAudioKey;
    /**
     * Set only after the server accepts the submission; saveDraft checks it so submitted content
     * is not stored again as a draft.
     */
    private boolean mSubmitted;
    private MyProcessDialog dialog;
    private final Gson mGson = new Gson();

    /**
     * The extra keys must match those read in onCreate, and the details bean travels as a
     * Serializable extra.
     */
    public static void startHomeworkRelease(Context context, String creater, String assigntaskId, AssignmentsDetailsBean detailsBean) {
        Intent intent = new Intent(context, HomeworkReleaseActivity.class);
        intent.putExtra("CREATER", creater);
        intent.putExtra("ASSIGNTASK_ID", assigntaskId);
        intent.putExtra("DETAILS", detailsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_release);
        ButterKnife.bind(this);
        dialog = new MyProcessDialog(this);
        Intent intent = getIntent();
        mCreater = intent.getStringExtra("CREATER");
        mAssigntaskId = intent.getStringExtra("ASSIGNTASK_ID");
        // For example, task 12 and creator 7 give the key "12_7", so different users of one task
        // keep separate drafts.
        mDraftKey = mAssigntaskId + "_" + mCreater;
        AssignmentsDetailsBean bean = (AssignmentsDetailsBean) intent.getSerializableExtra("DETAILS");
        // Title and existing answer text are filled only when the details are present; otherwise
        // the form starts empty.
        if (bean != null && bean.taskDetail != null) {
            homeworkTitle.setText(bean.taskDetail.TASKNAME);
            if (bean.taskDetail.myHandtask != null) {
                mHandtaskId = bean.taskDetail.myHandtask.HANDTASK_ID;
                homeworkComment.setText(bean.taskDetail.myHandtask.CONTENT);
            }
        }
        // 有草稿时以草稿为准
        if (HomeWorkDao.isData(mDraftKey)) {
            homeworkComment.setText(HomeWorkDao.queryMatter(mDraftKey));
            for (String path : HomeWorkDao.queryImagesPath(mDraftKey)) {
                // Restored images are dropped when the file no longer exists and are capped at
                // four. For example, a draft with five paths, all still on disk, keeps the first
                // four.
                if (mImages.size() < MAX_IMAGES && new File(path).exists()) {
                    mImages.add(path);
                }
            }
            String audio = HomeWorkDao.queryVideoPath(mDraftKey);
            // The draft recording is kept only when its path is non-empty and the file still
            // exists; otherwise there is no audio.
            mAudioPath = !TextUtils.isEmpty(audio) && new File(audio).exists() ? audio : null;
        }
        // Runs after the draft restore so the slots, add button and audio label reflect the
        // restored state.
        showImages();
        showAudio();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homework_rich_back:
                saveDraft();
                finish();
                break;
            case R.id.homework_submit:
                submit();
                break;
            case R.id.homework_add:
                // The picker opens only below the cap; showImages also hides the add button once
                // four images are set.
                if (mImages.size() < MAX_IMAGES) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_IMAGE);
                }
                break;
            case R.id.homework_audio:
                // The same row records when there is no audio and plays the recording when there
                // is one.
                if (mAudioPath == null) {
                    record();
                } else {
                    PlayerActivity.startPlayerActivity(this, mAudioPath, "我的录音");
                }
                break;
            case R.id.homework_audio_del:
                // Only the reference is cleared; the recorded file is left on disk, and the next
                // saveDraft stores no audio.
                mAudioPath = null;
                showAudio();
                break;
            case R.id.homework_iv1:
            case R.id.homework_iv2:
            case R.id.homework_iv3:
            case R.id.homework_iv4:
                Intent show = new Intent(this, ImageShowActivity.class);
                show.putExtra("URL", mImages.get(mImageViews.indexOf(view)));
                startActivity(show);
                break;
            case R.id.homework_del1:
            case R.id.homework_del2:
            case R.id.homework_del3:
            case R.id.homework_del4:
                // Removing by slot index shifts later images left; showImages then redraws every
                // slot so views and paths stay aligned.
                mImages.remove(mDeleteImageViews.indexOf(view));
                showImages();
                break;
        }
    }

    /**
     * Shows the first mImages.size() slots and hides the rest. For example, two images leave slots
     * 0 and 1 visible, slots 2 and 3 gone, and the add button visible.
     */
    private void showImages() {
        for (int i = 0; i < MAX_IMAGES; i++) {
            if (i < mImages.size()) {
                mResource.get(i).setVisibility(View.VISIBLE);
                Glide.with(this).load(new File(mImages.get(i))).into(mImageViews.get(i));
            } else {
                mResource.get(i).setVisibility(View.GONE);
            }
        }
        homeworkAdd.setVisibility(mImages.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
    }

    private void showAudio() {
        homeworkChangeAudio.setText(mAudioPath == null ? "点击录音" : "点击播放录音");
        homeworkAudioDel.setVisibility(mAudioPath == null ? View.GONE : View.VISIBLE);
    }

    private void record() {
        // Without the permission it only asks and returns; onRequestPermissionsResult calls record
        // again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_AUDIO_PERMISSION);
            return;
        }
        RecordingDialog recordingDialog = new RecordingDialog(this, new RecordingDialog.Confirm() {
            @Override
            public void onClick(String path) {
                // A null path from the dialog leaves any earlier recording in place.
                if (path != null) {
                    mAudioPath = path;
                    showAudio();
                }
            }
        });
        // 一段录音最长 5 分钟
        recordingDialog.setTime(5 * 60 * 1000);
        recordingDialog.show();
        recordingDialog.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_AUDIO_PERMISSION) {
            // Only the first result is checked because exactly one permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                record();
            } else {
                MyToast.show(UIUtils.getContext(), "您已禁止录音权限，需要重新开启。");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = queryPath(data.getData());
            // The cap is checked again because the result arrives after the picker closes. A path
            // that could not be resolved is dropped.
            if (!TextUtils.isEmpty(path) && mImages.size() < MAX_IMAGES) {
                mImages.add(path);
                showImages();
            }
        }
    }

    /**
     * A file URI gives its path directly. Otherwise the content resolver is queried for the DATA
     * column of the first row, and the result is null when there is no cursor or no row.
     */
    private String queryPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    @Override
    public void onBackPressed() {
        // Saves before super, which finishes the activity.
        saveDraft();
        super.onBackPressed();
    }

    /**
     * 未提交的内容整份存为草稿（先清掉旧草稿，删掉的图片不会留下）。
     */
    private void saveDraft() {
        // After a successful submission nothing is written, so the deleted draft stays gone.
        if (mSubmitted) {
            return;
        }
        HomeWorkDao.deleteKey(mDraftKey);
        HomeWorkDao.addMatter(mDraftKey, homeworkComment.getText().toString().trim());
        HomeWorkDao.addImages(mDraftKey, mImages);
        // A null audio path is passed through as is, so the stored draft has no recording.
        HomeWorkDao.addVideo(mDraftKey, mAudioPath);
    }

    private void submit() {
        // Rejects only when text, images and audio are all empty; any one of them is enough to
        // submit.
        if (TextUtils.isEmpty(homeworkComment.getText().toString().trim()) && mImages.isEmpty() && mAudioPath == null) {
            MyToast.show(UIUtils.getContext(), "请填写作业内容");
            return;
        }
        // The queue and keys are rebuilt on every submit, so a retry after a failed upload starts
        // again from the first file.
        mUploadQueue.clear();
        // Images go first and the audio last; upload tells the audio apart by comparing the path
        // with mAudioPath.
        mUploadQueue.addAll(mImages);
        if (mAudioPath != null) {
            mUploadQueue.add(mAudioPath);
        }
        mImageKeys.clear();
        mAudioKey = null;
        dialog.setMsg("正在提交...");
        // The dialog cannot be cancelled, which blocks further taps while the upload chain runs.
        // Every failure path and the final reply dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        uploadNext();
    }

    /**
     * 逐个上传：每个文件先向服务器取一次上传的桶、文件名和临时凭证。全部传完后提交。
     */
    private void uploadNext() {
        // An empty queue, either at the start for a text-only answer or after the last upload,
        // goes straight to sending the hand-in.
        if (mUploadQueue.isEmpty()) {
            sendHandtask();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "homework");
        OkhttpUtilHelper.get(AppConfig.INTERLOCUTIO_KEY, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), TeacherCatalogKeyBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                TeacherCatalogKeyBean key = (TeacherCatalogKeyBean) o;
                if ("ok".equals(key.msg) && key.credentials != null) {
                    // Always uploads the head of the queue; it is removed only after its upload
                    // succeeds.
                    upload(key, mUploadQueue.get(0));
                } else {
                    dialog.dismiss();
                    MyToast.show(UIUtils.getContext(), "连接服务器失败");
                }
            }
        });
    }

    /**
     * Copies the fetched temporary credentials into a CredentialsBean and uploads the local file
     * under the object name the server gave in key.filename.
     */
    private void upload(TeacherCatalogKeyBean key, final String path) {
        CredentialsBean credentials = new CredentialsBean();
        credentials.accessKeyId = key.credentials.accessKeyId;
        credentials.accessKeySecret = key.credentials.accessKeySecret;
        credentials.securityToken = key.credentials.securityToken;
        credentials.expiration = key.credentials.expiration;
        OSSUtils.getInstance().simpleUpData(key.bucketname, key.endpoint, credentials, path, key.filename, new OSSCallBack() {
            @Override
            public void onSuccess(final String objectKey) {
                // The OSS callbacks switch to the UI thread before touching the lists, the dialog
                // or the next request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUploadQueue.remove(0);
                        if (path.equals(mAudioPath)) {
                            mAudioKey = objectKey;
                        } else {
                            mImageKeys.add(objectKey);
                        }
                        // Each success starts the next fetch-and-upload, so files go strictly one
                        // after another.
                        uploadNext();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        MyToast.show(UIUtils.getContext(), "上传失败，请重新提交");
                    }
                });
            }
        });
    }

    private void sendHandtask() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ASSIGNTASK_ID", mAssigntaskId);
        params.put("CREATER", mCreater);
        // Null ids and keys are sent as empty strings.
        params.put("HANDTASK_ID", mHandtaskId == null ? "" : mHandtaskId);
        params.put("CONTENT", homeworkComment.getText().toString().trim());
        // Object keys are joined with commas. For example, keys a and b give "a,b", and no images
        // give an empty string.
        params.put("IMAGES", TextUtils.join(",", mImageKeys));
        params.put("AUDIO", mAudioKey == null ? "" : mAudioKey);
        OkhttpUtilHelper.get(AppConfig.ASSIGNMENTS_HAND_URL, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), StringBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                dialog.dismiss();
                // On ok the flag is set, the draft is deleted and the screen closes. Otherwise the
                // form stays intact so the user can submit again.
                if ("ok".equals(((StringBean) o).getMsg())) {
                    MyToast.show(UIUtils.getContext(), "提交成功");
                    mSubmitted = true;
                    HomeWorkDao.deleteKey(mDraftKey);
                    finish();
                } else {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                }
            }
        });
    }
}
