package com.lorbezo.lewen.lewen.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.dialog.BasePopupWindow;

/**
 * 删除考生的确认弹窗：取消关闭弹窗，确定交给监听（调用方删除后关闭）。
 */
public class StudentDialog extends BasePopupWindow implements View.OnClickListener {
    private View btCancel;
    private View btConfirm;
    private onListener mListener;

    public StudentDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_confirm;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_confirm_title)).setText("确定删除该考生吗？");
        btCancel = view.findViewById(R.id.bt_confirm_cancel);
        btConfirm = view.findViewById(R.id.bt_confirm_ok);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btCancel.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
    }

    public void setOnListener(onListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm_ok) {
            if (mListener != null) {
                mListener.onConfirm();
            }
        } else {
            dismiss();
        }
    }

    public interface onListener {
        void onConfirm();
    }
}
