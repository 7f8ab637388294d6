/*
 * Shows the signed-in user's collected items in a list that loads more pages when the user pulls
 * up, and opens the matching detail screen when a row is tapped. The first page is fetched once at
 * creation, and later pages come from the XRefreshView load-more listener through loadComment,
 * which appends to the shared mCourselist. Both fetches overwrite mMyCollectInfo, whose temporary
 * credentials the adapter uses to sign each row's image URL. The page counter mPage moves forward
 * before each extra request and is moved back whenever that request yields nothing usable.
 */
package com.lorbezo.lewen.lewen.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.lorbezo.lewen.lewen.base.BaseActivity;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.MyCollectBean;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 *我的收藏的界面
 */

public class MyCollectActivity extends BaseActivity {
    /**
     * The list behind the adapter; it stays null until a response with msg "ok" arrives, and the
     * item click handler checks for that null.
     */
    private List<MyCollectBean.CollectListBean> mCourselist;
    private ImageButton mImgbtBack;
    private ListView mCollectListView;
    private Login mLogin;
    private int mUSER_id;
    /**
     * Holds the most recent parsed response, first page or later page, so the adapter always signs
     * images with the newest credentials it carries.
     */
    private MyCollectBean mMyCollectInfo;
    Gson mGson = new Gson();
    private MyAdapter mMyAdapter;
    /**
     * Count of rows present before the latest page was appended, used to keep the scroll position
     * near the join.
     */
    private int currentPosition;
    private XRefreshView liveCustomView;
    /**
     * One-based number of the last page requested; it starts at 1 in initData.
     */
    private int mPage;

