/*
 * Shows a list of lessons, each with a title, a "lesson N" label and up to two nested lists. The
 * first is a vertical list built from the lesson's course_bz and course_sf entries. The second is
 * a horizontal list of images from course_qp. Both nested adapters ask FileDownloadHistory whether
 * an entry already exists on the device and turn every click into a call on the
 * ClassCoursewareView listener. Image addresses come from loadOSS, which signs a path with the STS
 * credentials given to setCredentials, so those must be set before any image row is bound.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.db.FileDownloadHistory;
import com.lorbezo.lewen.lewen.listener.mvp.ClassCoursewareView;
import com.lorbezo.lewen.lewen.model.bean.ClassCoursewareBean;
import com.lorbezo.lewen.lewen.model.bean.CredentialsBean;
import com.lorbezo.lewen.lewen.utils.FileUtils;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassCoursewareAdapter extends BaseQuickAdapter<ClassCoursewareBean.CoursewareListBean, BaseViewHolder> {
    private ClassCoursewareView listener;
    private String title;
    /**
     * STS key id, secret and token read by loadOSS; null until setCredentials is called.
     */
    private CredentialsBean credentials;

    /**
     * Returning the position gives each row its own view type, so a row view is only reused for
     * the same position; convert reads the lesson number back from helper.getItemViewType().
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public ClassCoursewareAdapter(int layoutResId, @Nullable List<ClassCoursewareBean.CoursewareListBean> data,ClassCoursewareView listener) {
        super(layoutResId, data);
        this.listener=listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassCoursewareBean.CoursewareListBean listBean) {
        // A lesson with no resource object gets the suffix （暂无课件）, "no courseware yet", after its
        // title.
        if(listBean.getResource()!=null){
            helper.setText(R.id.tv_title,listBean.getTITLE());
        }else {
            helper.setText(R.id.tv_title,listBean.getTITLE()+"（暂无课件）");
        }
        // The label reads 第N课, "lesson N", with N the view type plus one, so row 0 shows 第1课.
        helper.setText(R.id.tv_index,"第"+(helper.getItemViewType()+1)+"课");
        // Overwritten on every bind, so it holds the title of the most recently bound lesson.
        title=listBean.getTITLE();

        // course_bz entries go in first and course_sf entries after them, in one list; a null
        // resource or a null or empty sub-list adds nothing.
        List<ClassCoursewareBean.CoursewareListBean.ResourceBean.CourseBzBean> list1s=new ArrayList<>();
        if (listBean.getResource()!=null&&listBean.getResource().getCourse_bz()!=null&&listBean.getResource().getCourse_bz().size()>0){
            list1s.addAll(listBean.getResource().getCourse_bz());
        }
        if (listBean.getResource()!=null&&listBean.getResource().getCourse_sf()!=null&&listBean.getResource().getCourse_sf().size()>0){
            list1s.addAll(listBean.getResource().getCourse_sf());
        }
        // A new layout manager and adapter are made on every bind, and the list is hidden when
        // empty so the row shows no stale entries.
        if (list1s.size()>0) {
            helper.getView(R.id.rlv1).setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((RecyclerView) helper.getView(R.id.rlv1)).setLayoutManager(linearLayoutManager);
            MyAdapter1 myAdapter1=new MyAdapter1(R.layout.item_track_three_piece,list1s);
            ((RecyclerView) helper.getView(R.id.rlv1)).setAdapter(myAdapter1);
        }else {
            helper.getView(R.id.rlv1).setVisibility(View.GONE);
        }
        // The lesson title is handed to the image adapter so a share click can name the lesson the
        // image belongs to.
        if (listBean.getResource()!=null&&listBean.getResource().getCourse_qp()!=null&&listBean.getResource().getCourse_qp().size()>0){
            helper.getView(R.id.rlv2).setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((RecyclerView) helper.getView(R.id.rlv2)).setLayoutManager(linearLayoutManager);
            MyAdapter2 myAdapter1=new MyAdapter2(R.layout.item_song_three_piece,listBean.getResource().getCourse_qp());
            myAdapter1.lessonTitle=listBean.getTITLE();
            ((RecyclerView) helper.getView(R.id.rlv2)).setAdapter(myAdapter1);
        }else {
            helper.getView(R.id.rlv2).setVisibility(View.GONE);
        }

    }

    /**
     * Binds one entry per CourseBzBean, showing REMARK as its name with the index and time views
     * hidden. Play, download and share clicks are forwarded to the outer listener with the entry's
     * PK_ID.
     */
    private  class MyAdapter1 extends BaseQuickAdapter<ClassCoursewareBean.CoursewareListBean.ResourceBean.CourseBzBean, BaseViewHolder> {
        /**
         * These view fields are reassigned by initView on every convert, so they point at the row
         * being bound only during that call, which is where the click listeners are attached.
         */
        TextView tvIndex;
        TextView tvTrackNamess;
        TextView tvTime;
        ImageView ivDownload;
        ImageView ivShare;
        ImageView ivPlay;


        public MyAdapter1(int layoutResId, @Nullable List<ClassCoursewareBean.CoursewareListBean.ResourceBean.CourseBzBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper,  ClassCoursewareBean.CoursewareListBean.ResourceBean.CourseBzBean courseBzBean) {
            initView(helper);
            tvTrackNamess.setText(courseBzBean.getREMARK());
            tvTime.setVisibility(View.GONE);
            tvIndex.setVisibility(View.GONE);

            // An entry counts as downloaded when the path FileDownloadHistory holds for its PK_ID
            // names an existing file, in which case the download icon switches to icon_share_3.
            if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(courseBzBean.getPK_ID()))) {
                ivDownload.setImageResource(R.drawable.icon_share_3);
                ivShare.setVisibility(View.GONE);
            }else {
                ivDownload.setImageResource(R.drawable.icon_download);
                ivShare.setVisibility(View.GONE);
            }

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享
                    listener.shareMusic(courseBzBean.getREMARK(),courseBzBean.getPK_ID());
                }
            });
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.downloadMusic(v,courseBzBean.getPK_ID());

                }
            });
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openMusic(courseBzBean.getPK_ID());
                }
            });


        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        private void initView(BaseViewHolder helper) {
            tvIndex = helper.getView(R.id.tv_index);
            ivPlay = helper.getView(R.id.iv_play);
            tvTrackNamess  = helper.getView(R.id.tv_track_namess);
            ivDownload = helper.getView(R.id.iv_download);
            tvTime = helper.getView(R.id.tv_time);
            ivShare = helper.getView(R.id.iv_share);
        }
    }

    /**
     * Binds one image per CourseQpBean with a cover and a download or share label. Its click
     * handlers pass the entry's PK_ID and a signed OSS URL to the listener.
     */
    private  class MyAdapter2 extends BaseQuickAdapter<ClassCoursewareBean.CoursewareListBean.ResourceBean.CourseQpBean, BaseViewHolder> {
        LinearLayout rlShare;
        RelativeLayout rlDownload;
        ImageView ivDownload;
        ImageView ivCover;
        TextView tvDownload;
        /**
         * Set by the outer convert right after construction and read when a share click fires.
         */
        String lessonTitle;


        public MyAdapter2(int layoutResId, @Nullable List<ClassCoursewareBean.CoursewareListBean.ResourceBean.CourseQpBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassCoursewareBean.CoursewareListBean.ResourceBean.CourseQpBean courseQpBean) {
            initView(helper);

            // A downloaded image loads from its local path and is labelled 分享 (share) with the
            // share row hidden. Otherwise the cover comes from a freshly signed URL, labelled 下载
            // (download), with the share row shown. Glide shows loading_empty if the load fails.
            if (FileUtils.fileIsExists(FileDownloadHistory.queryFileDownload(courseQpBean.getPK_ID()))) {
                Glide.with(mContext).load(FileDownloadHistory.queryFileDownload(courseQpBean.getPK_ID())).error(R.drawable.loading_empty).into(ivCover);
                tvDownload.setText("分享");
                ivDownload.setVisibility(View.VISIBLE);
                ivDownload.setImageResource(R.drawable.icon_share_3);
                rlShare.setVisibility(View.GONE);
            }else {
                Glide.with(mContext).load(loadOSS(courseQpBean.getPATH())).error(R.drawable.loading_empty).into(ivCover);
                tvDownload.setText("下载");
                ivDownload.setImageResource(R.drawable.icon_download_2);
                ivDownload.setVisibility(View.VISIBLE);
                rlShare.setVisibility(View.VISIBLE);
            }

            // Each click calls loadOSS again rather than reusing the cover URL, so the address
            // passed on is signed at click time.
            rlShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is that of the lesson this image list belongs to.
                    listener.shareImage(lessonTitle,courseQpBean.getPK_ID(),loadOSS(courseQpBean.getPATH()));
                }
            });

            rlDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.downloadImage(v,courseQpBean.getPK_ID(),loadOSS(courseQpBean.getPATH()));
                }
            });

            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.openImage(courseQpBean.getPK_ID(),loadOSS(courseQpBean.getPATH()));
                }
            });


        }

        private void initView(BaseViewHolder helper) {
            ivCover = helper.getView(R.id.iv_cover);
            tvDownload = helper.getView(R.id.tv_download);
            rlDownload = helper.getView(R.id.rl_download);
            ivDownload = helper.getView(R.id.iv_download);
            rlShare = helper.getView(R.id.rl_share);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Builds an OSS client from the stored STS values and signs CoverUrl in bucket lewen-img for
     * 1800 seconds, that is 30 minutes. On ClientException the trace is printed and the initial ""
     * is returned instead of a URL.
     */
    private String loadOSS(String CoverUrl){
        String endpoint = "oss-img.example";
        String url = "";
        OSSCredentialProvider credentialProvider;
        credentialProvider = new OSSStsTokenCredentialProvider(credentials.accessKeyId, credentials.accessKeySecret, credentials.securityToken);
        // A new client is built on every call, so credentials changed through setCredentials take
        // effect on the next signing.
        OSSClient oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);

        try {
            url= oss.presignConstrainedObjectURL("lewen-img", CoverUrl, 1800);
        } catch (ClientException e) {
            e.printStackTrace();
        }
        return url;
    }
    public CredentialsBean getCredentials() {
        return credentials;
    }

    public void setCredentials(CredentialsBean credentials) {
        this.credentials = credentials;
    }
}
