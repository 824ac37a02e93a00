/*
 * After a two-second delay, chooses the splash screen's next destination and passes it to the view
 * as a number for taskJump.
 */
package com.prisanor.FeiNuoAgent.presenter.login;

import android.os.Handler;

import com.prisanor.FeiNuoAgent.config.LoginRequestField;
import com.prisanor.FeiNuoAgent.iView.login.SplashIView;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.http.HttpUtils;

/**
 * 作 用：欢迎页面
 */

public class SplashPresenter extends BasePresenter<SplashIView> {
    public void getData() {
        if (isViewAttached()) {
            //延迟2秒
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //判断用户是否第一次登录，进入引导页面
                    boolean isFirstLogin = LoginRequestField.getGuidePageStatus(HttpUtils.getAppContext());
                    // A false guide-page status gives 1. Otherwise a saved "firstLogin" flag of
                    // true gives 3, and an absent or false flag gives 2. The no-argument Handler
                    // posts to the looper of the thread that calls getData.
                    if (!isFirstLogin) {
                        getView().taskJump(1);
                    } else {
                        //判断用户是否已保存过
                        if (SpUtil.getInstance(getView().getContext()).getBoolean("firstLogin", false)) {
                            getView().taskJump(3);
                        } else {
                            getView().taskJump(2);
                        }
                    }
                }
            }, 2000);
        }
    }
}
