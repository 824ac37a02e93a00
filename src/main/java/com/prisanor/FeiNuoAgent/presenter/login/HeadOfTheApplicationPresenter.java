/*
 * Submits a store-manager application over HTTP and reports the outcome to the attached view.
 * applyFor shows the loading indicator, copies its eleven arguments into a form map under the
 * server's field names, and posts it with OkHttp_FTHUtil to UrlConfig.apply_chief_224. Both
 * callbacks run their view updates through ThreadUtils.setMethod with the same activity and hide
 * the indicator. Each ends with headOfTheApplicationInfo: -1 after a failure, 0 after a response.
 */
package com.prisanor.FeiNuoAgent.presenter.login;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.login.HeadOfTheApplicationIView;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

/**
 * 作 用：店长申请
 */

public class HeadOfTheApplicationPresenter extends BasePresenter<HeadOfTheApplicationIView> {


    public void applyFor(Activity aty, String verifyCode, String tel,
                         String province, String city, String district,
                         String source, String channel, String name, String img,
                         String code, String company) {
        getView().showLoading();
        String small_applyFor = UrlConfig.apply_chief_224;
        HashMap params = new HashMap();
        // String concatenation turns every argument into text, so a null argument is sent as the
        // string "null" and the map never holds a null value.
        params.put("yzm", "" + verifyCode);
        params.put("tel", "" + tel);
        params.put("shen", "" + province);
        params.put("shi", "" + city);
        params.put("qu", "" + district);
        params.put("source", "" + source);
        params.put("channel", "" + channel);
        params.put("name", "" + name);
        params.put("img", "" + img);
        params.put("code", "" + code);
        params.put("company", "" + company);
        OkHttp_FTHUtil.Post(aty, small_applyFor, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(final String message, int id) {
                // The failure path shows the message as a toast and then the error state before
                // passing -1, the only result the view gets on this path.
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        getView().hideLoading();
                        ToastUtils.showToast(message);
                        getView().showErr();
                        getView().headOfTheApplicationInfo(-1);
                    }
                });

            }

            @Override
            public void onResponse(String callTag, String message) {
                // The raw body is logged here, before the ThreadUtils block runs.
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        getView().hideLoading();
                        // OkHttp_FTHUtil has already sent any code other than 200 to onFailure;
                        // the response body is only logged.
                        getView().headOfTheApplicationInfo(0);
                    }
                });

            }
        });

    }
}
