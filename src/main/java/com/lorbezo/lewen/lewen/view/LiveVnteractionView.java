/*
 * A FrameLayout that inflates the live interaction layout, binds its number text and barrage list
 * through ViewHolder, and fills that list with a chat-style adapter. init runs from the
 * constructor, so the child views and adapter exist as soon as the view is built. MyAdapter reuses
 * row views by storing a ViewHolderAdapter as each row's tag, and every row shows the same
 * constant name and message.
 */
package com.lorbezo.lewen.lewen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.lewen.lewen.R;

import java.util.ArrayList;

public class LiveVnteractionView extends FrameLayout {
    private View rootView;

    static class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.lv_barrage)
        MyListView2 lvBarrage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderAdapter {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_name)
        TextView tvName;
        ViewHolderAdapter(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ViewHolder holder;
    private Context context;
    private MyAdapter adapter;
    public LiveVnteractionView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    private void init() {
        // With a null parent the layout root's own layout params are not applied; addView then
        // gives it FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_live_vnteraction, null);
        // The holder must be bound before the adapter is attached, because lvBarrage is read from
        // it.
        holder = new ViewHolder(rootView);
        addView(rootView);
        list=new ArrayList<>();
        adapter=new MyAdapter();
        holder.lvBarrage.setAdapter(adapter);
    }

    private ArrayList<String> list;
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count is fixed at 88, independent of list's size.
            return 88;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the row positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderAdapter holder;
            // A fresh row is inflated and its bound holder stored as the tag; a recycled row
            // already carries that tag, so the cast in the else branch relies on every row coming
            // through this branch first.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, null);
                holder = new ViewHolderAdapter(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderAdapter) convertView.getTag();
            }
            // The text is the same for every position; position is not used here.
            holder.tvContent.setText("所有人都别说了，专心，专心啊。这是课堂");
            holder.tvName.setText("王八：");
            return convertView;
        }
    }
}
