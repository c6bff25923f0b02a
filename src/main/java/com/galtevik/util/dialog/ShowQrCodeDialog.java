/*
 * Puts the bitmap into iv_qrcode and wires btn_save to the listener's onSave when built. The
 * dialog does not dismiss itself on save; what saving does is up to the listener.
 */
package com.galtevik.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galtevik.R;

/**
 * Shows a generated code with a button that saves it.
 */
public class ShowQrCodeDialog extends Dialog {

    public ShowQrCodeDialog(Context context, Bitmap bitmap, onShowQrCodeDialog listener) {
        super(context);
        setContentView(R.layout.dialog_qrcode);
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(bitmap);
        findViewById(R.id.btn_save).setOnClickListener(v -> listener.onSave());
    }

    public interface onShowQrCodeDialog {
        void onSave();
    }
}
