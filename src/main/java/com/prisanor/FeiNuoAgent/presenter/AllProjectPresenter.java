/*
 * Loads the full, unpaged project list and reduces each entry to its id and name before handing
 * the list to the attached AllProjectIView. Each element of the retvalue array wraps its project
 * in an fthProject object, which is unwrapped and read through JsonParseUtil. Loading is shown
 * around the request. On failure the view gets showErr, followed by a null list.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.AllProjectBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.iView.AllProjectIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * 查询全部项目
 */
public class AllProjectPresenter extends BasePresenter<AllProjectIView> {
    public void  newselectnopageproject() {
        //查询无分页的项目接口
        if (isViewAttached()) {
            String url= HomeUrlConfig.newselectnopageproject;
            DataModel.request("com.prisanor.FeiNuoAgent.model.AllProjectDataModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject=new JSONObject(result);
                                // For example, retvalue [{"fthProject":{"id":4,"name":"X"}}]
                                // becomes one FthProjectBean(4, "X"); any other fields in each
                                // element are ignored.
                                if ("200".equals(jsonObject.getString("code"))){

                                   List<AllProjectBean.RetvalueBean.FthProjectBean> allprolist=new ArrayList<>();
                                    JSONArray retvalue=new JSONArray(jsonObject.getString("retvalue"));
                                    for (int i = 0;i<retvalue.length();i++){
                                        JSONObject objret = new JSONObject( retvalue.get(i).toString());
                                        // An element without fthProject throws JSONException,
                                        // which abandons the whole list, so showAllProject is not
                                        // called.
                                        JSONObject fthProjectjo=new JSONObject(objret.getString("fthProject"));
                                        allprolist.add(new AllProjectBean.RetvalueBean.FthProjectBean(JsonParseUtil.getInt(fthProjectjo,"id"),
                                                JsonParseUtil.getStr(fthProjectjo,"name")));

                                    }
                                    getView().showAllProject(allprolist);
                                }else {
                                    // A code other than "200" only shows a toast with errdes.
                                    // Unlike the failure path, the view receives no null list
                                    // here.
                                    ToastUtils.showToast(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            getView().showErr();
                            // The view must accept null here, because the failure path passes null
                            // rather than an empty list.
                            getView().showAllProject(null);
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
