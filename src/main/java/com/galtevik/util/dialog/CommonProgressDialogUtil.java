package com.galtevik.util.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class CommonProgressDialogUtil {

    /**
     * A spinning progress dialog with the message, not yet shown.
     */
    public static Dialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
