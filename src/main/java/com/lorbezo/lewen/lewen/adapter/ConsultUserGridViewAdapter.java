/*
 * Fills a grid with one image per resource entry of a TeacherCatalogBean comment, loaded through
 * temporary signed URLs. setList stores the bean and its resource list and refreshes the grid.
 * getView inflates a new cell each time and builds an OSS client from the bean's credential keys.
 * It then signs the entry's PATH for thirty minutes and hands the URL to Glide. With no
 * credential, or on a signing error, the cell shows a fixed empty drawable instead.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

public class ConsultUserGridViewAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Each entry's PATH is the object key that getView signs; the list size is the cell count.
     */
    List<TeacherCatalogBean.CommentMoreListBean.ResourcesBean> mResources;
    private TeacherCatalogBean mTeacherCatalogBean;

    public ConsultUserGridViewAdapter(Context context) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(TeacherCatalogBean emergency, List<TeacherCatalogBean.CommentMoreListBean.ResourcesBean> resources) {

        this.mTeacherCatalogBean = emergency;
        this.mResources = resources;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list the grid is empty; once a non-empty list is set, the stored bean must not
        // be null, since getView reads its credential.
        return mResources != null ? mResources.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position number rather than the resource entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;

        // Every call inflates a new cell, ignoring convertView, so each redraw builds a new client
        // and signs a new URL.
        item = mInflater.inflate(R.layout.item_interlocution_gridview, null);
        ImageView iv_recommend = item.findViewById(R.id.imageview);//实例化图片对象
        TeacherCatalogBean.CommentMoreListBean.ResourcesBean commentlistBean = mResources.get(position);
        //获取图片的地址
        try {
            String endpoint = "b-img.example";
            // A null credential skips signing entirely and shows the empty drawable.
            if (mTeacherCatalogBean.credential != null) {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mTeacherCatalogBean.credential.accessKeyId, mTeacherCatalogBean.credential.accessKeySecret, mTeacherCatalogBean.credential.securityToken);
                OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                // The expiry is 30 * 60 = 1800 seconds after signing.
                String url = oss.presignConstrainedObjectURL("lewen-img", commentlistBean.PATH, 30 * 60);
                // Only an error image is given, so while the load runs the cell shows whatever the
                // layout's image view holds.
                Glide.with(mContext).load(url).error(R.drawable.loading_empty).into(iv_recommend);
            } else {
                Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
            }
        } catch (ClientException e) {
            // The failure is logged, and the placeholder drawable is shown.
            e.printStackTrace();
            Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
        }

        return item;
    }

}
