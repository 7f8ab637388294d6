/*
 * Lists the signed-in user's question-and-answer threads in a pull-to-refresh list, loaded page by
 * page from the server, and opens a dialogue screen for a tapped thread. onViewCreated first
 * configures the refresh view, then requests page 1 through initData, then wires the refresh and
 * load-more listeners. A refresh reloads page 1 and replaces the list. Load-more asks for mPage +
 * 1 and appends the rows it gets. mVarList, mPage and mMyInterlocutionBean are shared by both
 * request paths and by the adapter, which signs image URLs with the credentials from the latest
 * response.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.InterlocutionDialogueActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.MyInterlocutionBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 问答
 */
public class InterlocutionFragment extends Fragment {
    @BindView(R.id.lv_interlocution)
    ListView mListView;
    Unbinder unbinder;
    @BindView(R.id.wd_XRefreshView)
    XRefreshView mWdXRefreshView;
    private long lastRefreshTime;
    /**
     * The rows on screen. initData replaces this list, loadComment appends to it, and the item
     * click handler indexes into it by position.
     */
    private List<MyInterlocutionBean.VarListBean> mVarList;
    /**
     * The latest parsed response from either request. The adapter reads its credentials when
     * binding rows.
     */
    private MyInterlocutionBean mMyInterlocutionBean;
    private Context mContext;
    /**
     * Overwritten by getView each time a row is bound, so it holds the id of the last bound row.
     */
    private String mPk_id;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interlocution, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initData();
        initEvent();
        // Assigned after the first request has been sent. It is read later by loadComment and by
        // the adapters that the response callbacks create.
        mContext=view.getContext();
    }

    /**
     * Turns on both pull-down refresh and pull-up load-more, and keeps automatic refresh off. The
     * first page is therefore loaded only by the explicit initData call.
     */
    private void init() {

        // 下拉刷新是否可用
        mWdXRefreshView.setPullRefreshEnable(true);
        // 上拉加载更多是否可用
        mWdXRefreshView.setPullLoadEnable(true);
        // holder里使用，恢复上次刷新的时间
        mWdXRefreshView.restoreLastRefreshTime(lastRefreshTime);
        // 下拉刷新不可用时头部布局是否移动
        mWdXRefreshView.setMoveHeadWhenDisablePullRefresh(true);
        // 上拉加载不可用时底部布局是否移动
        mWdXRefreshView.setMoveFootWhenDisablePullLoadMore(true);
        // 不自动刷新
        mWdXRefreshView.setAutoRefresh(false);

    }

    private void initEvent() {
        mWdXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // A refresh reloads page 1 and turns load-more back on, since stopLoadFoot turns
                // it off after an empty page.
                initData();
                mWdXRefreshView.setPullLoadEnable(true);
                mWdXRefreshView.setMoveFootWhenDisablePullLoadMore(true);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // mPage only advances when a page arrives with "ok", so a failed or "error" load
                // asks for the same page again next time.
                loadComment(mPage + 1);
            }

        });

    }


    /**
     * Loads page 1 and rebuilds the list from it. mPage is reset before the request, so the next
     * load-more asks for page 2.
     */
    private void initData() {
        //我的问答网络请求
        String myInterlocutionInfoUrl = AppConfig.MY_INTERLOCUTION_INFO_URL;
        Login login = (Login) SPUtils.getObject(UIUtils.getContext(), "loginInfo", Login.class);
        int USER_ID = login.userInfo.PLATFORMUSER_ID;
        mPage = 1;
        System.out.println("USER_ID："+USER_ID);

        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", ""+USER_ID);
        params.put("PAGE", ""+mPage);

        // parseResponse reads the body as a string and parses it with Gson. It returns null if
        // reading the body throws an IOException.
        OkhttpUtilHelper.get(myInterlocutionInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object object = null;
                try {
                    object = mGson.fromJson(response.body().string(), MyInterlocutionBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return object;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // The view may already be unbound when the callback runs, hence the null check.
                if(mWdXRefreshView != null){
                    mWdXRefreshView.stopRefresh(false);
                }
                if (!NetUtil.isNetworkAvalible(UIUtils.getContext())) {
                    return;
                }
            }

            @Override
            public void onSuccess(Object o, int id) {

                    mMyInterlocutionBean = (MyInterlocutionBean) o;
                    // On "ok", page 1 replaces the whole list and a new adapter is set. On
                    // "error", the refresh is stopped as failed and a message is shown. Any other
                    // msg value changes nothing.
                    switch (mMyInterlocutionBean.msg) {
                        case "ok":
                            if (mWdXRefreshView != null) {
                                mWdXRefreshView.stopRefresh(true);
                            }
                            mVarList = mMyInterlocutionBean.varList;
                            MyAdapter myAdapter = new MyAdapter(mVarList, mContext);
                            if (mListView != null && myAdapter!= null) {
                                mListView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                            }
                            break;
                        case "error":
                            if (mWdXRefreshView != null) {
                                mWdXRefreshView.stopRefresh(false);
                            }
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            break;
                        default:
                            break;
                    }


            }

        });


        //点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String  pk_id = mVarList.get(position).PK_ID;
                Intent intent = new Intent(mContext, InterlocutionDialogueActivity.class);
                intent.putExtra("PK_ID",pk_id);
                System.out.println("PK_ID："+pk_id);
                startActivity(intent);
            }
        });

    }

    Gson mGson = new Gson();
    private int mPage = 1;
    /**
     * Fetches one further page with the same user id and appends it to the list. On success the
     * list is rebuilt and scrolled back to where the old content ended.
     */
    private void loadComment(int page) {
        //我的问答分页网络请求
        String myInterlocutionInfoUrl = AppConfig.MY_INTERLOCUTION_INFO_URL;
        // Uses mContext, unlike initData, so this depends on onViewCreated having assigned it.
        Login login = (Login) SPUtils.getObject(mContext, "loginInfo", Login.class);
        int USER_ID = login.userInfo.PLATFORMUSER_ID;
        System.out.println("USER_ID："+USER_ID);

        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", USER_ID + "");
        params.put("PAGE", "" + page);

        OkhttpUtilHelper.get(myInterlocutionInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                Object object = null;
                try {
                    object = mGson.fromJson(response.body().string(), MyInterlocutionBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return object;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                if (mWdXRefreshView != null) {
                    mWdXRefreshView.stopLoadMore(false);
                }
            }

            @Override
            public void onSuccess(Object o, int id) {
                    mMyInterlocutionBean = (MyInterlocutionBean) o;
                    switch (mMyInterlocutionBean.msg) {
                        case "ok":
                            // mPage advances on every "ok" response, including empty pages.
                            mPage++;
                            List<MyInterlocutionBean.VarListBean> varList = mMyInterlocutionBean.varList;
                            if (varList != null && varList.size() > 0) {
                                // This is the number of rows in the new page, not a list position.
                                int currentPosition = varList.size();
                                if (mVarList == null) {
                                    mVarList = new ArrayList<>();
                                }
                                mVarList.addAll(varList);
                                // 通知数据集变化
                                MyAdapter myAdapter = new MyAdapter(mVarList, mContext);
                                if (mListView != null && myAdapter != null) {
                                    mListView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    // Scrolls to the last row that was there before the append.
                                    // For example, 20 old rows plus a page of 10 gives 30 - 10 - 1
                                    // = 19, the index of the last old row.
                                    mListView.setSelection(mVarList.size() - currentPosition - 1);
                                }
                            } else {
                                // An empty page ends paging: load-more is disabled until the next
                                // refresh, and stopLoadMore(true) below still runs.
                                MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                                stopLoadFoot();
                            }
                            // 控件加载完成调用方法
                            if (mWdXRefreshView != null) {
                                mWdXRefreshView.stopLoadMore(true);
                            }
                            break;
                        case "error":
                            // The load is marked failed and mPage keeps its value, so the next
                            // load-more retries the same page.
                            MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            if (mWdXRefreshView != null) {
                                mWdXRefreshView.stopLoadMore(false);
                            }
                            break;
                        default:
                            break;
                    }
            }

        });

    }
    /**
     * 将上拉布局隐藏，让用户滑动不下去
     */
    private void stopLoadFoot() {
        // Disables pull-up loading and stops the footer from moving. onRefresh turns both back on.
        if(mWdXRefreshView != null){
            mWdXRefreshView.setPullLoadEnable(false);
            mWdXRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        // After unbind, mListView and mWdXRefreshView are null, which is why the response
        // callbacks check them first.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Caches a row's subviews in the row's tag, so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_message_number;
        public TextView tv_message;
    }

    /**
     * Holds the list object it is given, not a copy, so it shows whatever mVarList contains.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater listContainer;
        List<MyInterlocutionBean.VarListBean> datas;

        public MyAdapter(List<MyInterlocutionBean.VarListBean> courseList, Context context) {
            // 实例化
            listContainer = LayoutInflater.from(context);
            datas = courseList;
        }

        @Override
        // 获取数据项数量
        public int getCount() {
            // A null list is shown as zero rows rather than throwing.
            return datas != null ? datas.size() : 0;
        }

        // 获取指定索引对应的数据项
        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        // 获取指定行对应Item的ID
        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        // 获取一个视图用来显示表中位于Position位置数据
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyInterlocutionBean.VarListBean varListBean = datas.get(position);
            mPk_id = varListBean.PK_ID;
            System.out.println("PK_ID："+mPk_id);

            ViewHolder viewHolder;
            // New rows are inflated and tagged with a holder; recycled rows reuse the holder from
            // their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_interlocution_message, null);
                viewHolder.img = (ImageView)convertView.findViewById(R.id.lv_head_portrait);
                viewHolder.tv_message_number = (TextView) convertView.findViewById(R.id.tv_message_number);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_message = (TextView) convertView.findViewById(R.id.tv_message);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.tv_name.setText(varListBean.Name);
            viewHolder.tv_time.setText(varListBean.CREATETIME);
            viewHolder.tv_message_number.setText(""+varListBean.DCOUNT);
            // Visibility is reset to VISIBLE first, because a recycled row may still carry GONE
            // from an earlier item. The badge shows DCOUNT, and it is hidden when DCOUNT is 0 or
            // ISLOOK is "1". For example, DCOUNT 3 with ISLOOK "0" shows 3, and DCOUNT 3 with
            // ISLOOK "1" hides it.
            viewHolder.tv_message_number.setVisibility(View.VISIBLE);
            if (varListBean.DCOUNT == 0) {
                viewHolder.tv_message_number.setVisibility(View.GONE);
            }else if (varListBean.DCOUNT == 1 && ("0".equals(varListBean.ISLOOK))) {//有一条消息未读
                viewHolder.tv_message_number.setText("1");
            }

            if (varListBean.ISLOOK != null && varListBean.ISLOOK.equals("1")) {
                viewHolder.tv_message_number.setVisibility(View.GONE);
            }
            viewHolder.tv_message.setText(varListBean.CONTENT);
            try {
                String endpoint = "b-img.sampleart.example";// 设置endpoint
                // When the latest response carries temporary STS credentials, a new OSS client
                // signs a URL for the row's photo object in the lewen-img bucket. The URL is valid
                // for 30 * 60 = 1800 seconds. Without credentials, a fixed drawable is shown
                // instead.
                if (mMyInterlocutionBean.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                            mMyInterlocutionBean.credentials.accessKeyId, mMyInterlocutionBean.credentials.accessKeySecret, mMyInterlocutionBean.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // bucket操作
                    String url = oss.presignConstrainedObjectURL("lewen-img", varListBean.photo, 30 * 60);// 30分钟
                    System.out.println("图片URL："+url);
                    Glide.with(convertView.getContext()).load(url).into(viewHolder.img);
                } else {
                    Glide.with(convertView.getContext()).load(R.drawable.liuyifei).into(viewHolder.img);
                }
            } catch (ClientException e) {
                // If signing throws a ClientException, the error is only logged and this row's
                // image view is not set.
                e.printStackTrace();
            }

            return convertView;
        }
    }

}
