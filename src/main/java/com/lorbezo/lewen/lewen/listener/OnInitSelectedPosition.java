/*
 * Callback that answers, for an item position, whether that item counts as selected.
 */
package com.lorbezo.lewen.lewen.listener;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
