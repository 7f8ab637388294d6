/*
 * Sign-up entry screen whose button registers this activity with MyApplication and opens
 * ExamInformationActivity, while the back image closes the screen. Views are bound in onCreate
 * right after setContentView. getDayData requests AppConfig.GET_DAY_URL, turns the body into a
 * StringBean with the shared Gson instance in parseResponse, and in onSuccess branches on its
 * message: "ok" takes the same path as the button, and "signovertime" and "error" show toasts.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.StringBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class SignUpActivity extends BaseActivity {

    /**
     * One Gson instance, reused for every parse in parseResponse.
     */
    Gson mGson = new Gson();

    @BindView(R.id.imgbt_back)
    ImageView mImgbtBack;
    @BindView(R.id.button)
    Button mButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.button, R.id.imgbt_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.button:
                // increaseActivity is called before the next screen starts, the same order used in
                // getDayData's "ok" branch.
                MyApplication.increaseActivity(this);
                startActivity(new Intent(this, ExamInformationActivity.class));
                break;

            case R.id.imgbt_back:
                finish();
                break;
        }

    }

    private void getDayData() {
        String url = AppConfig.GET_DAY_URL;
        OkhttpUtilHelper.get(url, null, null, new ResponseCallBack() {
            @Override
            public void onFail(Call paramCall, Exception paramException, int paramInt) {
                // On failure the only action is the network check call, and nothing is shown to
                // the user.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object paramObject, int paramInt) {
                StringBean stringBean = (StringBean) paramObject;
                // A message matching none of the three cases does nothing; a null message would
                // throw NullPointerException in the string switch.
                switch (stringBean.getMsg()) {
                    case "ok":
                        MyApplication.increaseActivity(SignUpActivity.this);
                        startActivity(new Intent(SignUpActivity.this, ExamInformationActivity.class));
                        break;
                    case "signovertime":
                        MyToast.show(UIUtils.getContext(), "超出报名时间(每月1-25号为报名时间)");
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");

                        break;
                }
            }

            @Override
            public Object parseResponse(Response paramResponse, int paramInt) throws IOException {
                // Runs before onSuccess, which casts this return value to StringBean;
                // body().string() reads the whole response body into memory.
                return mGson.fromJson(paramResponse.body().string(), StringBean.class);
            }

        });

    }

}
