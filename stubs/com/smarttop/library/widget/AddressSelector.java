// Stand-in for AddressSelector of the JD-style address picker (com.smarttop): the app implements
// its two listener interfaces and never builds a selector, so only those are here.
package com.smarttop.library.widget;

public class AddressSelector {

    /** Told when the selector's close button is pressed. */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /** Told the list positions of the chosen province, city, county and street. */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }
}
