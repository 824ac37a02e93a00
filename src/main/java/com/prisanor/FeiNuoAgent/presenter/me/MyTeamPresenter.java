/*
 * Loads the signed-in user's team members for a refreshable list. getMyTeamlist builds the URL
 * from the saved user id, logs it, and sends it through DataModel. On a "200" code it parses
 * retvalue's "team" array into TeamBean objects and passes the list to showTeam. onComplete stops
 * the view's refresh, and onFailure stops it too. A failure also passes null to showTeam.
 */
package com.prisanor.FeiNuoAgent.presenter.me;

import com.prisanor.FeiNuoAgent.bean.MyTeamBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.MyTeamIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.LoggerUtil;
import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

/**
 * 作 用：我的团队
 */

public class MyTeamPresenter extends BasePresenter<MyTeamIView> {

    public void getMyTeamlist() {
        if (isViewAttached()) {


            // A missing saved id is sent as uid=-1.
            int userId = SpUtil.getInstance(getView().getContext()).getInt("userId",-1);
            //我的团队
            String url = UrlConfig.getTeamList+"uid="+userId;
            LoggerUtil.i("店员管理："+url);
            DataModel.request("com.prisanor.FeiNuoAgent.model.me.MyTeamModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            //返回的数据在此处进行相应的解析
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")){

                                    List<MyTeamBean.RetvalueBean.TeamBean> team=new ArrayList<>();
                                    // retvalue and its team array are read as text and parsed
                                    // again. A missing key raises JSONException, which is only
                                    // printed.
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray teamArray = new JSONArray(jsonObject1.getString("team"));
                                    for (int i = 0; i < teamArray.length(); i++) {
                                        JSONObject object = new JSONObject(teamArray.get(i).toString());
                                        // Fields go into the TeamBean constructor in this order:
                                        // id, deal, tel, name, img, customer and type.
                                        team.add(new MyTeamBean.RetvalueBean.TeamBean(
                                                JsonParseUtil.getInt(object, "id"),
                                                JsonParseUtil.getInt(object, "deal"),
                                                JsonParseUtil.getStr(object, "tel"),
                                                JsonParseUtil.getStr(object, "name"),
                                                JsonParseUtil.getStr(object, "img"),
                                                JsonParseUtil.getInt(object, "customer"),
                                                JsonParseUtil.getInt(object, "type")));
                                    }

                                    // An empty team array still reaches showTeam, as an empty
                                    // list.
                                    getView().showTeam(team);
                                }else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            //返回的异常错误在此处进行相应的解析
                            getView().showErr();
                            // The view gets null here but an empty list from an empty successful
                            // response, so showTeam has to accept null.
                            getView().showTeam(null);
                            // stopRefresh is called here as well as in onComplete, so one failed
                            // request can stop the refresh twice.
                            getView().stopRefresh();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            // Completion ends both the loading indicator and the refresh state.
                            getView().stopRefresh();
                        }

                    });
        }

    }
}
