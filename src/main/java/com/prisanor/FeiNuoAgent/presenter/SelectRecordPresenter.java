package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.SelectRecordIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectRecordPresenter extends BasePresenter<SelectRecordIView> {
    /**
     * ids is put into the URL as given, so the caller must format it as the server expects; it is
     * not encoded.
     */
    public void selectRecord(int travelId, String ids) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // The travel id is appended directly after the base URL, followed by "&ids=".
                String url = UrlConfig.selectRecord + travelId + "&ids=" + ids;

                DataModel.request("com.prisanor.FeiNuoAgent.model.SelectRecordModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);

                                    // Only code 200 counts as success; any other reply shows the
                                    // "msg" field.
                                    if (jsonObject.getInt("code") == 200) {
                                        getView().showSelectRecord();
                                    } else {
                                        // No showErr on a non-200 reply; that is only for
                                        // transport failures.
                                        ToastUtils.showToast(jsonObject.getString("msg"));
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
                        });
            }
        } else {
            // Offline case shows a fixed toast without calling the view.
            ToastUtils.showToast("请检查您的网络设置");
        }
    }
}
