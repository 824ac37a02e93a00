/*
 * Loads the list of detail rows for one object id and passes them to the view as
 * HouseInfoBean.RetvalueBean items. While a view is attached it builds the URL and sends it
 * through the model named by the string. onBefore shows loading, and onComplete hides it and calls
 * stopRefresh. On code "200" each element of the retvalue array becomes one bean, kept in array
 * order; any other code toasts errdes. On failure showHouseInfo receives null and stopRefresh is
 * called.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.HouseInfoBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.HouseInfoIView;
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
 * 房屋详情Presenter
 */
public class HouseInfoPresenter extends BasePresenter<HouseInfoIView> {

    public void getDetail(int objectId) {
        if (isViewAttached()) {

            // The id is appended with no parameter name, so the value of UrlConfig.getObjectDetail
            // must end exactly where the id belongs; for 42 the URL is that prefix followed by
            // "42".
            String url = UrlConfig.getObjectDetail + objectId ;
            DataModel.request("com.prisanor.FeiNuoAgent.model.HouseInfoModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    // Here retvalue must be a JSON array, not an object; an empty
                                    // array still reaches the view, as an empty list.
                                    JSONArray array = new JSONArray(jsonObject.getString("retvalue"));
                                    List<HouseInfoBean.RetvalueBean> list = new ArrayList<>();
                                     // The variable is reused, but a new bean is built on each
                                     // pass, so each list entry is a separate object.
                                     HouseInfoBean.RetvalueBean bean;
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject obj = new JSONObject(array.get(i).toString());
                                        // Arguments are positional and must match the RetvalueBean
                                        // constructor; keys such as "stauts" are passed as spelled
                                        // and must match the response.
                                        bean = new HouseInfoBean.RetvalueBean(JsonParseUtil.getStr(obj,"room_number")
                                                ,JsonParseUtil.getInt(obj,"id")
                                                ,JsonParseUtil.getDouble(obj,"price")
                                                ,JsonParseUtil.getStr(obj,"percent")
                                                ,JsonParseUtil.getDouble(obj,"purchase_m")
                                                ,JsonParseUtil.getStr(obj,"subscribetime")
                                                ,JsonParseUtil.getInt(obj,"projectid")
                                                ,JsonParseUtil.getStr(obj,"projectname")
                                                ,JsonParseUtil.getInt(obj,"stauts")
                                                ,JsonParseUtil.getStr(obj,"purchase_status_one")
                                                ,JsonParseUtil.getStr(obj,"purchase_status_two")
                                                ,JsonParseUtil.getStr(obj,"purchase_type")
                                                ,JsonParseUtil.getInt(obj,"is_borrowing"));
                                        list.add(bean);
                                    }
                                    getView().showHouseInfo(list);
                                } else {
                                    ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed; the view receives no list, and
                                // only onComplete's calls follow.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            // The view gets null here rather than an empty list; stopRefresh is
                            // called here as well as in onComplete.
                            getView().showHouseInfo(null);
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
