/*
 * Submits one follow-up record and tells the ShowResultIView when the server accepts it.
 * followRecord reads the stored user id through SpUtil and sends six positional params through
 * DataModel. A response code of "200" leads to shwoResult, and any other code toasts the retvalue
 * text. The loading indicator is shown in onBefore and hidden in onComplete.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;

public class FollowRecordPresenter extends BasePresenter<ShowResultIView> {

    public void followRecord(int uid, int pid, String records, String mode) {
        if (isViewAttached()) {
            // Reads the stored userId through SpUtil, defaulting to -1 when none is stored. That
            // -1 is then sent as the third param.
            int userId = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
            String url = UrlConfig.followRecord;
            DataModel.request("com.prisanor.FeiNuoAgent.model.FollowRecordModel")
                    .url(url)
                    .params(uid + "",
                            pid + "",
                            userId + "",
                            records,
                            mode,
                            "2")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("code").equals("200")) {

                                    getView().shwoResult();
                                } else {
                                    // On a non-200 code this path toasts retvalue rather than
                                    // errdes, so the server's message is expected under that key
                                    // here.
                                    ToastUtils.show(getView().getContext(), jsonObject.getString("retvalue"));
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is printed and neither shwoResult nor a toast
                                // follows.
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
}