    /**
     * The view lookup must come first, because the data callback and the listeners all use the
     * views it assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        initView();
        initData();
        initListener();
        initEvent();
    }

    private void initEvent() {
        liveCustomView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number advances before the request and is rolled back if the
                // request fails.
                mPage++;
                loadComment(mPage);
            }
        });
    }

    /**
     * Loads page 1 with the user ID read from the saved "loginInfo" object, so a stored login with
     * userInfo present is required before this screen opens.
     */
    private void initData() {
        mPage = 1;
        String courseInfoUrl = AppConfig.MY_COLLECT_INFO_URL;
        mLogin = (Login) SPUtils.getObject(MyCollectActivity.this, "loginInfo", Login.class);
        mUSER_id = mLogin.userInfo.PLATFORMUSER_ID;
        HashMap<String, String> params = new HashMap<>();
        params.put("USER_ID", "" + mUSER_id);
        params.put("PAGE", "" + mPage);
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {
            @Override
            public Object parseResponse(Response response, int id) {
                try {
                    // A failed body read is logged and ends as null, which onSuccess treats as
                    // nothing to show.
                    return mGson.fromJson(response.body().string(), MyCollectBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
            }

            @Override
            public void onSuccess(Object o, int id) {
                // Only msg values "ok" and "error" are handled; any other value leaves the list as
                // it was.
                if (o == null) {
                    return;
                }
                mMyCollectInfo = (MyCollectBean) o;
                switch (mMyCollectInfo.msg) {
                    case "ok":
                        // A fresh adapter is set over the first page's list, and that list object
                        // becomes the one later pages append to.
                        mCourselist = mMyCollectInfo.collectList;
                        mMyAdapter = new MyAdapter(mCourselist);
                        mCollectListView.setAdapter(mMyAdapter);
                        mMyAdapter.notifyDataSetChanged();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        break;
                }
            }
        });
    }

    /**
     * Pull-down refresh is turned off and only pull-up load-more stays on, so onLoadMore in
     * initEvent is the only refresh path.
     */
    private void initView() {
        mImgbtBack = (ImageButton) findViewById(R.id.imgbt_back);
        mCollectListView = (ListView) findViewById(R.id.collect_listView);
        liveCustomView = (XRefreshView) findViewById(R.id.live_custom_view);
        liveCustomView.setPullRefreshEnable(false);
        liveCustomView.setPullLoadEnable(true);
        liveCustomView.setMoveHeadWhenDisablePullRefresh(true);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(true);
        liveCustomView.setAutoRefresh(false);
    }

    private void initListener() {
        mCollectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position indexes mCourselist directly, which matches the adapter because
                // the adapter wraps this same list.
                if (mCourselist != null) {
                    // TYPE "1" opens course details and TYPE "3" opens live details; any other
                    // type goes by ISPAY, so an unpaid item (ISPAY 0) opens class details and a
                    // paid one opens a web page built from the login token and the item ID.
                    if ((mCourselist.get(position).TYPE).equals("1")) {
                        String course_id = mCourselist.get(position).COLLECT_ID;
                        Intent intent = new Intent(view.getContext(), CourseDetailsActivity.class);
                        intent.putExtra("COURSE_ID", course_id);
                        startActivity(intent);
                    } else if (mCourselist.get(position).TYPE.equals("3")) {
                        NewLiveDetailsActivity.startLiveDetails(MyCollectActivity.this, mCourselist.get(position).COLLECT_ID);
                    } else if (mCourselist.get(position).ISPAY == 0) {
                        ClassDetailsActivity.startDetailsActivity(MyCollectActivity.this, mCourselist.get(position).COLLECT_ID, "0");
                    } else {
                        WebRichTextActivity.startClassWebActivity(MyCollectActivity.this, AppConfig.getDetailToken(mLogin.userInfo.TOKEN, mCourselist.get(position).COLLECT_ID), mCourselist.get(position).COLLECT_ID);
                    }
                }
            }
        });
        mImgbtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches one extra page and appends it; every path that gets no new rows, except an empty
     * page, moves mPage back by one so the next pull asks for the same page again.
     */
    private void loadComment(int PAGE) {
        String courseInfoUrl = AppConfig.MY_COLLECT_INFO_URL;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + PAGE);
        params.put("USER_ID", "" + mUSER_id);
        OkhttpUtilHelper.get(courseInfoUrl, params, null, new ResponseCallBack() {

            @Override
            public Object parseResponse(Response response, int id) {
                try {
                    return mGson.fromJson(response.body().string(), MyCollectBean.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                NetUtil.isNetworkAvalible(UIUtils.getContext());
                // stopLoadMore is needed on each exit so the footer leaves its loading state.
                mPage--;
                liveCustomView.stopLoadMore();
            }

            @Override
            public void onSuccess(Object o, int id) {
                if (o == null) {
                    mPage--;
                    liveCustomView.stopLoadMore();
                    return;
                }
                mMyCollectInfo = (MyCollectBean) o;

                switch (mMyCollectInfo.msg) {
                    case "ok":
                        List<MyCollectBean.CollectListBean> courselist = mMyCollectInfo.collectList;
                        // An empty or missing list counts as the end of the data: a toast is shown
                        // and load-more is switched off instead of rolling back mPage.
                        if (courselist != null && courselist.size() > 0) {
                            // Covers the case where the first page never succeeded, so later pages
                            // still have a list to fill.
                            if (mCourselist == null) {
                                mCourselist = new ArrayList<>();
                            }
                            // Example: with 10 rows shown and 10 more received, currentPosition is
                            // 10 and the selection goes to index 9, the last row seen before the
                            // append.
                            currentPosition = mCourselist.size();
                            for (int i = 0; i < courselist.size(); i++) {
                                mCourselist.add(courselist.get(i));
                            }

                            // A new adapter is built over the grown list and set again, so the
                            // list redraws from the top and the setSelection call below scrolls
                            // back to the join.
                            mMyAdapter = new MyAdapter(mCourselist);
                            mCollectListView.setAdapter(mMyAdapter);
                            mCollectListView.setSelection(currentPosition - 1);
                        } else {
                            MyToast.show(UIUtils.getContext(), "没有更多内容了~");
                            stopLoadFoot();
                        }
                        liveCustomView.stopLoadMore();
                        break;
                    case "error":
                        MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                        mPage--;
                        liveCustomView.stopLoadMore();
                        break;
                }
            }
        });
    }

    /**
     * Turns off pull-up loading and stops the footer from moving, so no more page requests start
     * after the last page.
     */
    private void stopLoadFoot() {
        liveCustomView.setPullLoadEnable(false);
        liveCustomView.setMoveFootWhenDisablePullLoadMore(false);
    }

    /**
     * Binds each collected item to a row with title, teacher, subject, learner count, price state,
     * type icon and a signed cover image.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater listContainer = LayoutInflater.from(MyCollectActivity.this);
        List<MyCollectBean.CollectListBean> datas;

        public MyAdapter(List<MyCollectBean.CollectListBean> courseList) {
            this.datas = courseList;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty list instead of failing.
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
            MyCollectBean.CollectListBean courselistBean = datas.get(position);
            ViewHolder holder;
            // Rows are inflated once and their child views cached in a ViewHolder tag, so recycled
            // rows skip the view lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_my_collect, null);
                holder.img = (ImageView) convertView.findViewById(R.id.img);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_describe_name = (TextView) convertView.findViewById(R.id.tv_describe_name);
                holder.tv_describe_instrument = (TextView) convertView.findViewById(R.id.tv_describe_instrument);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.tv_money_left = (TextView) convertView.findViewById(R.id.tv_money_left);
                holder.tv_money_right = (TextView) convertView.findViewById(R.id.tv_money_right);
                holder.img_type = (ImageView) convertView.findViewById(R.id.img_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(courselistBean.COLLECTNAME);
            holder.tv_describe_name.setText(courselistBean.TEACHERNAME);
            holder.tv_describe_instrument.setText(courselistBean.SUBJECTNAME);
            holder.tv_number.setText(courselistBean.ORDER_COUNT + "人在学");
            // The right-hand price is always struck through; it shows only as the original price
            // next to a discounted one.
            holder.tv_money_right.getPaint().setFlags(holder.tv_money_right.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The pattern keeps at least one integer digit and exactly two decimals, so 0.5 shows
            // as "0.50".
            DecimalFormat df = new DecimalFormat("######0.00");
            // Price cases in order: zero price shows free, a nonzero price already paid (ISPAY not
            // 0) shows bought, and otherwise the amount is shown, discounted when VAL is nonzero.
            if (courselistBean.PRICE == 0.00) {//没有价格为免费
                holder.tv_money_left.setText("免费");
                holder.tv_money_left.setTextColor(getResources().getColor(R.color.tv_free));
                holder.tv_money_right.setVisibility(View.GONE);
            } else {
                if (courselistBean.ISPAY != 0) {//以前已经购买过
                    holder.tv_money_left.setText("已购买");
                    holder.tv_money_left.setTextColor(getResources().getColor(R.color.tv_free));
                    holder.tv_money_right.setVisibility(View.GONE);
                } else {//有价格未购买
                    if (courselistBean.VAL != 0.00) {//有折扣
                        // VAL is a percentage of PRICE: a price of 200 with VAL 80 gives 200 * 80
                        // / 100 = 160, shown as "￥160.00", with "￥200.0" struck through beside it.
                        holder.tv_money_left.setText("￥" + df.format(Double.valueOf(courselistBean.PRICE) * Double.valueOf(courselistBean.VAL) / 100.00));
                        holder.tv_money_right.setVisibility(View.VISIBLE);
                        holder.tv_money_left.setTextColor(getResources().getColor(R.color.mian_tv));
                    } else {//没有折扣
                        holder.tv_money_left.setText("￥" + df.format(Double.valueOf(courselistBean.PRICE)));
                        holder.tv_money_left.setTextColor(getResources().getColor(R.color.mian_tv));
                    }
                }
            }
            // Set for every row, though it is seen only where the branches above leave the view
            // visible.
            holder.tv_money_right.setText("￥" + courselistBean.PRICE);
            //根据type值判断类型
            switch (courselistBean.TYPE) {
                case "1"://课程
                    holder.img_type.setImageResource(R.drawable.course);
                    break;
                case "2"://班级
                    holder.img_type.setImageResource(R.drawable.grade);
                    break;
                case "3"://直播
                    holder.img_type.setImageResource(R.drawable.live);
                    break;
            }
            try {
                String endpoint = "b-img.example";
                // Without credentials in the latest response the row shows a bundled placeholder
                // image instead of the remote cover.
                if (mMyCollectInfo.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mMyCollectInfo.credentials.accessKeyId, mMyCollectInfo.credentials.accessKeySecret, mMyCollectInfo.credentials.securityToken);
                    // A new OSS client is built from the response's STS key, secret and token for
                    // each bound row, and it signs the item's PATH in the "lewen-img" bucket.
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // 签名后的临时图片地址，有效期1800秒
                    String url = oss.presignConstrainedObjectURL("lewen-img", courselistBean.PATH, 1800);
                    Glide.with(convertView.getContext()).load(url).into(holder.img);
                } else {
                    Glide.with(convertView.getContext()).load(R.drawable.liuyifei).into(holder.img);
                }

            } catch (ClientException e) {
                e.printStackTrace();
            }
            return convertView;
        }


    }

    /**
     * Cached child views of one list row, stored as the row's tag by getView.
     */
    static class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView tv_describe_name;
        public TextView tv_describe_instrument;
        public TextView tv_number;
        public TextView tv_money_left;
        public TextView tv_money_right;
        public ImageView img_type;


    }
}
