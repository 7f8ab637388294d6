/*
 * Loads one page of either the live list or the playback list from the server and hands it to a
 * LiveListFragment view. getLiveType picks the URL from the LiveClassfy value and sends the page
 * number as a query parameter. The callback's parseResponse turns the body into a LiveListBean
 * with the shared Gson. onSuccess then passes the list and its credentials to the view. Each
 * branch of both onFail and onSuccess ends by closing the view's refresh indicator.
 */
package com.lorbezo.lewen.lewen.presenter.fragment;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.fragment.LiveListFragment;
import com.lorbezo.lewen.lewen.listener.LiveClassfy;
import com.lorbezo.lewen.lewen.model.bean.LiveListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class LiveListFragmentPresenter extends Presenter<LiveListFragment> {
    /**
     * A single Gson instance is reused by every request this presenter makes; it is only touched
     * inside parseResponse.
     */
    Gson mGson = new Gson();

    /**
     * Any type other than BACK_SEE, including LIVE, requests AppConfig.LIVE_LIST. The page is sent
     * as a decimal string, so page 2 becomes PAGE=2.
     */
    public void getLiveType(LiveClassfy type ,int page) {
        String mUrl="";
        switch (type){
            case LIVE:
                mUrl=AppConfig.LIVE_LIST;;
                break;
            case BACK_SEE:
                mUrl=AppConfig.PLAYBACK_LIST;;
                break;
            default:
                mUrl=AppConfig.LIVE_LIST;;
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("PAGE", page +"");
        OkhttpUtilHelper.get(mUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                // Stays null when reading the body throws IOException, so onSuccess sees a failed
                // read as a null bean rather than an exception.
                LiveListBean mCourseInfo = null;
                try {
                    mCourseInfo = mGson.fromJson(response.body().string(), LiveListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mCourseInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().closeRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {
                // The cast relies on parseResponse above returning only a LiveListBean or null.
                LiveListBean mCourseInfo = (LiveListBean) o;
                if (mCourseInfo == null) {
                    getView().closeRefresh();
                    return;
                }
                switch (mCourseInfo.getMsg()) {
                    case "ok":
                        // Both branches pass the list through unchanged, so the view also receives
                        // an empty or null list and has to cope with it.
                        if (mCourseInfo.getLiveList() != null && mCourseInfo.getLiveList().size() > 0) {
                            getView().notifyDataSetChanged(mCourseInfo.getLiveList(),mCourseInfo.credentials);
                        } else {
                            getView().notifyDataSetChanged(mCourseInfo.getLiveList(),mCourseInfo.credentials);
                        }
                        getView().closeRefresh();
                        break;
                    // For "error" or any other message a toast is shown and the
                    // refresh is closed here.
                    case "error":
                    default:
                        MyToast.show(UIUtils.getContext(),"连接服务器失败,请稍后重试");
                        getView().closeRefresh();
                        break;
                }
            }
        });
    }

}
