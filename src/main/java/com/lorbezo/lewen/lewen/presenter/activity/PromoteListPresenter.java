/*
 * Loads one page of the logged-in user's promotion list. getData reads the saved loginInfo from
 * SharedPreferences to get the user ID and sends it as AGENT_ID with the page number. It then
 * parses the reply into PromoteListBean and hands the list to the activity. The activity's refresh
 * indicator is closed on both success and failure, and an error reply only shows a toast.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.PromoteListActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.PromoteListBean;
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

public class PromoteListPresenter extends Presenter<PromoteListActivity>{
    Gson mGson=new Gson();
    public void getData(int page) {
        // Relies on a prior login having stored loginInfo; the saved PLATFORMUSER_ID becomes
        // AGENT_ID.
        Login mLogin = (Login) SPUtils.getObject(getView(),"loginInfo",Login.class);
        String url = AppConfig.PROMOTE_MY_LIST;
        HashMap<String,String> params = new HashMap<>();
        // Page numbers are sent as strings; for example, page 2 becomes "2".
        params.put("PAGE", page+"");
        params.put("AGENT_ID", mLogin.userInfo.PLATFORMUSER_ID+"");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Object data = null;
                try {
                    // An IOException while reading the body is printed and rethrown to the caller.
                    data = mGson.fromJson(response.body().string(), PromoteListBean.class);
                }catch (IOException e){
                    e.printStackTrace();
                    throw e;
                }
                return data;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Failure closes the refresh indicator after the network availability check; no
                // data reaches the view.
                getView().closeRefresh();

            }

            @Override
            public void onSuccess(Object o, int id) {
                PromoteListBean promoteListBean= (PromoteListBean) o;
                // Refresh is closed before msg is checked, so every parsed reply stops the
                // indicator, whatever its msg.
                getView().closeRefresh();
                switch (promoteListBean.getMsg()) {
                    case "ok":
                        // Both branches pass the same list, so the view receives it whether it has
                        // items, is empty or is null.
                        if (promoteListBean.getMypopularizationList() != null && promoteListBean.getMypopularizationList().size() > 0) {
                            getView().notifyDataSetChanged(promoteListBean.getMypopularizationList());
                        } else {
                            getView().notifyDataSetChanged(promoteListBean.getMypopularizationList());
                        }
                        break;
                    case "error":
                        // An error reply shows a toast and passes nothing to the list.
                        MyToast.show(UIUtils.getContext(),"连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }


}
