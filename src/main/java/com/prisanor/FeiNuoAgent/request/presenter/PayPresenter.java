/*
 * Starts an order payment and reports a payment callback, wrapping each request in the view's
 * showLoading and hideLoading. apporderpayment posts the order id and hands the model's parse of
 * the reply to the view, or null after a toast on failure. pay0_call_back sends a GET and reports
 * only true or false. Both methods run their view work through ThreadUtils.setMethod with the
 * activity.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.request.contract.PayContract;
import com.prisanor.FeiNuoAgent.request.model.PayModel;

import java.util.HashMap;
import java.util.Map;

import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

public class PayPresenter implements PayContract.Presenter {
    private Activity aty;
    private PayContract.View view;
    private PayModel model;

    public PayPresenter(Activity aty, PayContract.View view) {
        this.aty = aty;
        this.view = view;
        this.model = new PayModel(this.view);
    }

    @Override
    public void apporderpayment(int id) {
        view.showLoading();
        // The order id is the only parameter and is sent as text, so id 15 is posted as "15".
        String url = HomeUrlConfig.apporderpayment2_3_3;
        Map map = new HashMap();
        map.put("id", "" + id);
        OkHttp_FTHUtil.Post(aty, url, map, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, message);
                        // null tells the view that no payment data arrived; the failure code is
                        // not passed on.
                        view.apporderpayment(null);
                    }
                });
            }

            @Override
            public void onResponse(String url, String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.hideLoading();
                        view.apporderpayment(model.apporderpayment(response));
                    }
                });
            }
        });
    }

    @Override
    public void pay0_call_back(int id) {
        view.showLoading();
        // The id is appended to the base string with no separator added here, so id 42 yields the
        // base followed by "42"; the base's last character decides whether it lands in a path or a
        // query.
        String url = HomeUrlConfig.pay0_call_back + id;
        OkHttp_FTHUtil.Get(aty, url, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int code) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.hideLoading();
                        ThreadUtils.setToast(aty, message);
                        view.pay0_call_back(false);
                    }
                });
            }

            @Override
            public void onResponse(String url, String response) {
                System.out.println(response);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity method) {
                        view.hideLoading();
                        // The body is only printed; any response that reaches onResponse is
                        // reported as true.
                        view.pay0_call_back(true);
                    }
                });
            }
        });
    }
}
