/*
 * Subclasses call dialogCallBack when the user saves, so it must be set through setDialogCallBack
 * before then. closeDialog only dismisses the dialog.
 */
package com.galtevik.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that hands what it edits to a callback.
 */
public abstract class BaseDialog extends Dialog {

    protected DialogCallBack dialogCallBack;

    public BaseDialog(Context context) {
        super(context);
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    public void closeDialog() {
        dismiss();
    }

    public interface DialogCallBack {
        void onSave(String name, String path1, String path2, String path3);
    }
}
