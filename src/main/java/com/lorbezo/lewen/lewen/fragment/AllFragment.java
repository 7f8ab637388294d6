/*
 * Shows the user's full order list, loaded page by page from the order endpoint for the current
 * user ID. init fetches page 1 and replaces the list and adapter. onLoadMore fetches the next page
 * and appends it to the same list, using mInts to remember which page numbers are in flight,
 * already loaded or known to be empty. onMessageEvent updates the user ID used by later requests,
 * and onReLoginEvent reloads the login info and runs init again. Shared state such as mPage,
 * mCourselist, mAdapter and the list views comes from the base fragment.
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

/**
 * 全部订单界面展示
 */
public class AllFragment extends IndentBaseFragment {

    /**
     * Page numbers already requested by load-more. A number stays here after a successful or empty
     * page, so asking for it again is answered without a request. It is removed on failure so the
     * same page can be retried.
     */
    private List<Integer> mInts = new ArrayList<>();

    /**
     * Loads page 1 for mUserID and restarts load-more from page 2. It replaces mCourselist and
     * creates a new adapter, so it also serves as the full reload after re-login.
     */
    @Override
    protected void init() {
        super.init();
        mPage = 1;
        // Clearing it lets load-more start again at page 2 after a reload.
        mInts.clear();
        TLog.log("AllFragment", "这里接收到消息了");
        String url = AppConfig.USER_INDENT_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", mUserID);
        params.put("PAGE", mPage + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(final Response response, int id) {
                // A failed body read is caught and yields null, which onSuccess turns into the
                // empty view.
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
                // Only checks connectivity; the empty view is shown whatever the result.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (indentEmpty != null) {
                    indentEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                UserOrder userOrder = (UserOrder) o;
                if (userOrder == null) {
                    if (indentEmpty != null) {
                        indentEmpty.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                switch (userOrder.msg) {
                    case "ok":
                        mCourselist = userOrder.orderList;
                        // Pull-to-load is turned on only when page 1 has more than two orders.
                        // With one or two orders it is turned off and the divider height is set to
                        // zero.
                        if (mCourselist.size() > 0) {
                            if (mCourselist.size() > 2) {
                                if (indentLv != null) {
                                    indentLv.setPullLoadEnable(true);
                                }
                            } else {
                                indentLv.setPullLoadEnable(false);
                                indentLv.setDividerHeight(0);
                            }
                            // A new adapter is built around the new list, so pages appended
                            // earlier are no longer shown.
                            mAdapter = new AllAdapter(getActivity(), mCourselist, userOrder, mUserID, mLogin);
                            if (indentLv != null) {
                                indentLv.setAdapter(mAdapter);
                            }
                            indentEmpty.setVisibility(View.GONE);
                        } else {
                            indentEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Any other msg value matches no case and leaves the screen as it was.
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        indentEmpty.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }, getActivity());
    }

    @Override
    public void onMessageEvent(IndentEventType detailsMsg) {
        if (detailsMsg.getMsg() != null) {
            // Only the ID changes here; the list is not fetched again until init runs.
            mUserID = detailsMsg.getMsg();
        }
    }

    @Override
    public void onLoadMore() {

        // Example: after page 1, mPage is 1. A pull requests page 2 and puts 2 in mInts. If page 2
        // returns orders, mPage becomes 2 and the next pull asks for page 3. If it returns none, 2
        // stays in mInts and later pulls show "no more" without a request.
        if (mInts.contains(mPage + 1)) {
            MyToast.show(UIUtils.getContext(), "没有更多内容了");
            // onLoad is called on every way out of load-more, including failures and empty pages.
            onLoad();
        } else {
            // Added before the request, so a second pull while this one is running is turned away.
            mInts.add(mPage + 1);
            String url = AppConfig.USER_INDENT_URL;
            HashMap<String, String> params = new HashMap<>();
            params.put("USER_ID", mUserID);
            params.put("PAGE", String.valueOf(mPage + 1));
            OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
                @Override
                public Object parseResponse(Response response, int id) throws IOException {
                    return new Gson().fromJson(response.body().string(), UserOrder.class);
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    // mPage has not moved yet, so mPage + 1 is still the page that failed.
                    // Removing it allows a retry.
                    mInts.remove(Integer.valueOf(mPage + 1));
                    NetUtil.isNetworkAvalible(UIUtils.getContext());
                    onLoad();
                }

                @Override
                public void onSuccess(Object o, int id) {
                    UserOrder userOrder = (UserOrder) o;
                    switch (userOrder.msg) {
                        case "ok":
                            if (userOrder.orderList.size() > 0) {
                                // The number now appears twice in mInts; contains treats that the
                                // same as once.
                                mInts.add(mPage + 1);
                                // 第一页没有订单（或没有拿到）时，从这一页起建列表
                                if (mCourselist == null || mCourselist.isEmpty()) {
                                    mCourselist = userOrder.orderList;
                                    mAdapter = new AllAdapter(getActivity(), mCourselist, userOrder, mUserID, mLogin);
                                    if (indentLv != null) {
                                        indentLv.setAdapter(mAdapter);
                                        indentEmpty.setVisibility(View.GONE);
                                    }
                                } else {
                                    mCourselist.addAll(userOrder.orderList);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // Advanced only after a non-empty page, so an empty page leaves
                                // mPage unchanged.
                                mPage++;
                                onLoad();
                            } else {
                                MyToast.show(UIUtils.getContext(), "没有更多内容了");
                                onLoad();
                            }
                            break;
                        case "error":
                            mInts.remove(Integer.valueOf(mPage + 1));
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            onLoad();
                            break;
                    }
                }
            }, getActivity());

        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(WebReLogin reLogin) {
        // Only the "succeed" message triggers a reload.
        if (reLogin.getMsg().equals("succeed")) {
            // Read again before init so the new adapter receives the fresh login.
            mLogin = (Login) SPUtils.getObject(getActivity(), "loginInfo",Login.class);
            init();
        }
    }
}
