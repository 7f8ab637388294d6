// Stand-in for BaseDanmaku of DanmakuFlameMaster (master.flame.danmaku): one comment, its text and
// how it is drawn.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    /** 0 draws no border. */
    public int borderColor;
    /** When the comment appears, on the view's clock (DanmakuView.getCurrentTime()). */
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
