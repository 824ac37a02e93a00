/*
 * Fetches one customer's detail record and gives it to the view as a
 * CustomerInfoBean.RetvalueBean. customerInfo checks network availability first; when offline it
 * only shows a toast and sends nothing. Otherwise it builds a URL from the two ids and the stored
 * user id. The "retvalue" object of a "200" response is mapped field by field, and any other code
 * shows "errdes" as a toast. On failure the view gets an error and null, and loading is hidden.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.CustomerInfoIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class CustomerInfoPresenter extends BasePresenter<CustomerInfoIView>  {
    public void customerInfo(int taseingid, int recommendid) {
        // The network is checked before the view, so the offline toast appears even when no view
        // is attached.
        if (Mutils.isNetworkAvailable()) {
            if (!isViewAttached()) {
                return;
            }
            // The value is -1 when no "userId" is stored.
            final int uid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
            // For example, taseingid 5, recommendid 7 and uid 12 give the base text followed by
            // "5&pid=7&id=12".
            final String url = UrlConfig.customerInfo + taseingid + "&pid=" + recommendid + "&id=" + uid;
            DataModel.request("com.prisanor.FeiNuoAgent.model.more.CustomerInfoModel")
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
                                if ((js.getString("code")).equals("200")) {
                                    // "retvalue" must be a JSON object, and it is parsed again
                                    // from its text.
                                    JSONObject js2 = new JSONObject(js.getString("retvalue"));

                                    // Thirteen values are passed by position, ints through getInt
                                    // and text through getStr, so their order must match the
                                    // RetvalueBean constructor.
                                    CustomerInfoBean.RetvalueBean data1 = new CustomerInfoBean.RetvalueBean(
                                            JsonParseUtil.getInt(js2,"id"),
                                            JsonParseUtil.getInt(js2,"projectStatus"),
                                            JsonParseUtil.getStr(js2,"identity"),
                                            JsonParseUtil.getInt(js2,"paid"),
                                            JsonParseUtil.getStr(js2,"appreciation"),
                                            JsonParseUtil.getStr(js2,"tel"),
                                            JsonParseUtil.getStr(js2,"name"),
                                            JsonParseUtil.getStr(js2,"setmeal"),
                                            JsonParseUtil.getStr(js2,"pname"),
                                            JsonParseUtil.getInt(js2,"pid"),
                                            JsonParseUtil.getInt(js2,"type"),
                                            JsonParseUtil.getStr(js2,"addtime"),
                                            JsonParseUtil.getStr(js2,"statusString")
                                    );

                                    getView().showCustomerInfo(data1);
                                } else {
                                    ToastUtils.showToast(js.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only logged, and the view receives nothing from
                                // this response.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMessage) {
                            getView().showErr();
                            getView().showCustomerInfo(null);
                            // hideLoading is called here and also in onComplete.
                            getView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        } else {
            // When offline, only a fixed toast asking the user to check network settings is shown,
            // and no view method runs.
            ToastUtils.showToast("请检查您的网络设置");
        }
    }
}
