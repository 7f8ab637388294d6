/*
 * Modal comment dialog with a star rating, a satisfaction label, a text box with a live character
 * count, and confirm and cancel buttons whose listeners the caller supplies. Callers set the
 * title, button texts and listeners first, because onCreate copies the stored strings into the
 * views only once, running initView, initData and initEvent in that order. The rating defaults to
 * 5 and is updated by the rating bar listener. getRatingCount and getContent expose the user's
 * input to the caller.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.view.MyRatingBar;
import com.lorbezo.lewen.lewen.wrapper.SimpleTextWatcher;

public class CommentDialog extends Dialog {
    MyRatingBar commentRatingbar;
    TextView commentSatisfaction;
    EditText commentContent;
    TextView commentSize;
    Button no;
    Button yes;
    TextView titleTv;
    private String yesStr;
    private String noStr;
    private String titleStr;

    /**
     * Returned as 5 if the user never touches the rating bar.
     */
    private float mRatingCount = 5;
    /**
     * Typed as DialogActivity's listener interfaces, so callers pass implementations of those.
     */
    private DialogActivity.onNoOnclickListener noOnclickListener;
    private DialogActivity.onYesOnclickListener yesOnclickListener;
    private CharSequence mTemp;

    public float getRatingCount() {
        return mRatingCount;
    }


    public CommentDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.comment_dialog_layout);
        // A tap outside does not close the dialog; the buttons are the intended way out.
        setCanceledOnTouchOutside(false);
        // initView must run first, since initData and initEvent dereference the views it assigns.
        initView();
        initData();
        initEvent();
    }

    /**
     * commentContent is assigned in onCreate, so this works only once the dialog has been shown.
     */
    public String getContent(){
        return commentContent.getText().toString();
    }


    private void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        commentRatingbar = (MyRatingBar) findViewById(R.id.comment_ratingbar);
        commentSatisfaction = (TextView) findViewById(R.id.comment_satisfaction);
        commentContent = (EditText) findViewById(R.id.comment_content);
        commentSize = (TextView) findViewById(R.id.comment_size);
        no = (Button) findViewById(R.id.comment_no);
        yes = (Button) findViewById(R.id.comment_yes);

    }


    private void initData() {
        // Null checks keep the layout's own texts for anything the caller did not set.
        if (titleStr!=null){
            titleTv.setText(titleStr);
        }
        if (yesStr!=null){
            yes.setText(yesStr);
        }
        if (noStr!=null){
            no.setText(noStr);
        }
        
    }

    private void initEvent() {
        commentContent.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mTemp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Shows the full current length after each edit, so typing "abc" shows 3.
                commentSize.setText(String.valueOf(s.length()));
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing; neither handler dismisses the dialog,
                // so the caller's listener must do so.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

        commentRatingbar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                mRatingCount = ratingCount;
                // Exactly 1 gives "差", (1,2] "一般", (2,3] "比较满意", (3,4] "满意", (4,5] "非常满意". For
                // example, 2.5 gives "比较满意". A value below 1 matches no branch and leaves the
                // previous label.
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
     * A null string keeps any earlier label, while the listener is always replaced, even with
     * null.
     */
    public void setNoOnclickListener(String str, DialogActivity.onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, DialogActivity.onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setTitle(String title) {
        titleStr = title;
    }

    /**
     * The views are assigned in onCreate, so call this only after the dialog is shown;
     * getRatingCount still returns the default or the last rating.
     */
    public void hideScore(){
        commentRatingbar.setVisibility(View.GONE);
        commentSatisfaction.setVisibility(View.GONE);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
