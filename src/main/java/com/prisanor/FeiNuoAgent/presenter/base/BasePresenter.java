package com.prisanor.FeiNuoAgent.presenter.base;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * MVP base presenter: holds the attached view between attachView and detachView.
 */
public class BasePresenter<V extends BaseIView> {

    private V mView;

    /**
     * 绑定view
     */
    public void attachView(V view) {
        this.mView = view;
    }

    /**
     * 解绑view
     */
    public void detachView() {
        this.mView = null;
    }

    /**
     * 是否与view建立连接
     */
    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * 获取连接的view
     */
    public V getView() {
        // Returns null before attachView or after detachView, so check isViewAttached first, for
        // example when a request finishes late.
        return mView;
    }
}
