package com.galtevik.base.app;

import com.galtevik.util.dialog.CommonProgressDialogUtil;

/**
 * Replaces the activity's progress dialog with a new one that shows message and uses the
 * cancelable flag. All three fields must be set before run. It uses titleActivity.mContext, so
 * onCreate must already have run.
 */
class ProgressDialogRunnable implements Runnable {
    public BaseTitleActivity titleActivity;
    public String message;
    public boolean cancelable;

    @Override
    public void run() {
        if (titleActivity.mProgressDialog != null) {
            // On the main thread this dismisses a showing dialog at once. The field is overwritten
            // just below in any case.
            titleActivity.dismissProgressDialog();
        }

        titleActivity.mProgressDialog = CommonProgressDialogUtil.createProgressDialog(titleActivity.mContext, message);
        titleActivity.mProgressDialog.setCancelable(cancelable);
        titleActivity.mProgressDialog.show();
    }
}
