package com.lorbezo.lewen.lewen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.activity.GradedRegistrationSuccessActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns here with its pay answer; no screen of its own. The paying screen saved
 * "winxin_type" (0 content order, 1 mall order, 21 grading) and registered itself with
 * MyApplication before sendReq. A paid answer goes where the paying screen's Alipay "9000" branch
 * goes and closes the registered screens; any other answer leaves the paying screen as it is.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                if (SPUtils.getInt(this, "winxin_type", 0) == 21) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, GradedRegistrationSuccessActivity.class));
                } else {
                    WebRichTextActivity.startWebRichTextActivity(this,
                            AppConfig.getCheckPay(SPUtils.getString(this, "order_id", "")));
                }
                MyApplication.delete();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
