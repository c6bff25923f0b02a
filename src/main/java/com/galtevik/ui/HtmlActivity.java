package com.galtevik.ui;

import android.content.Context;
import android.content.Intent;

/**
 * The titled web page, opened from the me tab.
 */
public class HtmlActivity extends CommonWebTitleActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
