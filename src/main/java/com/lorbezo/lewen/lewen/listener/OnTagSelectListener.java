/*
 * Callback receiving the FlowTagLayout and the selected positions as a list of Integers.
 */
package com.lorbezo.lewen.lewen.listener;

import com.lorbezo.lewen.lewen.widget.FlowTagLayout;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
