// Stand-in for DanmakuView of DanmakuFlameMaster (master.flame.danmaku): a plain view that keeps
// the comments it is given and, once started, draws the newest of them one per line (as many
// lines as the context allows), each with its colours, shadow and border; they stand still.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Unlike the library's view, which scrolls each comment across the screen from its time on, this
 * stub draws every kept comment at once and leaves it standing still.
 */
public class DanmakuView extends View {
    private static final int DEFAULT_LINES = 3;
    private final List<BaseDanmaku> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback mCallback;
    private DanmakuContext mContext;
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused;
    private long mStartTime;
    private long mPausedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /** The stand-in draws straight onto the view, so there is no cache to turn on. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Takes the parser's comments and settings, then tells the callback it is prepared. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        mContext = context;
        IDanmakus danmakus = parser.getDanmakus();
        if (danmakus != null) {
            for (BaseDanmaku danmaku : danmakus.getItems()) {
                keep(danmaku);
            }
        }
        mPrepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mPrepared && mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public void start() {
        mStarted = true;
        mPaused = false;
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (mStarted && !mPaused) {
            mPaused = true;
            mPausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (mPaused) {
            mPaused = false;
            mStartTime += SystemClock.uptimeMillis() - mPausedAt;
            invalidate();
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** Milliseconds played since start(), pauses left out. */
    public long getCurrentTime() {
        if (!mStarted) {
            return 0;
        }
        return (mPaused ? mPausedAt : SystemClock.uptimeMillis()) - mStartTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        keep(danmaku);
        invalidate();
        // The library reports a comment as shown when it reaches the screen at its time; this stub
        // reports it as soon as it is added.
        if (mStarted && mCallback != null) {
            mCallback.danmakuShown(danmaku);
        }
    }

    public void release() {
        mItems.clear();
        mPrepared = false;
        mStarted = false;
        mPaused = false;
        mCallback = null;
        invalidate();
    }

    private void keep(BaseDanmaku danmaku) {
        mItems.add(danmaku);
        // The library only caps how many lines are on screen; this stub instead drops the oldest
        // kept comments past that cap for good.
        int lines = mContext == null ? DEFAULT_LINES : mContext.getMaximumLines(danmaku.type, DEFAULT_LINES);
        while (mItems.size() > lines) {
            mItems.remove(0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mStarted) {
            return;
        }
        float top = 0;
        for (BaseDanmaku danmaku : mItems) {
            String text = String.valueOf(danmaku.text);
            mPaint.setTextSize(danmaku.textSize);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float lineHeight = metrics.descent - metrics.ascent + 2 * danmaku.padding;
            if (danmaku.borderColor != 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(danmaku.borderColor);
                mPaint.clearShadowLayer();
                canvas.drawRect(0, top, mPaint.measureText(text) + 2 * danmaku.padding, top + lineHeight, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(danmaku.textColor);
            mPaint.setShadowLayer(2, 0, 0, danmaku.textShadowColor);
            canvas.drawText(text, danmaku.padding, top + danmaku.padding - metrics.ascent, mPaint);
            top += lineHeight;
        }
    }
}
