/*
 * Shows course poster images in an adapter view, turning each poster's storage path into a
 * temporary signed URL. The poster list and credentials are fixed at construction. getView reuses
 * row views through a ButterKnife ViewHolder kept as the tag. It calls loadOSS to sign the
 * poster's PATH for thirty minutes, and passes the URL to Glide with an empty drawable on error. A
 * signing failure leaves the URL as an empty string.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

public class CourseImageAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<CourseDetails.CourseBean.PosterListBean> mPosterList;
    /**
     * Must be non-null whenever a row is drawn, because loadOSS reads its three key fields
     * directly.
     */
    private final CourseDetails.CredentialsBean mCredentials;

    public CourseImageAdapter(List<CourseDetails.CourseBean.PosterListBean> posterList, CourseDetails.CredentialsBean credentials, Context context) {
        this.mPosterList = posterList;
        this.mCredentials = credentials;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null poster list gives zero rows.
        return mPosterList != null ? mPosterList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mPosterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and tagged; a recycled row gives back its holder through
        // getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_course_image, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A URL is signed on every call, including for recycled rows, so each redraw of a poster
        // gets a fresh expiry.
        String url = loadOSS(mPosterList.get(position).PATH);
        Glide.with(mContext).load(url).error(R.drawable.loading_empty).into(holder.itemImageView);
        return convertView;
    }

    /**
     * Builds an STS-backed OSS client from mCredentials and signs mPath for 30 * 60 = 1800
     * seconds. It returns that URL, or "" when signing throws ClientException.
     */
    private String loadOSS(String mPath) {
        String url = "";
        try {
            String endpoint = "b-img.example";
            OSSCredentialProvider credentialProvider
                    = new OSSStsTokenCredentialProvider(mCredentials.accessKeyId, mCredentials.accessKeySecret, mCredentials.securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            url = oss.presignConstrainedObjectURL("lewen-img", mPath, 30 * 60);
        } catch (ClientException e) {
            // The exception is only logged, so the caller receives the initial empty string.
            e.printStackTrace();
        }
        return url;
    }

    static class ViewHolder {
        @BindView(R.id.item_image_view)
        ImageView itemImageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
