// Stand-in for RTextView of RWidgetHelper (com.ruffian.library): a plain TextView; the app only
// uses TextView's own members on it.
package com.ruffian.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
