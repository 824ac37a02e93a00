/*
 * Sends three POST requests built from ClerkSaUri endpoints and reports each outcome to the view,
 * showing the dialog first and concealing it in whichever callback runs. Callback work goes
 * through ThreadUtils.setMethod with the stored activity, and the raw response is logged on
 * success. The order and count requests parse the response with Tasting233Model and give the view
 * null on failure, after a toast of the message. The phone check never uses the model and instead
 * passes a success flag together with the raw message.
 */
package com.prisanor.FeiNuoAgent.request.presenter;

import android.app.Activity;

import com.prisanor.FeiNuoAgent.request.ClerkSaUri;
import com.prisanor.FeiNuoAgent.request.contract.Tasting233Contract;
import com.prisanor.FeiNuoAgent.request.model.Tasting233Model;

import java.util.HashMap;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.http.OkHttp_FTHUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;

public class Tasting233Presenter implements Tasting233Contract.Presenter {

    private Activity aty;
    private Tasting233Contract.View view;
    /**
     * Built from the same view the presenter reports to; only newsavetaseingorder and
     * selecttaseingcount pass responses through it.
     */
    private Tasting233Model model;

    public Tasting233Presenter(Activity aty, Tasting233Contract.View view) {
        this.aty = aty;
        this.view = view;
        model = new Tasting233Model(this.view);
    }

    /**
     * Argument names do not match the form keys they fill: activity_id goes to taseing_id,
     * Buyer_id to combo_id, ServiceBuyerid to superior_id, group_buy_id to user_id, buy_type to
     * count and type to order_type, so callers must pass values in this positional order.
     */
    @Override
    public void newsavetaseingorder(int activity_id, int Buyer_id, int ServiceBuyerid, int group_buy_id, int buy_type, int type,String data) {
        view.showDialog();
        String newUrl = ClerkSaUri.newsavetaseingorder;
        HashMap<String, String> params = new HashMap<>();
        params.put("taseing_id", activity_id + "");
        params.put("combo_id", Buyer_id + "");
        params.put("superior_id", ServiceBuyerid + "");
        params.put("user_id", group_buy_id + "");
        // The form's type key is always "5"; the method's type argument is sent as order_type
        // instead.
        params.put("type", "5");
        params.put("count", buy_type + "");
        params.put("order_type", type + "");
        // Concatenation with an empty string turns a null data into the text "null" rather than
        // leaving the key out.
        params.put("data", data + "");

        OkHttp_FTHUtil.Post(aty, newUrl, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        // On failure the view receives null after the message has been toasted.
                        view.newsavetaseingorder(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        // The model parses the raw response inside the callback, after the dialog
                        // is hidden, and its result is passed straight to the view.
                        view.newsavetaseingorder(model.newsavetaseingorder(message));
                    }
                });
            }
        });
    }

    /**
     * pagenum is sent under the count key next to taseingid, and no page or pagesize keys are
     * added.
     */
    @Override
    public void selecttaseingcount(int activity_id, int pagenum) {
        view.showDialog();
        String newUrl = ClerkSaUri.selecttaseingcount;
        HashMap<String, String> params = new HashMap<>();
        params.put("taseingid", activity_id + "");
        params.put("count", pagenum + "");
        OkHttp_FTHUtil.Post(aty, newUrl, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        view.selecttaseingcount(null);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        view.selecttaseingcount(model.selecttaseingcount(message));
                    }
                });
            }
        });
    }

    @Override
    public void selecttaseingtelexists(int activity_id, String phone) {
        view.showDialog();
        String newUrl = ClerkSaUri.selecttaseingtelexists;
        HashMap<String, String> params = new HashMap<>();
        params.put("taseingid", activity_id + "");
        // phone is concatenated with an empty string, so a null phone is sent as the text "null".
        params.put("tel", phone + "");
        OkHttp_FTHUtil.Post(aty, newUrl, params, new OkHttp_FTHUtil.OkHttpsRequest() {
            @Override
            public void onFailure(String message, int d) {
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        ThreadUtils.setToast(aty, message);
                        // Unlike the other two methods, failure reports false together with the
                        // failure message, which has also been toasted.
                        view.selecttaseingtelexists(false,message);
                    }
                });
            }

            @Override
            public void onResponse(String tag, String message) {
                LoggerUtil.i(message);
                ThreadUtils.setMethod(aty, new ThreadUtils.ThreadUtil() {
                    @Override
                    public void run(Activity activity) {
                        view.concealDialog();
                        // Success reports true with the unparsed response text, so any check on
                        // the body's content is left to the view.
                        view.selecttaseingtelexists(true,message);
                    }
                });
            }
        });
    }
}
