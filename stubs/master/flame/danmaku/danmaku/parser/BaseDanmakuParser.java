// Stand-in for BaseDanmakuParser of DanmakuFlameMaster (master.flame.danmaku): gives a DanmakuView
// the comments it starts with.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();

    /** Called by DanmakuView.prepare. */
    public IDanmakus getDanmakus() {
        return parse();
    }
}
