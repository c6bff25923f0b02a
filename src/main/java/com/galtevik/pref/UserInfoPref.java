/*
 * Reads and writes the private shared preferences file "user_info". getInstance makes a new
 * wrapper on each call, but every wrapper uses the same file, so a value written through one is
 * read by the next. Privacy consent reads false until it is set.
 */
package com.galtevik.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's choices, kept across launches.
 */
public class UserInfoPref {

    private final SharedPreferences preferences;

    private UserInfoPref(Context context) {
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    public static UserInfoPref getInstance(Context context) {
        return new UserInfoPref(context);
    }

    public boolean isPrivacyAgreed() {
        return preferences.getBoolean("privacy_agreed", false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        preferences.edit().putBoolean("privacy_agreed", agreed).apply();
    }

    public void setScanType(int scanType) {
        preferences.edit().putInt("scan_type", scanType).apply();
    }
}
