/*
 * Searches public video resources page by page. getSearchData sends the page number and the view's
 * current search text as KEYWORD, then parses the reply into PublicVideoResourceBean and passes
 * its resource list to the activity. The refresh indicator is closed whether the request fails or
 * succeeds. An error reply shows a toast and passes nothing to the list.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.PublicVideoResourceActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.model.bean.PublicVideoResourceBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class PublicVideoResourcePresenter extends Presenter<PublicVideoResourceActivity> {
    Gson mGson=new Gson();

    public void getSearchData(int page) {
         String url=AppConfig.GET_PUBLICRESOURCE;
        HashMap<String,String> params=new HashMap<>();
        params.put("PAGE",page+"");
        // KEYWORD is read from the view on each call, so each page uses the text present when that
        // page is requested.
        params.put("KEYWORD", getView().getContent());
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Object data = null;
                try {
                    // An IOException while reading the body is printed and rethrown to the caller.
                    data = mGson.fromJson(response.body().string(), PublicVideoResourceBean.class);
                }catch (IOException e){
                    e.printStackTrace();
                    throw e;
                }
                return data;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
              NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Failure closes the refresh indicator after the network availability check.
                getView().closeRefresh();

            }

            @Override
            public void onSuccess(Object o, int id) {
                PublicVideoResourceBean resourceBean= (PublicVideoResourceBean) o;
                // Refresh is closed before msg is checked, so every parsed reply stops the
                // indicator.
                getView().closeRefresh();
                switch (resourceBean.getMsg()) {
                    case "ok":
                        // Both branches pass the same list, so the view receives it whether it has
                        // items, is empty or is null.
                        if (resourceBean.getResourceList() != null && resourceBean.getResourceList().size() > 0) {
                            getView().notifyDataSetChanged(resourceBean.getResourceList());
                        } else {
                            getView().notifyDataSetChanged(resourceBean.getResourceList());
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(),"连接服务器失败,请稍后重试");
                        break;
                }

            }

        });
    }
}
