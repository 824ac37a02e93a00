/*
 * Loads the signed-in user's recent-browsing data and gives it to the view as one RetvalueBean.
 * getBrowseRecord builds the URL from the saved user id and sends it through DataModel. On a "200"
 * code, the callback parses the "history" and "now" arrays inside retvalue into two lists of beans
 * with the same seven fields. It then calls showBrowseRecord once with both lists. Other codes are
 * shown as a toast of errdes, and transport errors go to showErr.
 */
package com.prisanor.FeiNuoAgent.presenter.me;

import com.prisanor.FeiNuoAgent.bean.BrowseRecordBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.BrowseRecordIview;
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

/**
 * 作 用：最近浏览
 */

public class BrowseRecordPresenter extends BasePresenter<BrowseRecordIview> {

    public void getBrowseRecord() {
        if (isViewAttached()) {
            // Without a saved id, the request is still sent with uid=-1.
            int userId = SpUtil.getInstance(getView().getContext()).getInt("userId",-1);
            //最近浏览
            String url = UrlConfig.browseRecord +"uid="+userId;
            DataModel.request("com.prisanor.FeiNuoAgent.model.me.BrowseRecordModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            //返回的数据在此处进行相应的解析
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if ("200".equals(jsonObject.getString("code"))) {
                                    // getString returns retvalue and each array as JSON text,
                                    // which is parsed again. A missing key throws JSONException,
                                    // which cancels the whole update.
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("history"));
                                    List<BrowseRecordBean.RetvalueBean.HistoryBean> history = new ArrayList<>();

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned into text and re-parsed as an
                                        // object before its fields are read. JsonParseUtil reads
                                        // id, openid, nickname, img, num, uid and addtime in that
                                        // order.
                                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                        history.add(new BrowseRecordBean.RetvalueBean.HistoryBean(
                                                JsonParseUtil.getInt(object, "id"),
                                                JsonParseUtil.getStr(object, "openid"),
                                                JsonParseUtil.getStr(object, "nickname"),
                                                JsonParseUtil.getStr(object, "img"),
                                                JsonParseUtil.getInt(object, "num"),
                                                JsonParseUtil.getInt(object, "uid"),
                                                JsonParseUtil.getStr(object, "addtime")
                                        ));

                                    }

                                    // The "now" array is parsed the same way into NowBean objects.
                                    // An empty array gives an empty list, not an error.
                                    JSONArray now = new JSONArray(jsonObject1.getString("now"));
                                    List<BrowseRecordBean.RetvalueBean.NowBean> nowList = new ArrayList<>();

                                    for (int i = 0; i < now.length(); i++) {
                                        JSONObject object = new JSONObject(now.get(i).toString());
                                        nowList.add(new BrowseRecordBean.RetvalueBean.NowBean(
                                                JsonParseUtil.getInt(object, "id"),
                                                JsonParseUtil.getStr(object, "openid"),
                                                JsonParseUtil.getStr(object, "nickname"),
                                                JsonParseUtil.getStr(object, "img"),
                                                JsonParseUtil.getInt(object, "num"),
                                                JsonParseUtil.getInt(object, "uid"),
                                                JsonParseUtil.getStr(object, "addtime")
                                        ));

                                    }
                                    // Both lists are fully built before the view is called, so
                                    // showBrowseRecord gets the finished result in a single call.
                                    BrowseRecordBean.RetvalueBean retvalue = new BrowseRecordBean.RetvalueBean(history, nowList);
                                    getView().showBrowseRecord(retvalue);
                                } else {
                                    //错误提示
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed request only shows the error state; no empty record is passed
                        // to the view.
                        @Override
                        public void onFailure(String error) {
                            //返回的异常错误在此处进行相应的解析
                            getView().showErr();
                        }

                        // Both hooks call hideLoading, so this request does not call showLoading.
                        @Override
                        public void onBefore() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }


                    });
        }

    }

}
