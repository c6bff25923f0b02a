package com.galtevik.base.framework;

import android.content.Context;

/**
 * A screen that hands out its Context. Fragments reach their host through it.
 */
public interface FrameworkContext {

    Context getContext();
}
