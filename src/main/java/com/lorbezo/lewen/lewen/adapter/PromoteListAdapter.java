/*
 * Adapter over the page's promotion list that inflates item_promote_list only for new rows and
 * fills four text fields from each bean.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.PromoteListBean;

import java.util.List;

/**
 * 我的推广视频列表：标题、发布状态（STATUS "0" 未发布，"1" 已发布）、创建时间和浏览次数。
 * 列表由页面持有并在原处修改，这里只读。
 */
public class PromoteListAdapter extends BaseAdapter {
    private final List<PromoteListBean.MypopularizationListBean> list;

    public PromoteListAdapter(List<PromoteListBean.MypopularizationListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attach set to false lets the ListView add the row
            // itself while the layout params still come from the parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promote_list, parent, false);
        }
        PromoteListBean.MypopularizationListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_promote_title)).setText(bean.getTITLE());
        ((TextView) convertView.findViewById(R.id.tv_promote_status)).setText("1".equals(bean.getSTATUS()) ? "已发布" : "未发布");
        ((TextView) convertView.findViewById(R.id.tv_promote_time)).setText(bean.getS_CREATETIME());
        ((TextView) convertView.findViewById(R.id.tv_promote_visit)).setText("浏览 " + bean.getVISITCOUNT());
        return convertView;
    }
}
