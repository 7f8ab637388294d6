/*
 * Binds the home page's recommended courses to list rows, one row per bean in the list given to
 * setList. getView fills in the text fields and derives the shown price from PRICE and the
 * DISCOUNT percentage. It also switches on the free-lesson and group-buy badges and loads the
 * cover from an OSS object URL. That URL is signed with the STS credentials held in the HomeInfo
 * that setList receives alongside the list.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页推荐课程
 */

public class HomeRecommendListAdapter extends BaseAdapter {
    /**
     * Null until setList is called; until then getCount reports 0.
     */
    private List<HomeInfo.RecommendListBean.ListBean> mRecommendList;
    /**
     * Carries the credentials used to sign each row's image URL.
     */
    private HomeInfo mHomeInfo;
    private Context mContext = null;
    private LayoutInflater mInflater;

    public HomeRecommendListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<HomeInfo.RecommendListBean.ListBean> recommendList, HomeInfo homeInfo) {
        mRecommendList = recommendList;
        mHomeInfo = homeInfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRecommendList != null ? mRecommendList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so the badge views
        // start from the layout's state and are only ever made visible below.
        View item = mInflater.inflate(R.layout.item_home_recommend, null);
        ImageView iv_recommend = (ImageView) item.findViewById(R.id.recommend_list_img);
        TextView tv_title = (TextView) item.findViewById(R.id.tv_title);
        TextView tv_describe_left = (TextView) item.findViewById(R.id.tv_describe_left);
        TextView tv_describe_right = (TextView) item.findViewById(R.id.tv_describe_right);
        TextView tv_price = (TextView) item.findViewById(R.id.tv_price);
        ImageView image_tuan = (ImageView) item.findViewById(R.id.item_course_tuan);
        ImageView image_free = (ImageView) item.findViewById(R.id.item_course_free);
        TextView tv_number = (TextView) item.findViewById(R.id.tv_number);
        TextView tv_lessoncnt= (TextView) item.findViewById(R.id.home_lessons);
        TextView tv_discount_price = (TextView) item.findViewById(R.id.tv_discount_price);
        TextView tv_discount_text= (TextView) item.findViewById(R.id.tv_discount_text);

        // liveStudy
        RelativeLayout ll_number_live = (RelativeLayout) item.findViewById(R.id.ll_number_live);
        TextView tv_number_live = (TextView) item.findViewById(R.id.tv_number_live);
        // The live container carries the learner count; tv_number is hidden even though its text
        // is still set.
        ll_number_live.setVisibility(View.VISIBLE);
        tv_number.setVisibility(View.GONE);
        // ListView only asks for positions below getCount, so mRecommendList is non-null here.
        HomeInfo.RecommendListBean.ListBean listBean = mRecommendList.get(position);

        // course title
        tv_title.setText(listBean.COURSENAME);
        // left describe
        tv_describe_left.setText(listBean.TEACHERNAME);
        // right describe
        tv_describe_right.setText(listBean.SUBJECTNAME);
//student
        tv_number.setText(listBean.ORDER_COUNT + "人在学");

        tv_number_live.setText(listBean.ORDER_COUNT + "");


        //优惠后原价
        tv_discount_text.setVisibility(View.GONE);
        // Strike-through is added to the existing paint flags.
        tv_discount_price.getPaint().setFlags(tv_discount_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (tv_discount_price.getText().length() > 0) {
            tv_discount_price.setText("");
        }
        // DISCOUNT 100 means full price, so the struck-through original is hidden.
        if (listBean.DISCOUNT == 100) {
            tv_discount_price.setVisibility(View.GONE);
        } else {
            tv_discount_price.setVisibility(View.VISIBLE);
        }
        // Always gives two decimals with no grouping: 12 becomes '12.00'.
        DecimalFormat df = new DecimalFormat("######0.00");


        //lessoncnt
        tv_lessoncnt.setText("共" + listBean.LESSONCNT + "节");

        // A zero price shows '免费' in the free colour and leaves the struck-through label empty.
        if (listBean.PRICE == 0.00) {
            tv_price.setText("免费");
            tv_price.setTextColor(mContext.getResources().getColor(R.color.tv_free));
        } else {
            tv_discount_price.setText("￥" + df.format(listBean.PRICE));
            // DISCOUNT 0 blanks the price and shows the discount caption instead.
            if(listBean.DISCOUNT==0){
                tv_price.setText("");
                tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
                tv_discount_text.setVisibility(View.VISIBLE);
            }else {
                // For example, PRICE 300 with DISCOUNT 60 gives 300 × 60 / 100 = '￥180.00', shown
                // beside a struck-through '￥300.00'.
                tv_price.setText("￥"+df.format(Double.valueOf(listBean.PRICE)  * Double.valueOf(listBean.DISCOUNT) / 100));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
            }


        }
        // The free-lesson badge appears only on paid courses with a non-zero FREECNT.
        if (listBean.FREECNT != 0 && listBean.PRICE != 0.00) {
            image_free.setVisibility(View.VISIBLE);

        }
        if (listBean.ISGROUPBUY) {
            image_tuan.setVisibility(View.VISIBLE);
        }
        /* 阿里云
        * */
        try {
            String bucketName = "img-cdn.example";
            // Without credentials the placeholder is shown and no URL is signed.
            if (mHomeInfo.credentials != null) {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mHomeInfo.credentials.accessKeyId, mHomeInfo.credentials.accessKeySecret, mHomeInfo.credentials.securityToken);
                OSS oss = new OSSClient(UIUtils.getContext(), bucketName, credentialProvider);
                // The signed URL is valid for 30 * 60 = 1800 seconds; a new OSS client is built
                // for each row.
                String url = oss.presignConstrainedObjectURL("lewen-img", listBean.IMAGEPATH, 30 * 60);
                Glide.with(mContext).load(url)
                        .placeholder(R.drawable.loading_empty)
                        .error(R.drawable.loading_empty)
                        .into(iv_recommend);
            } else {
                Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
            }
        } catch (ClientException e) {
            // A signing failure is only logged; the row is still returned, without a cover image.
            e.printStackTrace();
        }

        return item;
    }
}
