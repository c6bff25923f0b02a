/*
 * Builds everything in the constructor: the layout, the message in tv_message and an OK button
 * that dismisses the dialog. The caller only has to show it.
 */
package com.galtevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galtevik.R;

/**
 * A message and a button that closes it.
 */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.dialog_normal);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
    }
}
