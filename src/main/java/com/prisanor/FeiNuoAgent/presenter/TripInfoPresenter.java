/*
 * Loads one trip record for a view and turns the server JSON into a TripInfoBean.DataBean with a
 * list of personnel entries. getTripInfo does nothing unless a view is attached, and for id -1 it
 * asks the view to add a visit situation instead of fetching. Otherwise it runs a query URL
 * through DataModel. The callback hooks show loading before the request and hide it after; on
 * success they parse the data and call showTripInfo, and on failure they show an error and pass
 * null.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.TripInfoBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.TripInfoIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class TripInfoPresenter extends BasePresenter<TripInfoIView> {
    public void getTripInfo(int id) {
        if (isViewAttached()) {
            // An id of -1 skips the network entirely, so no callback hooks run, the loading
            // indicator included.
            if (id == -1) {
                getView().addVisitSituation();
            } else {
                // The id is appended as a query value, e.g. id 15 gives UrlConfig.getTripInfo
                // followed by bm_id=15, so the base string has to end where a query pair can
                // follow.
                String url = UrlConfig.getTripInfo+"bm_id="+id;
                // The model is named by a class-name string rather than a type reference, so the
                // compiler will not catch a rename or move of that class.
                DataModel.request("com.prisanor.FeiNuoAgent.model.TripInfoModel").url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String json) {
                                try {
                                    JSONObject jsonObject=new JSONObject(json);
                                    // Only code 200 counts as success. Any other code shows the
                                    // server's msg as a toast, and showTripInfo is not called.
                                    if (jsonObject.getInt("code")==200){
                                        // data is read as a string and parsed again, which works
                                        // whether the server sends a nested object or JSON text.
                                        JSONObject data =new JSONObject(jsonObject.getString("data"));
                                        
                                        List<TripInfoBean.DataBean.RyJsonBean>  ry_json_list=new ArrayList<>();
                                        JSONArray readArray = new JSONArray(data.getString("ry_json"));
                                        for (int i = 0; i < readArray.length(); i++) {
                                            // Each array element is turned back into text and
                                            // reparsed, so every element must be a JSON object;
                                            // four string fields are read per person.
                                            JSONObject ry_json = new JSONObject(readArray.get(i).toString());
                                            TripInfoBean.DataBean.RyJsonBean ryjson= new TripInfoBean.DataBean.RyJsonBean(JsonParseUtil.getStr(ry_json,"id"),JsonParseUtil.getStr(ry_json,"name"),JsonParseUtil.getStr(ry_json,"tel"),JsonParseUtil.getStr(ry_json,"type"));
                                            ry_json_list.add(ryjson);
                                        }

                                        // The arguments are positional and must follow the
                                        // DataBean constructor order exactly.
                                        TripInfoBean.DataBean dataBean=new TripInfoBean.DataBean(
                                                JsonParseUtil.getInt(data,"status"),
                                                JsonParseUtil.getInt(data,"id"),
                                                JsonParseUtil.getInt(data,"lr_num"),
                                                JsonParseUtil.getInt(data,"home_num"),
                                                JsonParseUtil.getStr(data,"dd_mode"),
                                                JsonParseUtil.getStr(data,"beizhu"),
                                                JsonParseUtil.getStr(data,"jz_time"),
                                                JsonParseUtil.getInt(data,"bm_id"),
                                                JsonParseUtil.getInt(data,"xh_num"),
                                                JsonParseUtil.getStr(data,"jz_addrss"),
                                                JsonParseUtil.getInt(data,"df_num"),
                                                JsonParseUtil.getStr(data,"lead_personnel"),
                                                JsonParseUtil.getStr(data,"userIDCard"),
                                                JsonParseUtil.getStr(data,"userTel"),
                                                JsonParseUtil.getStr(data,"userName"),
                                                ry_json_list
                                        );
                                        getView().showTripInfo(dataBean);
                                    }else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // A malformed payload is only printed: neither showTripInfo
                                    // nor showErr is called here, and only onComplete follows.
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onFailure(String e) {
                                getView().showErr();
                                // After the error, null tells the view there is no trip data to
                                // display.
                                getView().showTripInfo(null);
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
}
