/*
 * Builds a QR code from one of five forms, picked by the createType intent extra, and offers to
 * save it to the gallery. initData shows only the section for that type. The create button runs
 * generateQrCode, which re-reads that section's fields, stops with a toast on the first blank or
 * invalid one, and joins the rest into labelled lines. showQrCodeDialog renders a 600 by 600
 * bitmap, keeps it in qrBitmap and shows it in a dialog whose save action checks storage
 * permission. The bitmap is written either at once or after a permission grant in
 * onRequestPermissionsResult, and both paths read the same qrBitmap field.
 */
package com.galtevik.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtevik.R;
import com.galtevik.base.app.BaseTitleActivity;
import com.galtevik.util.PermissionUtils;
import com.galtevik.util.QRCodeUtils;
import com.galtevik.util.dialog.ShowQrCodeDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class MakeQRCodeActivity extends BaseTitleActivity {

    private TextView tvTitle;
    private LinearLayout layoutCard;
    private LinearLayout layoutPhone;
    private LinearLayout layoutMessage;
    private LinearLayout layoutTxt;

    private LinearLayout layoutLink;
    private Button btnCreateQrCode;
    /**
     * Form type read once in initData, 1 to 5. It picks both the visible section and the branch in
     * generateQrCode, so the two switches must stay in step.
     */
    private int createType;
    /**
     * Latest bitmap from showQrCodeDialog; each new code replaces it, and a save after a
     * permission prompt writes whatever it holds at that moment.
     */
    private Bitmap qrBitmap;

    @Override
    public Integer getBodyLayoutId() {
        return R.layout.activity_make_qrcode;
    }

    @Override
    public void initViews() {
        setTitle("生成二维码");
        tvTitle = findViewById(R.id.tv_title);

        layoutCard = findViewById(R.id.layout_card);
        layoutPhone = findViewById(R.id.layout_phone);
        layoutMessage = findViewById(R.id.layout_message);
        layoutTxt = findViewById(R.id.layout_txt);

        layoutLink = findViewById(R.id.layout_link);

        btnCreateQrCode = findViewById(R.id.btn_create);
    }

    @Override
    public void initData() {
        // A missing extra falls back to 1, the card form. A value outside 1 to 5 matches no case,
        // so no section becomes visible and the create button does nothing.
        createType = getIntent().getIntExtra("createType", 1);
        switch (createType) {
            case 1:
                tvTitle.setText(getString(R.string.title_card));
                layoutCard.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText(getString(R.string.title_phone));
                layoutPhone.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTitle.setText(getString(R.string.title_message));
                layoutMessage.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvTitle.setText(getString(R.string.title_txt));
                layoutTxt.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvTitle.setText(getString(R.string.title_link));
                layoutLink.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initListeners() {
        btnCreateQrCode.setOnClickListener(v -> generateQrCode());
    }

    /**
     * Fields are looked up on each click rather than cached. Each case checks them in screen
     * order, so the toast names the first blank one, and nothing is encoded until all required
     * fields pass.
     */
    public final void generateQrCode() {
        EditText etLinkContent, etTxtContent, etMessageName, etMessageContent, etPhoneName, etPhoneNumber1, etPhoneNumber2, etCardName, etCardCompany, etCardJob, etCardPhone;
        String content;
        switch (createType) {
            case 1:
                etCardName = findViewById(R.id.et_card_name);
                etCardCompany = findViewById(R.id.et_card_company);
                etCardJob = findViewById(R.id.et_card_job);
                etCardPhone = findViewById(R.id.et_card_phone);
                if (isBlank(etCardName)) {
                    showToast(getString(R.string.edit_card_name));
                    return;
                }
                if (isBlank(etCardCompany)) {
                    showToast(getString(R.string.edit_card_company));
                    return;
                }
                if (isBlank(etCardJob)) {
                    showToast(getString(R.string.edit_card_job));
                    return;
                }
                if (isBlank(etCardPhone)) {
                    showToast(getString(R.string.edit_card_phone));
                    return;
                }
                // The trim only applies to the blank check, so text is encoded as typed. Each
                // field becomes one labelled line, so four filled fields give four
                // newline-separated lines.
                content = "称呼：" + etCardName.getText().toString()
                        + "\n" + "企业：" + etCardCompany.getText().toString()
                        + "\n" + "职位：" + etCardJob.getText().toString()
                        + "\n" + "电话：" + etCardPhone.getText().toString();
                showQrCodeDialog(content);
                break;
            case 2:
                etPhoneName = findViewById(R.id.et_phone_name);
                etPhoneNumber1 = findViewById(R.id.et_phone_number1);
                etPhoneNumber2 = findViewById(R.id.et_phone_number2);
                if (isBlank(etPhoneName)) {
                    showToast(getString(R.string.edit_phone_name));
                    return;
                }
                if (isBlank(etPhoneNumber1)) {
                    showToast(getString(R.string.edit_phone_number1));
                    return;
                }
                // The second number is optional. When it is blank the single number gets a label
                // with no index; otherwise both lines are numbered 1 and 2.
                if (isBlank(etPhoneNumber2)) {
                    content = "联系人：" + etPhoneName.getText().toString()
                            + "\n" + "手机号：" + etPhoneNumber1.getText().toString();
                } else {
                    content = "联系人：" + etPhoneName.getText().toString()
                            + "\n" + "手机号1：" + etPhoneNumber1.getText().toString()
                            + "\n" + "手机号2：" + etPhoneNumber2.getText().toString();
                }
                showQrCodeDialog(content);
                break;
            case 3:
                etMessageName = findViewById(R.id.et_message_name);
                etMessageContent = findViewById(R.id.et_message_content);
                if (isBlank(etMessageName)) {
                    showToast(getString(R.string.edit_message_name));
                    return;
                }
                if (isBlank(etMessageContent)) {
                    showToast(getString(R.string.edit_message_content));
                    return;
                }
                content = "发件人：" + etMessageName.getText().toString()
                        + "\n" + "短信内容：" + etMessageContent.getText().toString();
                showQrCodeDialog(content);
                break;
            case 4:
                etTxtContent = findViewById(R.id.et_txt_content);
                if (isBlank(etTxtContent)) {
                    showToast(getString(R.string.edit_txt_content));
                    return;
                }
                showQrCodeDialog(etTxtContent.getText().toString());
                break;
            case 5:
                etLinkContent = findViewById(R.id.et_link_content);
                if (isBlank(etLinkContent)) {
                    showToast(getString(R.string.edit_link_content));
                    return;
                }
                // A non-blank value that fails the pattern gets the same prompt as an empty one.
                // The check uses the trimmed text, while the dialog encodes the text as typed.
                if (!isValidUrl(etLinkContent.getText().toString().trim())) {
                    showToast(getString(R.string.edit_link_content));
                    return;
                }
                showQrCodeDialog(etLinkContent.getText().toString());
                break;
        }


    }

    /**
     * EditText 内容是否为空（忽略首尾空白）
     */
    public final boolean isBlank(EditText editText) {
        // Trimming first makes a field of only spaces count as blank.
        if (TextUtils.isEmpty(editText.getText().toString().trim()))
            return true;
        return false;
    }

    /**
     * Inserts a new image row through MediaStore and streams the PNG into it, so no direct file
     * path is needed. The name comes from the current millisecond count, so a count of 1234 gives
     * QRCode_1234.png and repeated saves get separate entries.
     */
    public final void saveToGallery(Bitmap bitmap) {
        String fileName = "QRCode_" + System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        // RELATIVE_PATH exists only from Android 10; on older versions the row gets the media
        // store's default image location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/QR_Codes");
        }

        ContentResolver resolver = getContentResolver();
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try (OutputStream fos = resolver.openOutputStream(imageUri)) {
            // PNG is lossless, so the quality argument has no effect. The try-with-resources
            // closes the stream whether or not compress succeeds.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            showToast("已保存至相册");
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
        }
    }

    public final void showQrCodeDialog(String content) {
        // The bitmap is stored in the field before the dialog is built, so the save callback and
        // the permission result both read this code.
        qrBitmap = QRCodeUtils.createQrCode(content, 600, 600);
        ShowQrCodeDialog showQrCodeDialog = new ShowQrCodeDialog(mContext, qrBitmap, new ShowQrCodeDialog.onShowQrCodeDialog() {
            @Override
            public void onSave() {
                // When the check passes the image is saved at once; otherwise saving waits for
                // onRequestPermissionsResult.
                if (PermissionUtils.checkStoragePermission(mContext, mContext)) {
                    saveToGallery(qrBitmap);
                }
            }
        });
        showQrCodeDialog.show();
    }

    public static boolean isValidUrl(String url) {
        String urlPattern = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
        return Pattern.matches(urlPattern, url.toLowerCase());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a result for request code 1003 whose first entry is granted saves the bitmap; a
        // denial or an empty result does nothing.
        if (requestCode == 1003 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveToGallery(qrBitmap);
        }
    }
}
