/*
 * Asks the server for the state of one order and tells the view whether it succeeded or failed,
 * with no loading indicator. leadersOrderState appends the order id to the base URL. Code "200"
 * calls showSuccess, "300" calls showFail, and any other code shows "errdes" as a toast.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.OrderStateIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LeadersOrderStatePresenter extends BasePresenter<OrderStateIView> {
    /**
     * There is no network check here, and onBefore and onComplete are empty, so no loading is
     * shown.
     */
    public void leadersOrderState(int oid) {
        if (!isViewAttached()) {
            return;
        }
        final String url = UrlConfig.leadersOrder + oid;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.LeadersOrderStateModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject js = new JSONObject(data);
                            if ("200".equals(js.getString("code"))) {
                                getView().showSuccess();
                            } else if ("300".equals(js.getString("code"))) {
                                getView().showFail();
                            } else {
                                ToastUtils.showToast(js.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        // On failure only showErr runs, and neither showSuccess nor showFail is
                        // called.
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
