package com.galtevik.base.framework.context;

import android.app.Activity;
import android.app.Application;

/**
 * Application that gives each base activity its framework wrapper.
 */
public class FrameworkApplication extends Application {

    public FrameworkContext createFrameworkContext(Activity activity) {
        return new FrameworkContextTwyWrapper(activity);
    }
}
