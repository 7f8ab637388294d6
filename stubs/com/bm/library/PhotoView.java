// Stand-in for PhotoView of bm PhotoView (com.bm.library): an ImageView that, once enabled, zooms
// with two fingers. The zoom from and back to a thumbnail is shown without animation.
package com.bm.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Records where the view stands on screen. */
    public static Info getImageViewInfo(ImageView imageView) {
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        return new Info(new Rect(location[0], location[1],
                location[0] + imageView.getWidth(), location[1] + imageView.getHeight()));
    }

    /** Turns on pinch zoom, between the fitted size and four times it. */
    public void enable() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Shows the image at its full size at once, starting from the thumbnail at info. */
    public void animaFrom(Info info) {
        setScaleX(1f);
        setScaleY(1f);
    }

    /** Goes back to the thumbnail at info; runs completeCallback afterwards, as the shrink ends. */
    public void animaTo(Info info, Runnable completeCallback) {
        setScaleX(1f);
        setScaleY(1f);
        if (completeCallback != null) {
            post(completeCallback);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleDetector != null) {
            mScaleDetector.onTouchEvent(event);
            if (mScaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
