/*
 * Helpers that open a blocking progress dialog and later close it.
 */
package app.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    /**
     * Shows a modal progress dialog with the message and returns it.
     */
    public static Dialog show(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back presses and outside taps cannot close the dialog, so the caller must keep the
        // returned Dialog and pass it to dismiss.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Dismisses the dialog when it is showing; null is ignored.
     */
    public static void dismiss(Dialog dialog) {
        // The isShowing check makes a second call, or a call after the window is gone, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
