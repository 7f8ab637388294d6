// Stand-in for ShapeLoadingDialog of ShapeLoading (com.mingle.widget): a dialog that shows a
// spinner and the given loading text.
package com.mingle.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ShapeLoadingDialog extends Dialog {
    private final TextView mText;
    private final LinearLayout mContent;

    public ShapeLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = mContent = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // A plain ProgressBar stands where the library's dialog shows its animated shape loading
        // view.
        content.addView(new ProgressBar(context));
        mText = new TextView(context);
        content.addView(mText);
        setContentView(content);
    }

    /** Colour behind the spinner and the text. */
    public void setBackground(int color) {
        mContent.setBackgroundColor(color);
    }

    public void setLoadingText(CharSequence text) {
        mText.setText(text);
    }
}
