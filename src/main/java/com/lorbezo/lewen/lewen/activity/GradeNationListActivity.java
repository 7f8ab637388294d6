/*
 * Reuses the country picker's screen, sorting and row-click logic, overriding only the result
 * extras, the result code and the list request. requestList sends the STATE_VAL extra it was
 * started with to the nation endpoint and passes the returned names and values to showList. A row
 * click therefore returns NATION_NAME and NATION_VAL with result code 2.
 */
package com.lorbezo.lewen.lewen.activity;

import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.model.bean.GradeNationBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择民族：与选择国家同一界面，列表按调用方传入的国家（STATE_VAL）向服务器取，结果以
 * NATION_NAME / NATION_VAL 交回。
 */
public class GradeNationListActivity extends GradeStateListActivity {

    @Override
    protected String nameKey() {
        return "NATION_NAME";
    }

    @Override
    protected String valKey() {
        return "NATION_VAL";
    }

    @Override
    protected int resultCode() {
        // Result code 2 differs from the base picker's 1, so replies from the two pickers can be
        // told apart.
        return 2;
    }

    @Override
    protected void requestList() {
        HashMap<String, String> params = new HashMap<>();
        // Nations are requested for the country value passed in through the STATE_VAL extra.
        params.put("STATE_VAL", getIntent().getStringExtra("STATE_VAL"));
        OkhttpUtilHelper.get(AppConfig.GRADE_NATION_URL, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), GradeNationBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure nothing beyond the network check happens, and the list stays empty.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                GradeNationBean bean = (GradeNationBean) o;
                // A null nationList with msg "ok" shows nothing, msg "error" shows a toast, and
                // any other msg is ignored.
                if ("ok".equals(bean.msg) && bean.nationList != null) {
                    List<String> names = new ArrayList<>();
                    List<String> vals = new ArrayList<>();
                    // names and vals are filled in the same order, so index i pairs a name with
                    // its value as showList requires.
                    for (GradeNationBean.NationListBean nation : bean.nationList) {
                        names.add(nation.name);
                        vals.add(nation.val);
                    }
                    showList(names, vals);
                } else if ("error".equals(bean.msg)) {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                }
            }
        });
    }
}
