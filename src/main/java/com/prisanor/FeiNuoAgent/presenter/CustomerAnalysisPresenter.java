/*
 * Loads a customer-analysis summary for one user id and passes it to the attached
 * CustomerAnalysisIView. getCustomerAnalysis first checks the network and then checks that a view
 * is attached. It then builds the request URL and runs the request through DataModel with an
 * anonymous BaseCallback. When the response code is "200", it parses retvalue into a RetvalueBean
 * and a parallel int array of the per-item num values. The array is kept in listNums, and the bean
 * and the array go to the view together.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.CustomerAnalysisBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.CustomerAnalysisIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static telvofen.dcloud.io.basis.utils.http.JsonParseUtil.getInt;
import static telvofen.dcloud.io.basis.utils.http.JsonParseUtil.getStr;

public class CustomerAnalysisPresenter extends BasePresenter<CustomerAnalysisIView> {
    /**
     * Holds the num values from the last successful parse, in the same order as the bean's list.
     * Each parse replaces it with a new array rather than appending, and the only read is when it
     * is handed to the view.
     */
    private int[] listNums;

    public void getCustomerAnalysis(int uid) {
        // With no network, no request is made and only a fixed toast is shown. With a network but
        // no attached view, nothing happens at all.
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // The user id is appended straight after the base address with no separator, so
                // any "?" or "&" must already be in UrlConfig.getCustomerAnalysis. For example,
                // uid 42 gives base + "userid=42".
                String url = UrlConfig.getCustomerAnalysis + "userid=" + uid;
                DataModel.request("com.prisanor.FeiNuoAgent.model.CustomerAnalysisModel").url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Success is an exact text match on "200"; any other code
                                    // toasts errdes. A missing code, retvalue or list throws
                                    // JSONException, which is printed, and the view then gets
                                    // neither data nor an error callback.
                                    if (jsonObject.getString("code").equals("200")) {
                                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                        JSONArray jsonArray = new JSONArray(jsonObject1.getString("list"));
                                        List<CustomerAnalysisBean.RetvalueBean.ListBean> list = new ArrayList<>();
                                        // The array is sized before the loop so that index i lines
                                        // up with list position i. For list
                                        // [{num:3,name:"a"},{num:5,name:"b"}] it becomes {3,5}.
                                        listNums = new int[jsonArray.length()];
                                        CustomerAnalysisBean.RetvalueBean.ListBean listBean;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                            listBean = new CustomerAnalysisBean.RetvalueBean.ListBean(getInt(object, "num"), getStr(object, "name"));
                                            listNums[i] = getInt(object, "num");
                                            list.add(listBean);
                                        }

                                        // The six integer fields are read from retvalue itself,
                                        // alongside the list. They are passed positionally as
                                        // invest, yanglao, personal, abroad, scenic and culture,
                                        // so this order must match the RetvalueBean constructor.
                                        CustomerAnalysisBean.RetvalueBean retvalueBean = new CustomerAnalysisBean.RetvalueBean(getInt(jsonObject1, "invest"),
                                                getInt(jsonObject1, "yanglao"), getInt(jsonObject1, "personal"), getInt(jsonObject1, "abroad"), getInt(jsonObject1, "scenic"),
                                                getInt(jsonObject1, "culture"), list);
                                        getView().getAnalysis(retvalueBean, listNums);
                                    } else {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                // A failure only reports the error here and does not clear loading
                                // itself; the loading indicator is hidden in onComplete.
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }

                            @Override
                            public void onBefore() {
                                // This showLoading call pairs with the hideLoading call in
                                // onComplete.
                                getView().showLoading();
                            }
                        });

            }
        }else {
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }
}
