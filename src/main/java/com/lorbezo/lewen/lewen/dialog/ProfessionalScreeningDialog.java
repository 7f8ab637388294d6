/*
 * Shows a drop-down popup grid of subjects, highlights the one currently chosen and hands the
 * tapped subject back to the caller. The constructor stores the list, the current val and the
 * callback, sets up the window and calls init. init puts a "全部" entry at the front of the list and
 * sets the selection flags. The inner adapter reads the same list object and colors each cell by
 * its isSelected flag, and the click listener reads that list by position. majorPopWindow opens
 * the popup below an anchor, with the height trimmed to the space under it.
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
import com.lorbezo.lewen.lewen.model.bean.SubjectListBean;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 专业筛选的popwindows
 */
public class ProfessionalScreeningDialog extends PopupWindow {
    private List<SubjectListBean> mSubjectList;  //初始化一个变量，用于就收data.
    private MyAdapter mPopupwndGridViewAdapter;
    private GridView mMPopwnd_gridview;
    private Context mContext;
    private View contentView;
    private OnSubjectClick onClick;
    /**
     * Value of the subject to highlight. When it is empty or null, the leading entry is selected
     * instead.
     */
    public String val;

    /**
     * The list is used as given, not copied, so the "全部" entry that init inserts also appears in
     * the caller's list.
     */
    public ProfessionalScreeningDialog(Context context, List<SubjectListBean> list, String val, OnSubjectClick onClick) {
        this.mContext = context;
        this.mSubjectList = list;
        this.onClick = onClick;
        this.val = val;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwnd_list_professional, null);
        setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击  为了点击屏幕以外的地方消失
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        init();
    }

    private void init() {

        if (mSubjectList != null && mSubjectList.size() > 0) {
            // isAllHeavy returns true only when no entry is named "全部", so a list that already
            // went through this dialog does not get a second one at the front.
            if (isAllHeavy("全部")) {
                SubjectListBean subject = new SubjectListBean();
                subject.name = "全部";
                subject.isSelected = false;
                // The "全部" entry carries a null val, and that is what the caller receives when the
                // user picks it.
                subject.val = null;
                mSubjectList.add(0, subject);
            }
        } else {
            // Null or empty input still yields a one-item list holding just "全部", so get(0) below
            // always has an element.
            if (mSubjectList == null) {
                mSubjectList = new ArrayList<>();
            }
            SubjectListBean subject = new SubjectListBean();
            subject.name = "全部";
            subject.val = null;
            subject.isSelected = false;
            mSubjectList.add(subject);
        }
        // isAllHeavy stops clearing flags as soon as it reaches "全部", so this loop resets every
        // entry before the new selection is marked.
        for (SubjectListBean subjectListBean : mSubjectList) {
            subjectListBean.isSelected = false;
        }

        // 选中与val相同的条目，没有val时选中第一个
        if (!TextUtils.isEmpty(val)) {
            for (SubjectListBean bean: mSubjectList) {
                // Only the first matching entry is marked. Entries with an empty val are skipped,
                // so 全部 is never chosen this way.
                if (!TextUtils.isEmpty(bean.val) && val.equals(bean.val)) {
                    bean.isSelected = true;
                    break;
                }
            }
        } else {
            mSubjectList.get(0).isSelected = true;
        }


        mMPopwnd_gridview = (GridView) contentView.findViewById(R.id.popwnd_gridview);
        mPopupwndGridViewAdapter = new MyAdapter(contentView.getContext());
        if (mSubjectList != null && mSubjectList.size() > 0) {
            mPopupwndGridViewAdapter.setList(mSubjectList);
        }
        //设置Adapter
        mMPopwnd_gridview.setAdapter(mPopupwndGridViewAdapter);
        mMPopwnd_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows this same list, so the grid position maps directly to the
                // bean.
                SubjectListBean subjectListBean = mSubjectList.get(position);
                onClick.onItemClick(subjectListBean);
                dismiss();
            }
        });
    }


    public void majorPopWindow(View v) {
        this.showAsDropDown(v);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 计算下拉菜单的高度
        if (Build.VERSION.SDK_INT > 23) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // 获取屏幕的高度（不包括虚拟功能高度）
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            int h = screenHeight - rect.bottom;
            // 设置下拉菜单的高度
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * 判断列表中是否缺少“全部”，同时清除选中状态
     */
    private boolean isAllHeavy(String all) {
        if (mSubjectList != null && mSubjectList.size() > 0) {
            for (SubjectListBean subjectListBean : mSubjectList) {
                subjectListBean.isSelected = false;
                if (all.equals(subjectListBean.name)) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 专业的接口
     */
    public interface OnSubjectClick {
        void onItemClick(SubjectListBean data);
    }

    /**
     * Grid adapter that keeps the dialog's list reference rather than a copy, so the flags set in
     * init are what it draws.
     */
    private class MyAdapter extends BaseAdapter {
        List<SubjectListBean> mSubjectList;
        private Context mContext = null;
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        public void setList(List<SubjectListBean> subjectList) {
            mSubjectList = subjectList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Until setList is called, the grid shows no cells.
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
            ViewHolder mView;
            // Recycled cells reuse the TextView stored in the tag, so findViewById runs only when
            // a cell is first inflated.
            if (convertView == null) {
                mView = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_popwnd_professional, null);
                mView.tv_popupwnd = (TextView) convertView.findViewById(R.id.tv_popupwnd);
                convertView.setTag(mView);
            } else {
                mView = (ViewHolder) convertView.getTag();
            }
            SubjectListBean subjectListBean = mSubjectList.get(position);
            mView.tv_popupwnd.setText(subjectListBean.name);
            // Both branches set the background and the text color, so a recycled cell never keeps
            // the previous item's highlight.
            if (subjectListBean.isSelected) {
                mView.tv_popupwnd.setBackgroundResource(R.drawable.bg_mian_5_shape);
                mView.tv_popupwnd.setTextColor(UIUtils.getColor(R.color.white));
            } else {
                mView.tv_popupwnd.setBackgroundResource(R.drawable.bg_gray_5_shape);
                mView.tv_popupwnd.setTextColor(UIUtils.getColor(R.color.dark_gray));
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView tv_popupwnd;
        }
    }
}
