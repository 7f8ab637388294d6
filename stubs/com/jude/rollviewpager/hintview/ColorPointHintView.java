// Stand-in for ColorPointHintView of RollViewPager (com.jude.rollviewpager): a row of dots, one
// per page, the current page's dot in the focus colour.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.jude.rollviewpager.HintView;

public class ColorPointHintView extends View implements HintView {
    private final int mFocusColor;
    private final int mNormalColor;
    private final float mDotSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLength;
    private int mCurrent;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        mDotSize = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initView(int length) {
        mLength = length;
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrent(int current) {
        mCurrent = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot is followed by a gap of the same size; the row stands a dot's height above
        // and below.
        setMeasuredDimension((int) (mDotSize * Math.max(0, 2 * mLength - 1)), (int) (mDotSize * 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mDotSize / 2;
        for (int i = 0; i < mLength; i++) {
            mPaint.setColor(i == mCurrent ? mFocusColor : mNormalColor);
            canvas.drawCircle(2 * mDotSize * i + radius, getHeight() / 2f, radius, mPaint);
        }
    }
}
