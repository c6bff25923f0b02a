/*
 * Builds a fragment's view from a frame layout plus an optional content layout, then calls a hook
 * for subclasses. onCreate keeps the host activity, which must be a BaseNoTitleActivity.
 * onCreateView, which subclasses cannot override, does the rest: it inflates getLayoutId(), looks
 * up the root and content containers, adds the content layout to the container when one is given,
 * and calls onContentReady.
 */
package com.galtevik.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galtevik.R;
import com.galtevik.base.app.BaseNoTitleActivity;

public abstract class AbstractTitleFragment extends Fragment {

    protected BaseNoTitleActivity mContext;

    protected View mRootLayout;
    protected View mRootView;
    protected View mTitleLayout;
    private LinearLayout mContentLayout;

    /**
     * Returning null leaves the content container empty and its visibility unchanged.
     */
    public abstract Integer getContentLayoutId();

    public int getLayoutId() {
        return R.layout.fragment_abs_title_layout;
    }

    public void onContentReady() {

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException when the host is any other activity.
        mContext = (BaseNoTitleActivity) super.getActivity();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), null);

        mRootLayout = mRootView.findViewById(R.id.twy_root_layout);

        mContentLayout = mRootView.findViewById(R.id.twy_content_layout);

        if (getContentLayoutId() != null) {
            mContentLayout.setVisibility(View.VISIBLE);
            View contentLayout = inflater.inflate(getContentLayoutId(), null);
            mContentLayout.addView(contentLayout);
        }

        onContentReady();

        return mRootView;
    }
}
