/*
 * Binds course rows for a list view from one of two sources: the home page's hot-course list with
 * the credentials carried in HomeInfo, or a class-detail course list with its own credentials. The
 * hot list wins whenever it is set, because getCount and getView both check it first and only fall
 * back to the course list when it is null. For each row getView fills in the title, teacher,
 * subject, lesson count and learner count. It then works out the shown price from PRICE and the
 * DISCOUNT percentage, and loads the cover through Glide from an OSS URL presigned with STS
 * credentials. Each list has to arrive together with its credentials, since the image step reads
 * them on every row.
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
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 首页热门课程
 */

public class HomeHotestListAdapter extends BaseAdapter {
    /**
     * Hot-course rows; when non-null they take priority over mCourseList in both getCount and
     * getView.
     */
    private List<HomeInfo.HotestListBean.ListBeanX> mHotestList;
    private List<ClassDetailsBean.ClassesBean.CourseListTjBean> mCourseList;
    /**
     * Source of the STS credentials used to sign hot-course image URLs; it is set in the same call
     * as mHotestList.
     */
    private HomeInfo mHomeInfo;
    /**
     * STS credentials for course-list images; when null, those rows show the placeholder drawable
     * instead of a cover.
     */
    private CourseDetails.CredentialsBean mCredentials;
    private Context mContext = null;
    private LayoutInflater mInflater;

    public HomeHotestListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Supplies hot-course rows and the HomeInfo whose credentials sign their image URLs, then asks
     * the list to refresh.
     */
    public void setList(List<HomeInfo.HotestListBean.ListBeanX> recommendList, HomeInfo homeInfo) {
        mHotestList = recommendList;
        mHomeInfo = homeInfo;
        notifyDataSetChanged();
    }

    /**
     * Supplies class-detail rows and their credentials, which are only used while mHotestList is
     * null; this overload does not call notifyDataSetChanged.
     */
    public void setList(List<ClassDetailsBean.ClassesBean.CourseListTjBean> mCourseList, CourseDetails.CredentialsBean credentials) {
        this.mCourseList = mCourseList;
        mCredentials = credentials;
    }

