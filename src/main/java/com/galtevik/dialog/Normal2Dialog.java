package com.galtevik.dialog;

import android.content.Context;

/**
 * The contact message: the same dialog as NormalDialog.
 */
public class Normal2Dialog extends NormalDialog {

    public Normal2Dialog(Context context, String message) {
        super(context, message);
    }
}
