/*
 * A dialog that records a voice clip with AudioRecoderUtils, shows the input level and elapsed
 * time, and hands the saved file path to a Confirm callback. The constructor sets the layout,
 * binds the views, then init builds the recorder and its status listener. start begins recording.
 * The end button, reaching the time limit, or the recorder's onStop each call stop, which shows
 * ll_record_end. path is assigned in onStop and set to null in cancel, and the confirm button
 * passes its current value.
 */
package com.lorbezo.lewen.lewen.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.utils.AudioRecoderUtils;
import com.lorbezo.lewen.lewen.utils.TimeUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

public class RecordingDialog extends Dialog {


    @BindView(R.id.tv_record_title)
    TextView tvRecordTitle;
    @BindView(R.id.iv_recording_icon)
    ImageView ivRecordingIcon;
    @BindView(R.id.tv_recording_time)
    TextView tvRecordingTime;
    @BindView(R.id.bt_record_end)
    Button btRecordEnd;
    @BindView(R.id.bt_record_confirm)
    Button btRecordConfirm;
    @BindView(R.id.bt_record_give)
    Button btRecordGive;
    private Confirm onConfirm;
    private Context context;
    private AudioRecoderUtils mAudioRecoderUtils;
    public String path;
    private int time;
    public int getTime() {
        return time;
    }

    /**
     * Also writes the static AudioRecoderUtils.MAX_LENGTH, so the limit is shared by all recorder
     * instances. Until this is called time is 0, so the first onUpdate takes the stop branch.
     */
    public void setTime(int time) {
        this.time = time;
        AudioRecoderUtils.MAX_LENGTH=time;
    }

    @BindView(R.id.ll_record_end)
    LinearLayout llRecordEnd;
    @BindView(R.id.ll_recording_main)
    LinearLayout llRecordingMain;

    public RecordingDialog(@NonNull Context context,Confirm onConfirm) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        setContentView(R.layout.recording_dialog_layout);
        // Binding must follow setContentView because the views are found in the dialog's content;
        // init then uses the bound fields.
        ButterKnife.bind(this);
        this.onConfirm=onConfirm;
        init();
    }

    public void init() {
        tvRecordTitle.setText("准备录音");
        llRecordEnd.setVisibility(View.GONE);
        mAudioRecoderUtils=new AudioRecoderUtils();
        //录音回调
        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
            //录音中....db为声音分贝，time为录音时长
            @Override
            public void onUpdate(double db, long time) {
                // While the cast elapsed time is below the limit, the icon level follows db: db 0
                // gives 3000, db 50 gives 3000+6000*50/100 = 6000, and db 100 gives 9000, within a
                // drawable's 0 to 10000 level range.
                if (getTime()>(int)time){
                    ivRecordingIcon.getDrawable().setLevel((int)(3000+6000*db/100));
                    tvRecordingTime.setText(TimeUtils.long2String(time));
                }else {
                    // At or past the limit the final time is shown and recording ends.
                    tvRecordingTime.setText(TimeUtils.long2String(time));
                    stop();
                }

            }
            //录音结束，filePath为保存路径
            @Override
            public void onStop(String filePath) {
                path=filePath;
                stop();
            }
        });
    }

    public void start(){
        // Back presses and outside taps no longer cancel the dialog, so recording ends only
        // through the buttons or the limit.
        setCancelable(false);
        tvRecordTitle.setText("正在录音...");
        mAudioRecoderUtils.startRecord();
        llRecordEnd.setVisibility(View.GONE);
        btRecordEnd.setVisibility(View.VISIBLE);
    }
    public void stop(){
        tvRecordTitle.setText("录音完毕");
        llRecordEnd.setVisibility(View.VISIBLE);
        btRecordEnd.setVisibility(View.GONE);
        // The UI switches to the finished state before the recorder is told to stop.
        mAudioRecoderUtils.stopRecord();
    }

    @Override
    public void cancel() {
        tvRecordTitle.setText("录音已取消");
        llRecordEnd.setVisibility(View.GONE);
        btRecordEnd.setVisibility(View.VISIBLE);
        // Clearing path here means a later confirm cannot pass the cancelled recording.
        path=null;
        dismiss();
    }

    @OnClick({R.id.bt_record_end, R.id.bt_record_confirm, R.id.bt_record_give})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_record_end:
                stop();
                break;
            case R.id.bt_record_confirm:
                // Passes path as it stands, which is null if onStop has not yet set it.
                onConfirm.onClick(path);
                dismiss();
                break;
            case R.id.bt_record_give:
                cancel();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; with 15dp of decor padding on
        // each side, the dialog spans the screen less a side margin and is centred.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = -1;
        layoutParams.height = -2;
        getWindow().getDecorView().setPadding(UIUtils.dip2Px(15), 0, UIUtils.dip2Px(15), 0);
        getWindow().setAttributes(layoutParams);

    }

    /**
     * Receives the recorded file path when the user confirms.
     */
    public interface Confirm{
        void onClick(String path);
    }
}
