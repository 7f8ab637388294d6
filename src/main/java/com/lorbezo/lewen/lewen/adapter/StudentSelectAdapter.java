/*
 * Lists examinees with a checkbox each and keeps a caller-owned selection list in step with the
 * checks. Each row shows name, phone and ID card number, coloured one way when selected and
 * another when not, with selection matched by EXAMINEE_ID. Whenever a row is drawn or a box is
 * clicked, the optional onCheckClick listener is told whether the selection size equals the number
 * of examinees.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.ExamineeList;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.ArrayList;

public class StudentSelectAdapter extends BaseAdapter {
    private LayoutInflater listContainer;           //视图容器
    private onCheckClick onCheckClick;
    private ArrayList<ExamineeList.ExamineeListBean> datas;//数据
    /**
     * Holds the caller's list reference, so beans added or removed here are seen by the caller
     * without any read-back.
     */
    private ArrayList<ExamineeList.ExamineeListBean> mSelectLsit;//数据

    public StudentSelectAdapter(Context context, ArrayList<ExamineeList.ExamineeListBean> data, ArrayList<ExamineeList.ExamineeListBean> selectLsit) {
        this.listContainer = LayoutInflater.from(context);   //创建视图容器并设置上下文
        this.datas = data;
        this.mSelectLsit = selectLsit;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ExamineeList.ExamineeListBean examineeListBean = datas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            //获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.item_examinee_list, null);
            //获取控件对象
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_id = (TextView) convertView.findViewById(R.id.tv_id);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            //设置控件集到convertView
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A final copy lets the anonymous click listener reach this row's views.
        final ViewHolder finalHolder = holder;
        holder.tv_name.setTextColor(UIUtils.getColor(R.color.title_color));
        holder.tv_phone.setTextColor(UIUtils.getColor(R.color.tv_gray));
        holder.tv_id.setTextColor(UIUtils.getColor(R.color.tv_gray));

        holder.tv_name.setText(examineeListBean.EXAMINEENAME);
        holder.tv_phone.setText("手机号：" + examineeListBean.CALLNUM);
        holder.tv_id.setText("身份证号：" + examineeListBean.IDCARD);
        // The box is cleared first because a reused row may still show the previous item's check;
        // the loop at the end checks it again if this examinee is selected.
        holder.checkBox.setChecked(false);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                // Whether all are selected is judged by size alone: with 3 examinees, checking a
                // third row makes the selection size 3 and the listener gets true.
                if (cb.isChecked()) {
                    mSelectLsit.add(examineeListBean);
                    finalHolder.tv_name.setTextColor(UIUtils.getColor(R.color.mian_tv));
                    finalHolder.tv_phone.setTextColor(UIUtils.getColor(R.color.translucent_orange));
                    finalHolder.tv_id.setTextColor(UIUtils.getColor(R.color.translucent_orange));
                    if (mSelectLsit.size() == datas.size()) {
                        if (onCheckClick != null) {
                            onCheckClick.onCheckClick(true);
                        }
                    } else {
                        if (onCheckClick != null) {
                            onCheckClick.onCheckClick(false);
                        }
                    }
                } else {
                    // Unchecking removes entries carrying this examinee's EXAMINEE_ID and restores
                    // the unselected colours, then reports false because at least one row is now
                    // unchecked.
                    for (int i = 0; i < mSelectLsit.size(); i++) {
                        if (mSelectLsit.get(i).EXAMINEE_ID.equals(examineeListBean.EXAMINEE_ID)) {
                            mSelectLsit.remove(i);
                            finalHolder.tv_name.setTextColor(UIUtils.getColor(R.color.title_color));
                            finalHolder.tv_phone.setTextColor(UIUtils.getColor(R.color.tv_gray));
                            finalHolder.tv_id.setTextColor(UIUtils.getColor(R.color.tv_gray));
                        }
                    }
                    if (onCheckClick != null) {
                        onCheckClick.onCheckClick(false);
                    }
                }
            }
        });
        // Drawing a row also notifies the listener, so the all-selected state is refreshed on
        // every getView call, not only on clicks.
        if (mSelectLsit.size() == datas.size()) {
            if (onCheckClick != null) {
                onCheckClick.onCheckClick(true);
            }
        } else {
            if (onCheckClick != null) {
                onCheckClick.onCheckClick(false);
            }
        }
        // Matching by EXAMINEE_ID rather than object identity lets separately built beans for the
        // same examinee still count as selected.
        for (ExamineeList.ExamineeListBean select : mSelectLsit) {

            if (select.EXAMINEE_ID.equals(examineeListBean.EXAMINEE_ID)) {
                holder.checkBox.setChecked(true);
                holder.tv_name.setTextColor(UIUtils.getColor(R.color.mian_tv));
                holder.tv_phone.setTextColor(UIUtils.getColor(R.color.translucent_orange));
                holder.tv_id.setTextColor(UIUtils.getColor(R.color.translucent_orange));
                break;
            }
        }
        return convertView;
    }

    /**
     * Cached in the row's tag so a reused row skips the findViewById lookups.
     */
    static class ViewHolder {
        public TextView tv_name;
        public TextView tv_phone;
        public TextView tv_id;
        public CheckBox checkBox;
    }

    /**
     * Receives true when the selection holds as many entries as there are examinees, and false
     * otherwise.
     */
    public interface onCheckClick {
        public void onCheckClick(boolean isAll);
    }

    public void setonCheckClick(onCheckClick onCheckClick) {
        this.onCheckClick = onCheckClick;
    }


}
