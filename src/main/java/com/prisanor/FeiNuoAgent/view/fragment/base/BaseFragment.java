/*
 * Base for the app's fragments. onCreateView inflates the layout from getContentViewId, binds
 * ButterKnife views, stores the host activity as mContext, and then calls initAllMembersView and
 * initView in that order, so subclasses set themselves up in those two hooks. Loading indicators
 * are forwarded to the host activity.
 */
package com.prisanor.FeiNuoAgent.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;
import com.prisanor.FeiNuoAgent.view.activity.base.BaseActivity;

public abstract class BaseFragment extends Fragment implements BaseIView {

    protected View mRootView;
    protected Context mContext;
    private Unbinder mBinderKnife;

    public abstract int getContentViewId();

    protected abstract void initAllMembersView(@Nullable Bundle savedInstanceState);

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mBinderKnife = ButterKnife.bind(this, mRootView);
        mContext = getActivity();
        initAllMembersView(savedInstanceState);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Casts mContext to BaseActivity, so the host must be one, or this and hideLoading throw
     * ClassCastException.
     */
    @Override
    public void showLoading() {
        ((BaseActivity) mContext).showLoading();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) mContext).hideLoading();
    }

    @Override
    public void showErr() {

    }

    /**
     * 判断当前是否能够执行fragment的任务了
     */
    protected boolean isAttachedContext() {
        // True while the fragment has a host activity.
        return getActivity() != null;
    }
}
