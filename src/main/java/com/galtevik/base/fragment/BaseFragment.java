/*
 * Adds lazy-load hooks on top of AbstractTitleFragment. onLazyLoad runs when the view is first
 * created, and again whenever the fragment is shown or marked visible to the user. onLazyHide runs
 * when it is hidden or marked not visible. Both are suppressed until isCreate records that the
 * view exists. onAttach requires the host context to be a FrameworkContext.
 */
package com.galtevik.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtevik.base.framework.FrameworkContext;

public abstract class BaseFragment extends AbstractTitleFragment {

    /**
     * Set in the first onViewCreated and never cleared here, so a later view creation does not
     * fire onLazyLoad again from that method.
     */
    private boolean isCreate;

    private FrameworkContext frameworkContext;

    private boolean isHideLoad;

    private boolean isVisibleLoad;

    @Override
    public void onContentReady() {
        super.onContentReady();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            frameworkContext = (FrameworkContext) context;
        } catch (ClassCastException e) {
            // Rethrows so the failure carries a message naming the type the context must be.
            throw new ClassCastException("Context 对象不是 FrameworkContext及其子类实例");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isCreate) {
            onLazyLoad();
        } else {
            if (isCreate) {
                onLazyHide();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isCreate) {
            isCreate = true;
            onLazyLoad();
        }
    }

    /**
     * Empty default that subclasses override.
     */
    public void onLazyHide() {
    }

    public void onLazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            onLazyLoad();
        } else {
            if (isCreate) {
                onLazyHide();
            }
        }
    }
}
