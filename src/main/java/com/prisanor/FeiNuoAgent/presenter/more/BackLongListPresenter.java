/*
 * Loads the list shown through BacklongListIView for the current user and hands it over as a
 * BacklongListBean. getBacklongList reads the stored user id, sends it with two fixed parameters
 * to a fixed URL, and turns each element of "retvalue.list" into a ListBean. Loading is shown
 * before the request and hidden after it. The refresh indicator is stopped on completion and on
 * failure, and failure also clears the list with null.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.BacklongListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.BacklongListIView;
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

public class BackLongListPresenter extends BasePresenter<BacklongListIView> {
    public void getBacklongList(){
        // With no attached view no request is made, since the user id is read through the view's
        // context.
        if(!isViewAttached())
            return;
        // With no stored "userId" the value is -1, and it is sent as the string "-1".
        int id = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
        // Unlike the team URL, this URL carries no user id; the id is passed through params
        // instead.
        String url= UrlConfig.getBacklongList;

        // params sends three strings in order: the user id, then the fixed values "1" and "99999".
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.BacklongListModel")
                .url(url)
                .params(id+"","1","99999")
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BacklongListBean.RetvalueBean retvalueBean = null;
                            JSONObject jsonObject=new JSONObject(response);
                            if("200".equals(jsonObject.getString("code"))){
                                List<BacklongListBean.RetvalueBean.ListBean> listBeen = new ArrayList<>();
                                JSONObject retvalueObj = new JSONObject(jsonObject.getString("retvalue"));
                                // "retvalue" must contain a "list" array; if it is missing a
                                // JSONException is thrown and only a log line results.
                                JSONArray listArray = new JSONArray(retvalueObj.getString("list"));
                                for (int i = 0; i < listArray.length(); i++) {
                                    JSONObject listObj = new JSONObject(listArray.get(i).toString());
                                    // Ten fields are read in the constructor's order: id, addtime,
                                    // username, paid, address, company, img, usertel, dbstatus,
                                    // pusername, with ints and strings taken through the matching
                                    // JsonParseUtil getter.
                                    BacklongListBean.RetvalueBean.ListBean listBean = new BacklongListBean.RetvalueBean.ListBean(
                                            JsonParseUtil.getInt(listObj,"id"),JsonParseUtil.getStr(listObj,"addtime"),
                                            JsonParseUtil.getStr(listObj,"username"),
                                            JsonParseUtil.getInt(listObj,"paid"),
                                            JsonParseUtil.getStr(listObj,"address"),
                                            JsonParseUtil.getStr(listObj,"company"),
                                            JsonParseUtil.getStr(listObj,"img"),
                                            JsonParseUtil.getStr(listObj,"usertel"),
                                            JsonParseUtil.getInt(listObj,"dbstatus"),
                                            JsonParseUtil.getStr(listObj,"pusername"));
                                    listBeen.add(listBean);
                                }
                                // The bean wraps the items in server order; an empty array gives a
                                // bean with an empty list rather than null.
                                retvalueBean = new BacklongListBean.RetvalueBean(listBeen);
                                getView().showBacklongList(retvalueBean);
                            }else{
                                // For any code other than "200" only the server's "errdes" text is
                                // shown, and the view's list stays unchanged.
                                ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        getView().showErr();
                        // null tells the view that no list came back for this request.
                        getView().showBacklongList(null);
                        getView().stopRefresh();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        // The refresh indicator is stopped both here and in onFailure, so a failed
                        // request may stop it twice.
                        getView().stopRefresh();
                    }

                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }
                });
    }
}
