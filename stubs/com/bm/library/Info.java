// Stand-in for Info of bm PhotoView (com.bm.library): where an image view stood on screen.
package com.bm.library;

import android.graphics.Rect;

public class Info {
    final Rect mScreenRect;

    Info(Rect screenRect) {
        mScreenRect = screenRect;
    }
}
