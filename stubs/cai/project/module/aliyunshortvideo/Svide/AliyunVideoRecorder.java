// Stand-in for the project's separate aliyunshortvideo module's AliyunVideoRecorder
// (cai.project.module.aliyunshortvideo.Svide): the recorder screen is a device feature that is
// not rebuilt; startRecordForResult opens AliyunVideoRecorderActivity, which has the system's camera
// app record the video and answers the caller as the recorder does (result_type 4002, output_path).
package cai.project.module.aliyunshortvideo.Svide;

import android.app.Activity;
import android.content.Intent;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder {
    static final String EXTRA_MAX_DURATION = "max_duration";

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Intent intent = new Intent(activity, AliyunVideoRecorderActivity.class);
        intent.putExtra(EXTRA_MAX_DURATION, param.getMaxDuration());
        activity.startActivityForResult(intent, requestCode);
    }
}
