/*
 * Lists a teacher's courses, and each row shows a cover image, name, lesson count, learner count
 * and price. setList takes the bean whose credential signs the cover URLs and the course list that
 * drives getCount and getView. Prices are formatted to two decimals, a zero price is shown as
 * free, and a nonzero discount is applied as a percentage.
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
import com.lorbezo.lewen.lewen.model.bean.TeacherCourseBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 老师详情课程适配器
 */

public class TeacherCourseAdapter extends BaseAdapter {
    /**
     * Null means an empty list, since getCount checks it.
     */
    List<TeacherCourseBean.MycolumnslistBean> mMycolumnslist;
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Its credential signs every cover URL, so it must be set through setList before any row is
     * drawn.
     */
    private TeacherCourseBean mTeacherCourseBean;

    public TeacherCourseAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(TeacherCourseBean mTeacherCourseBean, List<TeacherCourseBean.MycolumnslistBean> mycolumnslist) {
        this.mTeacherCourseBean = mTeacherCourseBean;
        this.mMycolumnslist = mycolumnslist;
        notifyDataSetChanged();
    }

    //返回我们的数据的条数
    @Override
    public int getCount() {
        return mMycolumnslist != null ? mMycolumnslist.size() : 0;
    }

    //根据位置去获取数据
    @Override
    public Object getItem(int position) {

        return position;
    }

    //根据位置去获取当前条目的id
    @Override
    public long getItemId(int position) {

        return position;
    }

    //创建显示数据的界面,每一个条目对应的view对象
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //获取当前条目对应的数据
        TeacherCourseBean.MycolumnslistBean mycolumnslistBean = mMycolumnslist.get(position);
        // A new row view is inflated on every call and convertView is not reused; with a null
        // parent, the root's layout attributes are ignored.
        View item = mInflater.inflate(R.layout.item_home_recommend, null);
        ImageView iv_recommend = (ImageView) item.findViewById(R.id.recommend_list_img);
        TextView tv_title = (TextView) item.findViewById(R.id.tv_title);
        TextView tv_describe_left = (TextView) item.findViewById(R.id.tv_describe_left);
        TextView tv_describe_right = (TextView) item.findViewById(R.id.tv_describe_right);
        TextView tv_price = (TextView) item.findViewById(R.id.tv_price);
        tv_title.setText(mycolumnslistBean.COURSENAME);

        // The counts are wrapped in fixed labels, so WORKSNUM 12 shows 共12节 and STUDY_COUNT 5
        // shows 5人在学.
        tv_describe_left.setText("共" + mycolumnslistBean.WORKSNUM + "节");
        tv_describe_right.setText(mycolumnslistBean.STUDY_COUNT + "人在学");
        //处理金额
        DecimalFormat df = new DecimalFormat("######0.00");
        // A price of 0 shows 免费 in the free color. Otherwise a DISCOUNT of 0 shows the full price,
        // and any other DISCOUNT is taken as a percent of PRICE, so PRICE 100 with DISCOUNT 28
        // shows ￥28.00. The pattern always keeps at least one integer digit and two decimals.
        if (mycolumnslistBean.PRICE == 0) {
            tv_price.setText("免费");
            tv_price.setTextColor(mContext.getResources().getColor(R.color.tv_free));
        } else {
            //不为0则判断有无折扣
            if (mycolumnslistBean.DISCOUNT == 0) {
                //有原价,没折扣
                tv_price.setText("￥" + df.format(mycolumnslistBean.PRICE));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
            } else {
                //有原价,有折扣
                // 0.28   28折
                tv_price.setText("￥" + df.format((mycolumnslistBean.PRICE * mycolumnslistBean.DISCOUNT) / 100));
                // Both priced branches share one text color; only the free case uses another.
                tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
            }
        }
        //显示图片
        try {
            String endpoint = "b-img.example";
            // Without a credential a bundled placeholder is loaded; with one, the cover path is
            // signed for 30 * 60 = 1800 seconds.
            if (mTeacherCourseBean.credential != null) {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mTeacherCourseBean.credential.accessKeyId,
                        mTeacherCourseBean.credential.accessKeySecret, mTeacherCourseBean.credential.securityToken);
                OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                String imgUrl = oss.presignConstrainedObjectURL("lewen-img", mycolumnslistBean.IMAGEPATH, 30 * 60);
                Glide.with(mContext).load(imgUrl).into(iv_recommend);
            } else {
                Glide.with(mContext).load(R.drawable.liuyifei).into(iv_recommend);
            }

        } catch (ClientException e) {
            // A signing failure is only logged, and no image is loaded into the freshly inflated
            // view.
            e.printStackTrace();
        }
        return item;
    }
}
