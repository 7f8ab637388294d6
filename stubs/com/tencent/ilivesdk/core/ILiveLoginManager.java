// Stand-in for Tencent iLiveSDK's ILiveLoginManager (com.tencent.ilivesdk.core): the live room
// host is not rebuilt; login with the signature the app's server issued and logout both succeed,
// answered on the main thread, and no one is ever forced offline.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public class ILiveLoginManager {

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void iLiveLogin(String id, String sig, ILiveCallBack callBack) {
        succeed(callBack);
    }

    public void iLiveLogout(ILiveCallBack callBack) {
        succeed(callBack);
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
    }

    @SuppressWarnings("unchecked")
    private static void succeed(final ILiveCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(null);
            }
        });
    }
}
