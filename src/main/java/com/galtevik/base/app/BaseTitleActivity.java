package com.galtevik.base.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galtevik.R;
import com.galtevik.base.framework.context.FrameworkApplication;
import com.galtevik.base.framework.context.FrameworkContext;
import com.galtevik.base.framework.context.FrameworkContextTwyWrapper;

/**
 * A base activity that builds a shared screen shell. onCreate inflates abs_title_layout, forces
 * portrait, gets the framework context wrapper, makes the status bar transparent and sizes
 * view_top to the status bar height. It then inflates the subclass body into content_layout,
 * applies the background resources and calls initViews, initData and initListeners in that order.
 * It also handles progress dialog dismissal from any thread and mirrors setTitle into its own
 * title text view.
 */
public abstract class BaseTitleActivity extends AppCompatActivity implements FrameworkContext {

    protected BaseTitleActivity mContext;
    protected FrameworkContextTwyWrapper contextWrapper;
    protected Dialog mProgressDialog = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity.
     * dismissProgressDialog uses it to move off-thread dismissals onto that thread.
     */
    protected Handler mHandler = new Handler();

    private RelativeLayout mTitleLayout;
    private LinearLayout mContentLayout;
    private TextView mTitleTextView;
    private ImageView mBackImageView, ivRightView;
    private View mRootLayout;
    private TextView tvRightTiltle;
    private View viewTop;


    public abstract void initViews();

    /**
     * Returning null means no body is inflated. The method is called twice in onCreate, so it
     * should return the same value both times.
     */
    public abstract Integer getBodyLayoutId();

    public abstract void initData();

    public abstract void initListeners();


    @Override
    public Context getContext() {
        return contextWrapper.getContext();
    }

    /**
     * 沉浸式状态栏
     */
    public static void setTransparentStatusBar(Activity activity) {
        // 设置状态栏背景颜色等
        Window window = activity.getWindow();
        // 设置状态栏颜色为透明,前提是SDK>=21
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // This flag is needed for setStatusBarColor to take effect.
        // The layout flags above let content draw under the status bar, and view_top makes up for
        // that.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Together with the full-screen layout flags, content draws under a see-through status
        // bar.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 自定义返回处理事件
     */
    public void goBack() {
        this.finish();
    }

    public void showMessage(String message) {
        contextWrapper.showMessage(message);
    }

    public void showToast(String toast) {
        contextWrapper.showToast(toast);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The shell layout has to be set before any findViewById below, since all the shell views
        // come from it.
        super.setContentView(getContentLayoutId());
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (super.getApplication() instanceof FrameworkApplication) {
            contextWrapper = (FrameworkContextTwyWrapper) ((FrameworkApplication) this
                    .getApplication()).createFrameworkContext(this);
        } else {
            throw new IllegalArgumentException(
                    "The Application must extends FrameworkApplication");
        }
        mContext = (BaseTitleActivity) contextWrapper.getContext();

        setTransparentStatusBar(this);
        //适配状态栏
        viewTop = findViewById(R.id.view_top);
        // This cast requires the parent of view_top to be a LinearLayout.
        LinearLayout.LayoutParams cParams=(LinearLayout.LayoutParams)viewTop.getLayoutParams();
        // For example, a 24dp dimension at density 3.0 gives 72.0 px, which the cast keeps as 72.
        cParams.height  = (int) getStatusBarHeight();
        viewTop.setLayoutParams(cParams);

        //背景颜色
        mRootLayout = findViewById(R.id.root_layout);

        mTitleLayout = findViewById(R.id.act_top_title_layout);
        mTitleTextView = findViewById(R.id.activity_top_title_text);
        mBackImageView = findViewById(R.id.activity_top_title_back);
        mContentLayout = findViewById(R.id.content_layout);

        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        if (getBodyLayoutId() != null) {
            mContentLayout.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            // With a null parent, the layout_ attributes of the body's root are dropped, and the
            // defaults of mContentLayout apply when the view is added.
            View child = inflater.inflate(getBodyLayoutId(), null);
            mContentLayout.addView(child);
        }

        mRootLayout.setBackgroundResource(getRootBackgroundRes());
        mTitleLayout.setBackgroundResource(getTitleBackgroundRes());

        // Subclass hooks run last, so every shell view and the body already exist.
        initViews();
        initData();
        initListeners();
    }


    /**
     * 获取状态栏高度
     */
    public float getStatusBarHeight() {
        Resources resources = getResources();
        // If the system has no status_bar_height dimension, the id is 0 and the height stays 0,
        // which collapses view_top.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        float height = 0;
        if (resourceId > 0) {
            height = getResources().getDimension(resourceId);
        }
        return height;
    }

    public int getRootBackgroundRes() {
        return R.color.root_view_color;
    }

    public int getTitleBackgroundRes() {
        return R.color.top_title_color;
    }

    public int getContentLayoutId() {
        return R.layout.abs_title_layout;
    }

    public void releaseResources() {
        contextWrapper.release();
    }

    /**
     * Setting the field to null makes the next show create a new dialog. isShowing is checked on
     * the calling thread.
     */
    public void dismissProgressDialog() {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Checked again inside the runnable because an earlier dismissal may have
                        // cleared the field before this ran.
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                        }
                    }
                });
            } else {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // mTitleTextView is set only in onCreate, so calling setTitle before that fails.
        mTitleTextView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        mTitleTextView.setText(getResources().getString(titleId));
    }


}
