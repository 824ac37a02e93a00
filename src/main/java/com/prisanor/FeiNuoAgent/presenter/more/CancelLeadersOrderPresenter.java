/*
 * Cancels an order by id and tells the attached view when the server accepts the cancellation.
 * cancelOrder checks connectivity, then view attachment, and appends the id to the cancel URL. The
 * callback shows loading, then calls shwoResult on a "200" code or toasts the server's "errdes"
 * text otherwise. A failed request calls showErr.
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

public class CancelLeadersOrderPresenter extends BasePresenter<ShowResultIView> {
    public void cancelOrder(int id){
        // When offline, the call only toasts and returns before the view or the request layer is
        // touched.
        if(!Mutils.isNetworkAvailable()){
            ToastUtils.showToast("请检查您的网络设置");
            return;
        }
        if (!isViewAttached()) return;
        // The id goes straight after the base URL with no separator; e.g. id 42 gives base + "42".
        String url= UrlConfig.cancelLeadersOrder+id;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.CancelLeadersOrderModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // getString throws when "code" is missing, which lands in the catch
                            // below and is only logged, so the view receives neither shwoResult
                            // nor showErr.
                            boolean isTrue=jsonObject.getString("code").equals("200");
                            if(isTrue){
                                getView().shwoResult();
                            }else{
                                ToastUtils.showToast(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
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
