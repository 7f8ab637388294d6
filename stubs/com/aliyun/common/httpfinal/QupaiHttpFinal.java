// Stand-in for the Aliyun short-video SDK's QupaiHttpFinal (com.aliyun.common.httpfinal): the
// recorder's HTTP setup, which this build does not need.
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
