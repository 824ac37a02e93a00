/*
 * Updates a customer's visit time or a status value on the server and passes a display string back
 * to UpdateTimeIView. Both methods append a query to the same UrlConfig.updateTime base and pick
 * their model by name through DataModel.request. Each shows loading before the call and hides it
 * on completion. Each calls view.update only when the response "code" reads as "200"; otherwise
 * the server's "errdes" text is toasted.
 */
package com.prisanor.FeiNuoAgent.presenter;

import android.util.Log;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.UpdateTimeIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class UpdateTimePresenter extends BasePresenter<UpdateTimeIView> {
    /**
     * The user id comes from SpUtil and is -1 when none is stored. With costomer_id 5 and uid 3,
     * the appended query is "id=5&visit=" + time + "&uid=3", with time inserted as given.
     */
    public void updateTime(int costomer_id, String time) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                int uid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String url = UrlConfig.updateTime + "id=" + costomer_id + "&visit=" + time + "&uid=" + uid;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateTimeModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                // The raw response body is logged under the "zero" tag before
                                // parsing.
                                Log.d("zero", "UpdateTimePresenter onSuccess: data=" + data);
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    if (jsonObject.getString("code").equals("200")) {
                                        // On success the view receives the same time string that
                                        // was sent, so the displayed value matches the request.
                                        getView().update(time);
                                    } else {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                    }

                                } catch (JSONException e) {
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
        } else {
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }

    /**
     * Shares the updateTime base URL but sends status instead of visit, and takes uid from the
     * caller rather than from SpUtil. The state argument is never sent; it is only handed to
     * view.update on success, so the view gets the same callback for a status change as for a time
     * change.
     */
    public void updateState(int sales_b_id, int status, int uid, String state) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // With sales_b_id 8, status 2 and uid 3, the appended query is
                // "id=8&status=2&uid=3".
                String url = UrlConfig.updateTime + "id=" + sales_b_id + "&status=" + status + "&uid=" + uid;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateProjectStateModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    if (jsonObject.getString("code").equals("200")) {
                                        getView().update(state);
                                    } else {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                    }

                                } catch (JSONException e) {
                                    // Parse errors are only printed, so neither update nor showErr
                                    // reaches the view.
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
        } else {
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }
}
