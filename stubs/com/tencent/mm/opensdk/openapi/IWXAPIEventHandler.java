// Stand-in for the WeChat OpenSDK's IWXAPIEventHandler (com.tencent.mm.opensdk.openapi): the app's
// receiver of WeChat's answers, handed to IWXAPI.handleIntent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
