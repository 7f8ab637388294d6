/*
 * Confirm popup built on popup_confirm. Its views are looked up in initView while the base
 * constructor runs, and both buttons are then routed to onClick here. The confirm button never
 * closes the popup, so the listener's owner must call dismiss.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;

/**
 * 插班确认弹窗（也用于“报名人数已满”的提示）：标题文字由调用方给出；取消关闭弹窗，确定交给监听，
 * 由调用方决定何时关闭。删除考生（StudentDialog）和试听结束（TitltDialog）的确认弹窗是它的子类。
 */
public class ClassPlacementDialog extends BasePopupWindow implements View.OnClickListener {
    /**
     * These fields must stay without initializers: initView assigns them during super(), and an
     * explicit initializer would run afterwards and reset them to null.
     */
    private TextView tvTitle;
    private View btCancel;
    private View btConfirm;
    private onListener mListener;

    public ClassPlacementDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_confirm;
    }

    @Override
    protected void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_confirm_title);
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

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * false 时只留“确定”一个按钮。
     */
    public void showCancel(boolean show) {
        btCancel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnListener(onListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel, the other button registered here, only dismisses the popup.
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
