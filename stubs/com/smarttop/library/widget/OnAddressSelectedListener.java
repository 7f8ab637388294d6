// Stand-in for OnAddressSelectedListener of the JD-style address picker (com.smarttop).
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

public interface OnAddressSelectedListener {
    /** Levels the user did not reach are null. */
    void onAddressSelected(Province province, City city, County county, Street street);
}
