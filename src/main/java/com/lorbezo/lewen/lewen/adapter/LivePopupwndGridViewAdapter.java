/*
 * Fills the grid cells of a popup, one cell for each subject, showing the subject's name. Each
 * call inflates a new item_popwnd_gridview cell. setList replaces the subjects and refreshes the
 * grid.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.LiveChoiceBean;

import java.util.List;

public class LivePopupwndGridViewAdapter extends BaseAdapter {
    private Context mContext = null;// 上下文
    private LayoutInflater mInflater;// 视图容器
    /**
     * While this is null, getCount returns 0, so getView is never asked for a cell.
     */
    List<LiveChoiceBean.SubjectListBean> mSubjectList;

    public LivePopupwndGridViewAdapter(Context c) {
        mContext = c;
        mInflater = LayoutInflater.from(c);
    }

    public void setList(List<LiveChoiceBean.SubjectListBean> subjectList) {
        this.mSubjectList = subjectList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSubjectList != null?mSubjectList.size() : 0;
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position; callers look the subject up in their own list.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        /**** 根据position取出相应的实体绑定数据 ****/
        View _vi;
        // convertView is not reused, so each cell is a newly inflated view.
        _vi = mInflater.inflate(R.layout.item_popwnd_gridview, null);
        TextView tv_popupwnd = (TextView) _vi.findViewById(R.id.tv_popupwnd);
        LiveChoiceBean.SubjectListBean subjectListBean =  mSubjectList.get(pos);
        tv_popupwnd.setText(subjectListBean.name);

        return _vi;
    }
}
