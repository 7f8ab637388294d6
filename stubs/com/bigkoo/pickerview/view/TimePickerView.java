// Stand-in for TimePickerView of Android-PickerView (com.bigkoo.pickerview): a dialog with the
// app's custom layout above one wheel (Android's NumberPicker) per shown field of the time;
// returnData() hands the chosen time, kept inside the range, to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    /** The Calendar field of each wheel, in the order of PickerOptions.type. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final LinearLayout mRoot;
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        mRoot = new LinearLayout(options.context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        if (options.bgColor != 0) {
            mRoot.setBackgroundColor(options.bgColor);
        }
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, mRoot, false);
            if (options.titleBgColor != 0) {
                custom.setBackgroundColor(options.titleBgColor);
            }
            mRoot.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(options.context);
        Calendar shown = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel follows the range in this stub; a month, day or time outside it can
        // still be chosen, and returnData then replaces the result with the range's nearer end.
        // The library's wheels instead stop at the range's bounds.
        int[][] bounds = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final String label = options.label[i] == null ? "" : options.label[i];
                NumberPicker wheel = new NumberPicker(options.context);
                wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                wheel.setMinValue(bounds[i][0]);
                wheel.setMaxValue(bounds[i][1]);
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
                wheel.setValue(shown.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        limitDays();
                    }
                });
                mWheels[i] = wheel;
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        limitDays();
        mRoot.addView(row);
        mDialog.setContentView(mRoot);
    }

    /** Keeps the day wheel within the days of the chosen month. */
    private void limitDays() {
        if (mWheels[2] != null) {
            Calendar month = selected();
            month.set(Calendar.DAY_OF_MONTH, 1);
            mWheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    /** The time the wheels show; fields without a wheel keep the first shown time's value. */
    private Calendar selected() {
        Calendar calendar = mOptions.date != null ? (Calendar) mOptions.date.clone() : Calendar.getInstance();
        calendar.setLenient(true);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null && i != 2) {
                calendar.set(FIELDS[i], mWheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = mWheels[2] != null ? mWheels[2].getValue()
                : (mOptions.date != null ? mOptions.date.get(Calendar.DAY_OF_MONTH) : 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    private Calendar clamp(Calendar calendar) {
        if (mOptions.startDate != null && calendar.before(mOptions.startDate)) {
            return (Calendar) mOptions.startDate.clone();
        }
        if (mOptions.endDate != null && calendar.after(mOptions.endDate)) {
            return (Calendar) mOptions.endDate.clone();
        }
        return calendar;
    }

    /**
     * This stub always shows a Dialog and sets it at the bottom when isDialog is false, unlike the
     * library, which attaches a picker that is not a dialog to the activity's decor view.
     */
    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(mOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /** Hands the chosen time, kept inside the range, to the listener. */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(clamp(selected()).getTime(), mRoot);
        }
    }
}
