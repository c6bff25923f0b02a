/*
 * Shows the result of a scan passed in by intent. QR text is displayed with copy and
 * open-in-browser actions, while any other scan type is looked up as a barcode over HTTP. initData
 * picks the path from scanType and scanResult, and an empty result shows the no-data layout
 * straight away. queryBarcode sends the request on a new thread and parses the JSON there. It
 * moves view changes onto the UI thread with runOnUiThread, either filling the product layout or
 * calling showNoData, and both outcomes release the loading message from showMessage.
 */
package com.galtevik.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtevik.R;
import com.galtevik.base.app.BaseTitleActivity;
import com.galtevik.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultActivity extends BaseTitleActivity {
    private LinearLayout layoutNoData;
    private LinearLayout layoutQrCode;
    private Button btnCopy, btnOpenWeb;
    private ScrollView layoutBarCode;
    /**
     * Product detail views, filled only after a successful barcode lookup.
     */
    private TextView tvContent, tvShopName, tvBrandName, tvManuName, tvSpec, tvPrice, tvType, tvYcg, tvCode;
    private ImageView ivShop;

    /**
     * Raw scan text, kept for the open-web action, which passes it on exactly as scanned.
     */
    private String scanResult;

    @Override
    public Integer getBodyLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initViews() {
        setTitle("识别结果");
        layoutNoData = findViewById(R.id.no_data);
        layoutQrCode = findViewById(R.id.layout_qrcode);

        tvContent = findViewById(R.id.tv_content);
        btnCopy = findViewById(R.id.btn_copy);
        btnOpenWeb = findViewById(R.id.btn_open_web);

        layoutBarCode = findViewById(R.id.layout_barcode);
        ivShop = findViewById(R.id.iv_shop);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvBrandName = findViewById(R.id.tv_brand_name);
        tvManuName = findViewById(R.id.tv_manu_name);
        tvSpec = findViewById(R.id.tv_spec);
        tvPrice = findViewById(R.id.tv_price);
        tvType = findViewById(R.id.tv_type);
        tvYcg = findViewById(R.id.tv_ycg);
        tvCode = findViewById(R.id.tv_code);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing scanType counts as 1, the QR path; any other value is treated as a barcode.
        int type = intent.getIntExtra("scanType", 1);
        scanResult = intent.getStringExtra("scanResult");

        LogUtil.debug("---------result:" + scanResult);
        if (!TextUtils.isEmpty(scanResult)) {
            if (type == 1) {
                layoutQrCode.setVisibility(View.VISIBLE);
                tvContent.setText(scanResult);
                if (isValidUrl(scanResult)) {
                    btnOpenWeb.setVisibility(View.VISIBLE);
                }
            } else {
                // Barcode lookups leave layoutQrCode hidden; their result appears later, posted
                // from the network thread.
                queryBarcode(scanResult);
            }
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever tvContent shows, and initData sets it only on the QR path.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", tvContent.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToast("复制成功");
            }
        });

        btnOpenWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommonWebTitleActivity.class);
                intent.putExtra("title", "识别结果");
                intent.putExtra("url", scanResult);
                startActivity(intent);
            }
        });
    }


    public static boolean isValidUrl(String url) {
        // Same pattern as the QR maker uses: an optional scheme or www/ftp prefix, at least one
        // dot between labels, and an optional path or query. Input is lowercased first, so case
        // does not matter.
        String urlPattern = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
        return Pattern.matches(urlPattern, url.toLowerCase());
    }

    /**
     * Called from initData on the UI thread. It shows the loading message first, then does the
     * blocking OkHttp execute on a new thread, because a blocking call would stall the UI.
     */
    public final void queryBarcode(String barcode) {
        showMessage("识别中，请稍后...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                // 请替换为你的API Key
                final String appKey = "YOUR_APP_CODE";

                // 请求参数
                Map<String, String> params = new HashMap<>();
                params.put("code", barcode);

                // 自定义请求头
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", "MyApp/1.0");
                headers.put("Authorization", "APPCODE " + appKey);

                // 构建GET请求的URL
                // The system property barcode.url points the lookup at another server, such as the stand-in in stubs/.
                HttpUrl.Builder urlBuilder = HttpUrl.parse(System.getProperty("barcode.url", "https://barcode2.market.alicloudapi.com/barcode")).newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // addQueryParameter percent-encodes the barcode, so characters such as spaces
                    // or ampersands in the scan cannot break the query string.
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
                String url = urlBuilder.build().toString();

                // 构建请求
                Request request = new Request.Builder()
                        .url(url)
                        .headers(Headers.of(headers))
                        .get()
                        .build();

                // 发送请求并获取响应
                try (Response response = client.newCall(request).execute()) {
                    // A non-2xx status shows the no-data layout.
                    if (!response.isSuccessful()) {
                        System.out.println("请求失败: " + response.code());
                        showNoData();
                    } else {
                        // string() reads the whole body into memory, and the body can be read only
                        // once.
                        String responseBody = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // A body without showapi_res_code throws here and shows the no-data
                            // layout.
                            int showapi_res_code = jsonObject.getInt("showapi_res_code");
                            // Parsing happens off the UI thread, but views may only be touched on
                            // it, so the rest is posted with runOnUiThread. jsonObject and
                            // showapi_res_code are captured as effectively final locals.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Zero is the only code treated as a product hit; any other
                                    // value shows the no-data layout without reading
                                    // showapi_res_body.
                                    if (showapi_res_code == 0) {
                                        try {
                                            JSONObject contentObject = jsonObject.getJSONObject("showapi_res_body");

                                            // getString throws if any key is missing, which skips
                                            // the rest of this block. The barcode layout then
                                            // stays hidden and the no-data layout shows.
                                            String img = contentObject.getString("img");
                                            String code = contentObject.getString("code");
                                            String spec = contentObject.getString("spec");
                                            String trademark = contentObject.getString("trademark");
                                            String price = contentObject.getString("price");
                                            String ycg = contentObject.getString("ycg");
                                            String gpcType = contentObject.getString("gpcType");
                                            String goodsName = contentObject.getString("goodsName");
                                            String manuName = contentObject.getString("manuName");
                                            // The card becomes visible only after all nine fields
                                            // have parsed, so an object missing a key never shows
                                            // a partly read card.
                                            layoutBarCode.setVisibility(View.VISIBLE);
                                            // Glide loads the image asynchronously and shows
                                            // bg_no_img while it loads.
                                            Glide.with(mContext).load(img).placeholder(R.mipmap.bg_no_img).into(ivShop);
                                            // An empty string leaves the layout's default text in
                                            // place instead of blanking the view; the same rule
                                            // holds for each field below.
                                            if (!TextUtils.isEmpty(goodsName)) {
                                                tvShopName.setText(goodsName);
                                            }
                                            if (!TextUtils.isEmpty(trademark)) {
                                                tvBrandName.setText(trademark);
                                            }
                                            if (!TextUtils.isEmpty(manuName)) {
                                                tvManuName.setText(manuName);
                                            }
                                            if (!TextUtils.isEmpty(spec)) {
                                                tvSpec.setText(spec);
                                            }
                                            if (!TextUtils.isEmpty(price)) {
                                                tvPrice.setText(price);
                                            }
                                            if (!TextUtils.isEmpty(gpcType)) {
                                                tvType.setText(gpcType);
                                            }
                                            if (!TextUtils.isEmpty(ycg)) {
                                                tvYcg.setText(ycg);
                                            }
                                            if (!TextUtils.isEmpty(code)) {
                                                tvCode.setText(code);
                                            }
                                            releaseResources();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            showNoData();
                                        }
                                    } else {
                                        layoutNoData.setVisibility(View.VISIBLE);
                                        releaseResources();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showNoData();
                        }
                    }
                } catch (Exception e) {
                    // Network and other failures are logged and show the no-data layout.
                    e.printStackTrace();
                    showNoData();
                }
            }
        }).start();
    }

    /**
     * Shows the no-data layout and releases the loading message, from any thread.
     */
    private void showNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutNoData.setVisibility(View.VISIBLE);
                releaseResources();
            }
        });
    }
}
