/*
 * Lists the user's orders requested with STATUS "1": init fetches page 1 and onLoadMore fetches
 * later pages, and both feed mCourselist and an AllAdapter over it. The view fields, user id,
 * login and adapter belong to IndentBaseFragment, and onMessageEvent only stores the user id that
 * later requests send. mPage counts pages merged so far and mInts holds pages already requested,
 * so load-more does not request a marked page again until init clears the marks. A successful
 * re-login reruns init, which resets both.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.adapter.AllAdapter;
import com.lorbezo.lewen.lewen.base.IndentBaseFragment;
import com.lorbezo.lewen.lewen.bus.IndentEventType;
import com.lorbezo.lewen.lewen.bus.WebReLogin;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.UserOrder;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompletedFragment extends IndentBaseFragment {

    private int mPage = 1;
    /**
     * Page numbers already requested by load-more. Each is added before its request is sent and
     * removed again if that request fails; a repeat of a marked page shows the no-more toast instead.
     */
    private List<Integer> mInts=new ArrayList<>();


    @Override
    protected void init() {
        super.init();
        // Resetting both here makes a reload start again from page 1 with no page marked as
        // requested.
        mPage = 1;
        mInts.clear();
        String url = AppConfig.USER_INDENT_URL;
        TLog.log("CompletedFragment","这里接收到消息了");
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", mUserID);
        params.put("PAGE", "" + mPage);
        params.put("STATUS", "1");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                UserOrder userOrder = null;
                try {
                    userOrder = new Gson().fromJson(response.body().string(), UserOrder.class);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return userOrder;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // A failed request leaves any list in place and shows the empty view.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if(indentEmpty!=null){
                    indentEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onSuccess(Object o, int id) {
                final UserOrder userOrder = (UserOrder) o;
                if (userOrder == null) {
                    if (indentEmpty != null) {
                        indentEmpty.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                switch (userOrder.msg) {
                    case "ok":
                        mCourselist = userOrder.orderList;
                        // More than two orders turn pull-up loading on; for example 3 orders
                        // enable it, while 1 or 2 disable it and also set the divider height to 0.
                        if (mCourselist.size() > 0) {
                            if(mCourselist.size() > 2 ){
                                if(indentLv!=null){
                                    indentLv.setPullLoadEnable(true);
                                }
                            }else{
                                indentLv.setPullLoadEnable(false);
                                indentLv.setDividerHeight(0);
                            }

                            // A new adapter is built each time page 1 loads, replacing the list
                            // from before.
                            mAdapter = new AllAdapter(getActivity(), mCourselist, userOrder, mUserID, mLogin);
                            indentLv.setAdapter(mAdapter);
                            indentEmpty.setVisibility(View.GONE);
                        } else {
                            if (indentEmpty != null) {
                                indentEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    // Only "ok" and "error" are handled; any other msg leaves the view unchanged.
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        indentEmpty.setVisibility(View.VISIBLE);
                        break;
                }
            }
        },getActivity());
    }

    @Override
    public void onMessageEvent(IndentEventType detailsMsg) {
        if (detailsMsg.getMsg() != null) {
            mUserID = detailsMsg.getMsg();
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with mPage at 1 the first pull marks and requests page 2; if page 2 comes back
        // non-empty mPage becomes 2 and the next pull asks for page 3, but if it comes back empty
        // mPage stays 1 and page 2 stays marked, so the next pull only shows the toast.
        if(mInts.contains(mPage+1)){
            MyToast.show(UIUtils.getContext(),"没有更多内容了");
            onLoad();
        }else {
            mInts.add(mPage+1);
            String url = AppConfig.USER_INDENT_URL;
            HashMap<String, String> params = new HashMap<>();
            params.put("USER_ID", mUserID);
            params.put("PAGE", String.valueOf(mPage +1));
            params.put("STATUS", "1");
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) {
                    UserOrder userOrder = null;
                    try {
                        userOrder = new Gson().fromJson(response.body().string(), UserOrder.class);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return userOrder;
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                    // Removing the mark on failure lets the next pull request the same page again.
                    mInts.remove(Integer.valueOf(mPage + 1));
                    onLoad();

                }

                @Override
                public void onSuccess(Object o, int id) {
                    final UserOrder userOrder = (UserOrder) o;
                    switch (userOrder.msg) {
                        case "ok":
                            if (userOrder.orderList.size() > 0) {
                                // 第一页没有订单（或没有拿到）时，从这一页起建列表
                                if (mCourselist == null || mCourselist.isEmpty()) {
                                    mCourselist = userOrder.orderList;
                                    mAdapter = new AllAdapter(getActivity(), mCourselist, userOrder, mUserID, mLogin);
                                    if (indentLv != null) {
                                        indentLv.setAdapter(mAdapter);
                                        indentEmpty.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Later pages are appended to the existing list, and the
                                    // current adapter is notified rather than replaced.
                                    mCourselist.addAll(userOrder.orderList);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // mPage moves only after a non-empty page has been merged.
                                mPage++;
                                onLoad();
                            } else {
                                MyToast.show(UIUtils.getContext(), "没有更多内容了");
                                onLoad();
                            }
                            break;
                        case "error":
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            // As with a failed request, an "error" reply releases the page so it
                            // can be retried.
                            mInts.remove(Integer.valueOf(mPage + 1));
                            onLoad();
                            break;

                    }
                }
            },getActivity());

        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(WebReLogin reLogin) {
        // Only a "succeed" message reloads the stored login and restarts the list from page 1.
        if (reLogin.getMsg().equals("succeed")) {
            mLogin = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
            init();
        }
    }
}
