// Stand-in for the options of Android-PickerView (com.bigkoo.pickerview): what TimePickerBuilder
// collects for TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** The time shown first; now when null. */
    public Calendar date;
    /** The range a chosen time is kept in; open ends when null. */
    public Calendar startDate;
    public Calendar endDate;
    /** A layout shown above the wheels (0 for none), handed to customListener once inflated. */
    public int layoutRes;
    public CustomListener customListener;
    /** Which of year, month, day, hours, minutes, seconds get a wheel. */
    public boolean[] type = {true, true, true, true, true, true};
    /** The unit written after each wheel's values, in the same order. */
    public String[] label = {"", "", "", "", "", ""};
    /** A dialog stands in the middle of the screen; otherwise the picker stands at the bottom. */
    public boolean isDialog;
    public boolean outSideCancelable = true;
    public int bgColor;
    public int titleBgColor;
}
