// Stand-in for IPagerNavigator of MagicIndicator (net.lucode.hackware): what a MagicIndicator shows.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
