/*
 * Backs a list of courses taken from a CourseapiListBean. setList stores the bean and its course
 * list but does not call notifyDataSetChanged, so the list must be set before the view reads the
 * adapter, or refreshed afterwards. getView inflates a row once and looks up its image and six
 * text views into a ViewHolder kept as the view's tag. A recycled row reuses that holder.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.CourseapiListBean;

import java.util.List;

public class CourseListAdapter  extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private CourseapiListBean mCourseInfo;
    private List<CourseapiListBean.CourseListBean> mCourseList;

    public CourseListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * courseList must not be null here, because its size is printed at once.
     */
    public void setList(CourseapiListBean courseInfo, List<CourseapiListBean.CourseListBean> courseList) {
        this.mCourseInfo = courseInfo;
        this.mCourseList = courseList;
        System.out.println("mCourseList++++"+mCourseList.size());
    }

    @Override
    public int getCount() {
            // The row count follows mCourseList, and is zero until a list is set.
            return mCourseList == null ? 0 : mCourseList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if no list has been set, since mCourseList is read directly.
        return mCourseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("我是count值"+mCourseList);
        ViewHolder holder;
        // Lookups run only for a newly inflated row; recycled rows take the holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_course_list, null);
            holder.img = convertView.findViewById(R.id.course_list_img);
            holder.title = convertView.findViewById(R.id.tv_title);
            holder.tv_describe_name = convertView.findViewById(R.id.tv_describe_name);
            holder.tv_describe_instrument = convertView.findViewById(R.id.tv_describe_instrument);
            holder.tv_number =  convertView.findViewById(R.id.tv_number);
            holder.tv_current_money = convertView.findViewById(R.id.tv_current_money);
            holder.tv_discount_money = convertView.findViewById(R.id.tv_discount_money);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    /**
     * Holds the row's image view and six text views, so rows skip repeated findViewById calls.
     */
    public static class ViewHolder{
        public ImageView img;
        public TextView title,tv_describe_name,tv_describe_instrument,tv_number,tv_current_money,tv_discount_money;
    }
}
