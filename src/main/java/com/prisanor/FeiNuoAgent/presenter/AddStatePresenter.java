/*
 * Fetches the selected and unselected status labels for a level and a user. It turns both JSON
 * arrays into AddStateBean entries and delivers them together in one RetvalueBean to the attached
 * AddStateIView. No network check runs before the request. Loading is shown before the call and
 * hidden on completion, and a failure calls showErr.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.AddStateBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.AddStateIView;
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
 * 新增状态pre
 */

public class AddStatePresenter extends BasePresenter<AddStateIView> {

    /**
     * 获取已选和未选的状态
     *
     * @param lv1
     * @param userid
     */
    public void getAddState(int lv1, int userid) {
        // When the view is detached, nothing is requested, so none of the callbacks can fire.
        if (isViewAttached()) {
            // UrlConfig.getAddState must end where query values begin. For example, lv1 2 and
            // userid 9 append "lv1=2&userid=9".
            String getAddStateList = UrlConfig.getAddState + "lv1=" + lv1 + "&userid=" + userid;
            DataModel.request("com.prisanor.FeiNuoAgent.model.AddStateModel")
                    .url(getAddStateList)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getString("code").equals("200")) {
                                    // retvalue is read as text and parsed again into an object
                                    // that must hold both the select array and the unselected
                                    // array.
                                    JSONObject object = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray select_ary = new JSONArray(object.getString("select"));

                                    List<AddStateBean.RetvalueBean.SelectBean> selectList = new ArrayList<>();
                                    // Each array element is turned back into text and re-parsed as
                                    // its own JSONObject. For example, select
                                    // [{"id":3,"label":"A"}] yields one SelectBean(3, "A"), while
                                    // an empty array yields an empty list that still reaches the
                                    // view.
                                    for (int i = 0; i < select_ary.length(); i++) {
                                        JSONObject select = new JSONObject(select_ary.get(i).toString());//新建一个JSONObject对象存放数组对象
                                        int id = JsonParseUtil.getInt(select, "id");
                                        String label = JsonParseUtil.getStr(select, "label");
                                        selectList.add(new AddStateBean.RetvalueBean.SelectBean(id, label));
                                    }

                                    // The key is spelled unselected. If it is missing, getString
                                    // throws JSONException, which ends parsing before the view is
                                    // called.
                                    JSONArray unselect_ary = new JSONArray(object.getString("unselected"));

                                    List<AddStateBean.RetvalueBean.UnselectedBean> unselectList = new ArrayList<>();
                                    for (int j = 0; j < unselect_ary.length(); j++) {

                                        JSONObject unselect = new JSONObject(unselect_ary.get(j).toString());//新建一个JSONObject对象存放数组对象
                                        int id = JsonParseUtil.getInt(unselect, "id");
                                        String label = JsonParseUtil.getStr(unselect, "label");
                                        unselectList.add(new AddStateBean.RetvalueBean.UnselectedBean(id, label));
                                    }
                                    // Both lists are complete before the view hears anything, so
                                    // the view never receives a half-parsed result.
                                    AddStateBean.RetvalueBean retvalueBean = new AddStateBean.RetvalueBean(selectList, unselectList);
                                    getView().showAddState(retvalueBean);

                                } else {
                                    // Any code other than "200" only toasts the server's errdes,
                                    // using the view's context, and showAddState is not called.
                                    ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse failure is only printed; the view still gets hideLoading
                                // through onComplete but no data.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            getView().showErr();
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
