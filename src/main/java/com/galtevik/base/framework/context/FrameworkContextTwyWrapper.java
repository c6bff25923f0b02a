package com.galtevik.base.framework.context;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.galtevik.util.CustomToast;
import com.galtevik.util.dialog.CommonProgressDialogUtil;

/**
 * Wraps one activity: its context, the app's toast, and one progress dialog at a time.
 */
public class FrameworkContextTwyWrapper implements FrameworkContext {

    private final Activity activity;
    private Dialog progressDialog;

    public FrameworkContextTwyWrapper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The wrapped activity itself.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    public void showToast(String msg) {
        CustomToast.showToast(true, msg);
    }

    /**
     * Shows the message in a progress dialog, replacing one still showing, until release.
     */
    public void showMessage(String message) {
        release();
        progressDialog = CommonProgressDialogUtil.createProgressDialog(activity, message);
        progressDialog.show();
    }

    public void release() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
