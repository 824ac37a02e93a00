/*
 * Fetches the projects of one type from the server and gives them to the view as a
 * ColonelTypeProjectBean. getColonelProjectList builds the URL and sends the request through
 * DataModel. The callback turns the "retvalue" array of a "200" response into RetvalueBean items
 * and passes the caller's isRefresh flag through to showColoneList. Any other code shows the
 * server's "errdes" text as a toast, and a transport failure reports an error and passes null.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.ColonelTypeProjectBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.ColonelTypeProjectIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.ToastUtils;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class ColonelTypeProjectPresenter extends BasePresenter<ColonelTypeProjectIView> {
    //获取团长项目
    public void getColonelProjectList(final boolean isRefresh, int type) {
        // No request is made without an attached view, because every callback step calls
        // getView().
        if (!isViewAttached()) {
            return;
        }
        // The type number is joined directly onto the base string, so type 3 gives the base text
        // followed by "3".
        final String url = UrlConfig.selectColonelTypeProject + type;
        DataModel.request("com.prisanor.FeiNuoAgent.model.more.ColonelTypeProjectModel")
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
                            // Only the code "200" counts as success, and the code is compared as a
                            // string.
                            if ("200".equals(js.getString("code"))) {
                                // "retvalue" is read as text and parsed again, so it must hold a
                                // JSON array; each element is also parsed again from its text into
                                // a JSONObject.
                                JSONArray jsonarray = new JSONArray(js.getString("retvalue"));
                                List<ColonelTypeProjectBean.RetvalueBean> retvalue = new ArrayList<>();
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject data2 = new JSONObject(jsonarray.get(i).toString());
                                    // The three values are passed by position, so their order must
                                    // match the RetvalueBean constructor.
                                    ColonelTypeProjectBean.RetvalueBean bean = new ColonelTypeProjectBean.RetvalueBean(
                                            JsonParseUtil.getStr(data2,"projectname"),
                                            JsonParseUtil.getInt(data2,"type"),
                                            JsonParseUtil.getInt(data2,"colonelid")
                                    );
                                    retvalue.add(bean);
                                }

                                ColonelTypeProjectBean data1 = new ColonelTypeProjectBean(
                                        retvalue
                                );
                                // The isRefresh value the caller passed in is handed back
                                // unchanged together with the parsed list.
                                getView().showColoneList(data1,isRefresh);
                            } else {
                                ToastUtils.show(js.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, so onSuccess sends neither data nor
                            // a toast to the view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        getView().showErr();
                        // On failure the view receives null, and isRefresh is always false
                        // whatever the caller passed.
                        getView().showColoneList(null,false);
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().stopRefresh();
                    }
                });
    }
}
