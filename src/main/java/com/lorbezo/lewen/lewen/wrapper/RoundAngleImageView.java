/*
 * Clips each frame to a rounded rectangle the size of the view before the superclass draws, so the
 * image gets rounded corners. The path and rect are reset and refilled on every draw, so a size
 * change is picked up without extra handling.
 */
package com.lorbezo.lewen.lewen.wrapper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：绘制时把内容裁剪成四角半径为 6dp 的圆角矩形。
 */
public class RoundAngleImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The radius is converted to pixels once, when the view is built: at density 2.0 it is
        // 12px.
        mRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
