/*
 * Provides rows for a list of hot courses. Every getView call inflates a new item_home_recommend
 * view, because convertView is ignored. The row shows the title, a name, a price worked out from
 * PRICE and DISCOUNT, and a cover image. setList stores the course list and the LiveDetails
 * together, and those details supply the OSS credentials for signing image URLs. Then it refreshes
 * the list.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

public class LiveHotListAdapter extends BaseAdapter {
    private Context mContext = null;// 上下文
    private LayoutInflater mInflater;// 视图容器

    private List<LiveDetails.LiveBean.CourseListBean> mHotestList;
    /**
     * Only its credentials are used, to sign each cover image URL.
     */
    private LiveDetails mHomeInfo;

    public LiveHotListAdapter(Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
    }

    public void setList(List<LiveDetails.LiveBean.CourseListBean> recommendList, LiveDetails detials) {
        mHotestList = recommendList;
        mHomeInfo = detials;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHotestList != null? mHotestList.size():0;
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position, not the course bean.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        /**** 根据position取出相应的实体绑定数据 ****/
        View _vi;
        // A new row is inflated on each call, so scrolling always creates new views.
        _vi = mInflater.inflate(R.layout.item_home_recommend, null);
        ImageView iv_recommend = (ImageView) _vi.findViewById(R.id.recommend_list_img);
        TextView tv_title = (TextView) _vi.findViewById(R.id.tv_title);
        TextView tv_describe_left = (TextView) _vi.findViewById(R.id.tv_describe_left);
        TextView tv_describe_right = (TextView) _vi.findViewById(R.id.tv_describe_right);
        TextView tv_price = (TextView) _vi.findViewById(R.id.tv_price);
        TextView tv_lessons = (TextView) _vi.findViewById(R.id.tv_number);
        TextView tv_home_lessons = (TextView) _vi.findViewById(R.id.home_lessons);
        if (mHotestList != null) {
            LiveDetails.LiveBean.CourseListBean childBean =   mHotestList.get(pos);
            tv_title.setText(childBean.COURSENAME);
            tv_describe_left.setText(childBean.NAME);
            tv_price.setText(childBean.PRICE+"");
            // At least one integer digit and exactly two decimals, so 5 shows as "5.00" and 12.345
            // as "12.35" (HALF_EVEN rounding).
            DecimalFormat df = new DecimalFormat("######0.00");
            // A price of zero shows the free label in the tv_free colour and skips discount
            // handling.
            if (Double.valueOf(childBean.PRICE) == 0.00) {
                tv_price.setText("免费");
                tv_price.setTextColor(mContext.getResources().getColor(R.color.tv_free));
            } else if (Double.valueOf(childBean.DISCOUNT) == 0.00){
                tv_price.setText("￥" + df.format(Double.valueOf(childBean.PRICE)));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
            } else {
                // DISCOUNT is treated as the percentage of the price to pay. For example, PRICE
                // 200 with DISCOUNT 80 gives 200 * 80 / 100 = 160, shown as "￥160.00".
                tv_price.setText("￥" + df.format((Double.valueOf(childBean.PRICE)*Double.valueOf(childBean.DISCOUNT))/100 ));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
            }
            try {
                String endpoint = "b-img.example";
                // Without credentials no URL can be signed, so only the placeholder image is
                // shown.
                if (mHomeInfo.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mHomeInfo.credentials.accessKeyId, mHomeInfo.credentials.accessKeySecret, mHomeInfo.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // Signs IMAGEPATH in the bucket "lewen-img" for 30 * 60 = 1800 seconds.
                    String url = oss.presignConstrainedObjectURL("lewen-img", childBean.IMAGEPATH, 30 * 60);
                    Glide.with(mContext).load(url).placeholder(R.drawable.loading_empty).error(R.drawable.loading_empty).into(iv_recommend);
                } else {
                    Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
                }
            } catch (ClientException e) {
                e.printStackTrace();
                // If signing fails, the row falls back to the placeholder instead of showing no
                // image.
                Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
            }
        }
        return _vi;
    }
}
