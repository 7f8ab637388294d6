/*
 * Mentor-name list that draws each entry as a plain TextView built in code, without any layout
 * resource.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级导师组列表。页面还没有给它导师数据，所以列表为空。
 */
public class ClassMentorAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mMentors = new ArrayList<>();

    public ClassMentorAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mMentors.size();
    }

    @Override
    public Object getItem(int position) {
        return mMentors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; any other view is ignored and a
        // new TextView is created from the stored context.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setText(mMentors.get(position));
        return view;
    }
}
