/*
 * Loads the current user's complete list and gives it to the view as a
 * CompleteListBean.RetvalueBean. getCompleteList reads the user id from SpUtil and sends it with
 * fixed paging values and empty filter strings through DataModel. The callback parses
 * "retvalue.list" into ListBean rows of eleven fields each. A code other than "200" shows "errdes"
 * as a toast. A transport failure shows an error, passes null and stops the refresh.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.CompleteListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.CompleteListIView;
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

public class CompleteListPresenter extends BasePresenter<CompleteListIView> {
    public void getCompleteList() {
        if (!isViewAttached()) {
            return;
        }
        // The id comes from the stored "userId" entry and is -1 when none is stored; -1 is sent as
        // it is, with no check.
        final int uid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
        String url = UrlConfig.getCompleteList;
        // Page 1 with 99999 rows asks for the whole list in a single response.
        String page = "1";
        String rows = "99999";
        // The project id and keywords are sent as empty strings.
        String projectid = "";
        String keywords = "";
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.CompleteListModel")
                .url(url)
                .params(uid + "", page, rows, projectid, keywords)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject js = new JSONObject(data);
                            if ("200".equals(js.getString("code"))) {
                                List<CompleteListBean.RetvalueBean.ListBean> list = new ArrayList<>();
                                // Here "retvalue" is an object that wraps the array under "list",
                                // and both levels are parsed again from their text.
                                JSONObject js1 = new JSONObject(js.getString("retvalue"));
                                JSONArray jsonarray = new JSONArray(js1.getString("list"));
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject data1 = new JSONObject(jsonarray.get(i).toString());
                                    // Eleven values are passed by position, ints through getInt
                                    // and the rest through getStr, so their order must follow the
                                    // ListBean constructor.
                                    list.add(new CompleteListBean.RetvalueBean.ListBean(
                                            JsonParseUtil.getInt(data1,"id"),
                                            JsonParseUtil.getStr(data1,"username"),
                                            JsonParseUtil.getStr(data1,"address"),
                                            JsonParseUtil.getInt(data1,"status"),
                                            JsonParseUtil.getStr(data1,"reason"),
                                            JsonParseUtil.getStr(data1,"company"),
                                            JsonParseUtil.getStr(data1,"img"),
                                            JsonParseUtil.getStr(data1,"usertel"),
                                            JsonParseUtil.getStr(data1,"dbstatus"),
                                            JsonParseUtil.getStr(data1,"pusername"),
                                            JsonParseUtil.getStr(data1,"addtime")
                                    ));
                                }

                                CompleteListBean.RetvalueBean data2 = new CompleteListBean.RetvalueBean(
                                        list
                                );
                                // The view receives only the RetvalueBean, not a whole
                                // CompleteListBean.
                                getView().showCompleteList(data2);
                            } else {
                                ToastUtils.show(js.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged, so the view gets no list and no toast
                            // from this response.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        getView().showErr();
                        // stopRefresh is called here as well as in onComplete.
                        getView().showCompleteList(null);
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
