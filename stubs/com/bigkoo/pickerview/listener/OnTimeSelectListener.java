// Stand-in for OnTimeSelectListener of Android-PickerView (com.bigkoo.pickerview).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** date is the chosen time; v is the picker's view. */
    void onTimeSelect(Date date, View v);
}
