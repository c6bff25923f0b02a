/*
 * Gates entry to the main screen on a stored privacy-consent flag. A user who has already agreed
 * goes straight to MainActivity. Otherwise a dialog asks: agreeing stores the flag and moves on,
 * and refusing ends the process.
 */
package com.galtevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galtevik.R;
import com.galtevik.base.app.BaseNoTitleActivity;
import com.galtevik.pref.UserInfoPref;
import com.galtevik.util.dialog.UserPrivacyDialog;

public class SplashActivity extends BaseNoTitleActivity {
    private ImageView ivLoading;

    private UserPrivacyDialog userPrivacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Views are bound before the check because both branches use ivLoading.
        bindViews();
        checkPrivacyAndNavigate();
        afterInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only on the not-yet-agreed path, hence the null check; dismissing it
        // keeps it from outliving the activity.
        if (userPrivacyDialog != null) {
            userPrivacyDialog.dismiss();
        }
    }

    public final void bindViews() {
        ivLoading = findViewById(R.id.iv_load);
    }

    /**
     * Empty hook that runs after the privacy check, which may already have called finish.
     */
    public void afterInit() {
    }

    public final void checkPrivacyAndNavigate() {
        if (UserInfoPref.getInstance(mContext).isPrivacyAgreed()) {
            ivLoading.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_splash_loading).into(ivLoading);
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            userPrivacyDialog = new UserPrivacyDialog(mContext, new UserPrivacyDialog.onPrivacyDialog() {
                @Override
                public void onAgree() {
                    ivLoading.setVisibility(View.VISIBLE);
                    // 保存用户同意状态
                    UserInfoPref.getInstance(mContext).setPrivacyAgreed(true);

                    // 跳转到主界面
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }

                @Override
                public void onRefuse() {
                    // Refusing ends the whole process rather than closing only this screen, so the
                    // app cannot be used without consent.
                    System.exit(0);// 结束当前进程
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            userPrivacyDialog.show();
        }
    }


}
