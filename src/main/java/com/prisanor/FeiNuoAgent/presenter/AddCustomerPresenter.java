package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.AddCustomerIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;

public class AddCustomerPresenter extends BasePresenter<AddCustomerIView> {

    public void addCustomer(String name, int phone_model, String phone, String intent_achipin, String payments_nature, String cart_model, String delivery_time, String Loan_amount, String buy_type, String auto_loan, String relevant_part_sys, String address){

    }

    /**
     * Does nothing when the view is detached, and only shows a toast when offline. The uid read
     * here, with a default of -1, is not sent with the request.
     */
    public void addCustomerNew(String name, int gender, String phone, String language, int rankid) {
        if (Mutils.isNetworkAvailable()){
            if (isViewAttached()) {
                int uid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String addCustomerUrl = UrlConfig.addCustomer;
                LoggerUtil.i("客户预约URL：" + addCustomerUrl);

                // The params order is fixed by AddCustomerModel: three "0" placeholders, then
                // name, gender, phone, language, rankid and a fixed brand label.
                DataModel.request("com.prisanor.FeiNuoAgent.model.AddCustomerModel")
                        .url(addCustomerUrl)
                        .params("0", "0", "0", name, gender + "", phone, language + "",  rankid + "", "金诺")
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                LoggerUtil.i("客户预约：" + result);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Codes 200 and 250 both reach the view as their numeric
                                    // value; any other code only shows errdes as a toast. A JSON
                                    // error is just logged, so the view gets no result.
                                    if (jsonObject.getString("code").equals("200")){
                                        getView().addCustomerResult(200);
                                    } else if (jsonObject.getString("code").equals("250")){
                                        getView().addCustomerResult(250);
                                    } else {
                                        ToastUtils.showToast(jsonObject.getString("errdes"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            // A network failure calls nothing on the view here; onComplete still
                            // hides the loading indicator.
                            @Override
                            public void onFailure(String errorMsg) {

                            }

                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }
                        });
            }
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }

    }
}
