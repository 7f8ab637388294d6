/*
 * Animates four vertical bars while playing. start posts a Runnable that moves each bar along its
 * own sine wave, redraws, and posts itself again every 150 ms until stop clears the flag and
 * removes it. The attach and detach hooks pause the loop off screen and resume it afterwards.
 * onDraw turns each level into a bar height.
 */
package com.lorbezo.lewen.lewen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音频播放中的跳动竖条。start() 开始跳动，stop() 停止并回到静止高度。
 */
public class VoisePlayingIcon extends View {
    private static final int BAR_COUNT = 4;
    private static final long FRAME_MS = 150;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The fraction of the inner height filled by each bar, from 0 to 1.
     */
    private final float[] mLevels = new float[BAR_COUNT];
    private boolean mPlaying;
    private int mFrame;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mFrame++;
            for (int i = 0; i < BAR_COUNT; i++) {
                // 每根竖条相位不同，高度在 0.2 到 1 之间往复
                mLevels[i] = 0.2f + 0.8f * (float) Math.abs(Math.sin((mFrame + i * 2) * 0.5));
            }
            invalidate();
            // Reposts only while the playing flag is set, so once stop runs the loop ends after
            // the current tick.
            if (mPlaying) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mPaint.setColor(Color.parseColor("#FF6600"));
        resetLevels();
    }

    public void start() {
        // The guard keeps a second Runnable chain from starting, which would double the speed.
        if (mPlaying) {
            return;
        }
        mPlaying = true;
        post(mTick);
    }

    public void stop() {
        mPlaying = false;
        // Removes the pending tick so the bars stay at rest rather than updating once more.
        removeCallbacks(mTick);
        resetLevels();
        invalidate();
    }

    private void resetLevels() {
        for (int i = 0; i < BAR_COUNT; i++) {
            // The rest height is 30% of the inner height.
            mLevels[i] = 0.3f;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancelled the pending tick, so playback that is still on restarts here;
        // removing the callback first stops two chains from running.
        if (mPlaying) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // 竖条与间隔等宽
        float barWidth = w / (BAR_COUNT * 2f - 1);
        for (int i = 0; i < BAR_COUNT; i++) {
            float left = getPaddingLeft() + i * barWidth * 2;
            // A level of 0.3 with h = 100 puts the top at 70, so the bar fills the lowest 30 px.
            float top = getPaddingTop() + h * (1 - mLevels[i]);
            canvas.drawRect(left, top, left + barWidth, getPaddingTop() + h, mPaint);
        }
    }
}
