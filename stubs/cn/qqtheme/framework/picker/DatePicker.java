// Stand-in for DatePicker of AndroidPicker (cn.qqtheme.framework): a dialog with year, month and
// day wheels (Android's NumberPicker) kept inside the given range, a title, and cancel / confirm
// buttons; confirm hands the chosen date to the pick listener, each turn of a wheel goes to the
// wheel listener. Months and days are given as two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Builds the picker from a plain Dialog and Android's NumberPicker wheels, unlike AndroidPicker,
 * which draws its own wheel views in a popup. limitWheels runs again after every range change,
 * every step of setSelectedItem and every wheel turn, so the month and day bounds follow the
 * chosen year and month; Calendar supplies the day count (February 2024 gives 29). setSelectedItem
 * therefore sets the year, then the month, then the day, and clamps each into bounds narrowed by
 * the step before it: with the range starting 2024-03-10, asking for 2024-01-05 gives 2024-03-10.
 * The wheel listener's index counts from the wheel's current minimum.
 */
public class DatePicker {
    private final Dialog mDialog;
    private final TextView mCancel;
    private final TextView mTitle;
    private final TextView mSubmit;
    private final LinearLayout mWheels;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private int mStartYear = 1900, mStartMonth = 1, mStartDay = 1;
    private int mEndYear = 2100, mEndMonth = 12, mEndDay = 31;
    private int mGravity = Gravity.BOTTOM;
    private OnYearMonthDayPickListener mPickListener;
    private OnWheelListener mWheelListener;

    public DatePicker(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mCancel = barText(activity, "取消", padding);
        mTitle = barText(activity, "", padding);
        mTitle.setGravity(Gravity.CENTER);
        mSubmit = barText(activity, "确定", padding);
        bar.addView(mCancel);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mSubmit);

        mWheels = new LinearLayout(activity);
        mYear = wheel(activity, "%d");
        mMonth = wheel(activity, "%02d");
        mDay = wheel(activity, "%02d");

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(mWheels);
        mDialog.setContentView(root);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mPickListener != null) {
                    mPickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
                }
            }
        });
        limitWheels();
    }

    private static TextView barText(Activity activity, String text, int padding) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker wheel(Activity activity, final String format) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, format, value);
            }
        });
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitWheels();
                if (mWheelListener == null) {
                    return;
                }
                int index = picker.getValue() - picker.getMinValue();
                if (picker == mYear) {
                    mWheelListener.onYearWheeled(index, getSelectedYear());
                } else if (picker == mMonth) {
                    mWheelListener.onMonthWheeled(index, getSelectedMonth());
                } else {
                    mWheelListener.onDayWheeled(index, getSelectedDay());
                }
            }
        });
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Narrows the month and day wheels to what the range allows in the chosen year and month. */
    private void limitWheels() {
        setRange(mYear, mStartYear, mEndYear);
        int year = mYear.getValue();
        setRange(mMonth, year == mStartYear ? mStartMonth : 1, year == mEndYear ? mEndMonth : 12);
        int month = mMonth.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDay, year == mStartYear && month == mStartMonth ? mStartDay : 1,
                year == mEndYear && month == mEndMonth ? Math.min(mEndDay, days) : days);
    }

    /** Sets the wheel's bounds so that its minimum never passes its maximum on the way. */
    private static void setRange(NumberPicker wheel, int min, int max) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }

    public void setRangeStart(int year, int month, int day) {
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
        limitWheels();
    }

    public void setRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
        limitWheels();
    }

    public void setSelectedItem(int year, int month, int day) {
        select(mYear, year);
        limitWheels();
        select(mMonth, month);
        limitWheels();
        select(mDay, day);
    }

    /** NumberPicker wraps a value past its ends around; the picker keeps it at the nearer end. */
    private static void select(NumberPicker wheel, int value) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(wheel.getMaxValue(), value)));
    }

    public String getSelectedYear() {
        return String.valueOf(mYear.getValue());
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", mMonth.getValue());
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", mDay.getValue());
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mWheelListener = listener;
    }

    public void setTitleText(CharSequence title) {
        mTitle.setText(title);
    }

    public void setCancelTextColor(int color) {
        mCancel.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        mSubmit.setTextColor(color);
    }

    public void setTopPadding(int topPadding) {
        mWheels.setPadding(0, topPadding, 0, 0);
    }

    /** The stand-in's wheels always share the width equally. */
    public void setUseWeight(boolean useWeight) {
    }

    /** The stand-in keeps the month and day while another wheel turns, as far as the range allows. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    /** Where on screen the dialog stands, at the bottom unless set. */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(mGravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
