/*
 * Shows a teacher's certificate list in a RecyclerView. setList stores a TeacherInformationBean
 * and asks for a redraw, and getItemCount reads that bean's certificateList. Each row is an
 * item_recycler_home layout wrapped in a SpeedHourHolder whose views are bound by ButterKnife.
 * onBindViewHolder puts a certificate's name and image into its row. The image comes from a
 * presigned OSS URL when the bean carries both credentialrz and credential, and from a bundled
 * drawable otherwise. A tap on the row's speedView is passed to the listener set through
 * setOnItemClickListener. setList must run before the RecyclerView asks for counts, because
 * getItemCount dereferences the bean.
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
import com.lorbezo.lewen.lewen.model.bean.TeacherInformationBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

public class TeacherRecyclerAdapter extends RecyclerView.Adapter<TeacherRecyclerAdapter.SpeedHourHolder> {

    private LayoutInflater mInflater;
    private Context mContext = null;
    private TeacherInformationBean mTeacherInformationBean;
    /**
     * May stay null; onClick then ignores taps.
     */
    public OnItemClickListener mOnItemClickListener;

    public TeacherRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole bean rather than merging into it. notifyDataSetChanged rebinds every
     * visible row from the new certificateList.
     */
    public void setList(TeacherInformationBean information) {
        mTeacherInformationBean = information;
        notifyDataSetChanged();
    }


    @Override
    public SpeedHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the parent only supplies layout params, and the
        // RecyclerView attaches the row itself.
        final SpeedHourHolder holder = new SpeedHourHolder(mInflater.inflate(R.layout.item_recycler_home, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final SpeedHourHolder holder, final int position) {
        // The adapter position indexes certificateList directly. A null entry skips the image and
        // title but still gets a click listener.
        TeacherInformationBean.CertificateListBean certificateListBean =
                mTeacherInformationBean.certificateList.get(position);

        if (certificateListBean != null) {

            // A ClientException from signing is caught here. The row then keeps whatever image it
            // had, and its title is still set.
            try {
                String endpoint = "img.example";
                String bucket = "lewen-img";
                String object = certificateListBean.PIC;//图片地址
                // With credentialrz and credential present, the image is loaded from a presigned OSS
                // URL built from the credential fields; otherwise a bundled drawable is shown.
                if (mTeacherInformationBean.credentialrz != null && mTeacherInformationBean.credential != null) {
                    String accessKeyId = mTeacherInformationBean.credential.accessKeyId;
                    String accessKeySecret = mTeacherInformationBean.credential.accessKeySecret;
                    String securityToken = mTeacherInformationBean.credential.securityToken;
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                    // A new OSS client is built for every bind, using the STS key id, secret and
                    // token held in the bean's credential.
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // The third argument is the expiry in seconds: 30 * 60 = 1800, so Glide has a
                    // URL valid for 30 minutes.
                    String url = oss.presignConstrainedObjectURL(bucket, object, 30 * 60);
                    Glide.with(mContext).load(url).into(holder.mLiveImage);
                    System.out.println("整数URL:" + url);
                } else {
                    Glide.with(mContext).load(R.drawable.liuyifei).into(holder.mLiveImage);
                }
            } catch (ClientException e) {
                e.printStackTrace();
            }
            holder.mLiveTitle.setText(certificateListBean.CERTIFICATENAME);
            // Certificate rows have no time to show, so the shared layout's time field is hidden.
            holder.mLiveTime.setVisibility(View.GONE);
        }

        // The listener is attached again on every bind and reports the position captured during
        // this bind.
        holder.speedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.speedView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the bean has no certificateList.
        return mTeacherInformationBean.certificateList != null ? mTeacherInformationBean.certificateList.size() : 0;
    }


    /**
     * The fields are package-private so that the binder in the same package can assign them and
     * later set them to null.
     */
    public static class SpeedHourHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.speed_view)
        LinearLayout speedView;

        @BindView(R.id.live_image)
        ImageView mLiveImage;

        @BindView(R.id.live_title)
        TextView mLiveTitle;

        @BindView(R.id.live_time)
        TextView mLiveTime;

        public SpeedHourHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields. The tag lets code that only holds itemView get the
            // holder back.
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }

    //define interface
    public interface OnItemClickListener {
        /**
         * Receives the row's speedView and the adapter position from onBindViewHolder.
         */
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }
}
