/*
 * Requests one insurance record by id and passes it to the view as a single
 * InsuranceDetailBean.RetvalueBean. The request is sent only while a view is attached. onBefore
 * shows loading and onComplete hides it. On code "200" the eleven fields of the retvalue object
 * are copied into the bean; any other code toasts errdes through the app's own ToastUtils, which
 * is called without a context. On failure the view's showErr is called.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.InsuranceDetailBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.InsuranceDetailIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class InsuranceDetailPresenter extends BasePresenter<InsuranceDetailIView> {

    //获取保险产品
    public void getInsuranceDetail(int id) {
        if (isViewAttached()) {
            // The id is appended as a named parameter; for id 8 the URL is
            // UrlConfig.insuranceInfoDetail followed by "id=8".
            String url = UrlConfig.insuranceInfoDetail + "id=" + id;
            DataModel.request("com.prisanor.FeiNuoAgent.model.InsuranceDetailModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.getString("code").equals("200")) {
                                    // retvalue is parsed as a single JSON object; a missing key or
                                    // text that is not an object throws and ends in the catch.
                                    JSONObject retvalueObj = new JSONObject(object.getString("retvalue"));
                                    // id and key_id are read as ints and the other nine keys as
                                    // strings, in the order the constructor expects them.
                                    InsuranceDetailBean.RetvalueBean bean = new InsuranceDetailBean.RetvalueBean(JsonParseUtil.getInt(retvalueObj,"id")
                                            ,JsonParseUtil.getInt(retvalueObj,"key_id")
                                            ,JsonParseUtil.getStr(retvalueObj,"name")
                                            ,JsonParseUtil.getStr(retvalueObj,"identity")
                                            ,JsonParseUtil.getStr(retvalueObj,"addtime")
                                            ,JsonParseUtil.getStr(retvalueObj,"policy_number")
                                            ,JsonParseUtil.getStr(retvalueObj,"marketing_unit")
                                            ,JsonParseUtil.getStr(retvalueObj,"effective_time")
                                            ,JsonParseUtil.getStr(retvalueObj,"due_time")
                                            ,JsonParseUtil.getStr(retvalueObj,"company")
                                            ,JsonParseUtil.getStr(retvalueObj,"content"));
                                    getView().showInsuranceDetail(bean);
                                } else {
                                    ToastUtils.showToast(object.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed, so neither showInsuranceDetail
                                // nor showErr is called for it.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Failure only calls showErr and delivers no bean, so the view keeps
                            // whatever it showed before.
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
