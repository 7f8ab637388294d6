/*
 * Feedback screen: the user types a problem description and a contact, and commit sends both
 * through OkhttpUtilHelper.get to the feedback URL. The request also carries the creator id from
 * the "creater" intent extra, and a toast based on the response's msg field follows. A third
 * button opens a QQ chat through a mqqwpa URI, and the back button closes the screen.
 * startRetroactionActivity is the launcher that supplies the creator extra, and onResume and
 * onPause report to Umeng analytics.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.Register;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class RetroactionActivity extends BaseActivity {
    @BindView(R.id.retroaction_rich_back)
    ImageButton retroactionRichBack;
    @BindView(R.id.retroaction_trouble)
    EditText retroactionTrouble;
    @BindView(R.id.retroaction_information)
    EditText retroactionInformation;
    @BindView(R.id.retroaction_commit)
    Button retroactionCommit;
    /**
     * Creator id read from the launching intent; sent as CREATEBY and null if the extra was not
     * supplied.
     */
    private String mCreater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retroaction);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mCreater = getIntent().getStringExtra("creater");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context such as the
     * application context.
     */
    public static void startRetroactionActivity(Context ctx,String createby){
        Intent intent = new Intent(ctx,RetroactionActivity.class);
        intent.putExtra("creater",createby);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * One handler for the three clickable views, told apart by id.
     */
    @OnClick({R.id.retroaction_rich_back, R.id.retroaction_commit, R.id.retroaction_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retroaction_rich_back:
                finish();
                break;
            case R.id.retroaction_commit:
                // Both fields are trimmed before the emptiness check, so input of only spaces
                // counts as empty and blocks the request.
                if (TextUtils.isEmpty(retroactionTrouble.getText().toString().trim()) || TextUtils.isEmpty(retroactionInformation.getText().toString().trim())) {
                    MyToast.show(UIUtils.getContext(), "内容或联系方式不可为空");
                } else {
                    String url = AppConfig.SAVE_FEEDACK_URL;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("CONTENT", retroactionTrouble.getText().toString().trim());
                    map.put("CONTACTWAY", retroactionInformation.getText().toString().trim());
                    map.put("CREATEBY", mCreater);
                    // The trimmed texts are read again from the fields, and the map goes out as a
                    // GET request.
                    OkhttpUtilHelper.get(url, map, null, new ResponseCallBack() {
                        @Override
                        public Object parseResponse(Response response, int id) throws IOException {
                            Gson gson = new Gson();
                            Register register = gson.fromJson(response.body().string(), Register.class);
                            return register;
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            NetUtil.isNetworkAvalible(RetroactionActivity.this);
                        }

                        @Override
                        public void onSuccess(Object data, int id) {
                            Register register = (Register) data;
                            // On "ok" both fields are cleared for the next entry, "error" shows a
                            // retry toast, and any other msg gives no feedback.
                            switch (register.msg) {
                                case "ok":
                                    MyToast.show(UIUtils.getContext(), "提交成功");
                                    retroactionInformation.setText("");
                                    retroactionTrouble.setText("");
                                    break;
                                case "error":
                                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.retroaction_qq:
                // ACTION_VIEW on this URI is resolved by whichever installed app handles the
                // mqqwpa scheme.
                String url="mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    MyToast.show(UIUtils.getContext(), "您的QQ不可用");
                }
                break;
        }
    }

    /**
     * Paired with onPause for Umeng session statistics.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
