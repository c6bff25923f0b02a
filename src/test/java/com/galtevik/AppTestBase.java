package com.galtevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galtevik.ui.MainActivity;
import com.galtevik.ui.SplashActivity;

import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as a user does and follows it from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The launcher's SplashActivity, then agree in the privacy dialog: MainActivity on its home tab. */
    protected static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        latestDialog().findViewById(R.id.btn_agree_privacy).performClick();
        return next(splash, MainActivity.class);
    }

    /** Builds the screen that {@code from} started last, checking that it is of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, for work done on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Text of the app's own toast (CustomToast's layout_toast). */
    protected static String toast() {
        return text(ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast));
    }
}
