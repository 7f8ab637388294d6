/*
 * Lists the classes created by the logged-in user and opens a class detail page when a row is
 * tapped. onCreate binds the views, then init reads the saved login and requests MY_CLASS_URL with
 * "creater" set to the user id. The response either fills the list through MyClassAdapter or shows
 * the empty view. The item listener is registered whether or not a request was sent. onItemClick
 * relies on myClass and mLoginInfo, both set only along that request path.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.adapter.MyClassAdapter;
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.MyClassBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class MyClassActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.my_class_rich_back)
    ImageButton myClassRichBack;
    @BindView(R.id.my_class_lv)
    ListView myClassLv;
    @BindView(R.id.my_class_empty)
    LinearLayout myClassEmpty;
    /**
     * Last parsed response; onItemClick indexes its classList by the tapped position.
     */
    private MyClassBean myClass;
    /**
     * Set only when the saved login has userInfo; onItemClick checks it before doing anything.
     */
    private Login mLoginInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Login loginInfo = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
        // Without userInfo no request is made, so myClass stays null and taps on the list do
        // nothing.
        if (loginInfo.userInfo != null) {
            mLoginInfo = loginInfo;
            String url = AppConfig.MY_CLASS_URL;
            HashMap<String, String> params = new HashMap<>();
            params.put("creater", loginInfo.userInfo.PLATFORMUSER_ID + "");
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) throws IOException {
                    return new Gson().fromJson(response.body().string(),
                            MyClassBean.class);
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    // The toast appears only when the network check returns true. The empty view
                    // is shown in either case.
                    if (NetUtil.isNetworkAvalible(UIUtils.getContext())) {
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    }
                    if (null != myClassEmpty) {
                        myClassEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(Object o, int id) {
                    myClass = (MyClassBean) o;
                    // A msg other than "ok" or "error" leaves the screen unchanged.
                    switch (myClass.msg) {
                        case "ok":
                            if (null != myClass.classList
                                    && myClass.classList.size() > 0) {
                                myClassEmpty.setVisibility(View.GONE);
                                MyClassAdapter myClassAdapter =
                                        new MyClassAdapter(MyClassActivity.this, myClass,
                                                mLoginInfo.userInfo.PLATFORMUSER_ID + "");
                                myClassLv.setAdapter(myClassAdapter);
                            } else {
                                if (null != myClassEmpty) {
                                    myClassEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                    }
                }
            });
        }
        // Registered outside the login check, so the list always has a listener; onItemClick's
        // null checks cover the case where no data was loaded.
        myClassLv.setOnItemClickListener(this);
    }

    /**
     * Starts this screen with no extras, since init needs only the saved login.
     */
    public static void startMyClassActivity(Context context) {
        Intent intent = new Intent(context, MyClassActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.my_class_rich_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (myClass != null && mLoginInfo != null) {
            // STATUS values 3, 4, 5 and 6 open the class detail. Any other value shows the
            // "还未开班噢~" toast instead.
            switch (myClass.classList.get(position).STATUS.value) {
                case 3:
                case 4:
                case 5:
                case 6:
                    String class_id = myClass.classList.get(position).CLASS_ID;
                    // Read from preferences again at tap time, so the detail URL uses the token
                    // currently saved. If nothing is saved, the login screen opens instead.
                    Login login = (Login) SPUtils.getObject(this, "loginInfo", Login.class);
                    if (login != null) {
                        // The detail URL is built from the user's token and the class id, and the
                        // class id is also passed along on its own.
                        WebRichTextActivity.startClassWebActivity(this,
                                AppConfig.getDetailToken(login.userInfo.TOKEN, class_id), class_id);
                    } else {
                        LoginActivity.startLoginActivity(this);
                    }
                    break;
                default:
                    MyToast.show(UIUtils.getContext(), "还未开班噢~");
                    break;
            }
        }
    }
}
