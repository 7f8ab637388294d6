/*
 * Supplies rows for a list of live classes. Each row is inflated from item_live_column only once,
 * and later reuses of that row take its ViewHolder back from the view tag. Before rows are drawn,
 * callers must give the list through setList and the OSS endpoint and STS credentials through
 * setCredentialsBean. getView uses these to build a presigned poster URL that Glide loads. The
 * state icon is chosen from each item's status and time tag through LiveType. setList does not
 * call notifyDataSetChanged, so the caller has to refresh the list itself.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.LanclassListBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

import java.util.List;

public class LanclassListAdapter extends BaseAdapter{
    /**
     * The endpoint and credentials are read on every row bind to sign the poster URL. Both are set
     * only through setCredentialsBean.
     */
    private String endpoint;
    private CredentialsBean credentialsBean;
    /**
     * Null until setList is called, and getCount treats null as an empty list.
     */
    List<LanclassListBean.InteractionListBean> listBeans;
    @Override
    public int getCount() {
        return listBeans == null ? 0 :listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, unlike the other adapters in this package, which return the
        // position.
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ListView passes null only when it has no recycled row. Only in that case is a new
        // row inflated and bound.
        if (convertView == null) {
            // 1.布局
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_column, null);
            // 2.ViewHolder
            holder = new ViewHolder(convertView);
            // 3.打标记
            convertView.setTag(holder);
        } else {
            // The tag was set when the row was created, so a recycled row gives back its existing
            // holder and no lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        final LanclassListBean.InteractionListBean listBean = listBeans.get(position);

        // A new presigned URL is built on every bind. If the load fails, widget_default_face is
        // shown.
        Glide.with(UIUtils.getContext()).load(loadImageOSS(listBean.getPOSTER(),endpoint,credentialsBean))
                .error(R.drawable.widget_default_face)
                .into(holder.img);

        holder.tvNumber.setText(listBean.getSUBJECTNAME());
        holder.tvTitle.setText(listBean.getROOMNAME());
        // Sets the default icon first, because rows are recycled. A status that matches no case
        // below would otherwise keep the icon of the row's previous item.
        holder. ivType.setImageResource(R.drawable.live);
        // Visibility is set on every bind, for the same recycling reason. This layout shows only
        // the combined time range.
        holder.tvStartDate.setVisibility(View.GONE);
        holder.tvStartDateTime.setVisibility(View.VISIBLE);
        // For example, a start of 10:00 and an end of 11:00 show as "10:00~~11:00".
        holder.tvStartDateTime.setText(listBean.getLIVE_SHOW_STARTTIME()+"~~"+listBean.getLIVE_SHOW_ENDTIME());
        holder.tvStartTime.setVisibility(View.GONE);
        // ARGB colour: an alpha of ff (opaque) with grey 666666. Here the price field holds the
        // teacher name.
        holder.tvPrice.setTextColor(0xff666666);
        holder.tvPrice.setText(listBean.getTEACHERNAME());
        // Cases not listed below keep the default live icon set above.
        switch (LiveType.getType(listBean.getSTATUS(),listBean.getTIMETAG())){
            case LIVE_IN:
                //直播中
                holder. ivType.setImageResource(R.drawable.live_state_living);
                break;
            case LAUNCHED:
                //已发布
                holder. ivType.setImageResource(R.drawable.live_list_dkbo);
                break;
            case BROADCAST:
                //已停播
                holder. ivType.setImageResource(R.drawable.live_state_end);
                break;
            case BACK_SEE:
                //已回播
                holder. ivType.setImageResource(R.drawable.live_state_replay);
                break;
            case IN_THE_REVIEW:
                holder. ivType.setImageResource(R.drawable.live_state_review);
                break;
        }
        return convertView;
    }
    /**
     * Builds a new OSSClient on each call and presigns the object at path in the bucket
     * "lewen-img". The URL is valid for 30 * 60 = 1800 seconds. If signing throws ClientException,
     * the empty initial url is returned.
     */
    private String loadImageOSS(String path,String endpoint, CredentialsBean credentialsBean){
        String url ="";
        try {
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId, credentialsBean.accessKeySecret, credentialsBean.securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            url = oss.presignConstrainedObjectURL("lewen-img", path, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Does not call notifyDataSetChanged.
     */
    public void setList(List<LanclassListBean.InteractionListBean> listBeans) {
        this.listBeans = listBeans;
    }

    public void setCredentialsBean(String endpoint, CredentialsBean credentialsBean) {
        this.endpoint = endpoint;
        this.credentialsBean = credentialsBean;
    }

    /**
     * The nine fields are filled by LanclassListAdapter$ViewHolder$$ViewBinder when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        RoundAngleImageView img;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_start_date_time)
        TextView tvStartDateTime;
        @BindView(R.id.ll_start)
        LinearLayout llStart;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_type)
        RoundAngleImageView ivType;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
