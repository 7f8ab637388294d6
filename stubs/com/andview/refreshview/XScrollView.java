// Stand-in for XScrollView of XRefreshView (com.andview.refreshview): a ScrollView that
// XRefreshView can hold; XRefreshView reads its scroll state through Android's own calls.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
