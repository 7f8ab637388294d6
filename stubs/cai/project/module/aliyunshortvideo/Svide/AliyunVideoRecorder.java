// Stand-in for the project's separate aliyunshortvideo module's AliyunVideoRecorder
// (cai.project.module.aliyunshortvideo.Svide): the recorder screen is a device feature that is
// not rebuilt; recording is handed to the system's camera app for the caller's result.
package cai.project.module.aliyunshortvideo.Svide;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder {

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (param.getMaxDuration() > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, param.getMaxDuration() / 1000);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
