package com.galtevik.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;

import java.util.UUID;

public class Utils {

    /**
     * Keeps the screen in portrait, as the other bases do.
     */
    public static void initActivity(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /**
     * In pixels.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
