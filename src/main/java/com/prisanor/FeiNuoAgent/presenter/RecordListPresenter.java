package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.CaptainListBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.RecordListIView;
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

public class RecordListPresenter extends BasePresenter<RecordListIView> {
    public void getRecordList(int id) {
        if (isViewAttached()) {
            // The user id falls back to -1 when none is stored, and that -1 is still sent in the
            // URL.
            int provide_userid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
            // The user id is appended directly, so the base URL must end with its own parameter
            // name.
            String url = UrlConfig.getRecordList + provide_userid + "&travel_id=" + id;

            DataModel.request("com.prisanor.FeiNuoAgent.model.RecordListModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // This API uses an integer "code" and a "data" array with "msg"
                                // for errors, unlike the "retvalue"/"errdes" replies elsewhere.
                                if (jsonObject.getInt("code") == 200) {
                                    List<CaptainListBean.DataBean> list = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                                        // Items here carry id, status, nickname, tel and state;
                                        // the "me" list below fills only id, nickname and tel.
                                        list.add(new CaptainListBean.DataBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getInt(obj, "status"),
                                                JsonParseUtil.getStr(obj, "nickname"),
                                                JsonParseUtil.getStr(obj, "tel"),
                                                JsonParseUtil.getInt(obj, "state")));
                                    }
                                    getView().showRecordList(list);
                                } else {
                                    // Error text uses the basis ToastUtils, which takes no
                                    // context.
                                    ToastUtils.show(jsonObject.getString("msg"));

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            getView().showRecordList(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }
    }

    /**
     * Lists records for the stored user alone, with no travel id.
     */
    public void getRecordMeList() {
        if (isViewAttached()) {
            int provide_userid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
            String url = UrlConfig.getRecordListFromMe + provide_userid;
            DataModel.request("com.prisanor.FeiNuoAgent.model.RecordListMeModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);

                                if (jsonObject.getInt("code") == 200) {
                                    List<CaptainListBean.DataBean> list = new ArrayList<>();
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                                        list.add(new CaptainListBean.DataBean(
                                                JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "nickname"),
                                                JsonParseUtil.getStr(obj, "tel")));
                                    }
                                    // A non-200 reply is ignored entirely: no toast and no list
                                    // update.
                                    getView().showRecordList(list);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // No showErr on failure here; the view only gets null.
                            getView().showRecordList(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }
    }
}
