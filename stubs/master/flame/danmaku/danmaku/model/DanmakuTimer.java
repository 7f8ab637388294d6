// Stand-in for DanmakuTimer of DanmakuFlameMaster (master.flame.danmaku): the type of a callback
// parameter; the stand-in view keeps its clock itself and never hands one out.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
