// Stand-in for FragmentContainerHelper of MagicIndicator (net.lucode.hackware): the app only
// declares an unused field of this type.
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {
}
