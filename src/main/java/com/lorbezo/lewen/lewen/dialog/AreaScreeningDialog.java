/*
 * Shows a full-width dropdown grid of area choices, marks the entry matching the passed value as
 * selected, and reports the tapped entry to a callback before closing. The constructor configures
 * the popup window and then calls init. init normalizes the list so it has a "全部" entry with a
 * null val, resets and sets the selection flags, and binds the list to the inner adapter. The
 * adapter and the click listener read the same list object the caller passed in, so the inserted
 * entry and the flags are written into the caller's list. Callers show it through areaPopWindow,
 * whose showAsDropDown override fits the height to the space below the anchor.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.AreaBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaScreeningDialog extends PopupWindow {

    private Context mContext;
    private GridView mMPopwnd_gridview;
    private MyAdapter mPopupwndGridViewAdapter;
    private List<AreaBean> mSubjectList;
    private OnAreaClick onClick;
    /**
     * The area value to preselect; init compares it with each bean's val, and a null or empty
     * value selects index 0 instead.
     */
    public String val;
    private View contentView;


    public AreaScreeningDialog(Context mContext, List<AreaBean> list, String val, final OnAreaClick onClick) {
        this.mContext = mContext;
        this.mSubjectList = list;
        this.onClick = onClick;
        this.val = val;
        // The content view must be inflated and set before init runs, because init looks up the
        // grid inside contentView.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwnd_list_professional, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // the window close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        init();
    }


    private void init() {
        // For a null or empty list, a list is created if needed and a single "全部" entry with null
        // val is added, so get(0) below always has an element.
        if (mSubjectList == null || mSubjectList.size() <= 0) {
            if (mSubjectList == null) {
                mSubjectList = new ArrayList<>();
            }
            AreaBean poolListBean = new AreaBean();
            poolListBean.name = "全部";
            poolListBean.val = null;
            mSubjectList.add(poolListBean);

        } else {
            // A non-empty list with no entry named "全部" gets one inserted at the front; if one
            // already exists at any position, the list is left unchanged.
            if (isAllHeavy("全部")) {
                AreaBean poolListBean = new AreaBean();
                poolListBean.name = "全部";
                poolListBean.val = null;
                mSubjectList.add(0, poolListBean);
            }
        }


        // The beans belong to the caller's list and keep isSelected from earlier use, so every
        // flag is cleared before the new selection is set.
        for (AreaBean sl : mSubjectList) {
            sl.isSelected = false;
        }

        // Only the first bean whose non-empty val equals the value is marked, and if none matches
        // nothing is selected. Example: val "12" with [全部(null), A("11"), B("12")] marks B.
        if (!TextUtils.isEmpty(val)) {
            for (AreaBean sl : mSubjectList) {
                if (!TextUtils.isEmpty(sl.val) && val.equals(sl.val)) {
                    {
                        sl.isSelected = true;
                        break;
                    }
                }
            }
        } else {
            mSubjectList.get(0).isSelected = true;
        }


        mMPopwnd_gridview = (GridView) contentView.findViewById(R.id.popwnd_gridview);
        mPopupwndGridViewAdapter = new MyAdapter(contentView.getContext());
        // After the normalization above this always holds, so the adapter renders the same list
        // instance the click handler reads.
        if (mSubjectList != null && mSubjectList.size() > 0)
            mPopupwndGridViewAdapter.setList(mSubjectList);

        mMPopwnd_gridview.setAdapter(mPopupwndGridViewAdapter);

        mMPopwnd_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter renders, so the tapped cell maps
                // to its bean; the callback runs before the popup is dismissed.
                AreaBean subjectListBean = mSubjectList.get(position);
                onClick.onItemClick(subjectListBean);
                dismiss();
            }
        });
    }

    // True when the non-empty list has no entry with the given name.
    private boolean isAllHeavy(String temp) {
        // A null or empty list returns false, because init's empty branch has already added the
        // entry; temp must be non-null, while item.name may be null.
        if (mSubjectList != null && mSubjectList.size() > 0) {
            for (AreaBean item : mSubjectList) {
                if (temp.equals(item.name)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The entry point callers use; it goes through the overridden showAsDropDown below.
     */
    public void areaPopWindow(View view) {
        showAsDropDown(view);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height becomes the display height minus the anchor's bottom edge
        // on screen. Example: a 1920 px display with the anchor bottom at 400 gives 1520 px.
        // Otherwise the MATCH_PARENT height set in the constructor is kept.
        if (Build.VERSION.SDK_INT > 23) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }


    /**
     * Renders each bean as a text cell and styles selected ones differently; it holds its own
     * reference to the list given through setList.
     */
    private class MyAdapter extends BaseAdapter {

        private Context mContext = null;
        private LayoutInflater mInflater;
        List<AreaBean> mSubjectList;

        public MyAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }

        public void setList(List<AreaBean> jobsList) {
            this.mSubjectList = jobsList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports zero until setList has supplied a list.
            return mSubjectList == null ? 0 : mSubjectList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index rather than the bean; the click handler reads beans straight from
            // the list.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells reuse the TextView cached in the tag, so findViewById runs only when
            // a cell is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_popwnd_professional, null);
                holder.tv_popupwnd = (TextView) convertView.findViewById(R.id.tv_popupwnd);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AreaBean subjectListBean = mSubjectList.get(position);
            holder.tv_popupwnd.setText(subjectListBean.name);
            // Both branches set both the background and the text colour, so a recycled cell never
            // keeps the styling of its previous position.
            if (subjectListBean.isSelected) {
                holder.tv_popupwnd.setBackgroundResource(R.drawable.bg_mian_5_shape);
                holder.tv_popupwnd.setTextColor(UIUtils.getColor(R.color.white));
            } else {
                holder.tv_popupwnd.setBackgroundResource(R.drawable.bg_gray_5_shape);
                holder.tv_popupwnd.setTextColor(UIUtils.getColor(R.color.dark_gray));
            }

            return convertView;
        }

        private class ViewHolder {
            TextView tv_popupwnd;
        }

    }

    /**
     * Receives the tapped bean; for the "全部" entry added by init, val is null.
     */
    public interface OnAreaClick {
        void onItemClick(AreaBean bean);
    }
}
