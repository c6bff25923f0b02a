package com.galtevik.base.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galtevik.R;

/**
 * Connects the iv_back click to target.back() when the view exists, and undoes that in unbind. A
 * missing view is skipped and never treated as an error.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View backView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.iv_back);
    if (view != null) {
      backView = view;
      // The debouncing listener ignores a second click that arrives before the first has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Nulling target makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (backView != null) {
      // Clearing the listener drops the click callback that refers to the activity.
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
