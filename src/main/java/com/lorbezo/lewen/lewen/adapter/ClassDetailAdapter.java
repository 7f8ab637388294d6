/*
 * Lists class schedule entries, one row each, showing a numbered title, the teacher, a time and an
 * icon chosen by SCHOOLSTYLE. Rows from item_class_schedule are inflated once and then recycled,
 * with their ViewHolder stored in the view's tag. The list passed in is kept as given, and a null
 * list counts as empty for getCount only.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.ClassDetailsBean;

import java.util.List;

public class ClassDetailAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<ClassDetailsBean.ClassesBean.ScheduleListBean> mTeacherList;


    public ClassDetailAdapter(Context context, List<ClassDetailsBean.ClassesBean.ScheduleListBean> scheduleList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mTeacherList = scheduleList;
    }

    @Override
    public int getCount() {
        return mTeacherList != null ? mTeacherList.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        return mTeacherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_class_schedule, null);
            holder = new ViewHolder(convertView);

            //为View设置标签
            convertView.setTag(holder);
        } else {
            //取出holder
            holder = (ViewHolder) convertView.getTag();
        }

        // Evaluated left to right, so position + 1 is added as numbers first: row 0 titled "Intro"
        // gives "1.Intro", not "01.Intro".
        holder.itemClassSchedulePosition.setText(position + 1 + "." + mTeacherList.get(position).TITLE);
        // Styles "1", "3" and "4" show SHCOOLTIME_S-SHCOOLTIME_E_T, while "2" shows SHCOOLTIME_S
        // alone, each with its own icon. Any other code sets neither the time nor the icon, and a
        // null SCHOOLSTYLE throws in the string switch.
        switch (mTeacherList.get(position).SCHOOLSTYLE) {
            case "1":
                holder.itemClassScheduleTime.setText(mTeacherList.get(position).SHCOOLTIME_S + "-" + mTeacherList.get(position).SHCOOLTIME_E_T);
                holder.itemClassScheduleState.setImageResource(R.drawable.class_zhibo);
                break;
            case "2":
                holder.itemClassScheduleState.setImageResource(R.drawable.class_shipin);
                holder.itemClassScheduleTime.setText(mTeacherList.get(position).SHCOOLTIME_S);
                break;
            case "3":
                holder.itemClassScheduleTime.setText(mTeacherList.get(position).SHCOOLTIME_S + "-" + mTeacherList.get(position).SHCOOLTIME_E_T);
                holder.itemClassScheduleState.setImageResource(R.drawable.class_mianshou);
                break;
            case "4":
                holder.itemClassScheduleState.setImageResource(R.drawable.lianmai);

                holder.itemClassScheduleTime.setText(mTeacherList.get(position).SHCOOLTIME_S + "-" + mTeacherList.get(position).SHCOOLTIME_E_T);
                break;
        }

        holder.itemClassScheduleTeacher.setText(mTeacherList.get(position).TEACHERNAME);

        return convertView;
    }

    /**
     * The state slot is an ImageView, unlike the three text views, because each style shows it as
     * an icon.
     */
    static class ViewHolder {
        @BindView(R.id.item_class_schedule_position)
        TextView itemClassSchedulePosition;
        @BindView(R.id.item_class_schedule_state)
        ImageView itemClassScheduleState;
        @BindView(R.id.item_class_schedule_time)
        TextView itemClassScheduleTime;
        @BindView(R.id.item_class_schedule_teacher)
        TextView itemClassScheduleTeacher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
