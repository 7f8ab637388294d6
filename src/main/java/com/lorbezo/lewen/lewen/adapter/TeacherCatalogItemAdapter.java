/*
 * Shows a list of user comments in a RecyclerView, each with an optional teacher reply, and each
 * row carries an avatar, name, time, text and two image grids. setList supplies the comment list
 * and the whole catalog bean together. The list drives the row count and bindings, while the
 * bean's credential signs image URLs and is handed to the grid adapters. Binding fills the texts,
 * loads the avatar through a signed URL or a default drawable, shows or hides the teacher section
 * and gives each grid its own adapter. Tapping a grid image signs that image's path again and
 * opens ImageShowActivity with the resulting URL.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bm.library.Info;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.ImageShowActivity;
import com.lorbezo.lewen.lewen.model.bean.TeacherCatalogBean;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;
import com.lorbezo.lewen.lewen.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeacherCatalogItemAdapter extends RecyclerView.Adapter<TeacherCatalogItemAdapter.SpeedHourHolder> {

    /**
     * Comments shown one per row; null counts as an empty list, so getItemCount returns 0.
     */
    private List<TeacherCatalogBean.CommentMoreListBean> mDatas;
    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Supplies the credential used to sign every image URL and the commentMoreList that the grid
     * click handlers index into; it is dereferenced without a null check, so setList must run
     * before any bind or tap.
     */
    private TeacherCatalogBean mTeacherCatalogBean;
    private Info mInfo;

    public TeacherCatalogItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows and the bean together, keeps the list by reference and redraws every row.
     */
    public void setList(List<TeacherCatalogBean.CommentMoreListBean> commentMoreList, TeacherCatalogBean teacherCatalogBean) {
        this.mDatas = commentMoreList;
        this.mTeacherCatalogBean = teacherCatalogBean;
        this.notifyDataSetChanged();
    }

    /**
     * 3.创建一个接口，等着对外公布
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 4.然后是要创建这个接口的对象
     */
    public OnItemClickListener mOnItemClickListener;

    /**
     * 5.然后再对外公布这个接口的对象
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public SpeedHourHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false so the row takes the RecyclerView's layout params without being
        // added to it, since RecyclerView attaches holders itself.
        SpeedHourHolder holder = new SpeedHourHolder(mInflater.inflate(R.layout.item_teacher_catalog, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final SpeedHourHolder holder, final int position) {
        // With no data nothing is filled, but the grid click listeners further down are still
        // attached.
        if (mDatas != null && mDatas.size() > 0) {
            final TeacherCatalogBean.CommentMoreListBean commentMoreListBean = mDatas.get(position);
            holder.mTvUsername.setText(commentMoreListBean.username);
            // Concatenating with an empty string turns the value into text whatever its type.
            holder.mTvSendtime.setText(commentMoreListBean.createtime + "");
            holder.mTvUserChatcontent.setText(commentMoreListBean.Wcontent);
            holder.mTvTeacherChatcontent.setText(commentMoreListBean.Hcontent);
            // A recycled holder may still show the previous row's user images, so the grid is
            // hidden first and reappears only when this row has resources.
            if (holder.mGridviewUser.getVisibility() == View.VISIBLE) {
                holder.mGridviewUser.setVisibility(View.GONE);
            }
            //显示图片
            try {
                String endpoint = "b-img.example";
                if (mTeacherCatalogBean.credential != null) {
                    // A new STS credential provider and OSS client are built on every bind from
                    // the bean's access key id, secret and security token.
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mTeacherCatalogBean.credential.accessKeyId,
                            mTeacherCatalogBean.credential.accessKeySecret, mTeacherCatalogBean.credential.securityToken);
                    OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                    // The URL is signed for the bucket and the comment's photo path and expires
                    // after 30 * 60 = 1800 seconds; each bind signs a new one.
                    String imgUrl = oss.presignConstrainedObjectURL("lewen-img", commentMoreListBean.uphoto, 30 * 60);
                    System.out.println("图片URL：" + commentMoreListBean.uphoto);
                    // If the signed URL fails to load, Glide shows the default avatar instead.
                    Glide.with(mContext).load(imgUrl).error(R.drawable.avatar_default).into(holder.mIvUserhead);
                } else {
                    Glide.with(mContext).load(R.drawable.avatar_default).into(holder.mIvUserhead);
                }

            } catch (ClientException e) {
                // A signing failure is only logged, so the avatar view keeps whatever it showed
                // before.
                e.printStackTrace();
            }


            // The teacher section is hidden only when the reply text is null and there are no
            // reply images; for example, reply text with no images shows the section with its grid
            // gone.
            if (commentMoreListBean.Hcontent == null && (commentMoreListBean.dresources == null || commentMoreListBean.dresources.size() == 0)) {
                holder.mLlTeacher.setVisibility(View.GONE);
            } else {
                holder.mLlTeacher.setVisibility(View.VISIBLE);
                // A new grid adapter is created on every bind and gets the whole bean so it can
                // sign its own image URLs.
                ConsultTeacherGridViewAdapter consultTeacherGridViewAdapter = new ConsultTeacherGridViewAdapter(UIUtils.getContext());
                List<TeacherCatalogBean.CommentMoreListBean.DresourcesBean> dresources = commentMoreListBean.dresources;
                if (dresources != null && dresources.size() > 0) {
                    holder.mGridviewTeacher.setVisibility(View.VISIBLE);
                    consultTeacherGridViewAdapter.setList(mTeacherCatalogBean, dresources);
                    holder.mGridviewTeacher.setAdapter(consultTeacherGridViewAdapter);
                } else {
                    holder.mGridviewTeacher.setVisibility(View.GONE);
                }
            }

            // No else branch is needed here because the user grid was already hidden above.
            ConsultUserGridViewAdapter consultUserGridViewAdapter = new ConsultUserGridViewAdapter(UIUtils.getContext());
            List<TeacherCatalogBean.CommentMoreListBean.ResourcesBean> resources = commentMoreListBean.resources;
            if (resources != null && resources.size() > 0) {
                holder.mGridviewUser.setVisibility(View.VISIBLE);
                consultUserGridViewAdapter.setList(mTeacherCatalogBean, resources);
                holder.mGridviewUser.setAdapter(consultUserGridViewAdapter);
            }
        }

        // position is the bind-time index captured by this listener, and the tapped image is
        // looked up in the bean's commentMoreList at that index rather than in mDatas, so both
        // lists must have the same order.
        holder.mGridviewUser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int userPosition, long id) {

                try {
                    String endpoint = "b-img.example";
                    // Without a credential the tap does nothing.
                    if (mTeacherCatalogBean.credential != null) {
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mTeacherCatalogBean.credential.accessKeyId,
                                mTeacherCatalogBean.credential.accessKeySecret, mTeacherCatalogBean.credential.securityToken);
                        OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                        String imgUrl = oss.presignConstrainedObjectURL("lewen-img",
                                mTeacherCatalogBean.commentMoreList.get(position).resources.get(userPosition).PATH, 30 * 60);
                        TLog.log("回复URL：" + mTeacherCatalogBean.commentMoreList.get(position).resources.get(userPosition).PATH);
                        //查看回复图片
                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        // NEW_TASK lets the activity start from a Context that may not be an
                        // Activity, and EXCLUDE_FROM_RECENTS keeps the viewer out of the recent
                        // tasks list.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        //原图地址
                        intent.putExtra("URL", imgUrl);
                        mContext.startActivity(intent);
                    }


                } catch (ClientException e) {
                    e.printStackTrace();
                }
            }
        });

        // Same flow as the user grid, but it indexes dresources, the reply images, and logs
        // nothing.
        holder.mGridviewTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int teacherPosition, long id) {
                try {
                    String endpoint = "b-img.example";
                    if (mTeacherCatalogBean.credential != null) {
                        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(mTeacherCatalogBean.credential.accessKeyId,
                                mTeacherCatalogBean.credential.accessKeySecret, mTeacherCatalogBean.credential.securityToken);
                        OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);
                        String imgUrl = oss.presignConstrainedObjectURL("lewen-img",
                                mTeacherCatalogBean.commentMoreList.get(position).dresources.get(teacherPosition).PATH, 30 * 60);
                        //查看回复图片
                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        //原图地址
                        intent.putExtra("URL", imgUrl);
                        mContext.startActivity(intent);
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up each row widget once per inflated view so that binding does not repeat
     * findViewById.
     */
    public static class SpeedHourHolder extends RecyclerView.ViewHolder {

        CircleImageView mIvUserhead;
        TextView mTvUsername;
        TextView mTvSendtime;
        TextView mTvUserChatcontent;
        MyGridView mGridviewUser;
        LinearLayout mLlUserDialogue;
        LinearLayout mLlUser;
        TextView mTvTeacherChatcontent;
        MyGridView mGridviewTeacher;
        LinearLayout mLlTeacherDialogue;
        LinearLayout mLlTeacher;

        public SpeedHourHolder(View itemView) {
            super(itemView);
            mIvUserhead = (CircleImageView) itemView.findViewById(R.id.iv_userhead);
            mTvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            mTvSendtime = (TextView) itemView.findViewById(R.id.tv_sendtime);
            mTvUserChatcontent = (TextView) itemView.findViewById(R.id.tv_user_chatcontent);
            mGridviewUser = (MyGridView) itemView.findViewById(R.id.gridview_user);
            mLlUserDialogue = (LinearLayout) itemView.findViewById(R.id.ll_user_dialogue);
            mLlUser = (LinearLayout) itemView.findViewById(R.id.ll_user);
            mTvTeacherChatcontent = (TextView) itemView.findViewById(R.id.tv_teacher_chatcontent);
            mGridviewTeacher = (MyGridView) itemView.findViewById(R.id.gridview_teacher);
            mLlTeacherDialogue = (LinearLayout) itemView.findViewById(R.id.ll_teacher_dialogue);
            mLlTeacher = (LinearLayout) itemView.findViewById(R.id.ll_teacher);
        }
    }
}
