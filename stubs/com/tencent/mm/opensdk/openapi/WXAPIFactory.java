// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi): the handle it
// makes reports WeChat as installed (and supported) when the device has WeChat's package
// (com.tencent.mm), asking the PackageManager of the Context it is given. Billing is not offered:
// with WeChat installed, sendReq (a PayReq) is answered unpaid, as the user cancelling in WeChat
// (errCode -2), by starting the app's <package>.wxapi.WXPayEntryActivity with the answer's code in
// the intent ("wxapi_pay_errcode"), which handleIntent hands to the app as a PayResp. No payment is
// ever made.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String ERRCODE = "wxapi_pay_errcode";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                String app = context.getPackageName();
                context.startActivity(new Intent().setClassName(app, app + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(ERRCODE, -2));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERRCODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERRCODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
