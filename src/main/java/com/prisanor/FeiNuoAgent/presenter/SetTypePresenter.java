package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.ShowResultIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class SetTypePresenter extends BasePresenter<ShowResultIView> {

    /**
     * id is sent as uid and the stored user id as pid; pid is -1 when no user id is stored.
     */
    public void setType(int id, int type) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // Read only after the view check because it needs the view's context.
                int pid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);

                String url = UrlConfig.setType + "pid=" + pid + "&uid=" + id+"&type=" + type;

                DataModel.request("com.prisanor.FeiNuoAgent.model.SetTypeModel")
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

                                    // "code" is compared as a string; "errdes" is toasted on both
                                    // success and failure, so the server must send it either way
                                    // or getString throws.
                                    if (jsonObject.getString("code").equals("200")) {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                        // The view is told of success only after the toast.
                                        getView().shwoResult();
                                    } else {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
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
            // The offline branch calls getView() without the attach check and fails if no view is
            // attached.
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }
}
