// Stand-in for the recording screen of the project's separate aliyunshortvideo module: a screen
// without a face of its own that has the system's camera app record a video into a file of the
// app's cache folder (no longer than the param's longest duration) and answers RESULT_OK with
// result_type 4002 and the file's path under output_path, or RESULT_CANCELED when nothing was
// recorded.
package cai.project.module.aliyunshortvideo.Svide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class AliyunVideoRecorderActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_OUTPUT = "output";
    private File mOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOutput = new File(savedInstanceState.getString(STATE_OUTPUT));
            return;
        }
        try {
            mOutput = File.createTempFile("record", ".mp4", getCacheDir());
        } catch (IOException e) {
            Log.e("AliyunVideoRecorder", "cannot make the video file", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mOutput));
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        int maxDuration = getIntent().getIntExtra(AliyunVideoRecorder.EXTRA_MAX_DURATION, 0);
        if (maxDuration > 0) {
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration / 1000);
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_OUTPUT, mOutput.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && mOutput.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("result_type", 4002).putExtra("output_path", mOutput.getPath()));
        } else {
            mOutput.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
