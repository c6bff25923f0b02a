/*
 * Writes debug lines to logcat, all under one tag.
 */
package com.galtevik.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "galtevik";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
