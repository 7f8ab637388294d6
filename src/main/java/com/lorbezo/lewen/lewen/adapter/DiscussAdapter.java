/*
 * Shows comments in a ListView, one row per comment, with a nickname, the text, a time and an
 * avatar. getView reuses row views through a ViewHolder kept in each view's tag. For a row with a
 * PHOTO key, loadOSS signs a URL using the credentials in the CommentList given to the
 * constructor; a row without one shows the default avatar. Credentials come from the CommentList
 * object, while photo keys and all row text come from the separate list passed in alongside it.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.CommentList;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DiscussAdapter extends BaseAdapter {
    /**
     * The list behind every row. A null list yields zero rows, while getItem and getView assume
     * the position exists in the list.
     */
    private final List<CommentList.CommentListBean> mCommentListBeen;
    private LayoutInflater mInflater;
    private CommentList mList;
    private Context mContext;

    public DiscussAdapter(Context context, CommentList liveDetails, List<CommentList.CommentListBean> commentListBeen) {
        // The inflater is made from UIUtils.getContext(), not from the context argument; that
        // argument is kept for Glide.
        mInflater = LayoutInflater.from(UIUtils.getContext());
        mList = liveDetails;
        mContext = context;
        mCommentListBeen = commentListBeen;
    }

    @Override
    public int getCount() {
        return mCommentListBeen != null ? mCommentListBeen.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mCommentListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row: inflate it, look up its four views once, and store
        // the holder as the tag. A recycled row gets its holder back from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_discuss, null);
            holder.name = (TextView) convertView.findViewById(R.id.discuss_tv_name);
            holder.content = (TextView) convertView.findViewById(R.id.discuss_tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.discuss_tv_time);
            holder.head = (CircleImageView) convertView.findViewById(R.id.discuss_portrait);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on each call, because a recycled row still shows the previous
        // comment's values.
        holder.name.setText(mCommentListBeen.get(position).NICKNAME);
        holder.content.setText(mCommentListBeen.get(position).CONTENT);
        holder.time.setText(mCommentListBeen.get(position).CREATETIME);
        // Both branches load into the same view, so a recycled row never keeps another comment's
        // avatar.
        if (mCommentListBeen.get(position).PHOTO != null) {
            Glide.with(mContext).load(loadOSS(mList, position)).into(holder.head);
        } else {
            Glide.with(mContext).load(R.drawable.avatar_default).into(holder.head);
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView name;
        public TextView content;
        public TextView time;
        public CircleImageView head;
    }


    /**
     * Returns a URL to the comment's PHOTO object in bucket lewen-img, signed for 30 * 60 = 1800
     * seconds with the token credentials from details. A new client is built on every call, so
     * every avatar load creates one. A ClientException is printed and leaves the empty string as
     * the result; any other exception reaches getView.
     */
    private String loadOSS(CommentList details, int i) {
        //OSS客户端实例化
        String endpoint = "b-img.media.example";
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                details.credentials.accessKeyId,
                details.credentials.accessKeySecret,
                details.credentials.securityToken);
        OSS oss = new OSSClient(UIUtils.getContext(), endpoint, credentialProvider);

        String path = "";
        try {
            path = oss.presignConstrainedObjectURL("lewen-img", mCommentListBeen.get(i).PHOTO, 30 * 60);

        } catch (ClientException e) {
            e.printStackTrace();
        }
        return path;

    }
}
