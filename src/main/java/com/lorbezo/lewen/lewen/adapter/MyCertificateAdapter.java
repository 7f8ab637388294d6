/*
 * Feeds an adapter-backed list with certificate rows taken from a shared MyCertificateBean. The
 * bean's certificateList supplies the rows, and its credentials sign the image URLs. getCount,
 * getItem and getView all read certificateList directly, and setList swaps that list on the bean
 * and notifies the list. getView reuses a row's ViewHolder through the view tag and fills four
 * text fields, each with a fixed label prefix except the title. Glide then loads the row's picture
 * from a URL that loadImageOSS presigns with the bean's STS credentials.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.MyCertificateBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

public class MyCertificateAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    /**
     * The bean is stored by reference, so setList's write to certificateList also changes the
     * caller's bean.
     */
    private final MyCertificateBean MyCertificateBean;

    public MyCertificateAdapter(Context context, MyCertificateBean myCertificateBean) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.MyCertificateBean = myCertificateBean;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem has no such guard and relies on the widget
        // asking only for positions below this count.
        return MyCertificateBean.certificateList != null ? MyCertificateBean.certificateList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return MyCertificateBean.certificateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions and change when setList
        // replaces the list.
        return position;
    }

    public void setList(List<MyCertificateBean.CertificateListBean> certificateList) {
        // Replaces the bean's list in place; notifyDataSetChanged then makes the widget call
        // getCount and getView again against the new rows.
        MyCertificateBean.certificateList = certificateList;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and bound; a recycled convertView already carries its
        // ViewHolder in its tag, which avoids repeating the view lookups.
        if (convertView == null) {
            // With a null root, the row's own root layout params are not resolved against the
            // parent.
            convertView = mInflater.inflate(R.layout.item_my_certificate, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        List<MyCertificateBean.CertificateListBean> CERTIFICATE_LIST = MyCertificateBean.certificateList;
        viewHolder.itemCertificateNumber.setText("证书编号:" + CERTIFICATE_LIST.get(position).CERTIFICATE_ID);
        viewHolder.itemCertificateOrganization.setText("证书类型:" + CERTIFICATE_LIST.get(position).CERTIFICATE_NAME);
        viewHolder.itemCertificateTitle.setText(CERTIFICATE_LIST.get(position).SOURCE);
        viewHolder.itemCertificateTime.setText("发证时间:" + CERTIFICATE_LIST.get(position).CREATETIME);
        // The URL is signed again on every getView call, so each redraw of a row builds a new OSS
        // client; if signing throws, Glide receives the empty string.
        Glide.with(mContext).load(loadImageOSS(CERTIFICATE_LIST.get(position).PATH)).into(viewHolder.itemCertificateImage);
        return convertView;
    }

    /**
     * Builds an OSS client from the bean's STS key id, secret and token and returns a presigned
     * URL for PATH in the lewen-img bucket. A ClientException is printed, and the method then
     * returns the empty default.
     */
    private String loadImageOSS(String PATH) {

        String imgUrl = "";
        try {
            String endpoint = "img-oss.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(MyCertificateBean.credentials.accessKeyId,
                    MyCertificateBean.credentials.accessKeySecret, MyCertificateBean.credentials.securityToken);
            OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            String bucket = "lewen-img";
            String objectname = PATH;
            // signed URL valid for 30 minutes
            imgUrl = oss.presignConstrainedObjectURL(bucket, objectname, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return imgUrl;
    }

    static class ViewHolder {
        @BindView(R.id.item_certificate_image)
        ImageView itemCertificateImage;
        @BindView(R.id.item_certificate_title)
        TextView itemCertificateTitle;
        @BindView(R.id.item_certificate_organization)
        TextView itemCertificateOrganization;
        @BindView(R.id.item_certificate_number)
        TextView itemCertificateNumber;
        @BindView(R.id.item_certificate_time)
        TextView itemCertificateTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
