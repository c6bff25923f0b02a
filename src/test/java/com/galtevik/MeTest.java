/*
 * Opens the me tab from a new launch and taps each row in turn: the version label, the version and
 * contact dialogs, the filing link and the four document pages. Each dialog must show the given
 * message and close from its OK button. Each page must open in HtmlActivity with its title and
 * address and finish when its back arrow is tapped.
 */
package com.galtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.galtevik.dialog.Normal2Dialog;
import com.galtevik.dialog.NormalDialog;
import com.galtevik.ui.HtmlActivity;
import com.galtevik.ui.MainActivity;

import org.junit.Test;

public class MeTest extends AppTestBase {

    @Test
    public void meTabShowsVersionDialogsLinkAndPages() {
        MainActivity main = startApp();
        main.findViewById(R.id.tv_tab_me).performClick();
        idle();
        assertEquals("V1.0", text(main.findViewById(R.id.tv_version)));

        assertDialogCloses(main, R.id.fl_version, NormalDialog.class, "当前版本：1.0");
        assertDialogCloses(main, R.id.fl_us, Normal2Dialog.class, "客服QQ：100000001\n客服邮箱：support@mail.example\n工作日9:00~18:00将及时回复~");

        main.findViewById(R.id.tv_beian).performClick();
        idle();
        // The filing link leaves the app: it starts a view intent for the web address rather than
        // an in-app page.
        Intent beian = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, beian.getAction());
        assertEquals("https://beian.miit.gov.cn/", beian.getDataString());

        Object[][] pages = {{R.id.fl_xieyi, "用户协议", "http://docs.example/agreement/com.galtevik.app/vivo.html"},
                {R.id.fl_secret, "隐私政策", "http://docs.example/privacy/com.galtevik.app/vivo.html"},
                {R.id.fl_sdk, "SDK共享清单", "http://lists.example/SDKsharelist/all.html"},
                {R.id.fl_userinfo, "个人信息清单", "http://lists.example/permission/list/qrcode.html"}};
        for (Object[] page : pages) {
            main.findViewById((Integer) page[0]).performClick();
            idle();
            // next takes the started intent off the queue, so each round reads only the start that
            // its own tap made.
            HtmlActivity html = next(main, HtmlActivity.class);
            assertEquals(page[1], text(html.findViewById(R.id.activity_top_title_text)));
            assertEquals(page[2], shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadedUrl());
            html.findViewById(R.id.activity_top_title_back).performClick();
            assertTrue(html.isFinishing());
        }
    }

    /**
     * idle runs the click's work before latestDialog is read, so the dialog checked is the one
     * this row opened.
     */
    private static void assertDialogCloses(MainActivity main, int row, Class<?> type, String message) {
        main.findViewById(row).performClick();
        idle();
        Dialog dialog = latestDialog();
        assertTrue(type.isInstance(dialog) && dialog.isShowing());
        assertEquals(message, text(dialog.findViewById(R.id.tv_message)));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
