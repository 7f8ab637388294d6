/*
 * Binds subject beans to rows that each show a name and a check box, with each row's checked state
 * read by index from a boolean array that the page owns. The page toggles entries through
 * setCurrent and must then refresh the list itself, because this adapter never calls
 * notifyDataSetChanged.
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
import com.lorbezo.lewen.lewen.model.bean.ApproveRequest;

import java.util.List;

/**
 * 专业多选列表：每行一个专业名和勾选框，勾选状态存放在页面传入的同一个 boolean 数组里。
 */
public class ChooseMajorAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ApproveRequest.SubjectListBean> mList;
    /**
     * This array is indexed in step with mList, so its length must be at least the list size or
     * getView throws.
     */
    private final boolean[] mChecked;

    public ChooseMajorAdapter(Context context, List<ApproveRequest.SubjectListBean> list, boolean[] checked) {
        mContext = context;
        mList = list;
        mChecked = checked;
    }

    /**
     * This method only writes the shared array, so the row on screen keeps its old check until the
     * list is redrawn.
     */
    public void setCurrent(int position, boolean checked) {
        mChecked[position] = checked;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_major, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_major_name)).setText(mList.get(position).SUBJECTNAME);
        ((CheckBox) convertView.findViewById(R.id.cb_major)).setChecked(mChecked[position]);
        return convertView;
    }
}
