/*
 * Sends a type change for one record and lets the view update the row that triggered it.
 * updateTypeColonel checks connectivity and view attachment, then puts rid and status into the
 * URL, the status as the type parameter. It sends the request through DataModel with a loading
 * indicator around it. On code "200" the same TextView and position are handed back to showResult;
 * any other code toasts "errdes".
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import android.widget.TextView;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.OtherIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateTypeColonelPresenter extends BasePresenter<OtherIView> {
    /**
     * tv and position are never sent to the server. The callback captures them only so showResult
     * acts on the same widget and index, so position 3 comes back as 3. The TextView stays
     * referenced by the callback until it runs.
     */
    public void updateTypeColonel(TextView tv,int position,int rid,int status) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // rid is appended directly after the URL prefix, so rid 12 with status 1 gives the
                // suffix "12&type=1".
                String url = UrlConfig.updateTypeColonel+rid+"&type="+status;
                DataModel.request("com.prisanor.FeiNuoAgent.model.more.UpdateTypeColonelModel")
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
                                    if ("200".equals(code)) {
                                        getView().showResult(tv,position);

                                    }else {
                                        ToastUtils.showToast(obj.getString("errdes"));
                                    }
                                } catch (JSONException e) {
                                    // A reply missing "code", or "errdes" on a failed reply, is
                                    // only logged, so neither showResult nor a toast follows.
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
