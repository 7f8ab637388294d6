/*
 * Shows a confirmation dialog with a sign-up progress bar. Callers set the two people strings and
 * the yes/no listeners before it is shown. onCreate then binds the views, fills in the text and
 * progress from the stored "livedetails" object, and wires the buttons to the listeners. After the
 * first layout pass, a one-shot listener places two marker images at 30% and 50% of the bar's
 * width and shifts the tier labels to line up with them. The setters only store values, so
 * anything set after onCreate has run is not shown.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

public class DialogActivity extends Dialog {
    private Button yes;
    private Button no;
    /**
     * Both callbacks stay null until their setters are called; the click handlers in initEvent
     * check for null, so an unset listener makes its button do nothing.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    /**
     * Read once in initData; a null value leaves the layout's own text in place.
     */
    private String peopleSum;
    private String peopleNub;
    private TextView mtv_live_peoples;
    private TextView mtv_people_nb;
    private ProgressBar mProgressBar;
    private TextView mTv_money;
    private ImageView mIv_two;
    private ImageView mIv_three;
    private TextView mTv_money_two;
    private TextView mTv_stage_two;
    private TextView mTv_money_three;
    private TextView mTv_stage_three;
    private TextView mTv_money_one;
    private TextView mTv_stage_one;

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public void setNoOnclickListener(
            onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(
            onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * Applies the MyDialog style only; all view work waits for onCreate, because the content view
     * is not set before then.
     */
    public DialogActivity(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // Taps outside the dialog no longer dismiss it; this call does not change how the back key
        // behaves.
        setCanceledOnTouchOutside(false);//点外面
        // initView must run first, since initData and initEvent use the fields it fills.
        initView();
        initData();
        initEvent();
        // Widths are zero until the first layout, so the marker positions are computed in a global
        // layout callback rather than directly here.
        final ViewTreeObserver vto2 = mProgressBar.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removed at once so the repositioning runs a single time; the setLayoutParams
                // calls below cause another layout pass that would otherwise call this again.
                mProgressBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float mWidth = mProgressBar.getWidth();
                System.out.println(mWidth+"我是宽度");
                // One percent of the bar's width. For example, an 800 px bar gives 8 px per
                // percent, which puts the markers at 240 px (30%) and 400 px (50%).
                float mMean = mWidth/100;
                System.out.println(mMean+"我是平均值");
                FrameLayout.LayoutParams IvTwoParams = (FrameLayout.LayoutParams) mIv_two.getLayoutParams();
                int  left_two = (int) (30*mMean);
                IvTwoParams.setMargins(left_two, 0, 0, 0);
                mIv_two.setLayoutParams(IvTwoParams);

                int left_three = (int) (50*mMean);
                FrameLayout.LayoutParams IvThreeParams = (FrameLayout.LayoutParams) mIv_three.getLayoutParams();
                IvThreeParams.setMargins(left_three, 0, 0, 0);
                mIv_three.setLayoutParams(IvThreeParams);

                // Gap from the right edge of the first labels to the second marker. With left_two
                // 240 and a first label ending at 100, the second labels get a 140 px left margin.
                int tv_m_one_left = left_two - mTv_money_one.getRight();
                int tv_s_one_left = left_two - mTv_stage_one.getRight();
                // Distance between the two markers minus the second label's own width. For
                // example, 400 − 240 − 60 px of label width leaves a 100 px margin ahead of the
                // third labels.
                int tv_m_two_left = left_three-left_two - (mTv_money_two.getRight() - mTv_money_two.getLeft());
                int tv_s_two_left = (left_three-left_two )- (mTv_stage_two.getRight() - mTv_stage_two.getLeft());
                LinearLayout.LayoutParams TvTwoMoneyParams = (LinearLayout.LayoutParams) mTv_money_two.getLayoutParams();
                // The second labels take the gap measured from the first labels, and the third
                // labels take the gap measured from the second.
                TvTwoMoneyParams.setMargins(tv_m_one_left, 0, 0, 0);
                mTv_money_two.setLayoutParams(TvTwoMoneyParams);
                LinearLayout.LayoutParams TvTwoStageParams = (LinearLayout.LayoutParams) mTv_stage_two.getLayoutParams();
                TvTwoStageParams.setMargins(tv_s_one_left, 0, 0, 0);
                mTv_stage_two.setLayoutParams(TvTwoStageParams);

                LinearLayout.LayoutParams TvThreeMoneyParams = (LinearLayout.LayoutParams) mTv_money_three.getLayoutParams();
                TvThreeMoneyParams.setMargins(tv_m_two_left, 0, 0, 0);
                mTv_money_three.setLayoutParams(TvThreeMoneyParams);
                LinearLayout.LayoutParams TvThreeStageParams = (LinearLayout.LayoutParams) mTv_stage_three.getLayoutParams();
                TvThreeStageParams.setMargins(tv_s_two_left, 0, 0, 0);
                mTv_stage_three.setLayoutParams(TvThreeStageParams);
            }
        });



    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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

    }

    private void initData() {
        if (peopleSum != null) {
            mtv_live_peoples.setText(peopleSum);
        }
        if (peopleNub != null) {
            mtv_people_nb.setText(peopleNub);
        }
        // The cached detail object must already be stored under "livedetails", with its live part
        // set, before the dialog is created, because live.orderCount is read directly.
        LiveDetails liveDetails = (LiveDetails) SPUtils.getObject(UIUtils.getContext(), "livedetails", LiveDetails.class);
        // The bar and the price both use the order count plus one; for example, 29 orders give 30.
        int count = liveDetails.live.orderCount + 1;
        System.out.println(count+"当前报名数");
        mProgressBar.setProgress(count);
        // Tiers: up to 30 shows 5, 31 to 50 shows 10 (30 is caught by the first branch), and above
        // 50 shows 20. So a count of 31 shows "10" and 51 shows "20".
        if (count <= 30) {
            mTv_money.setText("5");
        } else if ((count >= 30) && (count <= 50)) {
            mTv_money.setText("10");
        }else if (count>50){
            mTv_money.setText("20");
        }

    }

    /**
     * Looks up every view by id from activity_dialog; a missing id leaves the field null until it
     * is used.
     */
    private void initView() {
        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        mtv_live_peoples = (TextView) findViewById(R.id.tv_live_peoples);
        mtv_people_nb = (TextView) findViewById(R.id.tv_people_nb);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mTv_money = (TextView) findViewById(R.id.tv_money);
        mIv_two = (ImageView) findViewById(R.id.iv_two);
        mIv_three = (ImageView) findViewById(R.id.iv_three);
        mTv_money_two = (TextView) findViewById(R.id.tv_money_two);
        mTv_stage_two = (TextView) findViewById(R.id.tv_stage_two);
        mTv_money_three = (TextView) findViewById(R.id.tv_money_three);
        mTv_stage_three = (TextView) findViewById(R.id.tv_stage_three);
        mTv_money_one = (TextView) findViewById(R.id.tv_money_one);
        mTv_stage_one = (TextView) findViewById(R.id.tv_stage_one);

    }

    /**
     * Only stores the value; it reaches the TextView in initData, so it must be called before the
     * dialog is first shown.
     */
    public void setPeopleNub(String nub) {
        peopleNub = nub;
    }

    public void setPeopleSum(String sum) {
        peopleSum = sum;
    }
}
