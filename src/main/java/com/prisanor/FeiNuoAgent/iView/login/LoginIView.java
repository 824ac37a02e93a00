/*
 * View contract that extends BaseIView with two callbacks: one receives a LoginBean result, the
 * other receives a URL string for the verification code display.
 */
package com.prisanor.FeiNuoAgent.iView.login;

import com.prisanor.FeiNuoAgent.bean.login.LoginBean;
import com.prisanor.FeiNuoAgent.iView.base.BaseIView;

public interface LoginIView extends BaseIView {
    /**
     * 返回登录结果
     *
     * @param result bean
     */
    void showResult(LoginBean result);

    /**
     * 修改显示验证码
     */
    void showCode(String url);
}
