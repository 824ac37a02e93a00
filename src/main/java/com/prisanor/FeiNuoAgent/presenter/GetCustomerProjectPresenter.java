/*
 * Fetches one customer's record, with the customer's projects and each project's team, and passes
 * the assembled CustomerProjectBean.RetvalueBean to the view. The request goes out only while a
 * view is attached. The callback's onBefore shows loading, and onComplete and onFailure hide it.
 * When the response code is "200", the nested JSON is parsed bottom-up into beans; any other code
 * shows the server's errdes text as a toast. On failure showResult receives null, so the view has
 * to accept a null result.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.CustomerProjectBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.GetCustomerProjectIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * 获取客户项目
 */
public class GetCustomerProjectPresenter extends BasePresenter<GetCustomerProjectIView>{

    public void getCustomerProject(int id) {
        if (isViewAttached()) {
            // The signed-in user's id is read from shared preferences under "userId" with -1
            // passed as the fallback, so a missing value still builds a URL, ending in pid=-1.
            int stringPreference = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);

            // The customer id goes into uid and the stored user id into pid; for id 15 and a
            // stored id 7 the query part reads "uid=15&pid=7".
            String url = UrlConfig.getCustomerProject + "uid=" + id + "&pid=" + stringPreference;
            DataModel.request("com.prisanor.FeiNuoAgent.model.GetCustomerProjectModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only the exact string "200" counts as success; every other code
                                // goes to the errdes toast and no result reaches the view.
                                if (jsonObject.getString("code").equals("200")) {
                                    // retvalue is read as a string and parsed again, so it must
                                    // hold a JSON object; if the key is absent getString throws
                                    // JSONException and this response ends in the catch below.
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    CustomerProjectBean.RetvalueBean retvalueBean;
                                    // Projects are gathered first and handed to the customer bean
                                    // after the loop, so the customer's own fields are read last.
                                    List<CustomerProjectBean.RetvalueBean.ProjectBean> projectBeans = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("project"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // A new team list for each project keeps each project's
                                        // members apart; a single shared list would give every
                                        // project the same merged team.
                                        List<CustomerProjectBean.RetvalueBean.ProjectBean.TeamBean> teamBeans = new ArrayList<>();
                                        JSONObject projectObj = new JSONObject(jsonArray.get(i).toString());
                                        // Every project element needs a "team" array; one element
                                        // without it throws and aborts the whole parse, not just
                                        // that project.
                                        JSONArray jsonArray1 = new JSONArray(projectObj.getString("team"));
                                        for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                                            JSONObject obj = new JSONObject(jsonArray1.get(i1).toString());
                                            teamBeans.add(new CustomerProjectBean.RetvalueBean.ProjectBean.TeamBean(JsonParseUtil.getInt(obj,"ascription")
                                                    ,JsonParseUtil.getStr(obj,"name")
                                                    ,JsonParseUtil.getStr(obj,"tel")
                                                    ,JsonParseUtil.getStr(obj,"pname")
                                                    ,JsonParseUtil.getStr(obj,"img")
                                                    ,JsonParseUtil.getStr(obj,"type")));
                                        }
                                        // Arguments are positional and must follow the ProjectBean
                                        // constructor's order; keys such as "pojectStatus" and
                                        // "hous" are looked up exactly as spelled and must match
                                        // the server's keys.
                                        projectBeans.add(new CustomerProjectBean.RetvalueBean.ProjectBean(JsonParseUtil.getInt(projectObj,"id")
                                                ,JsonParseUtil.getStr(projectObj,"addtime")
                                                ,JsonParseUtil.getStr(projectObj,"source")
                                                ,JsonParseUtil.getInt(projectObj,"status")
                                                ,JsonParseUtil.getStr(projectObj,"pojectStatus")
                                                ,JsonParseUtil.getStr(projectObj,"pname")
                                                ,JsonParseUtil.getStr(projectObj,"hous")
                                                ,JsonParseUtil.getInt(projectObj,"pid")
                                                ,JsonParseUtil.getStr(projectObj,"visitTime")
                                                ,teamBeans));
                                    }
                                    retvalueBean = new CustomerProjectBean.RetvalueBean(JsonParseUtil.getInt(jsonObject1,"id")
                                            ,JsonParseUtil.getStr(jsonObject1,"sex")
                                            ,JsonParseUtil.getStr(jsonObject1,"address")
                                            ,JsonParseUtil.getInt(jsonObject1,"age")
                                            ,JsonParseUtil.getStr(jsonObject1,"tel")
                                            ,JsonParseUtil.getStr(jsonObject1,"name")
                                            ,JsonParseUtil.getInt(jsonObject1,"star")
                                            ,JsonParseUtil.getStr(jsonObject1,"follow")
                                            ,JsonParseUtil.getStr(jsonObject1,"usertel")
                                            ,projectBeans);
                                    // The result is delivered only here; hiding the loading
                                    // indicator is left to onComplete.
                                    getView().showResult(retvalueBean);
                                }else {
                                    ToastUtils.show(getView().getContext(),jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A malformed or incomplete response is only printed, so the view
                                // gets neither a result nor a toast for it.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            // Failure hides loading itself and passes null, which the view must
                            // treat as "no data".
                            getView().hideLoading();
                            getView().showResult(null);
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
