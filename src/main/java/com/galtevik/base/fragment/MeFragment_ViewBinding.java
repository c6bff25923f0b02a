/*
 * Connects MeFragment's fields and click handlers to views in its layout; ButterKnife's bind call
 * in NewBaseFragment.onCreateView creates it. The constructor looks up the version label and seven
 * clickable views. It keeps each clickable view in a field and gives it a listener that forwards
 * to one fragment method. unbind later clears the label field and detaches every listener.
 */
package com.galtevik.base.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtevik.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so unbind uses it to detect a second call.
   */
  private MeFragment target;

  private View flUsView;

  private View flVersionView;

  private View flXieyiView;

  private View flSecretView;

  private View tvBeianView;

  private View flSdkView;

  private View flUserinfoView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and puts
    // the quoted description in the message, so a layout without this view fails at bind time.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_us, "method 'question'");
    flUsView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts runs on the main
    // thread, which keeps a fast double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_version, "method 'version'");
    flVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.version();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xieyi, "method 'xieyi'");
    flXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_secret, "method 'secret'");
    flSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.secret();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beian, "method 'beian'");
    tvBeianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beian();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sdk, "method 'sdk'");
    flSdkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sdk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_userinfo, "method 'userInfo'");
    flUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo();
      }
    });
  }

  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binder as used, so any later unbind throws at the check
    // above.
    this.target = null;

    target.tv_version = null;

    // Removing the listeners drops the inner classes that hold the fragment, so these views no
    // longer reference it.
    flUsView.setOnClickListener(null);
    flUsView = null;
    flVersionView.setOnClickListener(null);
    flVersionView = null;
    flXieyiView.setOnClickListener(null);
    flXieyiView = null;
    flSecretView.setOnClickListener(null);
    flSecretView = null;
    tvBeianView.setOnClickListener(null);
    tvBeianView = null;
    flSdkView.setOnClickListener(null);
    flSdkView = null;
    flUserinfoView.setOnClickListener(null);
    flUserinfoView = null;
  }
}
