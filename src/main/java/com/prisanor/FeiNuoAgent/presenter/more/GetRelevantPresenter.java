/*
 * Loads the team members related to an id and passes them to the view as a list of
 * RelevantTeamBean.RetvalueBean. getTeam takes all three ids from the caller rather than from
 * stored preferences and builds the URL. On code "200" it maps each element of the "retvalue"
 * array. Other codes toast "errdes". A failure shows an error, passes null and stops the refresh.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.RelevantTeamBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.GetRelevantIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class GetRelevantPresenter extends BasePresenter<GetRelevantIView> {
    /**
     * Here uid is a parameter, not read from SpUtil.
     */
    public void getTeam(int id, int pid, int uid) {
        if (!isViewAttached()) {
            return;
        }
        // For example, id 1, pid 2 and uid 3 give the base text followed by "1&pid=2&uid=3".
        final String url = UrlConfig.getRelevantTeams + id + "&pid=" + pid + "&uid=" + uid;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.GetRelevantModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject js = new JSONObject(data);
                            if ((js.getString("code")).equals("200")) {
                                List<RelevantTeamBean.RetvalueBean> list = new ArrayList<>();
                                // "retvalue" must be an array; an empty array gives an empty list
                                // to showTeams.
                                JSONArray jsonarray = new JSONArray(js.getString("retvalue"));
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject data1 = new JSONObject(jsonarray.get(i).toString());
                                    // "ascription" is read as an int while "type" is read as text;
                                    // the six values follow the constructor's order.
                                    RelevantTeamBean.RetvalueBean bean = new RelevantTeamBean.RetvalueBean(
                                            JsonParseUtil.getInt(data1,"ascription"),
                                            JsonParseUtil.getStr(data1,"name"),
                                            JsonParseUtil.getStr(data1,"tel"),
                                            JsonParseUtil.getStr(data1,"pname"),
                                            JsonParseUtil.getStr(data1,"img"),
                                            JsonParseUtil.getStr(data1,"type")
                                    );
                                    list.add(bean);
                                }
                                // The plain list is passed to the view, with no wrapper bean.
                                getView().showTeams(list);
                            } else {
                                ToastUtils.showToast(js.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged, so the view gets no list and no toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        getView().showErr();
                        // On failure the view receives null rather than an empty list.
                        getView().showTeams(null);
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().stopRefresh();
                    }
                });

    }
}
