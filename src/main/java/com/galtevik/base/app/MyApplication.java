package com.galtevik.base.app;

import com.galtevik.base.framework.context.FrameworkApplication;
import com.tencent.mmkv.MMKV;

/**
 * The application object, which stores itself in a static field and initializes MMKV at startup.
 */
public class MyApplication extends FrameworkApplication {

    private static MyApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        // Running this in Application.onCreate means MMKV is ready before any activity uses it.
        MMKV.initialize(this);

    }


    public static MyApplication getInstance() {
        // Calling getInstance before onCreate has run throws instead of returning null.
        if (mApplication == null) {
            throw new IllegalStateException("Application is not created.");
        }

        return mApplication;
    }



}
