package com.galtevik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtevik.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as Android does from the manifest's launcher entry, taps
 * 同意并继续 if the privacy dialog asks, and reports the screens reached.
 * Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + screen.getClass().getSimpleName() + " under " + screen.getApplication().getClass().getSimpleName());
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Showing " + dialog.getClass().getSimpleName() + "; tapping 同意并继续");
            dialog.findViewById(R.id.btn_agree_privacy).performClick();
        }
        MainActivity main = next(screen, MainActivity.class);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab.isVisible()) {
                System.out.println("Reached MainActivity, tab " + tab.getClass().getSimpleName());
            }
        }
    }
}
