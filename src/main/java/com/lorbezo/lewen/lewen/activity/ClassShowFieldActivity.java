/*
 * Publishes a class showcase entry as a chain of steps: the user records a video, and the
 * recorder's returned path is kept in mVideoPath. Pressing submit fetches upload parameters from
 * the server in requestKey, runs a resumable OSS upload of that file in upload, and posts the
 * uploaded object key with the class id, creator and title in submit. Each step starts the next
 * only from its success callback. The progress dialog opened before requestKey is dismissed on
 * each failure callback and on the final reply. Recording is gated on audio and camera permissions
 * and is started again once both are granted.
 */
package com.lorbezo.lewen.lewen.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cai.project.module.aliyunshortvideo.Svide.AliyunVideoRecorder;

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.dialog.MyProcessDialog;
import com.lorbezo.lewen.lewen.model.bean.OSSBean;
import com.lorbezo.lewen.lewen.model.bean.StringBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.oss.oss.OSSProgressCallBack;
import com.lorbezo.lewen.lewen.oss.oss.OSSUtils;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 班级“作品展示”的发布页：填作品名称、录制视频，上传到 OSS 后提交到班级作品列表。
 * 发布成功以 RESULT_OK 返回，作品列表据此刷新。需要录音和相机权限。
 */
public class ClassShowFieldActivity extends BaseActivity implements View.OnClickListener {
    /**
     * REQUEST_RECORD is the code passed to startRecordForResult, so onActivityResult uses it to
     * accept only the recorder's reply. REQUEST_PERMISSION plays the same role for the permission
     * callback.
     */
    private static final int REQUEST_RECORD = 2002;
    private static final int REQUEST_PERMISSION = 2003;
    private EditText etTitle;
    private TextView tvRecord;
    private TextView tvPlay;
    /**
     * This one dialog is shared by the whole request, upload and submit chain, and every callback
     * in that chain reports through it.
     */
    private MyProcessDialog dialog;
    private String mCreater;
    /**
     * mCreater and mClassId are read once from the CREATER and CLASS_ID extras and sent unchanged
     * as CREATEBY and CLASS_ID in submit.
     */
    private String mClassId;
    /**
     * mVideoPath stays null until a recording returns a non-empty path. A later recording replaces
     * it, and submit is refused while it is empty.
     */
    private String mVideoPath;
    /**
     * Both response parsers reuse this single Gson instance.
     */
    private final Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_show_field);
        mCreater = getIntent().getStringExtra("CREATER");
        mClassId = getIntent().getStringExtra("CLASS_ID");
        etTitle = (EditText) findViewById(R.id.et_show_title);
        tvRecord = (TextView) findViewById(R.id.tv_show_record);
        tvPlay = (TextView) findViewById(R.id.tv_show_play);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.bt_show_submit).setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        dialog = new MyProcessDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_show_record:
                startRecord();
                break;
            case R.id.tv_show_play:
                // Passes the current recording path and the trimmed title to the player.
                PlayerActivity.startPlayerActivity(this, mVideoPath, etTitle.getText().toString().trim());
                break;
            case R.id.bt_show_submit:
                // Checks the title before the video, and the upload chain starts only when both
                // are present. The title is trimmed, so a title of only spaces counts as missing.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    MyToast.show(UIUtils.getContext(), "请填写作品名称");
                } else if (TextUtils.isEmpty(mVideoPath)) {
                    MyToast.show(UIUtils.getContext(), "请先录制作品视频");
                } else {
                    dialog.setMsg("正在上传...");
                    // The dialog is made non-cancelable so it stays up for the whole chain. Only
                    // the chain's own callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    requestKey();
                }
                break;
        }
    }

    private void startRecord() {
        // Both permissions are required. If either is missing, both are requested and recording is
        // left to onRequestPermissionsResult, which calls this method again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        // The minimum and maximum durations bound the clip length. The recorder starts on the
        // front camera with beauty off and clipping enabled, so the result may come back as a
        // cropped file.
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setResulutionMode(2)
                .setRatioMode(2)
                .setRecordMode(2)
                .setBeautyStatus(false)
                .setCameraType(CameraType.FRONT)
                .setFlashType(FlashType.ON)
                .setNeedClip(true)
                .setMaxDuration(180 * 1000)
                .setMinDuration(3 * 1000)
                .setVideQuality(VideoQuality.LD)
                .setVideoCodec(VideoCodecs.H264_SOFT_OPENH264)
                .setFrameRate(25)
                .build();
        AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD, recordParam);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Grant results follow the array order used in startRecord: index 0 is RECORD_AUDIO
            // and index 1 is CAMERA. The length check covers an empty result array, which Android
            // delivers when the request is interrupted.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startRecord();
            } else {
                MyToast.show(UIUtils.getContext(), "您已禁止录音或录像权限，需要重新开启。");
            }
        }
    }

    /**
     * 录制结果：4001 为裁剪后的 crop_path，4002 为录制的 output_path。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        if (requestCode != REQUEST_RECORD) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            int type = data.getIntExtra("result_type", 0);
            // Any result type other than 4001 falls back to output_path, including a missing
            // extra, which reads as 0.
            String path = type == 4001 ? data.getStringExtra("crop_path") : data.getStringExtra("output_path");
            // An empty path keeps the previous recording and its label unchanged.
            if (!TextUtils.isEmpty(path)) {
                mVideoPath = path;
                // Only the file name is shown, so for example a path ending in clip.mp4 shows
                // "clip.mp4".
                tvRecord.setText("已录制：" + new File(path).getName() + "\n点击重新录制");
                tvPlay.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == RESULT_CANCELED) {
            MyToast.show(UIUtils.getContext(), "取消录制");
        }
    }

    /**
     * 先向服务器取上传用的桶、文件名和临时凭证。
     */
    private void requestKey() {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", "class");
        OkhttpUtilHelper.get(AppConfig.INTERLOCUTIO_KEY, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), OSSBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure the dialog is closed while mVideoPath and the title are kept, so
                // pressing submit again restarts the chain.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Object o, int id) {
                OSSBean bean = (OSSBean) o;
                // Only a msg of "ok" continues. The bean then supplies the bucket, endpoint,
                // credentials and target file name used by upload.
                if ("ok".equals(bean.msg)) {
                    upload(bean);
                } else {
                    dialog.dismiss();
                    MyToast.show(UIUtils.getContext(), "连接服务器失败");
                }
            }
        });
    }

    private void upload(OSSBean key) {
        // Uploads mVideoPath under key.filename in key.bucketname. Each callback below moves to
        // the UI thread with runOnUiThread before it touches the dialog.
        OSSUtils.getInstance().BreakPointUpData(key.bucketname, key.endpoint,
                "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET", key.credentials,
                mVideoPath, key.filename, new OSSProgressCallBack() {
                    @Override
                    public void onProgress(ResumableUploadRequest request, final long progress) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress value is shown with a percent sign appended, so 42
                                // is displayed as "42%".
                                dialog.setMsg(progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String objectKey) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setMsg("正在提交。。。");
                                // The object key returned by the upload becomes the PATH parameter
                                // of the final submit request.
                                submit(objectKey);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                MyToast.show(UIUtils.getContext(), "上传视频失败");
                            }
                        });
                    }
                });
    }

    private void submit(String path) {
        HashMap<String, String> params = new HashMap<>();
        // The server receives the class id, creator, the title as trimmed at submit time, and the
        // uploaded object key.
        params.put("CLASS_ID", mClassId);
        params.put("CREATEBY", mCreater);
        params.put("TITLE", etTitle.getText().toString().trim());
        params.put("PATH", path);
        OkhttpUtilHelper.get(AppConfig.SAVE_EXERCISE_URL, params, null, new ResponseCallBack() {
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
                // The dialog is dismissed before msg is checked, so it closes on both success and
                // rejection.
                dialog.dismiss();
                if ("ok".equals(((StringBean) o).getMsg())) {
                    MyToast.show(UIUtils.getContext(), "发布成功");
                    // RESULT_OK is set only after the server accepts the entry.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                }
            }
        });
    }
}
