/*
 * View contract that adds one argument-free callback, shwoResult, to BaseIView, telling the view
 * to show its result.
 */
package com.prisanor.FeiNuoAgent.iView.me;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

/**
 * 通用显示结果页面
 */

public interface ShowResultIView extends BaseIView {
    void shwoResult();
}
