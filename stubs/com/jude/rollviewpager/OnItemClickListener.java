// Stand-in for OnItemClickListener of RollViewPager (com.jude.rollviewpager).
package com.jude.rollviewpager;

public interface OnItemClickListener {
    /** position is the page's index in the adapter's real data. */
    void onItemClick(int position);
}
