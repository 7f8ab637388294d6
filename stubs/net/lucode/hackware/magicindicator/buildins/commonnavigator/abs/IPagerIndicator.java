// Stand-in for IPagerIndicator of MagicIndicator (net.lucode.hackware): the mark a CommonNavigator
// lays over its titles (an Android View as wide as the navigator) to show the current tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** titleView, in the navigator's own coordinates, is the current page's title. */
    void onPageSelected(View titleView);
}
