/*
 * Fetches one customer's detail record by id and delivers it to the CustomerInfoIView as a
 * CustomerInfoBean.RetvalueBean. getCustomerInfoPresenter builds the URL, sends it through
 * DataModel, and in onSuccess walks a two-level tag structure. In that structure, retvalue.lable
 * is an array of groups, and each group has its own label array of id and text pairs. The callback
 * drives the view's loading and refresh indicators. On failure the view receives null as the
 * customer.
 */
package com.prisanor.FeiNuoAgent.presenter;

import android.util.Log;

import com.prisanor.FeiNuoAgent.bean.CustomerInfoBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.CustomerInfoIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.ToastUtils;

import static telvofen.dcloud.io.basis.utils.http.JsonParseUtil.getInt;
import static telvofen.dcloud.io.basis.utils.http.JsonParseUtil.getStr;

public class CustomerInfoPresenter extends BasePresenter<CustomerInfoIView> {
    /**
     * cid is sent under the query name uid, so cid 15 gives base + "uid=15". Nothing is requested
     * while no view is attached, and this method makes no network-availability check.
     */
    public void getCustomerInfoPresenter(int cid){
        if (isViewAttached()){
            String url = UrlConfig.getCustomerInfo + "uid="+cid;
            Log.d("zero", "getCustomerInfoPresenter: url="+url);
            DataModel.request("com.prisanor.FeiNuoAgent.model.GetCustomerInfoModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only the exact text "200" counts as success; any other code
                                // toasts errdes. A JSONException anywhere below is caught and
                                // printed, and the view then receives neither a bean nor null.
                                if (jsonObject.getString("code").equals("200")){
                                    JSONObject retvalueObject = new JSONObject(jsonObject.getString("retvalue"));
                                    // This is the outer array of groups. Each element carries
                                    // class and classid plus a nested label array, and produces
                                    // one LableBean that owns the LabelBeans built in the inner
                                    // loop.
                                    JSONArray lableArray = new JSONArray(retvalueObject.getString("lable"));
                                    List<CustomerInfoBean.RetvalueBean.LableBean> lables = new ArrayList<>();
                                    for (int i = 0; i < lableArray.length(); i++){
                                        JSONObject lableObject = new JSONObject(lableArray.get(i).toString());
                                        // A fresh list for each group keeps each group's labels
                                        // separate. A group whose label array is empty still gets
                                        // a LableBean, with an empty list.
                                        List<CustomerInfoBean.RetvalueBean.LableBean.LabelBean> labels = new ArrayList<>();
                                        JSONArray labelArray = new JSONArray(lableObject.getString("label"));
                                        for (int j = 0; j < labelArray.length(); j++){
                                            JSONObject labelObject = new JSONObject(labelArray.get(j).toString());

                                            // Each inner element gives a labelid and label pair,
                                            // kept in response order within its group.
                                            CustomerInfoBean.RetvalueBean.LableBean.LabelBean labelBean =
                                                    new CustomerInfoBean.RetvalueBean.LableBean.LabelBean(getInt(labelObject, "labelid"), getStr(labelObject, "label"));
                                            labels.add(labelBean);
                                        }
                                        CustomerInfoBean.RetvalueBean.LableBean lableBean =
                                                new CustomerInfoBean.RetvalueBean.LableBean(getStr(lableObject, "class"), getInt(lableObject, "classid"), labels);
                                        lables.add(lableBean);
                                    }

                                    // The constructor takes its arguments by position. The keys
                                    // are read in the order id, identity, sex, complete, address,
                                    // select, age, tel, name, note, then the parsed groups, then
                                    // power, and this must match RetvalueBean's parameter order.
                                    CustomerInfoBean.RetvalueBean retvalueBean = new CustomerInfoBean.RetvalueBean(getInt(retvalueObject, "id"),
                                            getStr(retvalueObject, "identity"), getStr(retvalueObject, "sex"), getStr(retvalueObject, "complete"),
                                            getStr(retvalueObject, "address"), getStr(retvalueObject, "select"), getInt(retvalueObject, "age"),
                                            getStr(retvalueObject, "tel"), getStr(retvalueObject, "name"), getStr(retvalueObject, "note"), lables,
                                            getInt(retvalueObject, "power"));
                                    getView().showCustomerInfo(retvalueBean);
                                }else {
                                    ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure the view shows the error, stops refreshing and gets null
                            // from showCustomerInfo, so that handler must accept null. stopRefresh
                            // is also called again in onComplete.
                            getView().showErr();
                            getView().stopRefresh();
                            getView().showCustomerInfo(null);
                        }

                        @Override
                        public void onComplete() {
                            // Loading and refresh are both cleared here, pairing with the
                            // showLoading call in onBefore.
                            getView().hideLoading();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }
    }
}
