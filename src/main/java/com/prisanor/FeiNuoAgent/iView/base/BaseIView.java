package com.prisanor.FeiNuoAgent.iView.base;

import android.content.Context;

/**
 * Base view contract for screens driven by a presenter; every view interface below extends it.
 */
public interface BaseIView {
    /**
     * 显示进度
     */
    void showLoading();

    /**
     * 隐藏进度
     */
    void hideLoading();

    /**
     * 提示
     *
     * @param content 内容
     */
    void showToast(String content);

    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 错误显示
     */
    void showErr();
}
