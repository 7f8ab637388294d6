/*
 * Requests a paged list of packs filtered by subject, hot tag, search text and a complex type, and
 * separately fetches the option lists the view offers as filters. Both results go to a
 * SpecialColumnListFragment. The hot tag and search text are presenter state set through their
 * setters and read on every RequestNetwork call, while subject and type are passed in with each
 * call. Both requests parse with the shared Gson in parseResponse and return null if the body
 * cannot be read. Their callbacks close the view's refresh and call stopView on a transport
 * failure or an unreadable body.
 */
package com.lorbezo.lewen.lewen.presenter.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.fragment.SpecialColumnListFragment;
import com.lorbezo.lewen.lewen.model.bean.ClassOptionBean;
import com.lorbezo.lewen.lewen.model.bean.SpecialColumnListBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SpecialColumnListPresenter extends Presenter<SpecialColumnListFragment> {
    Gson mGson = new Gson();
    /**
     * A sticky filter: once set, it is sent with every later page request until it is set to null
     * or empty.
     */
    private String mHottag;
    /**
     * A sticky filter like mHottag: it is included in each request while it is non-empty.
     */
    private String mSerachcontent;

    public String getmHottag() {
        return mHottag;
    }

    public void setmHottag(String mHottag) {
        this.mHottag = mHottag;
    }

    public String getmSerachcontent() {
        return mSerachcontent;
    }

    public void setmSerachcontent(String mSerachcontent) {
        this.mSerachcontent = mSerachcontent;
    }

    /**
     * Null or empty filters are left out of the query rather than sent blank. For example, PAGE 1
     * with subject "5" and no tag, search or type sends only page=1 and SUBJECT_ID=5.
     */
    public void RequestNetwork(int PAGE, String subject_id, String status_type) {
        String mUrl = AppConfig.PACK_LIST;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", PAGE + "");
        if (!TextUtils.isEmpty(subject_id)) params.put("SUBJECT_ID", subject_id);
        if (!TextUtils.isEmpty(getmHottag())) params.put("HOTTAG", getmHottag());
        if (!TextUtils.isEmpty(getmSerachcontent()))
            params.put("SERACHCONTENT", getmSerachcontent());
        if (!TextUtils.isEmpty(status_type)) params.put("COMPLEXTYPE", status_type);
        OkhttpUtilHelper.get(mUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                SpecialColumnListBean mCourseInfo = null;
                try {
                    mCourseInfo = mGson.fromJson(response.body().string(), SpecialColumnListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mCourseInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // On a transport failure the view is stopped first and the refresh closed after
                // it.
                getView().stopView();
                getView().closeRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {
                SpecialColumnListBean mCourseInfo = (SpecialColumnListBean) o;
                // The refresh is closed before the null check, so it also closes when the body
                // could not be read.
                getView().closeRefresh();
                if (mCourseInfo == null) {
                    getView().stopView();
                    return;
                }
                switch (mCourseInfo.getMsg()) {
                    case "ok":
                        // The list and credentials are passed straight through, with no check for
                        // an empty or null list.
                        getView().notifyDataSetChanged(mCourseInfo.getPackList(), mCourseInfo.getCredentials());
                        break;
                    case "error":
                        // Only "error" or a failed read calls stopView. Other msg values besides
                        // "ok" do nothing beyond closing the refresh.
                        getView().stopView();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Takes no parameters, so the option lists do not depend on the current hot tag, search text
     * or page.
     */
    public void getPackConditionView() {
        String mUrl = AppConfig.PACK_CONDITION_VIEW;
        OkhttpUtilHelper.get(mUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                ClassOptionBean mCourseInfo = null;
                try {
                    mCourseInfo = mGson.fromJson(response.body().string(), ClassOptionBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return mCourseInfo;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().stopView();
                getView().closeRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {
                ClassOptionBean mCourseInfo = (ClassOptionBean) o;
                // As in RequestNetwork, closing the refresh comes first so every outcome of this
                // callback ends the refresh.
                getView().closeRefresh();
                if (mCourseInfo == null) {
                    getView().stopView();
                    return;
                }
                // Any msg other than "ok" or "error" only closes the refresh and leaves the view's
                // filters as they were.
                switch (mCourseInfo.msg) {
                    case "ok":
                        // The subject, hot tag and complex lists are handed to the view together,
                        // in that order, in one call.
                        getView().getScreeningData(mCourseInfo.subjectList, mCourseInfo.hottagList, mCourseInfo.complexList);
                        break;
                    case "error":
                        getView().stopView();
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }
}
