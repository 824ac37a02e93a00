/*
 * Reports whether a tasting order for one sign-up user went through, mapping the server's code to
 * the view's success or fail display. tastignOrderState appends sign_uid to UrlConfig.tastingOrder
 * and sends it through DataModel. There is no connectivity check and no loading indicator, since
 * onBefore and onComplete are empty.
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

public class TastingOrderStatePresenter extends BasePresenter<OrderStateIView> {
    public void tastignOrderState(int sign_uid) {
        if (isViewAttached()){
            String url = UrlConfig.tastingOrder+sign_uid;

            DataModel.request("com.prisanor.FeiNuoAgent.model.more.TastingOrderStateModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String code = obj.getString("code");
                                // Code "200" leads to showSuccess and "300" to showFail. Any other
                                // code toasts "errdes", and a reply without "code" is only logged.
                                if ("200".equals(code)) {
                                    getView().showSuccess();
                                }else if ("300".equals(code)) {
                                    getView().showFail();
                                }else {
                                    ToastUtils.showToast(obj.getString("errdes"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A transport failure shows the generic error, which is separate from
                            // the "300" fail case.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
