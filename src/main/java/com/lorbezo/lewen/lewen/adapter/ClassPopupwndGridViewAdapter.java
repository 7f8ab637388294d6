/*
 * Supplies a grid of subject names, one TextView per SubjectListBean in the list passed to
 * setList. getView inflates item_popwnd_gridview anew on every call rather than reusing
 * convertView.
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

public class ClassPopupwndGridViewAdapter extends BaseAdapter
{
    private Context  mContext = null;
    private LayoutInflater mInflater;
    List<SubjectListBean> mSubjectList;

    public ClassPopupwndGridViewAdapter(Context context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    /**
     * Replaces the list reference and notifies observers so the grid redraws; passing null leaves
     * the grid empty.
     */
    public void setList(List<SubjectListBean> subjectList){
        this.mSubjectList=subjectList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return mSubjectList!=null?mSubjectList.size():0;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself, not the bean, so a caller wanting the subject must index
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View item = mInflater.inflate(R.layout.item_popwnd_gridview, null);
        TextView tv_popupwnd = (TextView) item.findViewById(R.id.tv_popupwnd);
        SubjectListBean subjectListBean = mSubjectList.get(position);
        tv_popupwnd.setText(subjectListBean.name);
        return item;
    }
}
