/*
 * Bottom sheet of tappable rows. builder() creates the dialog only once, addSheetItem only queues
 * entries, and show() turns the queue into TextViews each time it is called. setCancelable and
 * setCanceledOnTouchOutside use the dialog directly, so builder() must run before either of them.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选项菜单：builder() 建好对话框，addSheetItem 逐条添加选项（可多次调用 builder()
 * 继续添加），show() 时按添加顺序排出选项。点选项先关闭菜单再回调，which 从 1 开始。
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout llContent;
    /**
     * Items are kept in insertion order, and nothing here clears the list, so items added before
     * each show() keep building up.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // A second builder() call keeps the existing dialog and its queued items, which is what
        // lets callers chain more additions.
        if (dialog != null) {
            return this;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        // A minimum width equal to the screen width makes the sheet span the whole display.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        llContent = (LinearLayout) view.findViewById(R.id.ll_sheet_content);
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom-left gravity with x and y set to 0 pins the sheet to the lower edge of the
            // screen.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        // Old rows are removed first so that show() can be called repeatedly without duplicating
        // them.
        llContent.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            // which is 1-based: the first added item reports 1 and the third reports 3.
            final int index = i + 1;
            final SheetItem item = sheetItemList.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // A null colour falls back to Blue, the only constant, which gives #037BFF.
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Blue : item.color).getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet has already started closing by the time the listener runs.
                    dialog.dismiss();
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(index);
                    }
                }
            });
            // Each row is 45 dp tall: at density 2.0 that is 90 pixels, and the int cast drops any
            // fraction.
            llContent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density)));
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final OnSheetItemClickListener itemClickListener;
        final SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
