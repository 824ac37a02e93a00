/*
 * Updates the jz_address of one project sign-up for the logged-in user and tells the view when the
 * server accepts it. updateTripInfo checks connectivity and view attachment, then builds the URL
 * from the stored user id, bmId and the encoded address. It sends the request through DataModel,
 * whose callback shows loading before and hides it on completion. A code "200" reply calls
 * showSelectRecord, and any other code shows the server's "msg" as a toast.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.SelectRecordIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class UpdateTripInformationPresenter extends BasePresenter<SelectRecordIView> {
    public void updateTripInfo(int bmId,String address) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // When no user id is stored, -1 is sent in its place.
                int numid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                // The address is URL-encoded so spaces, '&' or '#' in it keep the query intact.
                String url = UrlConfig.updateTripInfomation + numid+"&bm_id="+bmId+"&jz_address="+Uri.encode(address);
                DataModel.request("com.prisanor.FeiNuoAgent.model.more.UpdateTripInformationModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject obj = new JSONObject(data);
                                    String code = obj.getString("code");
                                    // Success carries no payload; the view is only notified
                                    // through showSelectRecord.
                                    if (code.equals("200")) {
                                        getView().showSelectRecord();
                                    }else {
                                        ToastUtils.showToast(obj.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // A reply without "code", or a failed reply without "msg", is
                                    // only logged, so the user sees no message.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }
                        });
            }
        }else {
            // Without a network no request is sent, and this toast asks the user to check their
            // network settings.
            ToastUtils.showToast("请检查您的网络设置");
        }
    }
}
