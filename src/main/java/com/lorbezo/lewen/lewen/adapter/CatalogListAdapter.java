/*
 * Shows one course's lesson list as rows with one highlighted row. The constructor takes the
 * lessons and price from the course bean and the starting highlight from the CourseDetailsActivity
 * that must be the context. setSelect later moves the highlight and redraws. getView recycles rows
 * through a ViewHolder tag, numbers them from 1 and toggles the free tag.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.activity.CourseDetailsActivity;
import com.lorbezo.lewen.lewen.model.bean.CourseDetails;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.List;

/**
 * 课程目录列表适配器
 */

public class CatalogListAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0.
     */
    List<CourseDetails.CourseBean.LessonListBean> mCatalogList;

    private final CourseDetails.CourseBean mCourseBean;

    private LayoutInflater mInflater;
    Context mContext;
    private List<String> data;

    public CatalogListAdapter(Context context, CourseDetails.CourseBean catalogList) {
        mContext = context;
        mCatalogList = catalogList.lessonList;
        this.mCourseBean = catalogList;
        mInflater = LayoutInflater.from(mContext);
        // Because of this cast, the adapter can only be built with a CourseDetailsActivity as
        // context; any other context throws ClassCastException.
        CourseDetailsActivity activity = (CourseDetailsActivity) context;
        number = activity.playingNumber;
    }

    //设置选中某个Item
    public void setSelect(int number) {
        // Row positions are 0-based, so this index is matched directly against the position passed
        // to getView.
        this.number = number;
        // Needed so visible rows rerun getView and repaint with the new highlight.
        notifyDataSetChanged();
    }

    /**
     * Position of the highlighted row.
     */
    private int number;

    @Override
    public int getCount() {
        return mCatalogList != null
                ? mCatalogList.size()
                : 0;
    }

    @Override
    public Object getItem(int position) {
        return mCatalogList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //第一次直接加载控件，后面就在缓存中获取
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_catalog, null);
            holder.number = (TextView) convertView
                    .findViewById(R.id.catalog_number);
            holder.title = (TextView) convertView
                    .findViewById(R.id.catalog_tv);
            holder.free = (TextView) convertView
                    .findViewById(R.id.catalog_free);
            holder.main = (LinearLayout) convertView
                    .findViewById(R.id.catalog_main);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Labels are 1-based: position 0 shows 第1课 and position 4 shows 第5课.
        holder.number.setText("第" + (position + 1) + "课");
        Drawable dr = UIUtils.getResources().getDrawable(R.drawable.ic_material);
        // Reset to the default drawable first, since a recycled row may still carry the highlight
        // color from another position.
        holder.main.setBackground(dr);
        // Both branches highlight the row whose position equals number: for example, number 3
        // colors the fourth row, labeled 第4课, and number 0 colors the first.
        if (number != 0) {
            if (position == number) {
                holder.main.setBackgroundColor(UIUtils.getColor(R.color.indent_bg));
            }
        } else {
            if (position == 0) {
                holder.main.setBackgroundColor(UIUtils.getColor(R.color.indent_bg));
            }
        }
        holder.title.setText(mCatalogList.get(position).LESSONNAME);

        // Free tag visibility is set only when PRICE is not exactly "0.00"; there, ISFREE "0"
        // hides the tag and any other value shows it.
        if (!"0.00".equals(mCourseBean.PRICE)) {
            if (mCatalogList.get(position).ISFREE.equals("0")) {
                holder.free.setVisibility(View.GONE);
            } else {
                holder.free.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView number;
        public TextView title;
        public TextView free;
        public LinearLayout main;
    }
}
