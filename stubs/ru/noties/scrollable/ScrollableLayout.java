// Stand-in for ScrollableLayout of the Scrollable library (ru.noties): the app only imports it, so
// it is a plain FrameLayout.
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollableLayout extends FrameLayout {

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
