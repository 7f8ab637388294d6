/*
 * Rating-only dialog: a star rating with a satisfaction label and one confirm button whose
 * listener the caller supplies. The title and button text are stored by the setters and copied
 * into the views once in onCreate, so the setters must be called before the dialog is shown.
 * getRatingCount returns the last rating, or 5 if the user never changed it.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyRatingBar;

public class ConsultScoreDialog extends Dialog {
    MyRatingBar commentRatingbar;
    TextView commentSatisfaction;
    Button yes;
    TextView titleTv;
    private String yesStr;
    private String titleStr;

    /**
     * Default value returned when the rating bar is never touched.
     */
    private float mRatingCount = 5;
    private DialogActivity.onYesOnclickListener yesOnclickListener;
    private CharSequence mTemp;

    public float getRatingCount() {
        return mRatingCount;
    }


    public ConsultScoreDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.consult_score_dialog);
        // A tap outside does not close the dialog; the button is the intended way out.
        setCanceledOnTouchOutside(false);
        initView();
        // Runs after initView, because it dereferences the views that initView assigns.
        initData();
        initEvent();
    }


    private void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        commentRatingbar = (MyRatingBar) findViewById(R.id.comment_ratingbar);
        commentSatisfaction = (TextView) findViewById(R.id.comment_satisfaction);
        yes = (Button) findViewById(R.id.comment_yes);

    }


    private void initData() {
        if (titleStr!=null){
            titleTv.setText(titleStr);
        }
        // A null text keeps the layout's own button label.
        if (yesStr!=null){
            yes.setText(yesStr);
        }
        
    }

    private void initEvent() {

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing; the button itself never dismisses the
                // dialog.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        commentRatingbar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mRatingCount = ratingCount;
                // Exactly 1 maps to "差", and each later range (1,2] through (4,5] maps to the next
                // label. For example, 3.5 gives "满意". A value under 1 leaves the previous label.
                if (mRatingCount == 1) {
                    commentSatisfaction.setText("差");
                } else if (mRatingCount > 1 && mRatingCount <= 2) {
                    commentSatisfaction.setText("一般");
                } else if (mRatingCount > 2 && mRatingCount <= 3) {
                    commentSatisfaction.setText("比较满意");
                } else if (mRatingCount > 3 && mRatingCount <= 4) {
                    commentSatisfaction.setText("满意");
                } else if (mRatingCount > 4 && mRatingCount <= 5) {
                    commentSatisfaction.setText("非常满意");
                }
            }
        });
    }

    /**
     * A null string keeps any earlier label, while the listener is always replaced.
     */
    public void setYesOnclickListener(String str, DialogActivity.onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setTitle(String title) {
        titleStr = title;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