    @Override
    public int getCount() {
        // Checks the hot list first, then the course list, and returns 0 when neither has been
        // set.
        if (mHotestList != null) {
            return mHotestList.size();

        } else if (mCourseList != null) {
            return mCourseList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the row's bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's own text and visibility; the badges below are only ever switched on.
        View item = mInflater.inflate(R.layout.item_home_recommend, null);
        ImageView iv_recommend = (ImageView) item.findViewById(R.id.recommend_list_img);
        TextView tv_title = (TextView) item.findViewById(R.id.tv_title);
        TextView tv_describe_left = (TextView) item.findViewById(R.id.tv_describe_left);
        TextView tv_describe_right = (TextView) item.findViewById(R.id.tv_describe_right);
        TextView tv_price = (TextView) item.findViewById(R.id.tv_price);
        TextView tv_number = (TextView) item.findViewById(R.id.tv_number);
        ImageView image_tuan = (ImageView) item.findViewById(R.id.item_course_tuan);
        ImageView image_free = (ImageView) item.findViewById(R.id.item_course_free);
        TextView tv_lessoncnt = (TextView) item.findViewById(R.id.home_lessons);
        TextView tv_discount_text= (TextView) item.findViewById(R.id.tv_discount_text);
        TextView tv_discount_price = (TextView) item.findViewById(R.id.tv_discount_price);

        // liveStudy
        RelativeLayout ll_number_live = (RelativeLayout) item.findViewById(R.id.ll_number_live);
        TextView tv_number_live = (TextView) item.findViewById(R.id.tv_number_live);
        // Shows the live learner-count container and hides tv_number, so the count appears as the
        // bare number in tv_number_live even though tv_number's '人在学' text is still set.
        ll_number_live.setVisibility(View.VISIBLE);
        tv_number.setVisibility(View.GONE);
        // Adds strike-through to the existing paint flags.
        tv_discount_price.getPaint().setFlags(tv_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //优惠后原价
        tv_discount_text.setVisibility(View.GONE);

        if (mHotestList != null) {
            HomeInfo.HotestListBean.ListBeanX listBeanX = mHotestList.get(position);
            // course title
            tv_title.setText(listBeanX.COURSENAME);
            // left describe
            tv_describe_left.setText(listBeanX.TEACHERNAME);
            // right describe
            tv_describe_right.setText(listBeanX.SUBJECTNAME);
            // course price
            tv_price.setText(listBeanX.PRICE + "");
            //student
            tv_number.setText(listBeanX.STUDY_COUNT + "人在学");
            //lessoncnt
            tv_lessoncnt.setText("共" + listBeanX.LESSONCNT + "节");

            tv_number_live.setText(listBeanX.STUDY_COUNT + "");

            if (tv_discount_price.getText().length() > 0) {
                tv_discount_price.setText("");
            }
            // DISCOUNT is a percentage of PRICE: 100 means no discount, so the crossed-out
            // original price is hidden; any other value shows it.
            if (listBeanX.DISCOUNT == 100) {
                tv_discount_price.setVisibility(View.GONE);
            } else {
                tv_discount_price.setVisibility(View.VISIBLE);
            }
            // Formats with two fixed decimals, at least one integer digit and no grouping: 1234.5
            // becomes '1234.50' and 0.5 becomes '0.50'.
            DecimalFormat df = new DecimalFormat("######0.00");
            // A zero price shows '免费' in the free colour; the crossed-out label then stays empty,
            // though it is still visible when DISCOUNT is not 100.
            if (listBeanX.PRICE == 0.00) {
                tv_price.setText("免费");
                tv_price.setTextColor(mContext.getResources().getColor(R.color.tv_free));
            } else {

                tv_discount_price.setText("￥" + df.format(listBeanX.PRICE));
                // DISCOUNT 0 leaves the price blank and shows the discount caption in place of a
                // number.
                if(listBeanX.DISCOUNT==0){
                    tv_price.setText("");
                    tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
                    tv_discount_text.setVisibility(View.VISIBLE);
                }else {

                    // Discounted price is PRICE × DISCOUNT / 100; for example, PRICE 200 with
                    // DISCOUNT 80 gives '￥160.00' next to a struck-through '￥200.00'.
                    tv_price.setText("￥"+df.format(Double.valueOf(listBeanX.PRICE)  * Double.valueOf(listBeanX.DISCOUNT) / 100));
                    tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
                }


            }

            // The free-lesson badge appears only on paid courses that have at least one free
            // lesson.
            if (listBeanX.FREECNT != 0 && listBeanX.PRICE != 0.00) {
                image_free.setVisibility(View.VISIBLE);
            }
            if (listBeanX.ISGROUPBUY) {
                image_tuan.setVisibility(View.VISIBLE);
            }
        /* 阿里云
        * */
                       /*配置账号信息  根据业务需求设置合适的过期时间*/
            try {
                String bucketName = "img-cdn.example";
                // Without credentials the row shows the placeholder drawable and nothing is
                // fetched.
                if (mHomeInfo.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mHomeInfo.credentials.accessKeyId, mHomeInfo.credentials.accessKeySecret, mHomeInfo.credentials.securityToken);
                    //初始化OSSClient
                    OSS oss = new OSSClient(UIUtils.getContext(), bucketName, credentialProvider);
                    // Signs the IMAGEPATH object for 30 * 60 = 1800 seconds; a new client and a
                    // new URL are built for every row on each getView.
                    String url = oss.presignConstrainedObjectURL("lewen-img", listBeanX.IMAGEPATH, 30 * 60);

                    // The same placeholder is shown while loading and when the load fails.
                    Glide.with(mContext).load(url)
                            .placeholder(R.drawable.loading_empty)
                            .error(R.drawable.loading_empty)
                            .into(iv_recommend);
                } else {
                    Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
                }
            } catch (ClientException e) {
                // A signing failure is only logged; the image view keeps its layout default and
                // the row is still returned.
                e.printStackTrace();
            }
        } else if (mCourseList != null) {
            // Class-detail branch: the same price and badge rules apply, with ORDER_COUNT as the
            // learner count and no group-buy badge check.
            ClassDetailsBean.ClassesBean.CourseListTjBean listBeanX = mCourseList.get(position);
            // course title
            tv_title.setText(listBeanX.COURSENAME);
            // left describe
            tv_describe_left.setText(listBeanX.TEACHERNAME);
            // right describe
            tv_describe_right.setText(listBeanX.SUBJECTNAME);
            // course price
            tv_price.setText(listBeanX.PRICE + "");
            //student
            tv_number.setText(listBeanX.ORDER_COUNT + "人在学");
            //lessoncnt
            tv_lessoncnt.setText("共" + listBeanX.LESSONCNT + "节");

            tv_number_live.setText(listBeanX.ORDER_COUNT + "");


            DecimalFormat df = new DecimalFormat("######0.00");
            if (tv_discount_price.getText().length() > 0) {
                tv_discount_price.setText("");
            }
            // DISCOUNT is compared as a double here; 100 hides the struck-through original price.
            if (listBeanX.DISCOUNT == 100.00) {
                tv_discount_price.setVisibility(View.GONE);
            } else {
                tv_discount_price.setVisibility(View.VISIBLE);
            }

            if (listBeanX.PRICE == 0.00) {
                tv_price.setText("免费");
                tv_price.setTextColor(mContext.getResources().getColor(R.color.tv_free));
            } else {
                tv_discount_price.setText("￥" + df.format(listBeanX.PRICE));
                if(listBeanX.DISCOUNT==0.00){
                    tv_price.setText("");
                    tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
                    tv_discount_text.setVisibility(View.VISIBLE);
                }else {

                    // Same formula as above; for example, PRICE 99.9 with DISCOUNT 50 gives 49.95,
                    // shown as '￥49.95'.
                    tv_price.setText("￥"+df.format(Double.valueOf(listBeanX.PRICE)  * Double.valueOf(listBeanX.DISCOUNT) / 100));
                    tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
                }
            }

            if (listBeanX.FREECNT != 0 && listBeanX.PRICE != 0.00) {
                image_free.setVisibility(View.VISIBLE);
            }

        /* 阿里云
        * */
                       /*配置账号信息  根据业务需求设置合适的过期时间*/
            try {
                String bucketName = "img-cdn.example";
                // Uses the credentials passed to the second setList; when they are null, the row
                // falls back to the placeholder.
                if (mCredentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mCredentials.accessKeyId, mCredentials.accessKeySecret, mCredentials.securityToken);
                    //初始化OSSClient
                    OSS oss = new OSSClient(UIUtils.getContext(), bucketName, credentialProvider);
                    String url = oss.presignConstrainedObjectURL("lewen-img", listBeanX.IMAGEPATH, 30 * 60);

                    Glide.with(mContext).load(url).
                            placeholder(R.drawable.loading_empty).
                            error(R.drawable.loading_empty).
                            into(iv_recommend);
                } else {
                    Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
                }
            } catch (ClientException e) {
                e.printStackTrace();
            }
        }

        return item;
    }
}
