/*
 * Shows the logged-in user's system messages as a list. Once the view exists, initData reads the
 * saved login and requests page 1 of messages for that user over HTTP. The JSON body is parsed
 * with Gson into a SystemMessageBean, and an "ok" reply installs a MyAdapter over its notice list
 * in the ListView. MyAdapter renders each notice's send time and title, coloring the title
 * differently when its ISLOOK flag is "1". The bound views are released in onDestroyView, which is
 * why the callback checks mListView before touching it.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.SystemMessageBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SystemMessageFragment extends Fragment {
    @BindView(R.id.indent_empty)
    LinearLayout mIndentEmpty;
    @BindView(R.id.listView)
    ListView mListView;
    Gson mGson = new Gson();
    private Context mContext;
    private List<SystemMessageBean.NoticeListBean> mSystemMessageList;
    /**
     * Holds the bindings made in onCreateView; onDestroyView calls unbind on it, which nulls
     * mIndentEmpty and mListView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_message, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views, so mListView is set when the request
        // starts.
        initData(view);
    }

    private void initData(View view) {
        mContext = view.getContext();
                 /*获取系统消息列表*/
        final String url = AppConfig.System_Message_URL;
        // Reads the login saved under the key "loginInfo" and sends its PLATFORMUSER_ID as
        // USER_ID; only page 1 is ever requested.
        Login login = (Login) SPUtils.getObject(mContext, "loginInfo", Login.class);
        int user_id = login.userInfo.PLATFORMUSER_ID;
        int page = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", user_id + "");
        params.put("PAGE", page + "");
        OkhttpUtilHelper.get(url, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                try {
                    // A read failure is printed and null is returned, and onSuccess returns early
                    // when it gets null.
                    String string = response.body().string();
                    return mGson.fromJson(string, SystemMessageBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                // Only checks network availability; the list is left as it is.
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                if (o == null) {
                    return;
                }
                SystemMessageBean systemMessageBean = (SystemMessageBean) o;
                // Any msg other than "ok" or "error" matches no case and does nothing.
                switch (systemMessageBean.msg) {
                    case "ok":
                        // The reply can arrive after onDestroyView has nulled the bound views, and
                        // then the list is skipped.
                        if (mListView == null) {
                            break;
                        }
                        mSystemMessageList = systemMessageBean.noticeList;
                        // A fresh adapter is built for each reply and holds the received list
                        // itself.
                        MyAdapter myAdapter = new MyAdapter(mSystemMessageList, mContext);
                        mListView.setAdapter(myAdapter);
                        myAdapter.notifyDataSetChanged();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Caches one row's views; defaultColor keeps the title's original text colors so a recycled
     * row can be restored after showing the ISLOOK color.
     */
    static class ViewHolder {
        public TextView tv_message;
        public TextView tv_time;
        public ColorStateList defaultColor;
    }

    /**
     * Non-static so getView can call the fragment's getResources for the ISLOOK color.
     */
    public class MyAdapter extends BaseAdapter {
        List<SystemMessageBean.NoticeListBean> datas;
        private LayoutInflater listContainer;           //视图容器

        public MyAdapter(List<SystemMessageBean.NoticeListBean> noticeList, Context context) {
            this.listContainer = LayoutInflater.from(context);  //创建视图容器并设置上下文
            this.datas = noticeList;
        }

        @Override
        public int getCount() {
            // A null list shows as empty.
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SystemMessageBean.NoticeListBean noticeListBean = datas.get(position);
            ViewHolder holder;
            // Each row is inflated once and tagged with its holder; a recycled convertView reuses
            // the holder from its tag instead of calling findViewById again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_system_message, null);
                holder.tv_time = (TextView) convertView
                        .findViewById(R.id.tv_time);
                holder.tv_message = (TextView) convertView
                        .findViewById(R.id.tv_message);
                // Captured from the freshly inflated row before any color is set, so it is the
                // layout's own color.
                holder.defaultColor = holder.tv_message.getTextColors();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_time.setText(noticeListBean.SENDTIME + "");
            holder.tv_message.setText(noticeListBean.TITLE);
            // Both branches set a color, so a recycled row never keeps the previous notice's
            // color; e.g. a row that showed an ISLOOK "1" notice and is reused for a "0" one gets
            // defaultColor back.
            if (noticeListBean.ISLOOK.equals("1")){
                holder.tv_message.setTextColor(getResources().getColor(R.color.search_tv));
            } else {
                holder.tv_message.setTextColor(holder.defaultColor);
            }
            return convertView;
        }

    }

}
