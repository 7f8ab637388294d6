// Stand-in for CircleDialog (com.mylhyl.circledialog): the builder shows an AlertDialog with the
// given title, text and two buttons; a button closes the dialog and runs its listener.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class CircleDialog {

    public static class Builder {
        private final AlertDialog.Builder mBuilder;

        /**
         * The activity only serves as the AlertDialog's context, whereas the library shows its own
         * styled dialog through the activity's fragments.
         */
        public Builder(FragmentActivity activity) {
            mBuilder = new AlertDialog.Builder(activity);
        }

        public Builder setTitle(String title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setText(String text) {
            mBuilder.setMessage(text);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            mBuilder.setPositiveButton(text, forward(listener));
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mBuilder.setNegativeButton(text, forward(listener));
            return this;
        }

        public void show() {
            mBuilder.show();
        }

        private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        // The listener receives the AlertDialog's button as its View, not a view
                        // of the library's own dialog layout.
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }
            };
        }
    }
}
