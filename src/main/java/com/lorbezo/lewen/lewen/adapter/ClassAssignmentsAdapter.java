/*
 * Feeds a list widget with one row per task in the given ClassAssignmentsBean's taskList, showing
 * its 1-based number, name, teacher, required time and a coloured status label. Rows are inflated
 * from item_class_assignments only when no recycled row is offered. Each row's ViewHolder is kept
 * in the view's tag, so its TextViews are bound once, at inflation. The bean is held by reference,
 * not copied.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.ClassAssignmentsBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

public class ClassAssignmentsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ClassAssignmentsBean mAssignmentsBean;


    public ClassAssignmentsAdapter(Context context, ClassAssignmentsBean assignmentsBean) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAssignmentsBean = assignmentsBean;
    }

    @Override
    public int getCount() {
        // A null taskList counts as empty, but getItem and getView read taskList directly, so they
        // rely on being asked only for positions below this count.
        return mAssignmentsBean.taskList != null ? mAssignmentsBean.taskList.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        return mAssignmentsBean.taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;

        // A recycled row already carries its holder as tag, so the view lookups are skipped and
        // only the texts below are rewritten.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_class_assignments, null);
            holder = new ViewHolder(convertView);
            //为View设置标签
            convertView.setTag(holder);
        } else {
            //取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        // Shown 1-based, so position 0 reads "1".
        holder.classAssignmentsNumber.setText(String.valueOf(position + 1));
        holder.classAssignmentsTitle.setText(mAssignmentsBean.taskList.get(position).TASKNAME);
        holder.classAssignmentsTime.setText(mAssignmentsBean.taskList.get(position).REQUIREDTIME);
        holder.classAssignmentsTeacher.setText(mAssignmentsBean.taskList.get(position).TEACHERNAME);
        // Not handed in with ISOVER 0 gives 未交 (not submitted), and with any other ISOVER it gives
        // 已过期 (expired) in grey. Handed in with ISCORRECT "0" gives 已交 (submitted), and any other
        // ISCORRECT gives 已点评 (reviewed), both in green. Every branch sets both text and colour,
        // since a recycled row would otherwise keep the previous row's colour.
        if(mAssignmentsBean.taskList.get(position).ISHANDED==0) {
            if (mAssignmentsBean.taskList.get(position).ISOVER==0){
                holder.classAssignmentsState.setText("未交");
                holder.classAssignmentsState.setTextColor(UIUtils.getColor(R.color.mian_tv));
            }else {
                holder.classAssignmentsState.setText("已过期");
                holder.classAssignmentsState.setTextColor(UIUtils.getColor(R.color.Grey_400));
            }
        }else {
            if (mAssignmentsBean.taskList.get(position).ISCORRECT.equals("0")){
                holder.classAssignmentsState.setText("已交");
                holder.classAssignmentsState.setTextColor(UIUtils.getColor(R.color.green_200));
            }else {
                holder.classAssignmentsState.setText("已点评");
                holder.classAssignmentsState.setTextColor(UIUtils.getColor(R.color.green_200));
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.class_assignments_number)
        TextView classAssignmentsNumber;
        @BindView(R.id.class_assignments_title)
        TextView classAssignmentsTitle;
        @BindView(R.id.class_assignments_teacher)
        TextView classAssignmentsTeacher;
        @BindView(R.id.class_assignments_time)
        TextView classAssignmentsTime;
        @BindView(R.id.class_assignments_state)
        TextView classAssignmentsState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
