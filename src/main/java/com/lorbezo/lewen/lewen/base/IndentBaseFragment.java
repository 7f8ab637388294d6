/*
 * Shows the signed-in user's orders as a paged XListView. onCreateView inflates fragment_indent,
 * binds views through ButterKnife and registers with EventBus. onViewCreated then reads the saved
 * login and turns on load-more. An IndentEventType event fetches the current mPage and installs a
 * new AllAdapter. onLoadMore fetches mPage + 1, appends the result, and advances mPage only when
 * that page had orders. AllEventType and WebReLogin events reset the page or reread the login.
 * Tapping an order opens a screen chosen by its TYPE. onDestroyView unbinds and unregisters, which
 * is why the callbacks check their views for null.
 */
package com.lorbezo.lewen.lewen.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ClassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.activity.HulusiColumnActivity;
import com.lorbezo.lewen.lewen.activity.LanclassDetailsActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.WebRichTextActivity;
import com.lorbezo.lewen.lewen.adapter.AllAdapter;
import com.lorbezo.lewen.lewen.bus.AllEventType;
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
import com.lorbezo.lewen.lewen.widget.XListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单的基类
 */
public class IndentBaseFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    @BindView(R.id.indent_lv)
    public XListView indentLv;

    @BindView(R.id.indent_is_empty)
    public LinearLayout indentEmpty;

    @BindView(R.id.fl_indent)
    public FrameLayout flIndent;

    /**
     * The last page that has been loaded. It starts at 1, onLoadMore increments it only after a
     * non-empty page, and onIndentEvent resets it.
     */
    public int mPage=1;//页数

    public AllAdapter mAdapter;
    /**
     * The same list object the adapter shows, so addAll followed by notifyDataSetChanged in
     * onLoadMore displays the appended pages.
     */
    public List<UserOrder.OrderListBean> mCourselist;//课程集合

    public Login mLogin;
    /**
     * The PLATFORMUSER_ID as a string, sent as the USER_ID parameter of every order request.
     */
    protected String mUserID;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the root's layout_* attributes in fragment_indent are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_indent,null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. The @Subscribe methods below run on the main
        // thread, so they can touch views.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must follow the binding done in onCreateView because it uses indentLv. It also
        // reads the login that initView's listeners rely on.
        init();
        initView();
    }

    protected void init() {
        // Expects a saved "loginInfo" object, because its userInfo is dereferenced on the next
        // line.
        mLogin = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
        mUserID = "" + mLogin.userInfo.PLATFORMUSER_ID;
        indentLv.setOnItemClickListener(this);
    }

    private void initView() {
        // Only load-more is enabled, and it drives onLoadMore, so onRefresh can stay empty.
        indentLv.setPullRefreshEnable(false);//设置刷新禁用
        indentLv.setPullLoadEnable(true);//启动加载
        indentLv.setAutoLoadEnable(true);
        indentLv.setXListViewListener(this);
        indentLv.setRefreshTime(getTime());
    }

    //---------------------Eventbus start------------------------

    /**
     * 接收Eventbus发送过来的消息,请求订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndentEventType detailsMsg) {
        TLog.log("AllFragment", "这里接收到消息了");
        // Sends the current mPage, not page 1. For example, after two successful load-mores mPage
        // is 3, and this request fetches page 3 alone unless onIndentEvent reset mPage first.
        String url = AppConfig.USER_INDENT_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", mUserID);
        params.put("PAGE", "" + mPage);
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object o = null;
                try {
                    // A read failure yields null, which onSuccess shows as the empty view.
                    o = new Gson().fromJson(response.body().string(), UserOrder.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return o;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // indentEmpty is null once the unbinder has run, so a response that arrives after
                // onDestroyView changes nothing.
                if (indentEmpty != null) {
                    indentEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                UserOrder userOrder = (UserOrder) o;
                if (indentEmpty == null) {
                    return;
                }
                if (userOrder == null) {
                    indentEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // A msg other than "ok" or "error" leaves the list and the empty view as they are.
                switch (userOrder.msg) {
                    case "ok":
                        mCourselist = userOrder.orderList;
                        if (mCourselist.size() > 0) {
                            // A new adapter replaces any earlier one, so previously appended pages
                            // are dropped rather than merged.
                            mAdapter=new AllAdapter(getActivity(), mCourselist,userOrder,mUserID,mLogin);
                            indentLv.setAdapter(mAdapter);
                            indentEmpty.setVisibility(View.GONE);
                        } else {
                            indentEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        indentEmpty.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });
    }

    /**
     * 接收Eventbus发送过来的消息,从第一页重新请求订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndentEvent(AllEventType msg) {
        // Resets the page and rereads the login but sends no request. The list reloads from page 1
        // on the next IndentEventType.
        if (msg.getMsg().equals("succeed")) {
            mPage = 1;
            init();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(WebReLogin reLogin) {
        if (reLogin.getMsg().equals("succeed")) {
            // Only mLogin is reread. mUserID keeps its value, and the adapter is only asked to
            // redraw its rows.
            mLogin = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    //---------------------Eventbus end------------------------

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the views to null, and unregistering stops further events from reaching a
        // fragment that has no views. A second call without a new onCreateView would throw from
        // unbind.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        String url = AppConfig.USER_INDENT_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", mUserID);
        // Asks for the next page without touching mPage, so a failed or empty response retries the
        // same page next time. For example, with mPage 1 this sends PAGE=2, and mPage becomes 2
        // only after that page returns orders.
        params.put("PAGE", String.valueOf(mPage + 1));
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) throws IOException {
                // Unlike the first-page request, a read failure here is thrown out of
                // parseResponse instead of being turned into null.
                return new Gson().fromJson(response.body().string(), UserOrder.class);
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // Every outcome path calls onLoad, so the list's loading footer always stops.
                onLoad();
            }

            @Override
            public void onSuccess(Object o, int id) {
                UserOrder userOrder = (UserOrder) o;
                switch (userOrder.msg) {
                    case "ok":
                        if (userOrder.orderList.size() > 0) {
                            // Appends to the list and adapter created by onMessageEvent. When
                            // the first page brought no orders or failed, this page starts them.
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
                            // Advanced only here, after a page that had orders, so mPage always
                            // matches the last page actually shown.
                            mPage = mPage + 1;
                            onLoad();
                        } else {
                            // An empty page leaves mPage unchanged, so the next load-more asks for
                            // the same page again.
                            MyToast.show(UIUtils.getContext(), "没有更多内容了");
                            onLoad();
                        }
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        onLoad();
                        break;

                }
            }
        });
    }

    private String getTime() {
        // Formats the current time as month-day hour:minute for the list's refresh time label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    public void onLoad() {
        // Load-more callbacks can arrive after onDestroyView has set indentLv to null.
        if (indentLv != null) {
            indentLv.stopRefresh();
            indentLv.stopLoadMore();
            indentLv.setRefreshTime(getTime());
        }
    }


    //订单的点击跳转
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The XListView header takes position 0, so tapped position 1 maps to mCourselist index 0.
        // TYPE values not listed below are ignored.
        switch (mCourselist.get(position - 1).TYPE) {//点击时需要减去一个itemView的headerview
            //大讲堂
            case "COURSE":
                CourseDetailsActivity.startDetailsActivity(getActivity(), mCourselist.get(position - 1).PK_ID);
                break;
            //视频直播
            case "LIVE":
                NewLiveDetailsActivity.startLiveDetails(getActivity(), mCourselist.get(position - 1).PK_ID);
                break;
            //乐班级
            case "CLASS":
                // A class order with STATUS "1" or "3" opens a web page whose URL carries the
                // saved login's token. Any other status opens ClassDetailsActivity with "0".
                if ("1".equals(mCourselist.get(position - 1).STATUS) || "3".equals(mCourselist.get(position - 1).STATUS)) {
                    //把整个URL作为参数去跳转到一个WebViewActivity
                    Login login = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
                    // The login is read again from storage, and no screen opens when none is
                    // saved.
                    if (login != null)
                        WebRichTextActivity.startClassWebActivity(getActivity(),
                                AppConfig.getDetailToken(login.userInfo.TOKEN, mCourselist.get(position - 1).PK_ID),
                                mCourselist.get(position - 1).PK_ID);
                } else {
                    //进入乐班级详情页面
                    ClassDetailsActivity.startDetailsActivity(getActivity(), mCourselist.get(position - 1).PK_ID, "0");
                }
                break;
            //乐栏目
            case "PACK":
                HulusiColumnActivity.startColumnActivity(getActivity(), mCourselist.get(position - 1).PK_ID);
                break;
            //交互
            case "INTERACTION":
                LanclassDetailsActivity.startLanclassDetails(getActivity(), mCourselist.get(position - 1).PK_ID);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * fragment对用户可见时重新读取登录信息并刷新列表。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Uses the application context, so this works even before the fragment is attached.
            // Updating mUserID makes the next order request use the login that is current now.
            mLogin = (Login) SPUtils.getObject(MyApplication.getContext(), "loginInfo", Login.class);
            mUserID = "" + mLogin.userInfo.PLATFORMUSER_ID;
            if (mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
