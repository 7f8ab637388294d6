/*
 * Shows a list of image URLs in a RecyclerView and reports taps on them. setList replaces the list
 * and redraws every row. onCreateViewHolder inflates a row whose ImageView ButterKnife binds.
 * onBindViewHolder loads the row's URL with Glide, using a loading drawable on error, and attaches
 * a click that passes the view and position to the listener from setOnItemClickListener.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorbezo.lewen.lewen.R;

import java.util.List;

public class ConsultImageAdapter extends RecyclerView.Adapter<ConsultImageAdapter.SpeedHourHolder> {

    private Context mContext = null;
    private List<String> mDatas;
    private LayoutInflater mInflater;
    /**
     * The listener is read when a click happens, not when the row is bound, so one set after
     * binding still receives taps, and a null listener makes taps do nothing.
     */
    public OnItemClickListener mOnItemClickListener;

    public ConsultImageAdapter(Context context) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<String> headList) {
        mDatas = headList;
        // Every row is redrawn because the adapter keeps no record of which items changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public SpeedHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the RecyclerView's layout params without attaching the
        // view, since RecyclerView attaches it itself.
        SpeedHourHolder holder = new SpeedHourHolder(mInflater.inflate(R.layout.item_consult_image, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final SpeedHourHolder holder, final int position) {
        // Loads only when the list has entries. A null URL still goes through Glide, which cancels
        // any earlier load on the recycled view and shows the error image instead.
        if (mDatas.size() != 0 && mDatas.size() > 0) {
            String url = mDatas.get(position);
            // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
            holder.imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            if (url != null)
            Glide.with(mContext).load(url).error(R.drawable.loading).into(holder.imageview);
            else
            Glide.with(mContext).load((String) null).error(R.drawable.loading).into(holder.imageview);
        }
        // Each bind replaces any earlier click listener on the recycled view, and the position
        // reported is the one captured at this bind.
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.imageview, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class SpeedHourHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview)
        ImageView imageview;

        public SpeedHourHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder is also stored as the item view's tag, so code holding only the view can
            // get it back.
            itemView.setTag(this);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
