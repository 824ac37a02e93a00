/*
 * View contract that extends BaseIView with a single callback receiving an int that selects which
 * jump to perform.
 */
package com.prisanor.FeiNuoAgent.iView.login;

import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface SplashIView extends BaseIView {
    /**
     * 跳转任务
     */
    void taskJump(int jumpTask);
}
