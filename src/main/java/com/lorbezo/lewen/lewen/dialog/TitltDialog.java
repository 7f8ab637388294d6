package com.lorbezo.lewen.lewen.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;

/**
 * 互动课堂试听结束后的报名确认弹窗：两个按钮各通知监听一次，然后关闭弹窗。
 */
public class TitltDialog extends BasePopupWindow implements View.OnClickListener {
    private View btCancel;
    private View btConfirm;
    private onListener mListener;

    public TitltDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_confirm_title)).setText("试听已结束，是否立即报名？");
        btCancel = view.findViewById(R.id.bt_confirm_cancel);
        btConfirm = view.findViewById(R.id.bt_confirm_ok);
        ((TextView) btConfirm).setText("立即报名");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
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
