/*
 * Shows a toast built from the app's own layout, inflated with the application context, with the
 * given text near the bottom centre. showLongToast is the shortcut for the long duration.
 */
package com.galtevik.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galtevik.R;
import com.galtevik.base.app.MyApplication;

/**
 * 自定义Toast显示
 */
public class CustomToast {

    //duration : true时为短时间显示的toast，false时为长时间显示   Toast.LENGTH_SHORT = 0，   Toast.LENGTH_LONG = 1
    public static void showToast(boolean duration, String content){
        LayoutInflater inflate = LayoutInflater.from(MyApplication.getInstance());
        View view = inflate.inflate(R.layout.layout_toast, null);
        ((TextView) view.findViewById(R.id.txt_toast)).setText(content);
        Toast toast = new Toast(MyApplication.getInstance());
        // The offset above the bottom edge is a ninth of the screen height, by integer division; a
        // height of 1920 gives 213.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Utils.getScreenHeight() / 9);
        toast.setDuration(duration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    public static void showLongToast(String content){
        showToast(false, content);
    }

}
