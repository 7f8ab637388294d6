// Stand-in for SnapUpCountDownTimerView (com.aesion): the app only binds it from a layout and
// shows or hides it, and never starts a countdown, so it is a plain LinearLayout.
package com.aesion.snapupdowntimerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SnapUpCountDownTimerView extends LinearLayout {

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
