/*
 * A base activity that hides the title bar, locks the screen to portrait unless a subclass opts
 * out, and gets a FrameworkContextTwyWrapper from the application. getContext and showToast then
 * go through that wrapper. onCreate throws if the application is not a FrameworkApplication. The
 * window feature and the wrapper are set up before super.onCreate, and mContext is set after it.
 */
package com.galtevik.base.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.galtevik.base.framework.FrameworkContext;
import com.galtevik.base.framework.context.FrameworkApplication;
import com.galtevik.base.framework.context.FrameworkContextTwyWrapper;

public abstract class AbstractBaseActivity extends AppCompatActivity implements FrameworkContext {

    protected AbstractBaseActivity mContext;
    protected boolean isNeedCheckGesture = false;
    protected FrameworkContextTwyWrapper contextWrapper;

    private static final int RESULTCODE_FINISH = 10001;
    private static final int REQUESTCODE_FINISH = 10002;

    private int statusBarLightModeResult = 0;

    @Override
    public Context getContext() {
        return contextWrapper.getContext();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Subclasses override isPortraitOnly to return false when they allow rotation.
        if (isPortraitOnly())
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (super.getApplication() instanceof FrameworkApplication) {
            // The cast assumes createFrameworkContext returns a FrameworkContextTwyWrapper. Any
            // other type fails with ClassCastException here.
            contextWrapper = (FrameworkContextTwyWrapper) ((FrameworkApplication) this.getApplication()).createFrameworkContext(this);
        } else {
            throw new IllegalArgumentException("The Application must extends FrameworkApplication");
        }
        super.onCreate(savedInstanceState);
        mContext = (AbstractBaseActivity) contextWrapper.getContext();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isPortraitOnly()
    {
        return true;
    }

    /**
     * 显示吐司
     */
    public void showToast(String msg)
    {
            // contextWrapper is only set in onCreate, so calling this earlier fails.
            contextWrapper.showToast(msg);
    }
}
