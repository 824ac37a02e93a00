/*
 * Loads the detail of one order and shows it through OrderDetailIView. getOrderDetail first checks
 * the network and toasts when it is unavailable, then checks that a view is attached, then
 * requests the detail for the given id and status. The response becomes an
 * OrderDetailBean2_3_3.RetvalueBean with one ListsonBean per entry of "listson" and is passed to
 * showOrderDetail. No state is kept between calls.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import android.text.TextUtils;
import android.util.Log;

import com.prisanor.FeiNuoAgent.bean.more.OrderDetailBean2_3_3;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.OrderDetailIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailIView> {

    public void getOrderDetail(int orderId, final int status) {

        // The network check comes before the attachment check, so the toast can appear even when
        // no view is attached.
        if (!Mutils.isNetworkAvailable()) {
            ToastUtils.showToast("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8bbe\u7f6e");
            return;
        }

        if (!isViewAttached()) {
            return;
        }

        // The order id is concatenated directly after the base string, and status follows as its
        // own parameter.
        String url = UrlConfig.orderDetail2_3_3 +orderId+"&status="+status;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.OrderDetailModel")
                .url(url)
                .execute(new BaseCallback<String>() {

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }


                    @Override
                    public void onSuccess(String result) {
                        JSONObject obj;
                        try {
                            // The raw response is logged under the tag "zero" before it is parsed.
                            Log.d("zero", "OrderDetailPresenter onSuccess: data="+result);                        obj = new JSONObject(result);
                            String msg = obj.getString("code");
                            if (msg.equals("200")) {
                                JSONObject retvalue = new JSONObject(obj.getString("retvalue"));
                                // getJSONArray throws when "listson" is missing or is not an
                                // array, and the whole detail is then dropped.
                                JSONArray listson = retvalue.getJSONArray("listson");
                                OrderDetailBean2_3_3.RetvalueBean orders = new OrderDetailBean2_3_3.RetvalueBean();
                                List<OrderDetailBean2_3_3.RetvalueBean.ListsonBean> list = new ArrayList<>();
                                for (int i = 0; i < listson.length(); i++) {
                                    JSONObject sonbean = listson.getJSONObject(i);
                                    OrderDetailBean2_3_3.RetvalueBean.ListsonBean son = new OrderDetailBean2_3_3.RetvalueBean.ListsonBean();
                                    // These are strict getters, so any missing field throws
                                    // JSONException. The catch below then skips showOrderDetail,
                                    // leaving the view with no detail.
                                    son.setTel(sonbean.getString("tel"));
                                    son.setIdentity(sonbean.getString("identity"));
                                    son.setName(sonbean.getString("name"));
                                    son.setSoncount(sonbean.getInt("soncount"));
                                    son.setSonprice(sonbean.getDouble("sonprice"));
                                    son.setRefund_time(sonbean.getString("refund_time"));
                                    son.setRefund_type(sonbean.getInt("refund_type"));
                                    // An empty or non-numeric refund price becomes 0.0.
                                    String refund_price = sonbean.getString("refund_price");
                                    if (TextUtils.isEmpty(refund_price)) {
                                        son.setRefund_price(0.0);
                                    } else {
                                        try {
                                            son.setRefund_price(Double.valueOf(refund_price));
                                        } catch (NumberFormatException nfe) {
                                            son.setRefund_price(0.0);
                                        }
                                    }
                                    son.setEscort_json(sonbean.getString("escort_json"));
                                    // Every entry is given the order-level status, not a status of
                                    // its own.
                                    son.setStatus(retvalue.getInt("status"));
                                    list.add(son);
                                }
                                orders.setListson(list);
                                orders.setBegintime(retvalue.getString("begintime"));
                                orders.setComboname(retvalue.getString("comboname"));
                                // The order-level fields below are read with the same strict
                                // getters, so a missing key here also loses the entries parsed
                                // above.
                                orders.setComboprice(retvalue.getDouble("comboprice"));
                                orders.setCount(retvalue.getInt("count"));
                                orders.setDiff(retvalue.getInt("diff"));
                                orders.setEndtime(retvalue.getString("endtime"));
                                orders.setOrdercode(retvalue.getString("ordercode"));
                                orders.setPay_time(retvalue.getString("pay_time"));
                                orders.setPrice(retvalue.getDouble("price"));
                                // The order's refund comes from "refund_price_total", while each
                                // entry carries its own "refund_price".
                                orders.setRefund_price(retvalue.getDouble("refund_price_total"));
                                orders.setTaseingname(retvalue.getString("taseingname"));
                                orders.setStatus(retvalue.getInt("status"));
                                orders.setPayment_method(retvalue.getInt("payment_method"));
                                getView().showOrderDetail(orders);
                            } else {
                                // On a code other than "200", the server's "errdes" text is
                                // toasted and nothing is shown.
                                ToastUtils.showToast(obj.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(String e) {
                        // On failure only the error is shown; no partial or empty detail is passed
                        // to the view.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        // Hides the loading indicator that onBefore showed.
                        getView().hideLoading();
                    }
                });
    }
}
