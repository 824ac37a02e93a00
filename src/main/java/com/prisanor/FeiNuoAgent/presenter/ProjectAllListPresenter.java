package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.ColonelProjectbean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.iView.ProjectAllListIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.request.HomeRequestField;
import com.prisanor.FeiNuoAgent.request.HomeUrlConfig;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class ProjectAllListPresenter extends BasePresenter<ProjectAllListIView> {
    /**
     * Page counter for getProjectMore; starts at 2 because the first page comes from a list
     * request, and each successful list request resets it to 2.
     */
    private int num = 2;
    /**
     * Holds the list last shown; getProjectMore appends into it, or sets it when no list request
     * has succeeded yet.
     */
    private ColonelProjectbean.RetvalueBean bean;
    public void getProjectList(boolean isUp,int sel) {
        int userid= HomeRequestField.getUserId(getView().getContext());
        // Page size is fixed at 10 here; sel is passed as the page number.
        requestProjectList(isUp,sel,10,userid);
    }
    public void getProjectListSingUp(boolean isUp,int sel) {
        int userid= HomeRequestField.getUserId(getView().getContext());
        selectprojectsingup(isUp,sel,10,userid);
    }
    public void requestProjectList(final boolean flag,int n,int size,int userId) {
        if (isViewAttached()) {
            String url = HomeUrlConfig.selectprojectpage;
            DataModel.request("com.prisanor.FeiNuoAgent.model.ProjectDataModel")
                    .url(url)
                    .params(userId+"",n+"",size+"")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);

                                if ("200".equals(jsonObject.getString("code"))) {
                                    List<ColonelProjectbean.RetvalueBean.ListBean> list = new ArrayList<>();
                                    JSONObject retvalk=new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray values = new JSONArray(retvalk.getString("list"));
                                    for (int i = 0; i < values.length(); i++) {
                                        JSONObject obj = new JSONObject(values.get(i).toString());
                                        list.add(new ColonelProjectbean.RetvalueBean.ListBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "name")));
                                    }
                                      bean = new ColonelProjectbean.RetvalueBean(list);
                                    // Both branches show the list; only a refresh (flag true) also
                                    // tells the adapter to redraw.
                                    if (flag) {
                                        getView().showProjectList(bean);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showProjectList(bean);
                                    }
                                    // Resets paging so the next "more" request asks for page 2
                                    // after this page was loaded.
                                    num = 2;
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            getView().showProjectList(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().stopRefresh();
                        }
                    });
        }
    }
    public void selectprojectsingup(final boolean flag,int n,int size,int userId) {
        if (isViewAttached()) {
            String url = HomeUrlConfig.selectprojectsingup;
            DataModel.request("com.prisanor.FeiNuoAgent.model.SelectProjectSingUp")
                    .url(url)
                    .params(userId+"",n+"",size+"","1")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if ("200".equals(jsonObject.getString("code"))) {
                                    List<ColonelProjectbean.RetvalueBean.ListBean> list = new ArrayList<>();
                                    JSONObject retvalk=new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray values = new JSONArray(retvalk.getString("list"));
                                    for (int i = 0; i < values.length(); i++) {
                                        JSONObject obj = new JSONObject(values.get(i).toString());
                                        list.add(new ColonelProjectbean.RetvalueBean.ListBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "name")));
                                    }
                                    bean = new ColonelProjectbean.RetvalueBean(list);
                                    if (flag) {
                                        getView().showProjectList(bean);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showProjectList(bean);
                                    }
                                    num = 2;
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            getView().showProjectList(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().stopRefresh();
                        }
                    });
        }

    }

    /**
     * Loads the next page into the list already shown; the user id comes from HomeRequestField.
     */
    public void getProjectMore() {
        if (isViewAttached()) {
            int userId= HomeRequestField.getUserId(getView().getContext());
            // With no list shown yet (the first load failed), the first page is asked for.
            if (bean == null) num = 1;
            String url = HomeUrlConfig.selectprojectpage;
            DataModel.request("com.prisanor.FeiNuoAgent.model.ProjectDataModel")
                    .url(url)
                    .params(userId+"",num+"","10")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if ("200".equals(jsonObject.getString("code"))) {
                                    List<ColonelProjectbean.RetvalueBean.ListBean> list = new ArrayList<>();
                                    JSONObject retvalk=new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray values = new JSONArray(retvalk.getString("list"));
                                    for (int i = 0; i < values.length(); i++) {
                                        JSONObject obj = new JSONObject(values.get(i).toString());
                                        list.add(new ColonelProjectbean.RetvalueBean.ListBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "name")));
                                    }
                                    ColonelProjectbean.RetvalueBean newBean = new ColonelProjectbean.RetvalueBean(list);
                                    // Appends in place to the shown bean's list, so the view must
                                    // display that same list object; if bean is still null this
                                    // page is shown as the list.
                                    if (bean == null) {
                                        bean = newBean;
                                        getView().showProjectList(bean);
                                    } else {
                                        bean.getList().addAll(newBean.getList());
                                    }
                                    getView().notifyAdapter();
                                    // Advances only on a 200 reply, so a failed page is requested
                                    // again next time.
                                    num++;
                                } else {
                                    ToastUtils.showToast(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            // A failure here hands the view null, which may clear rows already
                            // loaded rather than only stopping the load.
                            getView().showProjectList(null);
                        }

                        @Override
                        public void onComplete() {
                            // The adapter is notified again here, so it runs even when parsing
                            // fails or the code is not 200.
                            getView().notifyAdapter();
                            getView().hideLoading();
                            getView().stopRefresh();
                        }
                    });
        }
    }
}
