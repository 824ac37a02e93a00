/*
 * Loads the insurance entries filed under one key_id and passes them to the view as a list. Each
 * element of the retvalue array wraps a nested "fthinsurance" object. That object is parsed into a
 * FthinsuranceBean and paired with the element's "type" in a RetvalueBean. onBefore shows loading
 * and onComplete hides it. On a non-"200" code errdes is toasted; on failure the view gets showErr
 * followed by a null list.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.InsuranceListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.InsuranceListIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * 获取保险产品列表
 */
public class InsuranceListPresenter extends BasePresenter<InsuranceListIView> {

    public void getinsuranceList(int key_id) {
        if (isViewAttached()) {
            // For key_id 3 the URL is UrlConfig.insuranceInfoList followed by "key_id=3".
            String url = UrlConfig.insuranceInfoList + "key_id=" + key_id ;
            DataModel.request("com.prisanor.FeiNuoAgent.model.InsuranceListModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The list is created before the code check but reaches the view
                                // only when the code is "200".
                                List<InsuranceListBean.RetvalueBean> list = new ArrayList<>();
                                InsuranceListBean.RetvalueBean retvalueBean;
                                if (jsonObject.getString("code").equals("200")) {
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("retvalue"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                        // Every element must contain "fthinsurance"; if one lacks
                                        // it, getString throws and the entire list is dropped.
                                        JSONObject objectFth = new JSONObject(object.getString("fthinsurance"));
                                        // The eleven nested fields are read in constructor order,
                                        // with id and key_id as ints and the rest as strings.
                                        InsuranceListBean.RetvalueBean.FthinsuranceBean fthinsuranceBean = new InsuranceListBean.RetvalueBean.FthinsuranceBean(JsonParseUtil.getInt(objectFth,"id")
                                                ,JsonParseUtil.getInt(objectFth,"key_id")
                                                ,JsonParseUtil.getStr(objectFth,"name")
                                                ,JsonParseUtil.getStr(objectFth,"identity")
                                                ,JsonParseUtil.getStr(objectFth,"addtime")
                                                ,JsonParseUtil.getStr(objectFth,"policy_number")
                                                ,JsonParseUtil.getStr(objectFth,"marketing_unit")
                                                ,JsonParseUtil.getStr(objectFth,"effective_time")
                                                ,JsonParseUtil.getStr(objectFth,"due_time")
                                                ,JsonParseUtil.getStr(objectFth,"company")
                                                ,JsonParseUtil.getStr(objectFth,"content"));
                                        // Each entry pairs the nested insurance bean with the
                                        // outer element's "type" value.
                                        retvalueBean = new InsuranceListBean.RetvalueBean(fthinsuranceBean
                                                ,JsonParseUtil.getString(object,"type"));
                                        list.add(retvalueBean);
                                    }
                                    // Entries keep the server's order; an empty array produces an
                                    // empty list for the view.
                                    getView().showInsuranceList(list);
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Both calls run on failure, showErr first and then a null list, so
                            // showInsuranceList must handle null.
                            getView().showErr();
                            getView().showInsuranceList(null);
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
