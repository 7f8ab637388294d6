// Stand-in for Tencent iLiveSDK's ILiveCallBack (com.tencent.ilivesdk): the result of a live SDK
// call.
package com.tencent.ilivesdk;

public interface ILiveCallBack<T> {

    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
