/*
 * Supplies the pages of a looping RollPagerView banner, one ImageView for each ad. Each image is
 * loaded by Glide from an OSS URL presigned with the credentials of the HomeInfo given to setList.
 * getRealCount reports the number of ads to LoopPagerAdapter. getView uses the position it
 * receives directly as an index into the ad list.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.HomeInfo;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

public class MainCarouselAdapter extends LoopPagerAdapter{

    private List<HomeInfo.AdListBean.ListBeanXXX> mAdList;
    /**
     * Supplies the STS credentials for every page. It is replaced together with the ad list in
     * setList.
     */
    private HomeInfo mHomeInfo;

    public MainCarouselAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public void setList(List<HomeInfo.AdListBean.ListBeanXXX> adList, HomeInfo homeInfo) {
        this.mAdList = adList;
        this.mHomeInfo = homeInfo;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // The position is used as a list index, so it must lie between 0 and getRealCount() - 1.
        HomeInfo.AdListBean.ListBeanXXX listBean =  mAdList.get(position);
        // Every call creates a new ImageView; no page view is reused.
        ImageView view = new ImageView(container.getContext());

        try {
            // Signs the object in the bucket "lewen-img" for 30 * 60 = 1800 seconds.
            String endpoint = "b-img.example";
            OSSCredentialProvider credentialProvider =   new OSSStsTokenCredentialProvider(mHomeInfo.credentials.accessKeyId, mHomeInfo.credentials.accessKeySecret, mHomeInfo.credentials.securityToken);
            OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
            String url = oss.presignConstrainedObjectURL("lewen-img", listBean.IMAGEPATH, 30 * 60);
            Glide.with(UIUtils.getContext())
                    .load(url)
                    .placeholder(R.drawable.loading_empty)
                    .error(R.drawable.loading_empty)
                    .into(view);
        } catch (ClientException e) {
            // When signing fails, no image is loaded, but the empty ImageView is still sized and
            // returned as a page.
            e.printStackTrace();
        }


        // FIT_XY stretches the image to fill the whole page, whatever its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getRealCount() {
        // Zero until setList supplies ads, so the banner has no pages until then.
        return mAdList != null?mAdList.size():0;
    }

}
