/*
 * Cancels an order by id through a different endpoint and model than CancelLeadersOrderPresenter,
 * following the same flow. It checks connectivity, then attachment, then sends a request. The
 * callback shows and hides loading, calls shwoResult on code "200", toasts "errdes" otherwise, and
 * calls showErr when the request fails.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderPresenter extends BasePresenter<ShowResultIView> {
    public void cancelOrder(int id){
        // The network check runs before the attachment check, so an offline call toasts even when
        // no view is attached.
        if(!Mutils.isNetworkAvailable()){
            ToastUtils.showToast("请检查您的网络设置");
            return;
        }
        if (!isViewAttached()) return;
        // The order id is appended to the base URL with no separator; e.g. id 7 gives base + "7".
        String url= UrlConfig.cancelOrder2_3_3+id;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.CancelOrderModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            boolean isTrue=jsonObject.getString("code").equals("200");
                            if(isTrue){
                                getView().shwoResult();
                            }else{
                                ToastUtils.showToast(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks "code" is only logged, so the view
                            // gets neither shwoResult nor showErr.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }
                });
    }
}
