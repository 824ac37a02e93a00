/*
 * Handles the phone-and-code login flow. sendCode asks for a verification code for a number, and
 * login exchanges that number and code for a user record. Both build a URL whose query carries the
 * inputs, hand it to DataModel with a model class name, and get the response back in a
 * BaseCallback. onBefore and onComplete wrap each request in showLoading and hideLoading. A JSON
 * "code" of "200" counts as success, and any other code is shown to the user as a toast of its
 * "errdes" text.
 */
package com.prisanor.FeiNuoAgent.presenter.login;

import com.prisanor.FeiNuoAgent.bean.login.LoginBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.login.LoginIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * 作 用：登录
 */

public class LoginPresenter extends BasePresenter<LoginIView> {

    public void sendCode(String tel){
        // Nothing is sent when no view is attached, because every callback reports through
        // getView().
        if (isViewAttached()){
            //发送验证码
            String url = UrlConfig.sendCode +tel;
            DataModel.request("com.prisanor.FeiNuoAgent.model.login.SendCodeModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            //返回的数据在此处进行相应的解析
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The code is compared as a string. A "200" body goes to showCode
                                // with the server's errdes text. A JSONException from a missing
                                // key or a malformed body is only printed, and the view gets no
                                // result.
                                if (jsonObject.getString("code").equals("200")){
                                    getView().showCode(jsonObject.getString("errdes"));

                                }else {
                                    ToastUtils.show(getView().getContext(),jsonObject.getString("errdes"));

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

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }


                    });
        }

    }

    public void login(String tel, String yzm) {
        // The network check runs before the attachment check. With no network, the toast is shown
        // and no request is made.
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                //登录
                String url = UrlConfig.login + "tel=" + tel + "&yzm=" + yzm;
                // Only the phone number is logged here; the verification code in the full URL is
                // left out.
                LoggerUtil.i("登录："+UrlConfig.login + "tel=" + tel);
                DataModel.request("com.prisanor.FeiNuoAgent.model.login.LoginModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                //返回的数据在此处进行相应的解析
                                LoggerUtil.i("登录返回：" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("code").equals("200")) {
                                        // retvalue is read as a string and parsed again as its own
                                        // object, which holds the user fields.
                                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));

                                        // JsonParseUtil reads each field by name into LoginBean in
                                        // constructor order: id, tel, img, name, imei, the three
                                        // region ids, usergroup, the nested code, and reason.
                                        LoginBean bean = new LoginBean(
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getStr(jsonObject1, "tel"),
                                                JsonParseUtil.getStr(jsonObject1, "img"),
                                                JsonParseUtil.getStr(jsonObject1, "name"),
                                                JsonParseUtil.getStr(jsonObject1, "imei"),
                                                JsonParseUtil.getInt(jsonObject1, "provinceid"),
                                                JsonParseUtil.getInt(jsonObject1, "cityid"),
                                                JsonParseUtil.getInt(jsonObject1, "areaid"),
                                                JsonParseUtil.getInt(jsonObject1, "usergroup"),
                                                JsonParseUtil.getInt(jsonObject1, "code"),
                                                JsonParseUtil.getStr(jsonObject1, "reason"));
                                        getView().showResult(bean);
                                    } else {
                                        // A non-200 code shows errdes and does not call
                                        // showResult, so the view keeps its current state.
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            // Transport errors skip parsing and only switch the view to its error
                            // state.
                            @Override
                            public void onFailure(String error) {
                                //返回的异常错误在此处进行相应的解析
                                getView().showErr();
                            }

                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }


                        });
            }
        }else {
            ToastUtils.show(getView().getContext(), "请检查您的网络状态");
        }

    }
}
