// Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk.modelbase): WeChat's answer to a
// request, with its error code (0: done) and the kind of request it answers.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
