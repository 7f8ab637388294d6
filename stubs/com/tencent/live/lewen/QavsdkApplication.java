// Stand-in for the project's separate live module's QavsdkApplication (com.tencent.live.lewen):
// the module's start-up, which this build's plain live room does not need.
package com.tencent.live.lewen;

import android.content.Context;

public class QavsdkApplication {

    private static final QavsdkApplication INSTANCE = new QavsdkApplication();

    public static QavsdkApplication getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
