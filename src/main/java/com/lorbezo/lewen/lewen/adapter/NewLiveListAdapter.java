/*
 * Turns a list of live-session beans into rows that show a poster and a status icon. The poster
 * loads through a presigned URL, and the icon is chosen from the business type, the list mode and
 * the live status. setCredentialsBean and setType must both be called before the first getView,
 * because the poster URL is signed with credentialsBean and the second switch reads type. Holders
 * are reused through the view tag, and each row's fields are rewritten from its bean.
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
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.listener.LiveClassfy;
import com.lorbezo.lewen.lewen.listener.LiveType;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.model.bean.LiveListBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

import java.util.ArrayList;

public class NewLiveListAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount treats null as an empty list.
     */
    ArrayList<LiveListBean.LiveListDateBean> list;

    private CredentialsBean credentialsBean;

    public void setCredentialsBean(CredentialsBean credentialsBean) {
        this.credentialsBean = credentialsBean;
    }

    LiveClassfy type;

    public void setType(LiveClassfy type) {
        this.type = type;
    }

    /**
     * Credentials and mode are not set here and stay null until their setters are called.
     */
    public NewLiveListAdapter(ArrayList<LiveListBean.LiveListDateBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflates with the parent's context, so no Context needs to be stored on the adapter.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LiveListBean.LiveListDateBean bean = list.get(position);
        holder.tvName.setText("" + bean.getTEACHERNAME());
        holder.tvType.setText("" + bean.getSUBJECTNAME());
        holder.tvTitle.setText(bean.getLIVENAME());
        holder.tvTime.setText(bean.getLIVE_SHOW_STARTTIME());
        // Glide shows widget_default_face if loading the signed URL fails.
        Glide.with(UIUtils.getContext()).load(loadImageOSS(bean.getPOSTER(), credentialsBean))
                .error(R.drawable.widget_default_face)
                .into(holder.img);
        // Starts hidden so a recycled row does not keep the previous row's icon; only a WHEAT
        // business type turns it back on in the first switch.
        holder.imgType.setVisibility(View.GONE);
        switch (LiveClassfy.getType(list.get(position).BUSINESSTYPE)) {
            case WHEAT:
                holder.imgType.setVisibility(View.VISIBLE);
                holder.imgType.setImageResource(R.drawable.wheat);
                break;
        }
        // Runs after the business-type switch and can override it. BACK_SEE hides the icon, LIVE
        // shows a state icon, and any other mode keeps whatever the first switch set.
        switch (type) {
            case BACK_SEE:
                holder.imgType.setVisibility(View.GONE);
                break;
            case LIVE:
                holder.imgType.setVisibility(View.VISIBLE);
                // LiveType.getType combines STATUS and TIMETAG. LIVE_IN, BROADCAST and LAUNCHED
                // each pick a drawable, and any other result hides the icon again.
                switch (LiveType.getType(bean.getSTATUS(), bean.getTIMETAG())) {
                    case LIVE_IN:
                        holder.imgType.setImageResource(R.drawable.live_state_living);
                        break;
                    case BROADCAST:
                        holder.imgType.setImageResource(R.drawable.live_state_end);
                        break;
                    case LAUNCHED:
                        holder.imgType.setImageResource(R.drawable.live_list_trailer);
                        break;
                    default:
                        holder.imgType.setVisibility(View.GONE);
                }
                // Only LIVE mode writes this range. A start S and end E show as "S - E". In other
                // modes, a recycled row keeps its earlier text.
                holder.tvStartDateTime.setText(bean.getLIVE_SHOW_STARTTIME() + " - " + bean.getLIVE_SHOW_ENDTIME());
                break;
        }

        return convertView;
    }


    /**
     * Holds ten row views bound by id; imgType comes from icon_type and, like img, is a
     * RoundAngleImageView.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        RoundAngleImageView img;
        @BindView(R.id.icon_type)
        RoundAngleImageView imgType;
        @BindView(R.id.tv_start_date)
        TextView tvStartDate;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_start_date_time)
        TextView tvStartDateTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_start)
        LinearLayout llStart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Builds an OSS client from the passed STS credentials and presigns PATH in the lewen-img
     * bucket. A ClientException is printed and yields an empty URL, but a null credentialsBean is
     * not caught.
     */
    private String loadImageOSS(String PATH, CredentialsBean credentialsBean) {
        String url = "";
        try {
            String endpoint = "img-oss.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(credentialsBean.accessKeyId,
                    credentialsBean.accessKeySecret, credentialsBean.securityToken);
            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            String bucket = "lewen-img";
            String objectname = PATH;
            // signed URL valid for 30 minutes
            url = oss.presignConstrainedObjectURL(bucket, objectname, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }
}
