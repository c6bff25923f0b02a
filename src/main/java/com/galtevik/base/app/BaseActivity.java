package com.galtevik.base.app;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.galtevik.R;
import com.galtevik.base.fragment.IBaseView;
import com.galtevik.util.Utils;

/**
 * A ButterKnife-based base activity. onCreate runs Utils.initActivity, sets the subclass layout,
 * binds views, prepares a progress dialog that cannot be cancelled, and then calls initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    public abstract int getLayoutId();
    public abstract void initData();

    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.initActivity(this);
        setContentView(getLayoutId());
        // Binding comes before initData, so bound fields are ready when subclasses use them.
        ButterKnife.bind(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        initData();
    }

    @Optional
    @OnClick(R.id.iv_back)
	public void back() {
		onBackPressed();
	}

}
