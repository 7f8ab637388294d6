/*
 * Feeds a list view with class rows drawn from one of two sources: a home-page class list or a
 * course's class list. Each source is set through its own setList overload, together with the
 * credentials used to sign image links. getCount and getView both prefer the home list when it is
 * set and fall back to the course list. For each row, getView inflates a fresh layout and fills
 * the title, subject, price, an optional marker and a status badge. It then signs the row's image
 * key with temporary STS credentials to get a time-limited URL, which Glide loads into the rounded
 * image view.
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
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 最热课堂
 */
public class HotClassAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Home-page rows; when non-null they take precedence over mRecommendList for both the count
     * and the rendering.
     */
    private List<HomeInfo.ClassListBean.ListBeanXXX> mHotestList;
    private List<CourseDetails.CourseBean.ClassesListBean> mRecommendList;
    private HomeInfo mHomeInfo;
    /**
     * Signing credentials used when mHomeInfo is null; only the course-list overload of setList
     * sets them.
     */
    private CourseDetails.CredentialsBean mCredentialsBean;
    public HotClassAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Stores the home-page rows with the HomeInfo whose credentials sign their images, then asks
     * the list to redraw. Passing a null list lets the adapter fall back to the course list if one
     * was set.
     */
    public void setList(List<HomeInfo.ClassListBean.ListBeanXXX> recommendList,HomeInfo homeInfo) {
        mHotestList = recommendList;
        mHomeInfo = homeInfo;
        notifyDataSetChanged();
    }
    /**
     * Stores course-page rows and their signing credentials. These rows appear only while no
     * home-page list is set, because getCount and getView test that list first.
     */
    public void setList(List<CourseDetails.CourseBean.ClassesListBean> recommendList,CourseDetails.CredentialsBean credentialsBean) {
        mRecommendList = recommendList;
        mCredentialsBean = credentialsBean;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Example: a home list of 4 and a course list of 7 gives 4; a null home list and a course
        // list of 7 gives 7; both null gives 0.
        return mHotestList != null ? mHotestList.size() : mRecommendList!= null ? mRecommendList.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row bean, so callers that need the data must index
        // the list they passed in.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row layout is inflated on every call, so every field below is set on a fresh view
        // and nothing carries over from an earlier row.
        convertView = mInflater.inflate(R.layout.item_home_recommend, null);
        RoundAngleImageView iv_recommend = (RoundAngleImageView) convertView
                .findViewById(R.id.recommend_list_img);
        TextView tv_title = (TextView) convertView
                .findViewById(R.id.tv_title);
        TextView tv_describe_left = (TextView) convertView
                .findViewById(R.id.tv_describe_left);
        TextView tv_describe_right = (TextView) convertView
                .findViewById(R.id.tv_describe_right);
        TextView tv_price = (TextView) convertView
                .findViewById(R.id.tv_price);
        TextView tv_number = (TextView) convertView
                .findViewById(R.id.tv_number);
        TextView tv_lessoncnt = (TextView) convertView
                .findViewById(R.id.home_lessons);
        TextView tv_up = (TextView) convertView
                .findViewById(R.id.tv_up);
        ImageView iv_state = (ImageView) convertView
                .findViewById(R.id.recommend_list_state);
        if (mHotestList != null){
            // Home rows carry student and lesson counts, which the course branch does not fill.
            HomeInfo.ClassListBean.ListBeanXXX listBean = mHotestList.get(position);
            tv_title.setText(listBean.CLASSNAME);
            tv_describe_right.setText(listBean.SUBJECTNAME);
            tv_price.setText(listBean.PRICE+"");
            tv_number.setText(listBean.STUDENTS + "人在学");
            tv_lessoncnt.setText("共"+listBean.SCHEDULESNUM+"节");
            tv_describe_left.setVisibility(View.GONE);
            // The pattern keeps at least one integer digit and exactly two decimals: 12.5 becomes
            // 12.50 and 0.5 becomes 0.50.
            DecimalFormat df = new DecimalFormat("######0.00");
            //格式化小数，不足的补0，#会将0显示为空白，代码是0.0判断，已经预防00.00的问题
            if (listBean.PRICE == 0.0) {
                // An exact zero shows the free label in its own colour instead of a formatted
                // 0.00.
                tv_price.setText("免费");
                tv_price.setTextColor(mContext.getResources().getColor(R.color.tv_free));
            } else {
                tv_price.setText("￥" + df.format(listBean.PRICE));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
            }
            // Only a PRICERULE equal to "2" shows the tv_up marker; any other value hides it. The
            // rule must be non-null, because equals is called on it.
            if (listBean.PRICERULE.equals("2")){
                tv_up.setVisibility(View.VISIBLE);
            }else {
                tv_up.setVisibility(View.GONE);
            }
            // Status codes 3 to 6 each pick a state badge; any other value leaves the badge that
            // the freshly inflated layout supplies.
            switch (listBean.STATUS.value) {
                case 3:
                    iv_state.setImageResource(R.drawable.class_list_bmz);
                    break;
                case 4:
                    iv_state.setImageResource(R.drawable.class_list_dkb);
                    break;
                case 5:
                    //已开班
                    iv_state.setImageResource(R.drawable.class_list_ykb);
                    break;
                case 6:
                    iv_state.setImageResource(R.drawable.class_list_yjy);
                    break;
            }
            /*
             * 获取STSToken授权
             */
            try {
                //oss的endPoint
                String endPoint = "img.cdn.example";
                // Home-page credentials win whenever a HomeInfo has been set. Otherwise the course
                // credentials are used, and these must then be non-null.
                if (mHomeInfo!= null){
                    // Builds a provider from the temporary access key, secret and security token;
                    // the client below uses it when signing for the endpoint host.
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mHomeInfo.credentials.accessKeyId, mHomeInfo.credentials.accessKeySecret, mHomeInfo.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endPoint, credentialProvider);
                    //bucketName的私有权限授权的url
                    String url = oss.presignConstrainedObjectURL("lewen-img", listBean.PATH, 30 * 60);
                    // Glide shows the loading image while fetching, and the same image if the
                    // download fails.
                    Glide.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.loading_empty)
                            .error(R.drawable.loading_empty)
                            .into(iv_recommend);
                }else {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mCredentialsBean.accessKeyId, mCredentialsBean.accessKeySecret, mCredentialsBean.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endPoint, credentialProvider);
                    //bucketName的私有权限授权的url
                    String url = oss.presignConstrainedObjectURL("lewen-img", listBean.PATH, 30 * 60);
                    Glide.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.loading_empty)
                            .error(R.drawable.loading_empty)
                            .into(iv_recommend);
                }
            } catch (ClientException e) {
                // A signing failure loads the placeholder drawable, so the row still shows an
                // image.
                e.printStackTrace();
                Glide.with(mContext)
                        .load(R.drawable.loading_empty)
                        .into(iv_recommend);
            }
        }else if (mRecommendList != null){
            // Course-page rows mirror the home branch, but they show no student or lesson counts
            // and their status is a string code.
            CourseDetails.CourseBean.ClassesListBean listBean = mRecommendList.get(position);
            tv_title.setText(listBean.CLASSNAME);
            tv_describe_right.setText(listBean.SUBJECTNAME);
            tv_price.setText(listBean.PRICE+"");
            tv_describe_left.setVisibility(View.GONE);
            DecimalFormat df = new DecimalFormat("######0.00");
            //格式化小数，不足的补0，#会将0显示为空白，代码是0.0判断，已经预防00.00的问题
            if (listBean.PRICE == 0.0) {
                tv_price.setText("免费");
                tv_price.setTextColor(mContext.getResources().getColor(R.color.tv_free));
            } else {
                tv_price.setText("￥" + df.format(listBean.PRICE));
                tv_price.setTextColor(mContext.getResources().getColor(R.color.mian_tv));
            }
            if (listBean.PRICERULE.equals("2")){
                tv_up.setVisibility(View.VISIBLE);
            }else {
                tv_up.setVisibility(View.GONE);
            }
            // This is a string switch: "3" to "6" pick a badge, and any other code leaves the
            // layout's default badge.
            switch (listBean.STATUS) {
                case "3":
                    iv_state.setImageResource(R.drawable.class_list_bmz);
                    break;
                case "4":
                    iv_state.setImageResource(R.drawable.class_list_dkb);
                    break;
                case "5":
                    //已开班
                    iv_state.setImageResource(R.drawable.class_list_ykb);
                    break;
                case "6":
                    iv_state.setImageResource(R.drawable.class_list_yjy);
                    break;
            }

            /*
             * 获取STSToken授权
             */
            try {
                //oss的endPoint
                String endPoint = "img.cdn.example";
                // Credentials come from HomeInfo if one was ever set, even though these rows come
                // from the course list; otherwise they come from mCredentialsBean.
                if (mHomeInfo!= null){
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mHomeInfo.credentials.accessKeyId, mHomeInfo.credentials.accessKeySecret, mHomeInfo.credentials.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endPoint, credentialProvider);
                    //bucketName的私有权限授权的url
                    String url = oss.presignConstrainedObjectURL("lewen-img", listBean.IMAGEPATH, 30 * 60);
                    Glide.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.loading_empty)
                            .error(R.drawable.loading_empty)
                            .into(iv_recommend);
                }else {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mCredentialsBean.accessKeyId, mCredentialsBean.accessKeySecret, mCredentialsBean.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endPoint, credentialProvider);
                    //bucketName的私有权限授权的url
                    String url = oss.presignConstrainedObjectURL("lewen-img", listBean.IMAGEPATH, 30 * 60);
                    Glide.with(mContext)
                            .load(url)
                            .placeholder(R.drawable.loading_empty)
                            .error(R.drawable.loading_empty)
                            .into(iv_recommend);
                }
            } catch (ClientException e) {
                // The fallback matches the home branch: the placeholder drawable is loaded
                // straight into the image view.
                e.printStackTrace();
                Glide.with(mContext)
                        .load(R.drawable.loading_empty)
                        .into(iv_recommend);
            }
        }

        return convertView;
    }

}
