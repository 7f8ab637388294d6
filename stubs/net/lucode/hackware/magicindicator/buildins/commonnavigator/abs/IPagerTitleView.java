// Stand-in for IPagerTitleView of MagicIndicator (net.lucode.hackware): one tab title of a
// CommonNavigator; the view returned for it must be an Android View.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
