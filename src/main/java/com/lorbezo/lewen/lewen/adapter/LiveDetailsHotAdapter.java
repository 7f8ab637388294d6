/*
 * Fills the cover image of each course item in a BaseQuickAdapter with a presigned OSS URL. The
 * URL is signed with the fixed endpoint and the credentials of the LiveDetails passed to the
 * constructor. convert only loads the image into recommend_list_img and sets no text in the item
 * layout.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

public class LiveDetailsHotAdapter extends BaseQuickAdapter<LiveDetails.LiveBean.CourseListBean,BaseViewHolder> {
     private LiveDetails mDetials;
    public LiveDetailsHotAdapter(@LayoutRes int layoutResId, @Nullable List<LiveDetails.LiveBean.CourseListBean> data, LiveDetails detials) {
        super(layoutResId, data);
        // The credentials in these details are read again on every bind, so they must already be
        // filled when items are shown.
        this.mDetials = detials;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveDetails.LiveBean.CourseListBean item) {
        Glide.with(UIUtils.getContext())
                .load(loadOSS(item.IMAGEPATH))
                .into((ImageView) helper.getView(R.id.recommend_list_img));
    }
    /**
     * Uses the same signing as the other adapters here: bucket "lewen-img", a 1800-second expiry,
     * and an empty string if ClientException is thrown.
     */
    private String loadOSS(String path){
        String url ="";
        try {
            String endpoint = "b-img.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mDetials.credentials.accessKeyId, mDetials.credentials.accessKeySecret, mDetials.credentials.securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            url = oss.presignConstrainedObjectURL("lewen-img", path, 30 * 60);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }

}
