/*
 * Requests the payment parameters for one order and gives them to the view as a Pay object.
 * leadersPay checks the network, then the view, and appends the order id to the base URL. On "200"
 * it copies seven string fields from "retvalue" into Pay. Other codes toast "errdes", a failure
 * shows an error, and loading is shown and hidden around the request.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.LeadersPayIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.request.entity.Pay;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class LeadersPayPresenter extends BasePresenter<LeadersPayIView> {
    public void leadersPay(int oid) {
        if (Mutils.isNetworkAvailable()) {
            if (!isViewAttached()) {
                return;
            }
            // For example, oid 8 gives the base text followed by "8".
            final String url = UrlConfig.leadersPay + oid;
            DataModel.request("com.prisanor.FeiNuoAgent.model.more.LeadersPayModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject js = new JSONObject(data);
                                if ((js.getString("code")).equals("200")) {
                                    // "retvalue" must be a JSON object, and it is parsed again
                                    // from its text.
                                    JSONObject js2 = new JSONObject(js.getString("retvalue"));

                                    // All seven values, "timestamp" included, are read as strings
                                    // and passed by position, so their order must match the Pay
                                    // constructor.
                                    Pay data1 = new Pay(
                                            JsonParseUtil.getStr(js2,"appid"),
                                            JsonParseUtil.getStr(js2,"noncestr"),
                                            JsonParseUtil.getStr(js2,"package"),
                                            JsonParseUtil.getStr(js2,"partnerid"),
                                            JsonParseUtil.getStr(js2,"prepayid"),
                                            JsonParseUtil.getStr(js2,"sign"),
                                            JsonParseUtil.getStr(js2,"timestamp")
                                    );
                                    getView().ShowPayResult(data1);
                                } else {
                                    ToastUtils.showToast(js.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged, and the view receives no Pay.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });

        } else {
            // When offline, only a fixed toast about network settings is shown and nothing is
            // sent.
            ToastUtils.showToast("请检查您的网路设置");
        }
    }
}
