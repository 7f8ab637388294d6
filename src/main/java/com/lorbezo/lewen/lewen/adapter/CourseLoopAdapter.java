/*
 * Fills a looping carousel with the recommended lives held in a LiveDetails object, two
 * recommendations per page. getRealCount turns the list size into a page count. getView inflates a
 * course_loop page, fills the left slot from index position*2 and the right slot from
 * position*2+1, and uses loadOSS to turn each POSTER key into a signed image URL with the
 * credentials carried in the same LiveDetails. Tapping a slot opens the new live details screen
 * for that item and finishes the hosting activity.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.LiveDetailsActivity;
import com.lorbezo.lewen.lewen.activity.NewLiveDetailsActivity;
import com.lorbezo.lewen.lewen.model.bean.LiveDetails;

import java.util.List;

public class CourseLoopAdapter extends LoopPagerAdapter {
    private Context mContext;
    /**
     * Read once in the constructor. getView and the click listeners index straight into this list,
     * so the pages only match while its size stays the same.
     */
    private List<LiveDetails.LiveBean.RecomendliveBean> mRecomendlive;
    /**
     * Kept for its credentials, which loadOSS reads on every poster load.
     */
    private LiveDetails mLiveDetails;

    public CourseLoopAdapter(RollPagerView viewPager, Context context, LiveDetails liveDetails) {
        super(viewPager);
        this.mContext = context;
        // liveDetails and its live field are dereferenced here, so neither may be null.
        mRecomendlive = liveDetails.live.recomendlive;
        mLiveDetails = liveDetails;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // Each page inflates a fresh view and builds a fresh holder; no view is recycled.
        View view = View.inflate(mContext, R.layout.course_loop, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // This is true only on the last page of an odd-sized list. With 5 items, page 2 starts at
        // index 4 and 5 == 2*2+1, so that page has just one recommendation.
        if (mRecomendlive.size() == (position * 2) + 1) {
            viewHolder.courseLoopTitle1.setText(mRecomendlive.get(position * 2).LIVENAME);
            viewHolder.courseLoopName1.setText(mRecomendlive.get(position * 2).TEACHERNAME);
            viewHolder.courseLoopMajor1.setText(mRecomendlive.get(position * 2).SUBJECTNAME);
            Glide.with(mContext).load(loadOSS(mRecomendlive.get(position * 2).POSTER)).into(viewHolder.courseLoopImage1);
            // INVISIBLE hides the empty right slot but keeps its layout space.
            viewHolder.courseLoopMain2.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.courseLoopTitle1.setText(mRecomendlive.get(position * 2).LIVENAME);
            viewHolder.courseLoopName1.setText(mRecomendlive.get(position * 2).TEACHERNAME);
            viewHolder.courseLoopMajor1.setText(mRecomendlive.get(position * 2).SUBJECTNAME);
            Glide.with(mContext).load(loadOSS(mRecomendlive.get(position * 2).POSTER)).into(viewHolder.courseLoopImage1);
            // Set back to VISIBLE explicitly for every page that has two recommendations.
            viewHolder.courseLoopMain2.setVisibility(View.VISIBLE);
            viewHolder.courseLoopTitle2.setText(mRecomendlive.get((position * 2) + 1).LIVENAME);
            viewHolder.courseLoopName2.setText(mRecomendlive.get((position * 2) + 1).TEACHERNAME);
            viewHolder.courseLoopMajor.setText(mRecomendlive.get((position * 2) + 1).SUBJECTNAME);
            Glide.with(mContext).load(loadOSS((mRecomendlive.get((position * 2) + 1).POSTER))).into(viewHolder.courseLoopImage2);
        }
        // The final position parameter is captured, so each page's listener opens the item that
        // page shows.
        viewHolder.courseLoopMain1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to LiveDetailsActivity, so the adapter must be built with that
                // activity as its context, or a tap throws ClassCastException. The new screen is
                // started before the current one finishes.
                NewLiveDetailsActivity.startLiveDetails(mContext, mRecomendlive.get(position * 2).LIVE_ID);
                ((LiveDetailsActivity) mContext).finish();
            }
        });
        viewHolder.courseLoopMain2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewLiveDetailsActivity.startLiveDetails(mContext, mRecomendlive.get((position * 2) + 1).LIVE_ID);
                ((LiveDetailsActivity) mContext).finish();
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        // Rounds half the size up: 5 items give 2 + 1 = 3 pages, 4 items give 2, and an empty list
        // gives 0.
        return mRecomendlive.size() % 2 == 0 ? mRecomendlive.size() / 2 : (mRecomendlive.size() / 2) + 1;
    }

    /**
     * Holds the views of one page, bound by ButterKnife from the annotation ids. The fields ending
     * in 1 form the left slot; the fields ending in 2, together with courseLoopMajor, form the
     * right slot.
     */
    static class ViewHolder {
        @BindView(R.id.course_loop_image1)
        ImageView courseLoopImage1;
        @BindView(R.id.course_loop_title1)
        TextView courseLoopTitle1;
        @BindView(R.id.course_loop_name1)
        TextView courseLoopName1;
        @BindView(R.id.course_loop_major1)
        TextView courseLoopMajor1;
        @BindView(R.id.course_loop_main1)
        LinearLayout courseLoopMain1;
        @BindView(R.id.course_loop_image2)
        ImageView courseLoopImage2;
        @BindView(R.id.course_loop_title2)
        TextView courseLoopTitle2;
        @BindView(R.id.course_loop_name2)
        TextView courseLoopName2;
        @BindView(R.id.course_loop_major)
        TextView courseLoopMajor;
        @BindView(R.id.course_loop_main2)
        LinearLayout courseLoopMain2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a new OSS client with the temporary token credentials from mLiveDetails. It then asks
     * that client for a URL to the object urlImg in bucket lewen-img, signed to stay valid for 30
     * * 60 = 1800 seconds.
     */
    private String loadOSS(String urlImg) {
        String path = null;
        try {
            String endpoint = "b-img.media.example";
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    mLiveDetails.credentials.accessKeyId,
                    mLiveDetails.credentials.accessKeySecret,
                    mLiveDetails.credentials.securityToken);
            OSS oss = new OSSClient(mContext, endpoint, credentialProvider);
            path = oss.presignConstrainedObjectURL("lewen-img", urlImg, 30 * 60L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }
}
