/*
 * Shows a full-width grid of institutions as a drop-down popup and reports the tapped institution
 * through OnInstitutionClick. init makes sure a "全部" entry exists and highlights the entry whose
 * IN_ID equals the passed val, or the first entry when val is empty. It then hands the list to the
 * adapter, which shows each entry's SIMPLENAME, with selected entries on the highlighted
 * background. Tapping an entry calls the callback and dismisses the popup. showAsDropDown trims
 * the height to the space below the anchor on newer systems.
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
import com.lorbezo.lewen.lewen.model.bean.InstitutionListBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class InstitutionDialog extends PopupWindow {

    private View contentView;
    private GridView mMPopwnd_gridview;
    private MyAdapter mPopupwndGridViewAdapter;
    private OnInstitutionClick onClick;
    /**
     * Institution id to highlight; it is compared with each entry's IN_ID, not with its name.
     */
    public String val;
    /**
     * This is the caller's own list object, so the inserted "全部" entry and the isSelected changes
     * are visible to the caller.
     */
    private List<InstitutionListBean.DatatBean> institutionList;
    private Context mContext;

    public InstitutionDialog(Context mContext, List<InstitutionListBean.DatatBean> institutionList, String val, OnInstitutionClick onClick) {
        this.mContext = mContext;
        this.institutionList = institutionList;
        this.onClick = onClick;
        this.val = val;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwnd_list_professional, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
//            设置点击外面可消失
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        init();
    }

    private void init() {
        if (institutionList != null && institutionList.size() > 0) {
//            列表中没有"全部"时在首位添加
            boolean isAllHeavy = isAllHeavy("全部");
            // The placeholder goes in at index 0 only when isAllHeavy finds no entry whose
            // SIMPLENAME is "全部", so reusing the same list does not duplicate it.
            if (isAllHeavy) {
                InstitutionListBean.DatatBean orderListBean = new InstitutionListBean.DatatBean("全部", "全部", "全部", null);
                institutionList.add(0, orderListBean);
            }
        } else {
            if (institutionList == null) {
                institutionList = new ArrayList<>();
            }
            InstitutionListBean.DatatBean orderListBean = new InstitutionListBean.DatatBean("全部", "全部", "全部", null);
            institutionList.add(orderListBean);
        }
        // Every entry is cleared, including any that isAllHeavy skipped after its early break, so
        // at most one ends up highlighted.
        for (InstitutionListBean.DatatBean OrderListBean : institutionList) {
            OrderListBean.setSelected(false);
        }
        // No IN_ID match leaves nothing highlighted. An empty val highlights index 0, which is
        // "全部" when it was just inserted.
        if (!TextUtils.isEmpty(val)) {
            for (InstitutionListBean.DatatBean OrderListBean : institutionList) {
                if (!TextUtils.isEmpty(OrderListBean.getIN_ID()) && val.equals(OrderListBean.getIN_ID())) {
                    OrderListBean.setSelected(true);
                    break;
                }
            }
        } else {
            institutionList.get(0).setSelected(true);
        }
        mMPopwnd_gridview = (GridView) contentView.findViewById(R.id.popwnd_gridview);
        mPopupwndGridViewAdapter = new MyAdapter(contentView.getContext());
        if (institutionList != null && institutionList.size() > 0) {
            mPopupwndGridViewAdapter.setList(institutionList);
        }
        mMPopwnd_gridview.setAdapter(mPopupwndGridViewAdapter);
        mMPopwnd_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so the callback receives
                // the tapped bean.
                InstitutionListBean.DatatBean subjectListBean = institutionList.get(position);
                onClick.onItemClick(subjectListBean);
                dismiss();
            }
        });
    }

    /**
     * Entry point for callers; it uses the overridden showAsDropDown, so the height adjustment
     * applies.
     */
    public void institutionPopWindow(View v) {
        showAsDropDown(v);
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


    /**
     * Returns true only for a non-empty list with no SIMPLENAME equal to the given name. As it
     * scans, it also clears isSelected on each entry it visits, up to and including a match.
     */
    private boolean isAllHeavy(String name) {
        boolean isHeavy = false;
        if (institutionList != null && institutionList.size() > 0) {
            for (InstitutionListBean.DatatBean subjectListBean : institutionList) {
                subjectListBean.setSelected(false);
                if (name.equals(subjectListBean.getSIMPLENAME())) {
                    isHeavy = false;
                    break;
                } else {
                    isHeavy = true;
                }
            }

        }
        return isHeavy;
    }

    public interface OnInstitutionClick {
        void onItemClick(InstitutionListBean.DatatBean institution);
    }

    private class MyAdapter extends BaseAdapter {
        private Context mContext = null;
        private LayoutInflater mInflater;
        private List<InstitutionListBean.DatatBean> institutionList;

        public MyAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }


        public void setList(List<InstitutionListBean.DatatBean> institutionList) {
            this.institutionList = institutionList;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Without a setList call the grid shows zero rows.
            return institutionList != null ? institutionList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the bean; the click listener reads the bean from
            // the list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InstitutionDialog.MyAdapter.ViewHolder vh;
            // Inflates item_popwnd_institution only for new rows and reuses the cached TextView
            // for recycled ones.
            if (convertView == null) {
                vh = new InstitutionDialog.MyAdapter.ViewHolder();
                convertView = mInflater.inflate(R.layout.item_popwnd_institution, null);
                vh.tv_popupwnd = (TextView) convertView.findViewById(R.id.tv_popupwnd);
                convertView.setTag(vh);
            } else {
                vh = (InstitutionDialog.MyAdapter.ViewHolder) convertView.getTag();
            }
            InstitutionListBean.DatatBean subjectListBean = institutionList.get(position);
            vh.tv_popupwnd.setText(subjectListBean.getSIMPLENAME());
            // Both branches set background and text color, so a recycled row never keeps the
            // previous entry's highlight.
            if (subjectListBean.isSelected()) {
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
