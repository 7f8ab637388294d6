// Stand-in for DanmakuContext of DanmakuFlameMaster (master.flame.danmaku): the settings of a
// DanmakuView and the factory of its comments.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {
    public DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    private final Map<Integer, Integer> mMaximumLines = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** Most lines shown at once, per comment type. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        mMaximumLines.clear();
        if (maxLinesPair != null) {
            mMaximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    /** The stand-in's comments stand still, so there is no speed to set. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        return this;
    }

    /** Most lines of type shown at once, or defaultLines when none was set. */
    public int getMaximumLines(int type, int defaultLines) {
        Integer lines = mMaximumLines.get(type);
        return lines == null ? defaultLines : lines;
    }
}
