package com.galtevik.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Each check answers true when the permission is held. Otherwise it asks for it, with the request
 * code that the caller's onRequestPermissionsResult handles, and answers false.
 */
public class PermissionUtils {

    public static boolean checkCameraPermission(Context context, Fragment fragment) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
        return false;
    }

    /**
     * From Android 10 on, images are written through MediaStore, which needs no permission.
     */
    public static boolean checkStoragePermission(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
        return false;
    }
}
