/*
 * Trial-ended version of the confirm popup, with its own two-method listener; it relabels the
 * confirm button and closes after either choice.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;

/**
 * 互动课堂试听结束后的报名确认弹窗：两个按钮各通知监听一次，然后关闭弹窗。
 */
public class TitltDialog extends ClassPlacementDialog {
    private onListener mListener;

    public TitltDialog(Activity context) {
        super(context);
        setTitle("试听已结束，是否立即报名？");
        ((TextView) getContentView().findViewById(R.id.bt_confirm_ok)).setText("立即报名");
    }

    public void setmListener(onListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            if (v.getId() == R.id.bt_confirm_ok) {
                mListener.onConfirm();
            } else {
                mListener.onCancel();
            }
        }
        dismiss();
    }

    public interface onListener {
        void onCancel();

        void onConfirm();
    }
}
