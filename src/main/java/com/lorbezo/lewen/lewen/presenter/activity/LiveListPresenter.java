/*
 * Loads data for the live list screen: a paged list for one of three time ranges, the nearest live
 * with a signed poster address, and the hot tags for the home search. All parsers share the single
 * Gson instance. Each callback checks its result for null before switching on msg. getLiveNearest
 * stores its result in bean and also starts getSearch, which fills mHottagList. getLiveNearestId
 * and getmHottagList only read those fields, so they return data only after the matching request
 * has succeeded.
 */
package com.lorbezo.lewen.lewen.presenter.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.activity.NewLiveListActivity;
import com.lorbezo.lewen.lewen.base.mvp.Presenter;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.model.bean.CourseChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.LiveChoiceBean;
import com.lorbezo.lewen.lewen.model.bean.LiveListBean;
import com.lorbezo.lewen.lewen.model.bean.LiveNearestBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class LiveListPresenter extends Presenter<NewLiveListActivity> {

    /**
     * Shared by all three parsers and reused across requests.
     */
    Gson mGson = new Gson();
    /**
     * The last nearest-live response, kept so getLiveNearestId can read the live id later. It is
     * overwritten on every getLiveNearest callback, even with null.
     */
    private LiveNearestBean bean;
    /**
     * Hot tags from the last search that answered ok; null until then.
     */
    private ArrayList<CourseChoiceBean.HottagListBean> mHottagList;


    /**
     * Picks the endpoint from type. TODAY and the default use today's list, TO the later list, and
     * BACK the playback list. p is sent as PAGE.
     */
    public void getLiveType(Type type, int p){
        String url = null;
        switch (type) {
            case TODAY: //今日录播
                url = AppConfig.TODAYLIVE_LIST;
                break;
            case TO:  //今日以后录播
                url = AppConfig.AFTERTODAYLIVE_LIST;
                break;
            case BACK://过期录播
                url = AppConfig.PLAYBACK_LIST;
                break;
            default:
                url = AppConfig.TODAYLIVE_LIST;
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("PAGE", p+"");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                // Null here, rather than the empty string used in the other presenters, so that
                // onSuccess's null check catches a failed read.
                Object b = null;
                try {
                    b = mGson.fromJson(response.body().string(), LiveListBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return b;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Ends the pull-to-refresh state so the list does not stay loading after a
                // failure.
                getView().closeRefresh();
            }

            @Override
            public void onSuccess(Object o, int id) {
                LiveListBean bean = (LiveListBean) o;
                // A null parse result, from a failed read, shows the toast and closes the refresh.
                if (bean != null) {
                    switch (bean.getMsg()) {
                        case "ok":
                            if (bean.getLiveList() != null && bean.getLiveList().size() > 0) {
                                //更新数据源。
                                getView().notifyDataSetChanged(bean.getLiveList(),bean.credentials);
                            }else {
                                //更新数据源。
                                getView().notifyDataSetChanged(bean.getLiveList(),bean.credentials);
                            }
                            // closeRefresh runs on "ok" and on "error". On "error" the toast is shown too.
                            getView().closeRefresh();
                            break;

                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            getView().closeRefresh();
                            break;
                    }
                } else {
                    MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                    getView().closeRefresh();
                }
            }
        });
    }


    /**
     * 定义直播列表的类型
     */
    public enum Type {

        /**
         * Each constant carries the number returned by getI: BACK 1, TODAY 2, TO 3.
         */
        BACK(1), TODAY(2), TO(3);

        private int value;

        public int getI() {
            return value;
        }

        private Type(int value) {
            this.value = value;
        }
    }

    /**
     * 获取最近一次直播
     */
    public void getLiveNearest() {
        String url = AppConfig.NEAREST_LIVE;
        // Only this request shows the dialog; the list and search requests do not.
        getView().setDialogShow(true);
        OkhttpUtilHelper.get(url, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object b = null;
                try {
                    b = mGson.fromJson(response.body().string(), LiveNearestBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return b;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                getView().closeRefresh();
                getView().setDialogShow(false);
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Stored before the null check, so a failed read clears the previously saved
                // nearest live.
                bean = (LiveNearestBean) o;
                getView().setDialogShow(false);
                if (bean != null) {
                    switch (bean.getMsg()) {
                        case "ok":
                            // If no live is returned, the header keeps whatever it showed before.
                            if (bean.getLive() != null) {
                                // Passes the name, a poster address signed for 30 minutes, the
                                // start time with a label in front, and a LiveType derived from
                                // STATUS and TIMETAG.
                                getView().setLiveNearestData(
                                        bean.getLive().getLIVENAME(),
                                        loadImageOSS(bean.getLive().getPOSTER(),bean.credentials),
                                        "开播时间：" + bean.getLive().getLIVE_SHOW_STARTTIME(),
                                        LiveType.getType(bean.getLive().getSTATUS(), bean.getLive().getTIMETAG())
                                );
                            }
                            break;

                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                    }
                }
            }
        });
        // Also refreshes the hot tags every time the nearest live is requested.
        getSearch();
    }

    /**
     * 获取最后一次直播ID
     *
     * @return
     */
    public String getLiveNearestId() {
        // Reads the field set by the last getLiveNearest callback. It needs that request to have
        // returned a live first.
        return bean.getLive().getLIVE_ID();
    }

    /**
     * @param path 图片地址
     * @描述 加载图片
     */
    private String loadImageOSS(String path,CredentialsBean credentialsBean) {
        // Stays empty if the client throws ClientException, in which case the view receives an
        // empty poster address.
        String s = "";
        try {
            String endpoint = "images.example";
            // Builds a temporary credential from the key id, secret and security token that the
            // server returned with the response.
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId,
                    credentialsBean.accessKeySecret, credentialsBean.securityToken);
            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            // Signs the object path in the lewen-img bucket for 30 * 60 = 1800 seconds, which is
            // 30 minutes.
            s = oss.presignConstrainedObjectURL("lewen-img", path, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 首页查询课程
     */
    public void getSearch() {
        String liveListInfoUrl = AppConfig.LIVE_LIST_INFO_URL;
        OkhttpUtilHelper.get(liveListInfoUrl, null, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                return mGson.fromJson(response.body().string(), LiveChoiceBean.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                LiveChoiceBean mLiveChoiceInfo = (LiveChoiceBean) o;
                if (mLiveChoiceInfo != null) {
                    switch (mLiveChoiceInfo.msg) {
                        case "ok":
                            // Only an ok answer replaces the tags. An error keeps the old list and
                            // shows a toast.
                            mHottagList = mLiveChoiceInfo.hottagList;
                            break;

                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                    }
                }
            }
        });
    }
    /**
     * Returns null until a search has answered ok.
     */
    public ArrayList<CourseChoiceBean.HottagListBean> getmHottagList(){
        return  mHottagList;
    }
}
