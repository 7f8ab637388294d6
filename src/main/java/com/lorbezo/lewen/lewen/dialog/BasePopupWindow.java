/*
 * PopupWindow base that sizes itself to its content, uses a transparent background so that outside
 * taps and the back key dismiss it, and restores the host window to full opacity when it closes.
 * Subclasses supply the layout and the three init hooks, and they dim the host by calling
 * setBackgroundAlpha with a value below 1 before showing.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗模板：构造时加载 getLayoutId() 的布局，再依次调用 initView、initData、initListener。
 * 弹窗可点外部或返回键关闭，关闭时恢复背后窗口的透明度。
 * 注意：这三个方法在子类构造器的其余部分之前运行，子类自己的字段此时尚未赋值。
 */
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private final Activity mActivity;

    protected BasePopupWindow(Activity context) {
        super(context);
        mActivity = context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 有背景时才能响应外部点击和返回键
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
        // The popup listens for its own dismissal; a subclass that calls setOnDismissListener
        // replaces this listener and loses the alpha reset.
        setOnDismissListener(this);
        initView(view);
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 设置背后窗口的透明度，1 为不变暗。
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 clears FLAG_DIM_BEHIND, while any other value, such as 0.5, adds the flag and
        // applies that alpha.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(mActivity, 1.0f);
    }
}
