/*
 * A popup with a content text and an open button, inflated from dialog_three_piece, that calls the
 * registered onListener.onOpen when the button is tapped. The constructor sets wrap-content size,
 * a transparent background, focus and outside touch, then finds the views and wires the click.
 * When dismissed it sets the host activity's window alpha back to 1 and clears the dim flag
 * through setBackgroundAlpha. setOnListener must be called before the button can be tapped,
 * because onClick uses mListener directly.
 */
package com.lorbezo.lewen.lewen.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.utils.UIUtils;

class ThreePieceDialog extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvOpen;
    private onListener mListener;
    /**
     * The host activity; its window is restored by onDismiss.
     */
    private Activity context;

    public ThreePieceDialog(Activity context) {
        super(context);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.dialog_three_piece, null);
        setContentView(mContentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(UIUtils.getColor(R.color.trans)));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setOnDismissListener(this);
        // Returning true for ACTION_OUTSIDE consumes touches outside the popup before the window
        // handles them, so such touches do not dismiss it. All other events pass through.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // initView needs mContentView, which is assigned a few lines above, even though the field
        // is declared further down.
        initView();
        initListener();
    }

    private void initView() {
        tvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        tvContent = (TextView) mContentView.findViewById(R.id.tv_content);
        tvOpen = (TextView) mContentView.findViewById(R.id.tv_open);
    }

    private void initListener() {
        tvOpen.setOnClickListener(this);
    }

    public void setContent(CharSequence charSequence) {
        tvContent.setText(charSequence);
    }


    private LayoutInflater mInflater;
    private View mContentView;

    public void setOnListener(onListener mListener) {
        this.mListener = mListener;
    }

    /**
     * This changes the whole activity window's alpha, not just a dim layer. A value of exactly 1
     * clears FLAG_DIM_BEHIND, while any other value such as 0.5 sets both the alpha and the dim
     * flag.
     */
    public void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        // Restores full opacity however the popup was closed.
        setBackgroundAlpha(context, 1.0f);
    }

    public interface onListener {
        void onOpen();
    }

    @Override
    public void onClick(View v) {
        // mListener is called without a null check, so it must be set through setOnListener first.
        mListener.onOpen();
    }
}
