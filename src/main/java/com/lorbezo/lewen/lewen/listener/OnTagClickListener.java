/*
 * Callback receiving the FlowTagLayout, the clicked child view and its position.
 */
package com.lorbezo.lewen.lewen.listener;

import android.view.View;

import com.lorbezo.lewen.lewen.widget.FlowTagLayout;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
