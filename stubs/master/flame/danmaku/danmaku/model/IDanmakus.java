// Stand-in for IDanmakus of DanmakuFlameMaster (master.flame.danmaku): a collection of comments.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    List<BaseDanmaku> getItems();
}
