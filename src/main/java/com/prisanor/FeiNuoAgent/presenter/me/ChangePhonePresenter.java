/*
 * Changes the signed-in user's phone number. changePhone sends the saved user id, the new number
 * and its verification code to UrlConfig.updatePhone through DataModel, with showLoading and
 * hideLoading around the request. When the JSON code is "200", it saves the new number locally and
 * calls shwoResult; otherwise it shows errdes as a toast.
 */
package com.prisanor.FeiNuoAgent.presenter.me;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * 作 用：修改手机号
 */

public class  ChangePhonePresenter extends BasePresenter<ShowResultIView> {

    /**
     * tel is final because the anonymous callback reads it after the request returns.
     */
    public void changePhone(final String tel, String yzm) {
        if (Mutils.isNetworkAvailable()) {

            if (isViewAttached()) {
                // A missing saved id is sent as id=-1.
                int userId = SpUtil.getInstance(getView().getContext()).getInt("userId",-1);
                //修改手机号
                String url = UrlConfig.updatePhone+"id="+userId+"&tel="+tel+"&yzm="+yzm;
                DataModel.request("com.prisanor.FeiNuoAgent.model.me.UpdatePhoneModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                //返回的数据在此处进行相应的解析
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getString("code").equals("200")){
                                        // The stored "userTel" is replaced only after the server
                                        // accepts the change. A rejected code or a parse error
                                        // leaves the old number on the device.
                                        SpUtil.getInstance(getView().getContext()).putString("userTel",tel);
                                        getView().shwoResult();
                                    }else {
                                        ToastUtils.show(getView().getContext(),jsonObject.getString("errdes"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // A transport failure changes no stored data and only shows the error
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
            // Without a network, no request is made and only this toast is shown.
            ToastUtils.show(getView().getContext(),"请检查您的网路设置");
        }
    }
}
