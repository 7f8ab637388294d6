/*
 * Fills a popup grid with one text cell per subject, showing each subject's name. Callers hand it
 * a list through setList, which replaces the list and redraws the grid.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.SubjectListBean;

import java.util.List;

public class PopupwndGridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext = null;
    /**
     * Holds the caller's list as given; it is null until setList runs, and getCount reports zero
     * until then.
     */
    List<SubjectListBean> mSubjectList;

    public PopupwndGridViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<SubjectListBean> list) {
        mSubjectList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSubjectList != null ? mSubjectList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call and convertView is left unused, so each position
        // gets its own view; the name text comes straight from the bean at that position.
        View view = mInflater.inflate(R.layout.item_popwnd_gridview, null);
        TextView tv_popupwnd = (TextView) view.findViewById(R.id.tv_popupwnd);
        SubjectListBean subjectListBean = mSubjectList.get(position);
        tv_popupwnd.setText(subjectListBean.name);
        return view;
    }
}
