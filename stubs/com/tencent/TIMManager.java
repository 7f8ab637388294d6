// Stand-in for Tencent IM's TIMManager (com.tencent): reports the environment it runs in,
// 0 (the formal one).
package com.tencent;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public int getEnv() {
        return 0;
    }
}
