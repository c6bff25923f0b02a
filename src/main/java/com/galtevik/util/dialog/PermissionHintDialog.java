package com.galtevik.util.dialog;

import android.app.Dialog;
import android.content.Context;

import com.galtevik.R;

/**
 * Says why the camera is needed before the permission is asked for. The caller dismisses it once
 * the request is answered.
 */
public class PermissionHintDialog extends Dialog {

    public PermissionHintDialog(Context context, onPermissionHintDialog listener) {
        super(context);
        setContentView(R.layout.dialog_permission_hint);
        findViewById(R.id.btn_agree).setOnClickListener(v -> listener.onAgree());
    }

    public interface onPermissionHintDialog {
        void onAgree();
    }
}
