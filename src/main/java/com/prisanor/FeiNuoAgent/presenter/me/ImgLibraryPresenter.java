/*
 * Fetches the image library and splits it into two lists for the view. getImgLibrary sends a fixed
 * URL through DataModel, with a loading indicator around the request. On success it walks the
 * "data" array and sorts each entry into manList or womanList by its "type" field. It then hands
 * both lists to the view's two adapter setters.
 */
package com.prisanor.FeiNuoAgent.presenter.me;

import com.prisanor.FeiNuoAgent.bean.ImgLibraryBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.me.ImgLibraryIView;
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
 * 作 用：图库
 */

public class ImgLibraryPresenter extends BasePresenter<ImgLibraryIView> {

    public void getImgLibrary() {
        if (isViewAttached()) {
            //图库
            String url = UrlConfig.imgLibrary;
            DataModel.request("com.prisanor.FeiNuoAgent.model.me.ImgLibraryModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            //返回的数据在此处进行相应的解析
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Here "code" is read as an int and the error text comes from
                                // "msg", unlike the string code and errdes that the other
                                // presenters read.
                                if (jsonObject.getInt("code") == 200) {
                                    // "data" is read as text and parsed again as an array.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    List<ImgLibraryBean.DataBean> manList = new ArrayList<>();
                                    List<ImgLibraryBean.DataBean> womanList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is re-parsed as its own object. id,
                                        // address, type and addtime are read, with addtime as a
                                        // long.
                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                        // Type 0 goes to manList and type 1 goes to womanList. An
                                        // entry with any other type is left out of both.
                                        if (JsonParseUtil.getInt(jsonObject1, "type") == 0){
                                            manList.add(new ImgLibraryBean.DataBean(JsonParseUtil.getInt(jsonObject1, "id"),
                                                    JsonParseUtil.getStr(jsonObject1, "address"),
                                                    JsonParseUtil.getInt(jsonObject1, "type"),
                                                    JsonParseUtil.getLong(jsonObject1, "addtime"))
                                            );
                                        }else if (JsonParseUtil.getInt(jsonObject1, "type") == 1){
                                            womanList.add(new ImgLibraryBean.DataBean(JsonParseUtil.getInt(jsonObject1, "id"),
                                                    JsonParseUtil.getStr(jsonObject1, "address"),
                                                    JsonParseUtil.getInt(jsonObject1, "type"),
                                                    JsonParseUtil.getLong(jsonObject1, "addtime"))
                                            );
                                        }

                                    }

                                    // Both setters are called even when a list is empty, so each
                                    // adapter is refreshed on every 200 response.
                                    getView().setManAdapter(manList);
                                    getView().setWomanAdapter(womanList);
                                } else {
                                    //错误提示
                                    ToastUtils.showToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error stops before the setters run, so the adapters keep
                                // their previous contents.
                                e.printStackTrace();
                            }
                        }

                        // A failure only shows the error state; the adapters are not cleared.
                        @Override
                        public void onFailure(String error) {
                            //返回的异常错误在此处进行相应的解析
                            getView().showErr();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }


                    });
        }

    }

}
