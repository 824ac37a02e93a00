package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.ProjectBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.ProjectListIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class ProjectListPresenter extends BasePresenter<ProjectListIView> {
    public void getProjectList(int uid) {
        // The network check comes first; when offline the toast still calls getView(), which needs
        // an attached view.
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // The uid is appended straight after the base URL, which must already end with "?"
                // or "&".
                String url = UrlConfig.getProjectList + "uid=" + uid;

                DataModel.request("com.prisanor.FeiNuoAgent.model.ProjectListModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);

                                    if (jsonObject.getString("code").equals("200")) {
                                        List<ProjectBean.RetvalueBean> list = new ArrayList<>();
                                        JSONArray retvalue = new JSONArray(jsonObject.getString("retvalue"));
                                        for (int i = 0; i < retvalue.length(); i++) {
                                            List<ProjectBean.RetvalueBean.RestMapBean> restMapBeanList = new ArrayList<>();
                                            JSONObject obj = new JSONObject(retvalue.get(i).toString());

                                            // Each item holds its project as a nested "fthProject"
                                            // object; only id and name are kept. restMapBeanList
                                            // is built and never filled or used.
                                            JSONObject fthProject = new JSONObject(obj.getString("fthProject"));
                                            ProjectBean.RetvalueBean.FthProjectBean fthProjectBean =
                                                    new ProjectBean.RetvalueBean.FthProjectBean(
                                                            JsonParseUtil.getInt(fthProject, "id"),
                                                            JsonParseUtil.getStr(fthProject, "name")
                                                    );

                                            list.add(new ProjectBean.RetvalueBean(fthProjectBean));
                                        }
                                        getView().showProjectList(list);
                                    } else {
                                        // Non-200 replies show "errdes"; showProjectList is not
                                        // called.
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(String error) {
                                // Unlike the other list presenters, failure does not send null to
                                // the view.
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            // Plain text toast shown when no network is available.
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }
}
