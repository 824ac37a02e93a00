/*
 * Sends an approve or a refuse decision for one item, identified by acid, and reports the outcome
 * to the view. adopt and refuse follow the same steps: check the network, check the view, build
 * the URL, request through DataModel with a model name, then call showAdopt or showRefuse on code
 * "200". Neither method reads a payload. Any other code shows "errdes" as a toast, a transport
 * failure calls showErr, and loading is shown before the request and hidden after it.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.ExamineIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class ExaminePresenter extends BasePresenter<ExamineIView> {
    /**
     * Approving needs only acid, which is appended to the base URL.
     */
    public void adopt(int acid) {
        if (Mutils.isNetworkAvailable()) {
            if (!isViewAttached()) {
                return;
            }
            // For example, acid 42 gives the base text followed by "42".
            final String url = UrlConfig.agentAudit + acid;
            DataModel.request("com.prisanor.FeiNuoAgent.model.more.AgentAuditModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject js = new JSONObject(data);
                                // Only the code is read; nothing else in the response is used.
                                if ("200".equals(js.getString("code"))) {
                                    getView().showAdopt();
                                } else {
                                    ToastUtils.showToast(js.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            // On failure only showErr runs, and showAdopt is not called.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }
    }

    /**
     * Refusing works like adopt but also sends the stored user id.
     */
    public void refuse(int acid) {
        if (Mutils.isNetworkAvailable()) {
            if (!isViewAttached()) {
                return;
            }
            // The value is -1 when no "userId" is stored.
            final int uid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
            // The URL ends with "&note=" and nothing after it, so the refusal carries no reason
            // text.
            final String url = UrlConfig.refBpm + acid + "&uid=" + uid + "&note=";
            // The request goes through a different model name than adopt.
            DataModel.request("com.prisanor.FeiNuoAgent.model.more.RefBpmModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject js = new JSONObject(data);
                                if ("200".equals(js.getString("code"))) {
                                    getView().showRefuse();
                                } else {
                                    ToastUtils.showToast(js.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            // On failure only showErr runs, and showRefuse is not called.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        } else {
            // When offline, only a fixed network-settings toast is shown and nothing is sent.
            ToastUtils.showToast("请检查您的网络设置");
        }
    }
}
