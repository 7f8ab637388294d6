/*
 * Shows a full-width grid of difficulty levels as a drop-down popup and reports the tapped level
 * through OnDifficultyClick. The constructor inflates the layout; init then makes sure a "全部"
 * entry exists, highlights the entry whose val matches the passed val (or the first entry when val
 * is empty), and hands the list to the adapter. Tapping an entry calls the callback and dismisses
 * the popup. showAsDropDown trims the height to the space below the anchor on newer systems.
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
import com.lorbezo.lewen.lewen.model.bean.DifficultyLevelBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DifficultyScreeningDialog extends PopupWindow {

    private View contentView;
    private GridView mMPopwnd_gridview;
    private MyAdapter mPopupwndGridViewAdapter;
    private OnDifficultyClick onClick;
    /**
     * The chosen level's val; compared with each entry's val to decide which one is highlighted.
     */
    public String val;
    /**
     * This is the same list object the caller passed in, so inserting "全部" and changing isSelected
     * here also changes the caller's list.
     */
    private List<DifficultyLevelBean> OrderLists;
    private Context mContext;

    public DifficultyScreeningDialog(Context mContext, List<DifficultyLevelBean> OrderLists, String val, OnDifficultyClick onClick) {
        this.mContext = mContext;
        this.OrderLists = OrderLists;
        this.onClick = onClick;
        this.val = val;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_difficulty, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
//            设置点击外面可消失
        setOutsideTouchable(true);
        setTouchable(true);
        // A background is set together with outside touch and focus, so taps outside the popup can
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        init();
    }

    private void init() {
        // "全部" is added at index 0 only when it is absent, so building the dialog again with the
        // same list does not add a second one. A null or empty list becomes a list holding just
        // "全部".
        if (OrderLists != null && OrderLists.size() > 0) {
//            列表中没有"全部"时在首位添加
            boolean isAllHeavy = isAllHeavy("全部");
            if (isAllHeavy) {
                DifficultyLevelBean orderListBean = new DifficultyLevelBean();
                orderListBean.name = "全部";
                // A null val can never pass the match check below, so "全部" is highlighted only
                // through the empty-val branch.
                orderListBean.val = null;
                OrderLists.add(0, orderListBean);
            }
        } else {
            if (OrderLists == null) {
                OrderLists = new ArrayList<>();
            }
            DifficultyLevelBean orderListBean = new DifficultyLevelBean();
            orderListBean.name = "全部";
            orderListBean.val = null;
            OrderLists.add(orderListBean);
        }
        // Every entry is cleared first, so at most one entry is highlighted after the match below.
        for (DifficultyLevelBean OrderListBean : OrderLists) {
            OrderListBean.isSelected = false;

        }
        // If val matches no entry, nothing is highlighted. If val is empty, the first entry is
        // highlighted, which is "全部" when it was just inserted.
        if (!TextUtils.isEmpty(val)) {
            for (DifficultyLevelBean OrderListBean : OrderLists) {
                if (!TextUtils.isEmpty(OrderListBean.val) && val.equals(OrderListBean.val)) {
                    OrderListBean.isSelected = true;
                    break;
                }
            }
        } else {
            OrderLists.get(0).isSelected = true;
        }
        mMPopwnd_gridview = (GridView) contentView.findViewById(R.id.popwnd_gridview);
        mPopupwndGridViewAdapter = new MyAdapter(contentView.getContext());
        // The list is never empty here, because init always leaves at least "全部" in it.
        if (OrderLists != null && OrderLists.size() > 0) {
            mPopupwndGridViewAdapter.setList(OrderLists);
        }
        mMPopwnd_gridview.setAdapter(mPopupwndGridViewAdapter);
        mMPopwnd_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes straight into the list, since the adapter shows this
                // same list.
                DifficultyLevelBean subjectListBean = OrderLists.get(position);
                onClick.onItemClick(subjectListBean);
                dismiss();
            }
        });
    }

    /**
     * Entry point for callers; it goes through the overridden showAsDropDown so the height
     * adjustment applies.
     */
    public void sortPopWindow(View v) {
        showAsDropDown(v);

    }

    /**
     * Returns true when the list is non-empty and no entry's name equals the given name. Returns
     * false as soon as a match is found, or when the list is empty.
     */
    private boolean isAllHeavy(String name) {
        boolean isHeavy = false;
        if (OrderLists != null && OrderLists.size() > 0) {
            for (DifficultyLevelBean subjectListBean : OrderLists) {
                if (name.equals(subjectListBean.name)) {
                    isHeavy = false;
                    break;
                } else {
                    isHeavy = true;
                }
            }

        }
        return isHeavy;
    }

    @Override
    public void showAsDropDown(View anchor) {
// android 7.0 及以上系统修正弹窗高度
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public interface OnDifficultyClick {
        void onItemClick(DifficultyLevelBean Order);
    }

    private class MyAdapter extends BaseAdapter {
        private Context mContext = null;
        List<DifficultyLevelBean> mSubjectList;

        public MyAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        private LayoutInflater mInflater;

        public void setList(List<DifficultyLevelBean> subjectList) {
            this.mSubjectList = subjectList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Without a setList call the grid shows zero rows.
            return mSubjectList != null ? mSubjectList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the bean; the click listener reads the bean from the list
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates only for new rows and otherwise reuses the recycled view and its cached
            // TextView.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_popwnd_professional, null);
                vh.tv_popupwnd = (TextView) convertView.findViewById(R.id.tv_popupwnd);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            DifficultyLevelBean subjectListBean = mSubjectList.get(position);
            vh.tv_popupwnd.setText(subjectListBean.name);
            // Both branches set background and color, so a recycled row never keeps the styling of
            // its previous entry.
            if (subjectListBean.isSelected) {
                vh.tv_popupwnd.setBackgroundResource(R.drawable.bg_mian_5_shape);
                vh.tv_popupwnd.setTextColor(UIUtils.getColor(R.color.white));
            } else {
                vh.tv_popupwnd.setBackgroundResource(R.drawable.bg_gray_5_shape);
                vh.tv_popupwnd.setTextColor(UIUtils.getColor(R.color.dark_gray));
            }
            return convertView;
        }

        private class ViewHolder {
            TextView tv_popupwnd;
        }

    }
}
