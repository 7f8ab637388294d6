/*
 * Supplies a list view with package rows from a home-page response. Each row shows the package
 * name, teacher, subject, and a poster loaded through a signed image URL. setList stores the rows
 * together with the HomeInfo whose credentials sign the posters, then triggers a redraw. getView
 * recycles row views through a ButterKnife-bound ViewHolder stored as the view's tag, so each call
 * rewrites every displayed field.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

import java.util.List;

/**
 * 热门课程
 */
public class HotClassProjectAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Package rows; null makes the adapter report zero rows.
     */
    private List<HomeInfo.PackListBean> mHotestList;
    /**
     * Source of the signing credentials. setList must pass a non-null HomeInfo, because getView
     * reads its credentials field directly.
     */
    private HomeInfo mHomeInfo;
    public HotClassProjectAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    public void setList(List<HomeInfo.PackListBean> recommendList,HomeInfo homeInfo) {
        mHotestList = recommendList;
        mHomeInfo = homeInfo;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // The adapter reports zero rows until setList supplies a list, so getView is only reached
        // once mHotestList exists.
        return mHotestList != null ? mHotestList.size() : 0 ;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // On a row's first use, the layout is inflated and a holder bound once; later calls reuse
        // the holder saved in the tag and skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_class_project, null);
            vh  = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        HomeInfo.PackListBean listBean = mHotestList.get(position);
        // The empty-string prefix turns each value into a String, so setText takes it as text
        // whatever its declared type.
        vh.tvTitle.setText(""+listBean.getPACKNAME());
        vh.tvDescribeRight.setText(""+listBean.getTEACHERNAME());
        vh.homeLessons.setText(""+listBean.getSUBJECTNAME());
        /*
         * 获取STSToken授权
         */
        try {
            String  endPoint = "img.cdn.example";
            // Without credentials the poster is replaced by the placeholder, which also overwrites
            // any poster a recycled view still shows.
            if (mHomeInfo.credentials!= null){
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mHomeInfo.credentials.accessKeyId, mHomeInfo.credentials.accessKeySecret, mHomeInfo.credentials.securityToken);
                OSS oss = new OSSClient(UIUtils.getContext(), endPoint, credentialProvider);
                //bucketName的私有权限授权的url
                String url = oss.presignConstrainedObjectURL("lewen-img", listBean.getPOSTER(),30*60);
                // The placeholder shows while loading and again if the download fails.
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.loading_empty)
                        .error(R.drawable.loading_empty)
                        .into(vh.recommendListImg);
            }else {
                Glide.with(mContext)
                        .load(R.drawable.loading_empty)
                        .into(vh.recommendListImg);
            }
        } catch (ClientException e) {
            // If signing fails, the placeholder replaces whatever the recycled image view last displayed.
            e.printStackTrace();
            Glide.with(mContext)
                    .load(R.drawable.loading_empty)
                    .into(vh.recommendListImg);
        }

        // Returns the same view that was passed in when one was available, or the newly inflated
        // one.
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.recommend_list_img)
        RoundAngleImageView recommendListImg;
        @BindView(R.id.tv_number_live)
        TextView tvNumberLive;
        @BindView(R.id.ll_number_live)
        RelativeLayout llNumberLive;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_describe_right)
        TextView tvDescribeRight;
        @BindView(R.id.home_lessons)
        TextView homeLessons;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
