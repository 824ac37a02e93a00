/*
 * Loads the list of projects for the logged-in user and passes it to the view together with the
 * caller's isRefresh flag. getProjectManageList reads the stored user id and requests the list
 * through DataModel. On a code "200" reply it maps each element of the "retvalue" array to a
 * ProjectManageListBean.RetvalueBean and wraps them all in one ProjectManageListBean; any other
 * code shows "errdes" as a toast. Unlike the neighbouring presenters it does no connectivity check
 * first. Its onComplete hides the loading view and stops the refresh indicator.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.ProjectManageListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.ProjectManageIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class ProjectManagePresenter extends BasePresenter<ProjectManageIView> {
    /**
     * isRefresh plays no part in the request itself and only reaches the view through
     * showProjectManageResult.
     */
    public void getProjectManageList(boolean isRefresh){
        if (isViewAttached()){
            // When no user id is stored, -1 is appended to the URL.
            int numid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
            String url = UrlConfig.getProjectManageList +numid;

            DataModel.request("com.prisanor.FeiNuoAgent.model.more.ProjectManageModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject obj = new JSONObject(data);
                                String code = obj.getString("code");
                                if ("200".equals(code)) {
                                    // "retvalue" is read as text and re-parsed, so either an array
                                    // or a string holding one is accepted. An empty array yields a
                                    // bean with an empty list, not null.
                                    JSONArray array = new JSONArray(obj.getString("retvalue"));
                                    List<ProjectManageListBean.RetvalueBean> list = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is turned into a string and re-parsed, so
                                        // an element that is not an object throws and no partial
                                        // list reaches the view. For example,
                                        // {"status":1,"projectname":"A","agencyid":3} becomes
                                        // RetvalueBean(1, "A", 3).
                                        JSONObject npsObj = new JSONObject(array.get(i).toString());
                                        ProjectManageListBean.RetvalueBean retvalue = new ProjectManageListBean.RetvalueBean(
                                                JsonParseUtil.getInt(npsObj, "status"),
                                                JsonParseUtil.getStr(npsObj, "projectname"),
                                                JsonParseUtil.getInt(npsObj, "agencyid")
                                        );
                                        list.add(retvalue);
                                    }
                                    ProjectManageListBean bean = new ProjectManageListBean(list);
                                    getView().showProjectManageResult(bean,isRefresh);
                                }  else {
                                    ToastUtils.showToast(obj.getString("errdes"));

                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, and showProjectManageResult is
                                // not called on this path.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            // On a transport failure the view receives a null bean with isRefresh
                            // forced to false, so its showProjectManageResult must accept null.
                            getView().showProjectManageResult(null,false);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            // Placed in onComplete next to hideLoading, so the refresh indicator
                            // is reset together with the loading view.
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
