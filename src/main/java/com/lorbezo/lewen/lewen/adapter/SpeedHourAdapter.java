/*
 * Shows live sessions in a RecyclerView, one row per session with a poster, title, status badge,
 * start time, user name and subject. setList supplies the rows together with a HomeInfo whose
 * credentials, when present, are used to presign each poster's object URL before Glide loads it;
 * without them, or if presigning fails, a placeholder is shown. Taps on a row go to an optional
 * OnItemClickListener with the row's position.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.wrapper.RoundAngleImageView;

import java.util.List;

public class SpeedHourAdapter extends RecyclerView.Adapter<SpeedHourAdapter.SpeedHourHolder> {

    private LayoutInflater mInflater;
    private Context mContext = null;
    /**
     * Reused by each onBindViewHolder call for the row being bound, so between calls it holds the
     * last bound bean.
     */
    private HomeInfo.LiveListBean.ListBeanXX mBean;
    private List<HomeInfo.LiveListBean.ListBeanXX> specailList;
    /**
     * Read without a null check while binding, so it must be non-null whenever setList passes a
     * non-empty list.
     */
    private HomeInfo mHomeInfo;

    public static class SpeedHourHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.speed_view)
        LinearLayout speedView;
        @BindView(R.id.live_image)
        RoundAngleImageView mLiveImage;
        @BindView(R.id.live_title)
        TextView mLiveTitle;
        @BindView(R.id.live_time)
        TextView mLiveTime;
        @BindView(R.id.live_state)
        ImageView mLiveState;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.live_major)
        TextView tvMajor;

        public SpeedHourHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Stores the holder as the row view's tag so code holding only the view can reach it.
            view.setTag(this);
        }
    }

    public SpeedHourAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<HomeInfo.LiveListBean.ListBeanXX> list, HomeInfo homeInfo) {
        specailList = list;
        mHomeInfo = homeInfo;
        notifyDataSetChanged();
    }
    @Override
    public SpeedHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row takes its layout parameters
        // from the RecyclerView.
        SpeedHourHolder holder = new SpeedHourHolder(mInflater.inflate(R.layout.item_recycler_home, parent, false));
        return holder;
    }
    @Override
    public void onBindViewHolder(final SpeedHourHolder holder, final int position) {
        // For a null entry, none of the row's views are rebound and keep the previous item's
        // content; only the click listener is set.
        mBean = specailList.get(position);
        if (mBean != null) {
            // If presigning throws ClientException, the placeholder drawable is shown but the status
            // and text below are still bound.
            try {
                String endpoint = "b-img.example";
                if (mHomeInfo.credentials != null) {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mHomeInfo.credentials.accessKeyId, mHomeInfo.credentials.accessKeySecret, mHomeInfo.credentials.securityToken);
                    // A new OSS client is built for each bound row, using the application context
                    // from UIUtils rather than the adapter's.
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    String url = null;
                    // The signed URL for the bean's POSTER key in the lewen-img bucket is valid
                    // for 30 * 60 = 1800 seconds, half an hour, from when the row is bound.
                    url = oss.presignConstrainedObjectURL("lewen-img", mBean.POSTER, 30 * 60);
                    Glide.with(mContext).load(url).placeholder(R.drawable.loading_empty).error(R.drawable.loading_empty).into(holder.mLiveImage);
                } else {
                    Glide.with(mContext).load(R.drawable.loading_empty).into(holder.mLiveImage);
                }
            } catch (ClientException e) {
                e.printStackTrace();
                Glide.with(mContext).load(R.drawable.loading_empty).into(holder.mLiveImage);
            }
            // Maps STATUS to a badge; a status matching none of the four cases leaves whatever
            // badge the recycled row showed before.
            LiveType liveType = LiveType.getType(mBean.STATUS);
            switch (liveType) {
                case BROADCAST:// 直播结束
                    holder.mLiveState.setBackgroundResource(R.drawable.live_state_end);
                    break;
                case LAUNCHED:// 未直播
                    holder.mLiveState.setBackgroundResource(R.drawable.live_list_trailer);
                    break;
                case LIVE_IN:// 正在直播
                    holder.mLiveState.setBackgroundResource(R.drawable.live_state_living);
                    break;
                case BACK_SEE:// 可回看
                    holder.mLiveState.setBackgroundResource(R.drawable.live_state_replay);
                    break;
                default:
                    break;
            }
            // Appending an empty string turns the start time into text whatever its declared type.
            holder.time.setText(mBean.LIVE_SHOW_STARTTIME + "");
            holder.mLiveTime.setVisibility(View.VISIBLE);
            holder.mLiveTitle.setText(mBean.LIVENAME);
            holder.mLiveTime.setText(mBean.USERNAME);
            holder.tvMajor.setText(mBean.SUBJECTNAME);
        }
        // The click reports the position captured when this row was bound, with speedView as the
        // view.
        holder.speedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.speedView, position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return specailList != null ? specailList.size() : 0;
    }
    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Null by default, so taps are ignored until setOnItemClickListener supplies a listener.
     */
    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }
}
