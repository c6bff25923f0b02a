/*
 * Drives the code-making form from the home grid: fills in fields, taps generate, and decodes the
 * code shown in the dialog with zxing to check the exact text encoded. The tests cover the card
 * text and saving it to the gallery, the order of the blank-field prompts, the phone labels for
 * one or two numbers, and the link check. openForm goes through startApp each time, so each form
 * begins from a new launch.
 */
package com.galtevik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.galtevik.ui.MainActivity;
import com.galtevik.ui.MakeQRCodeActivity;
import com.galtevik.util.dialog.ShowQrCodeDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class MakeQrCodeTest extends AppTestBase {

    @Test
    public void cardTileMakesACodeThatReadsBackAndSavesIt() throws Exception {
        // Tile 1 is the card form, so the form's own title is the card's name.
        MakeQRCodeActivity form = openForm(1);
        assertEquals("生成二维码", text(form.findViewById(R.id.activity_top_title_text)));
        assertEquals("名片", text(form.findViewById(R.id.tv_title)));
        fill(form, R.id.et_card_name, "张三");
        fill(form, R.id.et_card_company, "星辰科技");
        fill(form, R.id.et_card_job, "销售");
        fill(form, R.id.et_card_phone, "13000000000");
        // Each field comes out on its own line after its label, in the form's field order.
        assertEquals("称呼：张三\n企业：星辰科技\n职位：销售\n电话：13000000000", create(form));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The saved image is written to the first row inserted under the external images URI.
        // Registering png there collects its bytes.
        shadowOf(form.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), png);
        latestDialog().findViewById(R.id.btn_save).performClick();
        ContentValues values = shadowOf(form.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", values.get(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures/QR_Codes", values.get(MediaStore.Images.Media.RELATIVE_PATH));
        // Every PNG file starts with 0x89 followed by "PNG", so this checks that a PNG was
        // written.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png.toByteArray(), 4));
        assertEquals("已保存至相册", toast());

        form.findViewById(R.id.activity_top_title_back).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void blankFieldsAreAskedForInOrderAndMakeNothing() {
        MakeQRCodeActivity form = openForm(1);
        // A name of only spaces counts as blank, so the name is asked for first.
        fill(form, R.id.et_card_name, "   ");
        int[] fields = {R.id.et_card_name, R.id.et_card_company, R.id.et_card_job, R.id.et_card_phone};
        int[] prompts = {R.string.edit_card_name, R.string.edit_card_company, R.string.edit_card_job,
                R.string.edit_card_phone};
        // Each tap stops at the first field still empty. Round 0 asks for the name; filling it
        // with "x" makes round 1 ask for the company, and so on up to the phone. No code dialog
        // appears in any round.
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.btn_create).performClick();
            assertEquals(form.getString(prompts[i]), toast());
            assertFalse(latestDialog() instanceof ShowQrCodeDialog);
            fill(form, fields[i], "x");
        }
    }

    @Test
    public void phoneFormLabelsOneOrTwoNumbers() throws Exception {
        MakeQRCodeActivity form = openForm(2);
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_phone).getVisibility());
        fill(form, R.id.et_phone_name, "李四");
        fill(form, R.id.et_phone_number1, "13100000000");
        // With one number the label has no index; adding a second number numbers both.
        assertEquals("联系人：李四\n手机号：13100000000", create(form));
        fill(form, R.id.et_phone_number2, "13200000000");
        assertEquals("联系人：李四\n手机号1：13100000000\n手机号2：13200000000", create(form));
    }

    @Test
    public void linkFormTakesOnlyAddresses() throws Exception {
        MakeQRCodeActivity form = openForm(5);
        fill(form, R.id.et_link_content, "not a link");
        form.findViewById(R.id.btn_create).performClick();
        assertEquals(form.getString(R.string.edit_link_content), toast());
        assertFalse(latestDialog() instanceof ShowQrCodeDialog);
        fill(form, R.id.et_link_content, " www.example.com/a?b=1 ");
        // The address passes with its surrounding spaces and is encoded exactly as typed, spaces
        // included.
        assertEquals(" www.example.com/a?b=1 ", create(form));

        // A scheme or a dotted host is accepted; a bare word, or a scheme with no host, is not.
        assertTrue(MakeQRCodeActivity.isValidUrl("https://example.com"));
        assertTrue(MakeQRCodeActivity.isValidUrl("ftp.example.org/file"));
        assertFalse(MakeQRCodeActivity.isValidUrl("example"));
        assertFalse(MakeQRCodeActivity.isValidUrl("http://"));
    }

    /** Taps tile N of MainActivity's home grid. */
    private static MakeQRCodeActivity openForm(int tile) {
        MainActivity main = startApp();
        ((GridView) main.findViewById(R.id.grid_list)).getChildAt(tile - 1).performClick();
        MakeQRCodeActivity form = next(main, MakeQRCodeActivity.class);
        assertEquals(tile, form.getIntent().getIntExtra("createType", 0));
        return form;
    }

    private static void fill(MakeQRCodeActivity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Taps generate and reads the shown code back with zxing. */
    private static String create(MakeQRCodeActivity form) throws Exception {
        form.findViewById(R.id.btn_create).performClick();
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof ShowQrCodeDialog && dialog.isShowing());
        Bitmap code = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // Reads a 600 by 600 pixel area, the size this test expects the shown code to have.
        int[] pixels = new int[600 * 600];
        code.getPixels(pixels, 0, 600, 0, 0, 600, 600);
        // QRCodeReader throws if it finds no code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(600, 600, pixels)))).getText();
    }
}
