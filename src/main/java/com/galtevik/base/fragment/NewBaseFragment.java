package com.galtevik.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base fragment. Subclasses supply the layout, view setup and a data load once per view.
 */
public abstract class NewBaseFragment extends Fragment implements IBaseView {

    //上下文
    protected Context mContext;
    //是否第一次加载数据
    private boolean isFirstLoad = true;

    protected View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the parent's layout params apply
        // and the fragment manager adds the view.
        mRootView = inflater.inflate(getLayoutId(), container, false);// 加载布局
        // Binding comes before initViews, because subclasses use the bound fields there.
        ButterKnife.bind(this, mRootView);// 绑定butterknife
        mContext = getActivity(); // 初始化上下文
        initViews(savedInstanceState); // 初始化视图
        isFirstLoad = true;
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstLoad is set again with each new view, so loadData runs on the first resume after
        // every view creation and a recreated view gets its data too.
        if (isFirstLoad) {
            loadData();//加载数据
            isFirstLoad = false;
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void loadData();

    public static class ActivityNotAttachedException extends RuntimeException {
        public ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }
    }



}
