package com.galtevik.ui.fragment;

import com.galtevik.util.dialog.PermissionHintDialog;

class HomeFragment$4 implements PermissionHintDialog.onPrivacyDialog {

    // Enclosing fragment
    HomeFragment this$0;

    @Override
    public void onAgree() {
        // Agreeing in the hint dialog runs the camera check, which scans only when it returns
        // true.
        HomeFragment.checkPermissionAndScan(this$0);
    }
}
