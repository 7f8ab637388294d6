/*
 * Builds a row of five star images. Each star's click handler lights that star and every star
 * before it through setStar, then reports the rating to the listener. setClickable also controls
 * whether clicks rate at all.
 */
package com.lorbezo.lewen.lewen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五星评分条。点击第 n 颗星评 n 分并通知监听；setClickable(false) 后只做展示。
 */
public class MyRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener mListener;
    /**
     * Mirrors the clickable flag; when false, star clicks do nothing.
     */
    private boolean mCanRate = true;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            // Captured per star, so the third star (i = 2) always rates 3.
            final int rating = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so calling setClickable after construction takes
                    // effect at once.
                    if (!mCanRate) {
                        return;
                    }
                    setStar(rating);
                    if (mListener != null) {
                        mListener.onRatingChange(rating);
                    }
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 点亮前 rating 颗星（四舍五入），例如 3.5 点亮 4 颗。
     */
    public void setStar(float rating) {
        // Star i is lit when i + 0.5 <= rating. For 3.4, stars 0 to 2 light (3 stars); for 3.5,
        // star 3 also lights, since 3.5 <= 3.5.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i + 0.5f <= rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Keeps the rating switch in step with the standard clickable flag.
        mCanRate = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
