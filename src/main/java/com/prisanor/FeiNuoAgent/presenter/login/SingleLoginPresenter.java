/*
 * Sends the stored user id and IMEI to the single-login endpoint and routes the answer to the
 * view. singleLogin reads both values from SpUtil, appends them to UrlConfig.singleLogin, and
 * sends the request through DataModel. The JSON "code" then decides which of two view callbacks
 * runs. Nothing is sent without a network or an attached view.
 */
package com.prisanor.FeiNuoAgent.presenter.login;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 作 用：单点登录/强制退出
 */

public class SingleLoginPresenter extends BasePresenter<ShowResultIView> {

    public void singleLogin() {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // Missing values fall back to -1 and the text "-1", and these are sent as they
                // are.
                int userId = SpUtil.getInstance(getView().getContext()).getInt("userId",-1);
                String imei = SpUtil.getInstance(getView().getContext()).getString("userImei","-1");

                String url = UrlConfig.singleLogin + "uid=" + userId + "&imei=" + imei;
                LoggerUtil.i("单点登录/强制退出："+url);
                DataModel.request("com.prisanor.FeiNuoAgent.model.login.SingleLoginModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                //返回的数据在此处进行相应的解析
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A code of "200" calls showErr, and any other code calls
                                    // shwoResult, so the view's result callback runs on the
                                    // non-200 answer.
                                    if (jsonObject.getString("code").equals("200")){
                                        getView().showErr();
                                    }else {
                                        getView().shwoResult();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                //返回的异常错误在此处进行相应的解析
                                getView().showErr();
                            }

                            // Both hooks are empty, so no loading indicator is shown for this
                            // request.
                            @Override
                            public void onBefore() {
                            }

                            @Override
                            public void onComplete() {
                            }


                        });
            }
        }
    }


}
