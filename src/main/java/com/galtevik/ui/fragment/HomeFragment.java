/*
 * Home screen that starts QR code or barcode scans and lists, in a grid, the kinds of code the
 * user can make. When the content is ready, the fragment binds its views, attaches the grid
 * adapter and wires the click listeners. A scan tap records the scan mode and then checks the
 * camera permission. If the permission is missing, a hint dialog is shown first. The capture
 * screen's result comes back through onActivityResult and is passed, with the recorded mode, to
 * ScanResultActivity.
 */
package com.galtevik.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galtevik.R;
import com.galtevik.adapter.QrCodeMakeListAdapter;
import com.galtevik.base.fragment.BaseFragment;
import com.galtevik.pref.UserInfoPref;
import com.galtevik.ui.CustomCaptureActivity;
import com.galtevik.ui.MakeQRCodeActivity;
import com.galtevik.ui.ScanResultActivity;
import com.galtevik.util.PermissionUtils;
import com.galtevik.util.dialog.PermissionHintDialog;

public class HomeFragment extends BaseFragment {

    private LinearLayout layoutScanQRCode;
    private LinearLayout layoutScanBarCode;
    private GridView gridView;
    /**
     * Set by the two scan buttons just before a scan starts and read in onActivityResult, so the
     * result screen gets the mode of the scan that just ended.
     */
    private int scanType = 1; // 1-Scan QR Code 2-Scan Barcode
    private QrCodeMakeListAdapter qrCodeMakeListAdapter;

    private PermissionHintDialog permissionHintDialog;

    // Entry point for the permission hint dialog callback
    public static void checkPermissionAndScan(HomeFragment fragment) {
        // This only forwards the call; whether the scanner opens is decided in
        // checkCameraPermission.
        fragment.checkCameraPermission();
    }

    public final void bindViews() {
        layoutScanQRCode = mRootView.findViewById(R.id.layout_scan_qrcode);
        layoutScanBarCode = mRootView.findViewById(R.id.layout_scan_barcode);
        gridView = mRootView.findViewById(R.id.grid_list);
    }

    public final void launchScanner() {
        // forSupportFragment makes the scan result come back to this fragment's onActivityResult
        // rather than to the host activity.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setCaptureActivity(CustomCaptureActivity.class);
        integrator.initiateScan();
    }

    /**
     * With the camera permission the scanner starts at once. Without it, the hint says why the
     * camera is needed, and its agree asks for the permission.
     */
    public final void startScan() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchScanner();
        } else {
            permissionHintDialog = new PermissionHintDialog(mContext, new PermissionHintDialog.onPermissionHintDialog() {
                @Override
                public void onAgree() {
                    // The hint stays open here; it is closed in onRequestPermissionsResult or
                    // onDestroy.
                    HomeFragment.checkPermissionAndScan(HomeFragment.this);
                }
            });
            permissionHintDialog.show();
        }
    }

    @Override
    public Integer getContentLayoutId() {

        return R.layout.fragment_home;
    }

    @Override
    public void onContentReady() {
        // The order matters: setupAdapter needs gridView from bindViews, and setupListeners needs
        // the adapter to already exist.
        bindViews();
        setupAdapter();
        setupListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult gives null for results that IntentIntegrator did not start, and
        // those go to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the user left the scanner without a code, so nothing opens.
            if (result.getContents() != null) {
                String scanResult = result.getContents();
                Intent intent = new Intent(mContext, ScanResultActivity.class);
                intent.putExtra("scanType", scanType);
                intent.putExtra("scanResult", scanResult);
                mContext.startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null while the camera permission was already granted at each scan, so
        // the check is needed.
        if (permissionHintDialog != null) {
            permissionHintDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled: a grant opens the scanner, and on either answer the
        // hint dialog closes.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchScanner();
            }
            if (permissionHintDialog != null) {
                permissionHintDialog.dismiss();
            }
        }
    }

    public final void checkCameraPermission() {
        if (PermissionUtils.checkCameraPermission(mContext, this)) { // 已授权
            launchScanner();
        }
    }

    public final void setupAdapter() {
        qrCodeMakeListAdapter = new QrCodeMakeListAdapter(mContext);
        gridView.setAdapter(qrCodeMakeListAdapter);
        qrCodeMakeListAdapter.notifyDataSetChanged();
    }

    public final void setupListeners() {
        layoutScanQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanType = 1;
                // The mode is kept in two places, the field for this session's result and user
                // prefs for other screens; the barcode listener below does the same with 2.
                UserInfoPref.getInstance(mContext).setScanType(1);
                startScan();
            }
        });
        layoutScanBarCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanType = 2;
                UserInfoPref.getInstance(mContext).setScanType(2);
                startScan();
            }
        });
        qrCodeMakeListAdapter.setClickListener(new QrCodeMakeListAdapter.ClickListener() {
            @Override
            public void onItemClick(String type, int position) {
                Intent intent = new Intent(mContext, MakeQRCodeActivity.class);
                // Only the grid position picks what to make; the type string passed to the
                // callback is not used.
                intent.putExtra("createType", position);
                startActivity(intent);
            }
        });
    }
}
