// Stand-in for ConvertUtils of AndroidPicker (cn.qqtheme.framework): dp to pixels.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** Converts dp to whole pixels for the context's screen density. */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
