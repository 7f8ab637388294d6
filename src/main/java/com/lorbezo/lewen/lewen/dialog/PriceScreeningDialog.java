/*
 * Shows a drop-down popup that lists two fixed sort orders, ascending and descending, and reports
 * the one the user taps to the caller. The constructor builds the list and sets up the window.
 * pricePopWindow then binds the list to the ListView, attaches the click handler and opens the
 * popup under the anchor view. The overridden showAsDropDown sets the window height before showing
 * it, so the popup fills only the space below the anchor.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorbezo.lewen.lewen.R;
import com.lorbezo.lewen.lewen.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格筛选的popwindows
 */
public class PriceScreeningDialog extends PopupWindow {
    /**
     * Fixed entries built in the constructor. The click handler reads this list by position, so
     * its order must match the adapter's.
     */
    private List<PriceBean> priceLists;  //初始化一个变量，用于就收data.
    private Context mContext;
    private View contentView;
    private OnPriceClick onClick;

    public PriceScreeningDialog(Context context,OnPriceClick onClick) {
        this.mContext = context;
        priceLists = new ArrayList<>();
        priceLists.add(new PriceBean("1","升序"));
        priceLists.add(new PriceBean("2","降序"));
        this.onClick = onClick;

        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_price, null);
        setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.FILL_PARENT);
        // Outside touches, together with the background drawable set below, let a tap outside the
        // popup dismiss it.
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击  为了点击屏幕以外的地方消失
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    public void pricePopWindow(View v) {

        ListView listView = contentView.findViewById(R.id.listView_classify);
        if (priceLists != null && priceLists.size() > 0) {
            ArrayAdapter<PriceBean> courseChoiceBeanArrayAdapter = new ArrayAdapter<>
                    (v.getContext(), R.layout.item_popwnd_text, priceLists);
            listView.setAdapter(courseChoiceBeanArrayAdapter);
            listView.setSelector(R.color.mian_tv);

        } else {
            MyToast.show(mContext, "连接服务器失败,请稍后重试");
        }

        //listView的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole bean, so the caller reads val "1" for ascending or "2" for
                // descending. The popup then closes.
                onClick.onItemClick(priceLists.get(position));
                dismiss();
            }
        });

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
     * 价格的接口
     */
    public interface OnPriceClick {
        void onItemClick(PriceBean data);
    }

    public class PriceBean {
        public String val;
        public String name;

        public PriceBean(String val, String name) {
            this.val = val;
            this.name = name;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows each item's toString, so each row displays the name rather than
            // the object.
            return name;
        }
    }
}
