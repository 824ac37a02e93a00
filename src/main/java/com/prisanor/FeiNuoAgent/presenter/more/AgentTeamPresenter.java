/*
 * Loads the current user's team and hands it to the view as a parsed bean. getAgentTeam reads the
 * stored user id, appends it to the team URL, and parses a reply whose "retvalue" holds the
 * parent's name, phone and image plus a "team" array of members. The callback shows loading before
 * the request and hides it afterwards, stopping the pull-to-refresh as well. On failure it also
 * clears the list by passing null.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.AgentTeamBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.AgentTeamIView;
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

public class AgentTeamPresenter extends BasePresenter<AgentTeamIView> {
    public void getAgentTeam(){
        // Returning early means no request is made while no view is attached, which matters
        // because the user id is read through the view's context.
        if(!isViewAttached())
            return;
        // An absent "userId" preference yields -1, and that value is still appended to the URL.
        int id = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
        String url= UrlConfig.getAgencyTeam+id;

        DataModel.request("com.prisanor.FeiNuoAgent.model.more.AgentTeamModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            AgentTeamBean.RetvalueBean retvalueBean = null;
                            JSONObject jsonObject=new JSONObject(response);
                            if("200".equals(jsonObject.getString("code"))){
                                // "retvalue" and each array element are read as strings and
                                // re-parsed, so nested values must be JSON objects or a
                                // JSONException is thrown and nothing reaches the view.
                                JSONObject retvalueObj = new JSONObject(jsonObject.getString("retvalue"));
                                JSONArray teamArray = new JSONArray(retvalueObj.getString("team"));
                                List<AgentTeamBean.RetvalueBean.TeamBean> team = new ArrayList<>();
                                // Members keep the server's order; an empty "team" array gives an
                                // empty list, not null.
                                for (int i = 0; i < teamArray.length(); i++) {
                                    JSONObject teamObj = new JSONObject(teamArray.get(i).toString());
                                    // Fields are read one by one in the constructor's order: id,
                                    // deal, tel, name, img, customer, type, with ints and strings
                                    // taken through the matching JsonParseUtil getter.
                                    AgentTeamBean.RetvalueBean.TeamBean teamBean = new AgentTeamBean.RetvalueBean.TeamBean(
                                            JsonParseUtil.getInt(teamObj,"id"),JsonParseUtil.getInt(teamObj,"deal"),
                                            JsonParseUtil.getStr(teamObj,"tel"),JsonParseUtil.getStr(teamObj,"name"),
                                            JsonParseUtil.getStr(teamObj,"img"),JsonParseUtil.getInt(teamObj,"customer"),
                                            JsonParseUtil.getInt(teamObj,"type"));
                                    team.add(teamBean);
                                }
                                retvalueBean = new  AgentTeamBean.RetvalueBean(
                                        JsonParseUtil.getStr(retvalueObj,"pname"),JsonParseUtil.getStr(retvalueObj,"ptel"),
                                        JsonParseUtil.getStr(retvalueObj,"pimg"),team);
                                // Only a "200" code reaches the view; other codes toast "errdes"
                                // and leave the view's current list as it is.
                                getView().showTeamList(retvalueBean);
                            }else{
                                ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged, so the view keeps whatever list it
                            // already had.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                        // Passing null tells the view that no team data came back for this
                        // attempt.
                        getView().showTeamList(null);
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        // Both the completion and the failure hooks stop refreshing, so on a
                        // failed request stopRefresh may run twice and the view must tolerate
                        // that.
                        getView().stopRefresh();
                    }

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }
                });
    }
}
