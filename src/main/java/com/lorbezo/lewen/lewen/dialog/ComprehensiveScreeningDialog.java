/*
 * Dropdown popup listing order-type choices plus a separate "全部" row; a tap on either passes a
 * bean to the caller's callback and closes the popup. The constructor only configures the window.
 * sortPopWindow binds the list, attaches both listeners and shows the popup under the given view,
 * so it is the call that displays it. On API 24 and later, the showAsDropDown override fits the
 * height to the space below the anchor.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.model.bean.OrderTypeListBean;
import com.lorbezo.lewen.lewen.utils.MyToast;

import java.util.List;

public class ComprehensiveScreeningDialog extends PopupWindow {

    private Context mContext;
    private List<OrderTypeListBean> OrderLists;
    private OnComprehensiveClick onClick;
    private View contentView;


    public ComprehensiveScreeningDialog(Context mContext, List<OrderTypeListBean> list, OnComprehensiveClick onClick) {
        this.mContext = mContext;
        this.OrderLists = list;
        this.onClick = onClick;

        contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popup_classify, null);

        setContentView(contentView);// 设置View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的高
        setOutsideTouchable(true);
        setTouchable(true);
        // A background drawable with focusable and outside-touchable lets a tap outside close the
        // popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void sortPopWindow(View view) {
        ListView listView = (ListView) contentView.findViewById(R.id.listView_classify);
        LinearLayout ll_all = (LinearLayout) contentView.findViewById(R.id.ll_all);
        // ArrayAdapter shows each bean's toString in item_popwnd_text rows. A null or empty list
        // shows a toast, but the popup still opens with only the "全部" row to tap.
        if (OrderLists != null && OrderLists.size() > 0) {
            ArrayAdapter<OrderTypeListBean> courseChoiceBeanArrayAdapter = new ArrayAdapter<>(view.getContext(), R.layout.item_popwnd_text, OrderLists);
            listView.setAdapter(courseChoiceBeanArrayAdapter);
            listView.setSelector(R.color.mian_tv);
        } else {
            MyToast.show(mContext,"连接服务器失败,请稍后重试");
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes OrderLists directly; rows exist only when the list was
                // non-empty.
                onClick.onItemClick(OrderLists.get(position));
                dismiss();
            }
        });

        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bean with name "全部" and null val is built on each tap rather than taken
                // from OrderLists.
                OrderTypeListBean bean = new OrderTypeListBean();
                bean.name = "全部";
                bean.val = null;
                onClick.onItemClick(bean);
                dismiss();
            }
        });
        showAsDropDown(view);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Same rule as the area popup: height equals display height minus the anchor's bottom
        // edge, so a 2000 px display with the anchor bottom at 600 gives 1400 px.
        if (Build.VERSION.SDK_INT > 23) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    public interface OnComprehensiveClick {
        void onItemClick(OrderTypeListBean bean);
    }
}
