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

    /**
     * ReportCustomerActivity's booking: AddCustomerModel posts the region, phone, project, name,
     * visitor count and the agent; the ID number and the rest of the visit details have no field in it.
     */
    public void addCustomer(String tel, int pid, String shen, String shi, String qu, String name, String identity, String dfNum, String homeNum, String lrNum, String xhNum, String ryJson){
        if (Mutils.isNetworkAvailable()){
            if (isViewAttached()) {
                int uid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                send(shen, shi, qu, tel, pid + "", name, dfNum, uid + "", "");
            }
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }
    }

    /**
     * Does nothing when the view is detached, and only shows a toast when offline. The agent is
     * the userId the caller hands in.
     */
    public void addCustomerNew(String phone, int projectId, String name, String count, int userId) {
        if (Mutils.isNetworkAvailable()){
            if (isViewAttached()) {
                // The params order is fixed by AddCustomerModel: three "0" placeholders, then
                // tel, pid, name, num, uid and a fixed brand label.
                send("0", "0", "0", phone, projectId + "", name, count,  userId + "", "金诺");
            }
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }

    }

    /** Posts AddCustomerModel's fields (shen, shi, qu, tel, pid, name, num, uid, channel); codes 200 and 250 reach the view. */
    private void send(String... params) {
                String addCustomerUrl = UrlConfig.addCustomer;
                LoggerUtil.i("客户预约URL：" + addCustomerUrl);
                DataModel.request("com.prisanor.FeiNuoAgent.model.AddCustomerModel")
                        .url(addCustomerUrl)
                        .params(params)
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
}
