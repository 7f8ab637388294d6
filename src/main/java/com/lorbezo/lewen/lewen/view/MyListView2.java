/*
 * Keeps a touch gesture inside this list: while a finger is down, the parent chain is told not to
 * intercept, so the list scrolls itself.
 */
package com.lorbezo.lewen.lewen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 弹幕/聊天列表：手指在列表上时自己滚动，不让外层的滚动容器抢走触摸事件。
 */
public class MyListView2 extends ListView {

    public MyListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Allowing interception again on UP or CANCEL matters: without it, the outer container
        // would stay blocked after the gesture ends.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
