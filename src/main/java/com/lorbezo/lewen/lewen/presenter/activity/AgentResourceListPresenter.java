/*
 * Loads one page of agent resources for the keyword typed in the view and a BUSINESS_TYPE set
 * beforehand, then hands the parsed list to the view. The view's refresh indicator is closed
 * whether the request fails or succeeds.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.AgentResourceListActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.model.bean.AgentResourceListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class AgentResourceListPresenter extends Presenter<AgentResourceListActivity> {
    /**
     * Set by the view before searching; if it was never set, concatenation sends the text "null".
     */
    private String BUSINESS_TYPE;
    Gson mGson=new Gson();

    public void setBUSINESS_TYPE(String BUSINESS_TYPE) {
        this.BUSINESS_TYPE = BUSINESS_TYPE;
    }

    /**
     * 搜索操作
     */
    public void getSearchData(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("PAGE", page + "");
        params.put("KEYWORD", getView().getContent());
        params.put("BUSINESS_TYPE", BUSINESS_TYPE + "");

        OkhttpUtilHelper.get(AppConfig.GET_AGENTRESOURCELIST, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                AgentResourceListBean result = null;
                try {
                    result = mGson.fromJson(response.body().string(), AgentResourceListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrows the read failure instead of returning null, so a broken body does
                    // not reach onSuccess as a parsed result.
                    throw e;
                }
                return result;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().closeRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {
                AgentResourceListBean bean = (AgentResourceListBean) o;
                getView().closeRefresh();
                switch (bean.getMsg()) {
                    case "ok":
                        // Both branches pass the same list, so an empty or null list is handed to
                        // the view as well.
                        if (bean.getAgentresourceList() != null && bean.getAgentresourceList().size() > 0) {
                            getView().notifyDataSetChanged(bean.getAgentresourceList());
                        } else {
                            getView().notifyDataSetChanged(bean.getAgentresourceList());
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }
}
