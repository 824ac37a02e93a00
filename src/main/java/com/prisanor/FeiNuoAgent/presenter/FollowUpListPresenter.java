/*
 * Loads the follow-up history for one uid and pid pair and hands it to the FollowUpListIView.
 * getFollowUpList builds the query URL and sends it through DataModel. When the code is "200", it
 * turns each retvalue element into a FollowUpListBean.RetvalueBean of five strings. The callback
 * drives the loading and refresh indicators, and on failure the view receives null.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.FollowUpListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.FollowUpListIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static telvofen.dcloud.io.basis.utils.http.JsonParseUtil.getStr;

public class FollowUpListPresenter extends BasePresenter<FollowUpListIView> {
    public void getFollowUpList(int uid, int pid) {

        if (isViewAttached()) {
            // Both ids go into the query, so uid 3 and pid 8 give base + "uid=3&pid=8". The base
            // must therefore end where a parameter can start.
            String url = UrlConfig.getFollowUpList + "uid=" + uid + "&pid=" + pid;
            DataModel.request("com.prisanor.FeiNuoAgent.model.FollowUpListModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {

                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getString("code").equals("200")) {
                                    // retvalue is read as text and parsed as an array. An empty
                                    // array still reaches the view as an empty list, which is
                                    // distinct from the null sent on failure.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("retvalue"));
                                    List<FollowUpListBean.RetvalueBean> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                        // The arguments are positional (addtime, pname, records,
                                        // user, mode) and must follow RetvalueBean's constructor
                                        // order. Each value is read from the element through
                                        // getStr.
                                        FollowUpListBean.RetvalueBean bean = new FollowUpListBean.RetvalueBean(
                                                getStr(object, "addtime"),
                                                getStr(object, "pname"),
                                                getStr(object, "records"),
                                                getStr(object, "user"),
                                                getStr(object, "mode")
                                        );
                                        list.add(bean);
                                    }
                                    getView().getFollowUpList(list);
                                } else {
                                    // Any code other than "200" toasts errdes, and the view's list
                                    // is left unchanged.
                                    ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A JSONException discards every entry parsed so far; the
                                // exception is printed and the view receives no list.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            // The view gets null here, so getFollowUpList must accept it.
                            // stopRefresh is also called again in onComplete.
                            getView().showErr();
                            getView().getFollowUpList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }
    }
}
