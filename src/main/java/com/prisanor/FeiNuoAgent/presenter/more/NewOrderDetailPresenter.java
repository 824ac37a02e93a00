/*
 * Fetches one order's detail and gives it to the view as a NewOrderDetailBean.RetvalueBean.
 * getOrderDetail checks the network, then the view, and appends the order id to the base URL. On
 * "200" the "retvalue" object is mapped into sixteen positional values that mix strings, doubles,
 * ints and a long. Other codes toast "errdes". A failure shows only an error, and loading is
 * hidden in onComplete.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.NewOrderDetailBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.NewOrderDetailIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class NewOrderDetailPresenter extends BasePresenter<NewOrderDetailIView> {
    public void getOrderDetail(int orderid) {
        // When offline, no request is sent and only the toast in the else branch is shown.
        if (Mutils.isNetworkAvailable()) {
            if (!isViewAttached()) {
                return;
            }
            // For example, orderid 15 gives the base text followed by "15".
            final String url = UrlConfig.getLeadersOrderDetail + orderid;
            DataModel.request("com.prisanor.FeiNuoAgent.model.more.NewOrderDetailModel")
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

                                    // The three prices are read as doubles, "count", "status" and
                                    // "orderid" as ints, "diff" as a long, and the rest, times
                                    // included, as strings. All sixteen follow the constructor's
                                    // order.
                                    NewOrderDetailBean.RetvalueBean data1 = new NewOrderDetailBean.RetvalueBean(
                                            JsonParseUtil.getStr(js2,"content"),
                                            JsonParseUtil.getStr(js2,"taseingname"),
                                            JsonParseUtil.getDouble(js2,"leadprice"),
                                            JsonParseUtil.getStr(js2,"username"),
                                            JsonParseUtil.getDouble(js2,"price"),
                                            JsonParseUtil.getStr(js2,"pay_failed_time"),
                                            JsonParseUtil.getInt(js2,"count"),
                                            JsonParseUtil.getLong(js2,"diff"),
                                            JsonParseUtil.getInt(js2,"status"),
                                            JsonParseUtil.getStr(js2,"leadname"),
                                            JsonParseUtil.getInt(js2,"orderid"),
                                            JsonParseUtil.getStr(js2,"ordercode"),
                                            JsonParseUtil.getStr(js2,"refund_time"),
                                            JsonParseUtil.getStr(js2,"taseingendtime"),
                                            JsonParseUtil.getStr(js2,"taseingbegintime"),
                                            JsonParseUtil.getDouble(js2,"refund_price")
                                    );

                                    getView().showDetail(data1);
                                } else {
                                    ToastUtils.showToast(js.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged, so showDetail is not called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            // On failure only showErr runs, and no null detail is passed to the
                            // view.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        } else {
            // When offline, only a fixed network-settings toast is shown and nothing is sent.
            ToastUtils.showToast("请检查您的网络设置");
        }
    }
}
