/*
 * Renders a list of GradeTrackBean entries as rows, each with an icon and a title. getView reuses
 * rows through a ViewHolder kept in the view's tag. An entry with no path shows an add icon, and
 * an entry with a path shows a play-video icon through Glide. An entry with no SONGNAME gets a
 * numbered 曲目 label instead.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.MyApplication;
import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.GradeTrackBean;

import java.util.ArrayList;

public class GradeTrackAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Entries shown in list order. A null list gives zero rows, and getItem and getView index into
     * it directly.
     */
    private ArrayList<GradeTrackBean> mSignupListBean;

    public GradeTrackAdapter(Context context, ArrayList<GradeTrackBean> bean) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mSignupListBean = bean;
    }

    @Override
    public int getCount() {
        return mSignupListBean != null ? mSignupListBean.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return mSignupListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grade_track, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GradeTrackBean bean = mSignupListBean.get(position);
        // A null or empty path picks the add icon. Any non-empty path shows the same play-video
        // drawable; nothing is loaded from the path itself.
        if (TextUtils.isEmpty(bean.path)) {
            holder.gradeDetailsIv1.setImageResource(R.drawable.homework_correct_add);

        } else {
            // Loaded with the application context from MyApplication, not the adapter's own
            // context.
            Glide.with(MyApplication.getContext()).load(R.drawable.app_homework_playvideo).into(holder.gradeDetailsIv1);
        }
        if (TextUtils.isEmpty(bean.SONGNAME)) {
            // Titles fall back to numbering from 1: position 2 with no SONGNAME shows 曲目3.
            holder.gradeDetailsTv1.setText("曲目" + (position + 1));
        } else {
            holder.gradeDetailsTv1.setText(bean.SONGNAME);
        }

        return convertView;
    }


    /**
     * Non-static inner class that binds three row views through ButterKnife. getView writes only
     * the image and the text.
     */
    class ViewHolder {
        @BindView(R.id.grade_details_iv1)
        ImageView gradeDetailsIv1;
        @BindView(R.id.grade_details_tv1)
        TextView gradeDetailsTv1;
        @BindView(R.id.rl_grade_details_iv1)
        RelativeLayout rlGradeDetailsIv1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
