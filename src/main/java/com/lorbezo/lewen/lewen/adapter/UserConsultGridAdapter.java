/*
 * Backs a grid of images for the resources attached to a consultation answer. setList stores the
 * resource list along with the QuestionsAndAnswersBean whose credential signs every image URL.
 * getCount reads the list size. getView inflates item_interlocution_gridview, signs the resource's
 * PATH in the lewen-img bucket, and loads the result with Glide. A failed load or a failed signing
 * shows the loading_empty drawable. getItem and getItemId both return the position, not the
 * resource.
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
import com.lorbezo.lewen.lewen.model.bean.QuestionsAndAnswersBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

public class UserConsultGridAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext = null;
    private List<QuestionsAndAnswersBean.CommnetinfoBean.WresourcesBean> mWresources;
    private QuestionsAndAnswersBean mQuestionsAndAnswersBean;


    public UserConsultGridAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * wresources must not be null, because its size is printed right away. details must carry a
     * credential before getView runs.
     */
    public void setList(List<QuestionsAndAnswersBean.CommnetinfoBean.WresourcesBean> wresources,QuestionsAndAnswersBean details) {
        mWresources = wresources;
        mQuestionsAndAnswersBean=details;
        System.out.println("Adapter咨询列表的数量："+mWresources.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until setList has supplied a list.
        return mWresources != null ?mWresources.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the resource bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused. Because the root
        // is null, the item's root layout_* attributes are not applied by a parent.
        convertView=mInflater.inflate(R.layout.item_interlocution_gridview,null);
        final ImageView iv_recommend = (ImageView) convertView.findViewById(R.id.imageview);
        QuestionsAndAnswersBean.CommnetinfoBean.WresourcesBean wresourcesBean = mWresources.get(position);
        try {
            String endpoint="img.example";
            String accessKeyId = mQuestionsAndAnswersBean.credential.accessKeyId;
            String accessKeySecret = mQuestionsAndAnswersBean.credential.accessKeySecret;
            String securityToken = mQuestionsAndAnswersBean.credential.securityToken;
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            // 构造待签名的URL
            String bucket="lewen-img";
            String key=wresourcesBean.PATH;
            // The expiry is 30 * 60 = 1800 seconds, so each URL stays valid for 30 minutes after
            // the cell is drawn.
            String url = oss.presignConstrainedObjectURL(bucket, key, 30 * 60);
            System.out.println("咨询列表图片："+url);
            // If Glide cannot fetch the signed URL, it falls back to the loading_empty
            // placeholder.
            Glide.with(mContext).load(url).error(R.drawable.loading_empty).into(iv_recommend);
        } catch (ClientException e) {
            e.printStackTrace();
            // When signing fails there is no URL, so the placeholder is loaded directly.
            Glide.with(mContext).load(R.drawable.loading_empty).into(iv_recommend);
        }
        return convertView;
    }
}
