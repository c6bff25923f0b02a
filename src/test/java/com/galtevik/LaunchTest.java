/*
 * Follows the app's first start from end to end. One test opens both linked pages from the privacy
 * dialog and then agrees. It checks the saved consent and tab switching, then shows that a second
 * launch skips the dialog. The other test refuses, checks that the process is asked to exit with
 * status 0, and checks that nothing is saved or started.
 */
package com.galtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.galtevik.base.fragment.MeFragment;
import com.galtevik.base.fragment.NoteFragment;
import com.galtevik.pref.UserInfoPref;
import com.galtevik.ui.CommonWebTitleActivity;
import com.galtevik.ui.MainActivity;
import com.galtevik.ui.SplashActivity;
import com.galtevik.ui.fragment.HomeFragment;
import com.galtevik.util.dialog.UserPrivacyDialog;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentThenOpensTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserPrivacyDialog dialog = (UserPrivacyDialog) latestDialog();
        assertTrue(dialog.isShowing());

        TextView content = dialog.findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) content.getText();
        String[][] links = {{"用户协议", "http://vendor.example/agreement/app/vivo.html"},
                {"隐私政策", "http://vendor.example/privacy/app/vivo.html"}};
        for (String[] link : links) {
            // Each link is its bracketed title as a ClickableSpan. A four-character title plus its
            // two brackets is six characters, so start + 6 covers the whole marker, and the first
            // span found there is tapped.
            int start = text.toString().indexOf("《" + link[0] + "》");
            text.getSpans(start, start + 6, ClickableSpan.class)[0].onClick(content);
            // Each link starts a page from the splash screen that shows the title in the bar and
            // loads its address.
            CommonWebTitleActivity page = next(splash, CommonWebTitleActivity.class);
            assertEquals(link[0], text(page.findViewById(R.id.activity_top_title_text)));
            assertEquals(link[1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }

        // Agreeing saves consent, finishes the splash and starts MainActivity with the home
        // fragment visible.
        dialog.findViewById(R.id.btn_agree_privacy).performClick();
        assertTrue(UserInfoPref.getInstance(splash).isPrivacyAgreed());
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(fragment(main, HomeFragment.class).isVisible());

        // Tab clicks commit fragment transactions, which run only once the main looper is idled.
        main.findViewById(R.id.tv_tab_note).performClick();
        idle();
        assertTrue(fragment(main, NoteFragment.class).isVisible());
        assertFalse(fragment(main, HomeFragment.class).isVisible());
        main.findViewById(R.id.tv_tab_me).performClick();
        idle();
        assertTrue(fragment(main, MeFragment.class).isVisible());
        assertFalse(fragment(main, NoteFragment.class).isVisible());

        // A new splash finds consent already saved, so it finishes at once and goes straight to
        // MainActivity with no dialog.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
    }

    @Test
    public void refusingConsentEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        // Lets every other permission through so that only System.exit is caught. Exit then throws
        // instead of ending the test JVM, and the exception message carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            latestDialog().findViewById(R.id.tv_refuse_privacy).performClick();
            fail("the app went on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored whatever happens, so later tests run without the replacement.
            System.setSecurityManager(previous);
        }
        assertFalse(UserInfoPref.getInstance(splash).isPrivacyAgreed());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Returns the first fragment of the given type in MainActivity's manager; get throws if there
     * is none.
     */
    private static <T> T fragment(MainActivity main, Class<T> type) {
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .map(type::cast).findFirst().get();
    }
}
