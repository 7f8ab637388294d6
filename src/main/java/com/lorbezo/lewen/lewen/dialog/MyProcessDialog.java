/*
 * Loading dialog with a message line and a progress bar. Both are bound in the constructor, so
 * setMsg and getProgress work before the dialog is shown.
 */
package com.lorbezo.lewen.lewen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbezo.lewen.lewen.R;

public class MyProcessDialog extends Dialog {

    private TextView txt_info;
    private final ProgressBar mProgressBar;


    public MyProcessDialog(Context context) {
        super(context, R.style.MyProgressDialog);
        setContentView(R.layout.progress_loving_dialog);
        txt_info = (TextView) findViewById(R.id.txt_wait);
        mProgressBar = (ProgressBar) findViewById(R.id.dialog_pb);
    }

    /**
     * Skipped silently when the layout has no txt_wait view; otherwise the message replaces the
     * current text at once.
     */
    public void setMsg(String msg) {
        if (txt_info != null) {
            txt_info.setText(msg);
        }
    }
    /**
     * Hands out the bar itself, so callers can change its progress or look.
     */
    public ProgressBar getProgress(){
        return this.mProgressBar;
    }

}
