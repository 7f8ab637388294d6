// Stand-in for BottomDialog of the JD-style address picker (com.smarttop): the app only dismisses
// it, so it is a plain Dialog.
package com.smarttop.library.widget;

import android.app.Dialog;
import android.content.Context;

public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context);
    }
}
