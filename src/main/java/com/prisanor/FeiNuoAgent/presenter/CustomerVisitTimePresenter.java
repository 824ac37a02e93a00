/*
 * Fetches visit-time entries for one user and delivers them to the CustomerVisitTimeIView as a
 * list of VisitTimeBean. getVisitTimeData appends the id to UrlConfig.customer_visit_time and
 * requests it through DataModel under the GetCustomerInfoModel name. It fills each bean through
 * setters from the retvalue array. Server-side errors go to the view's own showToast, and the
 * callback drives the loading and refresh indicators.
 */
package com.prisanor.FeiNuoAgent.presenter;

import android.util.Log;

import com.prisanor.FeiNuoAgent.bean.VisitTimeBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.CustomerVisitTimeIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerVisitTimePresenter extends BasePresenter<CustomerVisitTimeIView> {

    public void getVisitTimeData(int userId){
        if (isViewAttached()){
            // The id is appended with no parameter name or separator, so the base must already end
            // where the id belongs; userId 9 gives base + "9".
            String url = UrlConfig.customer_visit_time + userId;
            Log.d("zero", "CustomerVisitTimePresenter getVisitTimeData: url="+url);
            DataModel.request("com.prisanor.FeiNuoAgent.model.GetCustomerInfoModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject object = new JSONObject(s);
                                if (object.getString("code").equals("200")){
                                    List<VisitTimeBean> visitTimeBeans = new ArrayList<>();
                                    // retvalue is read directly as an array, and each field with
                                    // getString. A missing name, visit or addtime therefore
                                    // throws, is caught below, and drops the whole list rather
                                    // than just that entry.
                                    JSONArray jsonArray = object.getJSONArray("retvalue");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject o = jsonArray.getJSONObject(i);
                                        VisitTimeBean visitTimeBean = new VisitTimeBean();
                                        visitTimeBean.setName(o.getString("name"));
                                        visitTimeBean.setVisit(o.getString("visit"));
                                        visitTimeBean.setAddtime(o.getString("addtime"));
                                        visitTimeBeans.add(visitTimeBean);
                                    }

                                    // An empty retvalue array still reaches the view, as an empty
                                    // list rather than null.
                                    getView().setVisitTimeList(visitTimeBeans);
                                }else {
                                    getView().showToast(object.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure setVisitTimeList receives null, so the view must handle a
                            // null list. stopRefish runs here and again in onComplete.
                            getView().showErr();
                            getView().setVisitTimeList(null);
                            getView().stopRefish();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().stopRefish();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }
    }

}
