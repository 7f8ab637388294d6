/*
 * Fills a grid with one image per resource entry, loaded through signed storage URLs. setList
 * stores a TeacherCatalogBean, whose credential supplies temporary access keys, together with the
 * resource list, then refreshes the grid. For each cell getView inflates a new view, builds an OSS
 * client from the credential, signs a URL for the entry's PATH, and loads it with Glide. With no
 * credential, or if signing throws, the cell shows a fixed empty drawable.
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

public class ConsultTeacherGridViewAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * The list size sets the cell count, and each entry's PATH names the stored object to sign.
     */
    List<TeacherCatalogBean.CommentMoreListBean.DresourcesBean> mResources;
    private TeacherCatalogBean mTeacherCatalogBean;

    public ConsultTeacherGridViewAdapter(Context context) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(TeacherCatalogBean emergency, List<TeacherCatalogBean.CommentMoreListBean.DresourcesBean> dresources) {

        this.mTeacherCatalogBean = emergency;
        this.mResources = dresources;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero cells; a non-empty list also needs a non-null TeacherCatalogBean,
        // because getView reads its credential.
        return mResources != null ? mResources.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself, not the resource entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item;

        // convertView is not reused, so every call inflates a fresh cell and signs a fresh URL.
        item = mInflater.inflate(R.layout.item_interlocution_gridview, null);
        ImageView iv_recommend = item.findViewById(R.id.imageview);
        TeacherCatalogBean.CommentMoreListBean.DresourcesBean commentlistBean = mResources.get(position);
        //获取图片的地址
        try {
            String endpoint = "b-img.example";
            if (mTeacherCatalogBean.credential != null) {
                // The STS provider signs with the access key id, secret and security token taken
                // together from the bean's credential.
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mTeacherCatalogBean.credential.accessKeyId, mTeacherCatalogBean.credential.accessKeySecret, mTeacherCatalogBean.credential.securityToken);
                OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                // 30 * 60 gives 1800 seconds, so the signed link expires half an hour after the
                // cell is drawn.
                String url = oss.presignConstrainedObjectURL("lewen-img", commentlistBean.PATH, 30 * 60);
                // The same empty drawable is shown while the image loads and if the load fails.
                Glide.with(mContext).load(url).placeholder(R.drawable.loading_empty).error(R.drawable.loading_empty).into(iv_recommend);
            } else {
                Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
            }
        } catch (ClientException e) {
            // A ClientException from signing is logged, and the empty drawable replaces the image.
            e.printStackTrace();
            Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
        }

        return item;
    }

}
