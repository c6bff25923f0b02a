/*
 * Tests the scan flows of MainActivity and ScanResultActivity: the camera hint dialog and
 * permission request before the scanner starts, QR text with copy and open-in-web, and barcode
 * lookups over HTTP. ScanResultActivity is reached in one of two ways. Either the
 * CustomCaptureActivity request is answered with an Intents.Scan.RESULT extra, or it is built
 * directly with "scanType" and "scanResult" extras, where 1 is used for text and 2 for barcodes.
 * Each test gets its own BarcodeServer, and the "barcode.url" system property points at it. The
 * failure test repoints that property at throwaway HttpServers that give fixed answers.
 */
package com.galtevik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import barcode.BarcodeServer;

import com.galtevik.ui.CommonWebTitleActivity;
import com.galtevik.ui.CustomCaptureActivity;
import com.galtevik.ui.MainActivity;
import com.galtevik.ui.ScanResultActivity;
import com.galtevik.util.dialog.PermissionHintDialog;
import com.google.zxing.client.android.Intents;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class ScanTest extends AppTestBase {

    private BarcodeServer lookup;

    @Before
    public void startLookup() throws Exception {
        // Port 0 lets the system choose a free port, and getPort reports the one actually bound.
        lookup = new BarcodeServer(0);
        System.setProperty("barcode.url", "http://localhost:" + lookup.getPort() + "/barcode");
    }

    @After
    public void stopLookup() {
        // Clearing the property keeps a later test from reaching this stopped server.
        lookup.stop();
        System.clearProperty("barcode.url");
    }

    @Test
    public void qrScanAfterCameraGrantShowsTextToCopyAndOpen() {
        MainActivity main = startApp();
        main.findViewById(R.id.layout_scan_qrcode).performClick();
        // A granted answer closes the hint and leaves the scanner request queued for scan().
        Dialog hint = agreeToHint(main, PackageManager.PERMISSION_GRANTED);
        assertFalse(hint.isShowing());
        ScanResultActivity result = scan(main, "https://example.com/a");
        assertEquals("https://example.com/a", text(result.findViewById(R.id.tv_content)));

        // Copying puts the scanned text in the primary clip as its first item and shows a toast.
        result.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = result.getSystemService(ClipboardManager.class);
        assertEquals("https://example.com/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        // Opening the address starts CommonWebTitleActivity, whose WebView loads the scanned text
        // unchanged.
        result.findViewById(R.id.btn_open_web).performClick();
        CommonWebTitleActivity page = next(result, CommonWebTitleActivity.class);
        assertEquals("https://example.com/a", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void barcodeScanShowsTheProductFromTheLookup() throws Exception {
        ScanResultActivity result = scanBarcode("6901234567892");
        // The progress dialog is already up while the lookup is still pending.
        ProgressDialog progress = (ProgressDialog) latestDialog();
        assertEquals("识别中，请稍后...", shadowOf(progress).getMessage().toString());
        // The reply arrives over real HTTP, so the test polls until the product layout appears
        // instead of idling once.
        waitFor(() -> result.findViewById(R.id.layout_barcode).getVisibility() == View.VISIBLE);
        // The order of these views matches the expected array: name, brand, manufacturer, spec,
        // price, type, ycg and code. The values come from the server's product entry for this
        // code.
        int[] views = {R.id.tv_shop_name, R.id.tv_brand_name, R.id.tv_manu_name, R.id.tv_spec, R.id.tv_price,
                R.id.tv_type, R.id.tv_ycg, R.id.tv_code};
        String[] shown = new String[views.length];
        for (int i = 0; i < views.length; i++) {
            shown[i] = text(result.findViewById(views[i]));
        }
        assertArrayEquals(new String[]{"矿泉水", "清泉", "清泉饮品有限公司", "550ml", "2.00", "饮用水", "中国",
                "6901234567892"}, shown);
        assertNotNull(((ImageView) result.findViewById(R.id.iv_shop)).getDrawable());
        // When the lookup succeeds, the progress dialog is dismissed as well.
        assertFalse(progress.isShowing());
    }

    @Test
    public void unknownBarcodeShowsNoData() throws Exception {
        // This code matches no product, so the server answers showapi_res_code 1. The screen must
        // show no_data and hide the product layout.
        ScanResultActivity result = scanBarcode("1234567890128");
        waitFor(() -> result.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.layout_barcode).getVisibility());
    }

    @Test
    public void onlyAnAddressGetsTheOpenWebButtonAndEmptyShowsNoData() {
        ScanResultActivity text = showResult(1, "你好 world");
        assertEquals(View.VISIBLE, text.findViewById(R.id.layout_qrcode).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.btn_open_web).getVisibility());
        assertEquals(View.VISIBLE, showResult(1, "www.example.com").findViewById(R.id.btn_open_web).getVisibility());
        assertEquals(View.VISIBLE, showResult(1, "").findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void failedLookupShowsNoDataAndReleasesTheLoadingMessage() throws Exception {
        // A refused request, a body that is not JSON, a product without its fields.
        String[][] answers = {{"500", "{}"}, {"200", "服务维护中"},
                {"200", "{\"showapi_res_code\":0,\"showapi_res_body\":{\"code\":\"6901234567892\"}}"}};
        // The port survives the loop, so the final call targets the last server after it has
        // stopped.
        int port = 0;
        for (String[] answer : answers) {
            // Each server listens on loopback with a free port and gives every path the same
            // status and body.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            port = server.getAddress().getPort();
            // The answer body is passed as the assertion message, so a failure names which case
            // broke.
            lookupShowsNoData(port, answer[1]);
            server.stop(0);
        }
        // Nothing listens on the stopped server's port, so the request itself fails.
        lookupShowsNoData(port, "no server");
    }

    @Test
    public void deniedCameraStartsNoScanner() {
        MainActivity main = startApp();
        main.findViewById(R.id.layout_scan_barcode).performClick();
        // After a denial the hint closes and no CustomCaptureActivity request is queued.
        Dialog hint = agreeToHint(main, PackageManager.PERMISSION_DENIED);
        assertFalse(scannerStarted(main));
        assertFalse(hint.isShowing());
    }

    /** Agrees in the camera hint and answers the permission request it makes. */
    private static Dialog agreeToHint(MainActivity main, int answer) {
        Dialog hint = latestDialog();
        // The hint must be showing before any scanner starts, so the camera is only asked for
        // after the user agrees.
        assertTrue(hint instanceof PermissionHintDialog && hint.isShowing());
        assertFalse(scannerStarted(main));
        hint.findViewById(R.id.btn_agree).performClick();
        // The request must ask for CAMERA alone. The test then delivers the answer itself by
        // calling onRequestPermissionsResult with the same request code.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        idle();
        return hint;
    }

    private static boolean scannerStarted(MainActivity main) {
        // peek leaves the request queued, so scan() can still take it afterwards.
        ShadowActivity.IntentForResult started = shadowOf(main).peekNextStartedActivityForResult();
        return started != null && new ComponentName(main, CustomCaptureActivity.class).equals(started.intent.getComponent());
    }

    /** The scanner's screen answers MainActivity with what it read, as the camera would. */
    private static ScanResultActivity scan(MainActivity main, String contents) {
        // getNextStartedActivityForResult removes the request, so each scan consumes exactly one
        // scanner start.
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomCaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
        return next(main, ScanResultActivity.class);
    }

    private static ScanResultActivity scanBarcode(String code) {
        // With the camera already granted, clicking the barcode entry goes straight to the
        // scanner. scan() asserts that the next request is CustomCaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = startApp();
        main.findViewById(R.id.layout_scan_barcode).performClick();
        ScanResultActivity result = scan(main, code);
        // The barcode entry passes scanType 2 on to the result screen.
        assertEquals(2, result.getIntent().getIntExtra("scanType", 0));
        return result;
    }

    private static void lookupShowsNoData(int port, String answer) throws InterruptedException {
        // The property is repointed before the activity is built, so this lookup uses the given
        // port.
        System.setProperty("barcode.url", "http://localhost:" + port + "/barcode");
        ScanResultActivity result = showResult(2, "6901234567892");
        Dialog progress = latestDialog();
        // Every failure must still dismiss the progress dialog, or the wait times out and the
        // assertion fails with the answer as its message.
        waitFor(() -> !progress.isShowing());
        assertFalse(answer, progress.isShowing());
        assertEquals(answer, View.VISIBLE, result.findViewById(R.id.no_data).getVisibility());
        assertEquals(answer, View.GONE, result.findViewById(R.id.layout_barcode).getVisibility());
    }

    private static ScanResultActivity showResult(int scanType, String scanResult) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("scanType", scanType).putExtra("scanResult", scanResult);
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }
}
