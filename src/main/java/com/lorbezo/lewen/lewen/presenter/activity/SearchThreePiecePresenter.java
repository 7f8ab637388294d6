/*
 * Drives the search screen's network work. getHotData fetches hot tags. getSearchData fetches one
 * page of results, by keyword or by a stored course id. songLog reports each search to the log
 * endpoint. Every request goes through OkhttpUtilHelper with a ResponseCallBack: parseResponse
 * maps the body into a bean with the shared Gson, then onSuccess or onFail updates the bound
 * activity. courseId is the shared state; it can be set to search by business id, and a successful
 * keyword search clears it.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.LoginActivity;
import com.lorbezo.lewen.lewen.activity.SearchThreePieceActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.StringBean;
import com.lorbezo.lewen.lewen.model.bean.ThreePieceHotBean;
import com.lorbezo.lewen.lewen.model.bean.ThreePieceSearchBean;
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

public class SearchThreePiecePresenter extends Presenter<SearchThreePieceActivity> {
    /**
     * Reused by every parseResponse callback in this class to map response bodies into beans.
     */
    private Gson mGson = new Gson();
    /**
     * Business id used as the search filter when the keyword is empty; reset to an empty string
     * after a successful keyword search.
     */
    private String courseId;

    public void getHotData() {
        String url = AppConfig.HOT_TAG_LIST;
        // getView() may return null, so view calls in the hot-tag flow are guarded and the request
        // is still sent without a view.
        if (getView() != null) {
            getView().setDialogShow(true);
        }
        OkhttpUtilHelper.get(url, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                Object object = null;
                try {
                    object = mGson.fromJson(response.body().string(), ThreePieceHotBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Rethrown after logging, so the IOException propagates out of parseResponse
                    // instead of a null object being returned.
                    throw e;
                }
                return object;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // Called for its connectivity check; the boolean result is not used here.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (getView() != null) {
                    getView().setDialogShow(false);
                }
            }

            @Override
            public void onSuccess(Object bean, int id) {
                if (getView() != null) {
                    getView().setDialogShow(false);
                }
                ThreePieceHotBean hotbean = (ThreePieceHotBean) bean;
                // Only call_state 0 updates the hot list; any other state leaves the list
                // unchanged, with the dialog already hidden.
                switch (hotbean.getCall_state()) {
                    //正确获取数据
                    case 0:
                        if (getView() != null) {
                            getView().notifyDataSetChangedHot(hotbean.getList());
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    public void getSearchData(final int page) {
        // The search is rejected only when both the course id and the keyword are empty; either
        // one alone is enough to proceed.
        if (TextUtils.isEmpty(getCourseId()) && TextUtils.isEmpty(getView().getKeyWord())) {
            MyToast.show(getView(), "请输入搜索内容");
        } else {
            if (getView() != null) {
                // The search is logged as type 4 with the keyword before the request is sent; if
                // no login info is stored, songLog opens the login screen instead, and the search
                // still runs.
                songLog(getView(),4,getView().getKeyWord());
                String url = AppConfig.SONGINFO_PAGE;
                HashMap<String, String> params = new HashMap<>();
                // The course id is used only when the keyword is empty, so a keyword always wins:
                // courseId "12" with keyword "a" sends key=a and no businessid.
                if (!TextUtils.isEmpty(getCourseId()) && TextUtils.isEmpty(getView().getKeyWord())) {
                    params.put("businessid", getCourseId());
                } else {
                    params.put("key", getView().getKeyWord());
                }
                // The page number comes from the caller; the page size is fixed at 10 items.
                params.put("pagenum", page + "");
                params.put("pagesize", "10");
                getView().setDialogShow(true);
                OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                    @Override
                    public Object parseResponse(Response response, int id) throws IOException {
                        Object object = null;
                        try {
                            object = mGson.fromJson(response.body().string(), ThreePieceSearchBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        return object;
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        NetUtil.isNetworkAvalible(UIUtils.getContext());
                        if (getView() != null) {
                            getView().setDialogShow(false);
                            // close() is called on both the failure and the success path, so it
                            // runs whatever the outcome.
                            getView().close();
                        }
                    }

                    @Override
                    public void onSuccess(Object bean, int id) {
                        if (getView() != null) {
                            getView().setDialogShow(false);
                            getView().close();
                        }
                        ThreePieceSearchBean searchbean = (ThreePieceSearchBean) bean;
                        switch (searchbean.getCall_state()) {
                            //正确获取数据
                            case 0:
                                if (getView() != null) {
                                    if (!TextUtils.isEmpty(getView().getKeyWord())) {
                                        // Clearing the course id after a keyword search means a
                                        // later search with an empty keyword is rejected by the
                                        // check above, rather than falling back to the old course
                                        // filter.
                                        setCourseId("");
                                    }
                                    // Passes the data_list of the returned page to the view.
                                    getView().notifyDataSetChangedSearch(searchbean.getPage().getData_list());
                                }
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        }

    }

    /**
     * 日志接口
     *
     * @param context       context
     * @param type          日志类型
     * @param typeContent   内容，为空时不传
     */
    public void songLog(final Context context, int type, String typeContent) {
        // Login info is read under the key loginInfo; without it, no log is sent and the login
        // screen is started.
        Login loginJson = SPUtils.getObject(context, "loginInfo", Login.class);
        if (loginJson == null) {
            LoginActivity.startLoginActivity(context);
        } else {
            String url = AppConfig.SONG_LOG;
            HashMap<String, String> params = new HashMap<>();
            params.put("type", type + "");
            // content is left out of the request when typeContent is null or empty, rather than
            // sent as an empty value.
            if (!TextUtils.isEmpty(typeContent)) {
                params.put("content", typeContent);
            }
            // Appending "" turns the platform user id into the string value the params map needs.
            params.put("user_id", loginJson.userInfo.PLATFORMUSER_ID + "");
            OkhttpUtilHelper.post(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    Object object = null;
                    try {
                        // Unlike the search parsers, this one logs an IOException and returns null
                        // instead of rethrowing.
                        object = mGson.fromJson(response.body().string(), StringBean.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return object;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                    getView().setDialogShow(false);
                }

                // The log response is not used on success.
                @Override
                public void onSuccess(Object bean, int id) {

                }
            });
        }
    }





    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
