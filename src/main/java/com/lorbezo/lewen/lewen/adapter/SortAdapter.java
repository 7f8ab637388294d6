/*
 * Groups rows by the first character of each model's sort letters and shows the letter header only
 * on the first row of each group, which it finds by scanning from the top of the list. Rows that
 * share a letter form one visible group only when the list is sorted by letter, because the header
 * goes on the first occurrence alone.
 */
package com.lorbezo.lewen.lewen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.SortModel;

import java.util.List;

/**
 * 按拼音首字母分组的选择列表。每组第一行上方显示字母；行内 title 显示名称，隐藏的 tv_val 存放值，
 * 点选时由页面从这两个控件读回。
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list;
    private final Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 换成新的数据并刷新。
     */
    public void updateListView(List<SortModel> list) {
        // The new list replaces the old reference, so later edits to the passed list also appear
        // after the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_list, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) view.findViewById(R.id.tv_letter);
            holder.tvTitle = (TextView) view.findViewById(R.id.title);
            holder.tvVal = (TextView) view.findViewById(R.id.tv_val);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SortModel model = list.get(position);
        // 本行是该字母第一次出现时显示字母标题
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            // Setting GONE explicitly is needed because a recycled row may still have a visible
            // header from its earlier position.
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(model.getName());
        holder.tvVal.setText(model.getVal());
        return view;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tvVal;
    }

    /**
     * 行所属分组：首字母的字符值。
     */
    @Override
    public int getSectionForPosition(int position) {
        // The result is the raw character code, so every row's sort letters must be non-empty.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母为 section 的第一行位置，没有时返回 -1。
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // The stored letter is upper-cased before the comparison, so section should be an
            // upper-case character code.
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are given; only the two position mappings above are implemented.
        return null;
    }
}
