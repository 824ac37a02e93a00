/*
 * Sends edits of a record keyed by bm_id to UrlConfig.updateTripInfo and reports back through
 * UpdateTripInfoIView. updateVisitingSituation sends a whole SubmitBean as eleven positional
 * params. The four single-field updates instead append "bm_id", one field, "operator" and "userid"
 * to the base URL and send no params. In every method the caller's flag is passed unchanged to
 * showTripInfoResult on success, so the view can branch on it. A non-200 "code" toasts the
 * server's "msg" field, not "errdes". encodeParam is applied only to the free-text address and
 * remarks values.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.SubmitBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.UpdateTripInfoIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.JsonUtil;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class UpdateTripInfoPresenter extends BasePresenter<UpdateTripInfoIView> {
    /**
     * Serializes submitBean with JsonUtil only to pull out ry_json; every other field is read
     * directly from the bean's getters. Any JSONException during this extraction skips the request
     * entirely, so no loading is shown and the view is not notified.
     */
    public void updateVisitingSituation(SubmitBean submitBean, int flag) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                String json = JsonUtil.toJsonString(submitBean);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // ry_json is re-parsed as a JSONArray and serialized again, which confirms
                    // that it holds a JSON array and normalizes its text; a value that is not an
                    // array throws and lands in the outer catch.
                    String ry_json = jsonObject.getString("ry_json");
                    JSONArray jsonArray = new JSONArray(ry_json);
                    ry_json = jsonArray.toString();
                    String jz_addrss = submitBean.getJz_addrss();
                    // Each value is turned into a string with + "", so params receives only
                    // strings, in a fixed positional order.
                    String xh_num = submitBean.getXh_num() + "";
                    String lr_num = submitBean.getLr_num() + "";
                    String home_num = submitBean.getHome_num() + "";
                    String df_num = submitBean.getDf_num() + "";
                    String dd_mode = submitBean.getDd_mode();
                    String beizhu = submitBean.getBeizhu();
                    // operator comes from the bean here, whereas the single-field updates read it
                    // from SpUtil.
                    String operator = submitBean.getOperator() + "";
                    String userid = submitBean.getUserid() + "";
                    String bm_id = submitBean.getBm_id() + "";
                    String url = UrlConfig.updateTripInfo;
                    // This whole-bean update uses UpdateColleagueModel, while the single-field
                    // updates use UpdateTripInfoModel.
                    DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateColleagueModel")
                            .url(url)
                            .params(ry_json, jz_addrss, xh_num, lr_num, home_num, df_num, dd_mode, beizhu, operator, userid, bm_id)
                            .execute(new BaseCallback<String>() {
                                @Override
                                public void onBefore() {
                                    getView().showLoading();
                                }

                                @Override
                                public void onSuccess(String data) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // getInt accepts a string "200" as well as a number; a
                                        // missing or non-numeric code throws and is only printed.
                                        int code = jsonObject.getInt("code");
                                        if (code == 200) {
                                            getView().showTripInfoResult(flag);
                                        } else {
                                            // showToast takes no Context, unlike the
                                            // ToastUtils.show calls in the customer presenters.
                                            ToastUtils.showToast(jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    getView().showErr();
                                }

                                @Override
                                public void onComplete() {
                                    getView().hideLoading();
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }
    }

    /**
     * operator is -1 when no "userId" is stored. With bm_id 4, a stored user id of 9 and userid 2,
     * the query is "bm_id=4&jz_time=" + jzTime + "&operator=9&userid=2", with jzTime appended as
     * given.
     */
    public void updateTime(int bm_id, String jzTime, int flag, int userid) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                int operator = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String url = UrlConfig.updateTripInfo + "bm_id=" + bm_id + "&jz_time=" + jzTime + "&operator=" + operator + "&userid=" + userid;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateTripInfoModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {

                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        getView().showTripInfoResult(flag);
                                    } else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // Loading is hidden here as well as in onComplete, so if the
                                // callback runs both after a failure, the view's hideLoading is
                                // called twice and has to tolerate that.
                                getView().hideLoading();
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }
    }

    /**
     * address goes through encodeParam, so for "a b&c" the URL carries "jz_addrss=a+b%26c",
     * keeping the ampersand inside the value.
     */
    public void updateAddress(int bm_id, String address, int flag, int userid) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                int uuid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String url = UrlConfig.updateTripInfo + "bm_id=" + bm_id + "&jz_addrss=" + encodeParam(address) + "&operator=" + uuid + "&userid=" + userid;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateTripInfoModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {

                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        getView().showTripInfoResult(flag);
                                    } else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                getView().hideLoading();
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }
    }

    /**
     * Same shape as updateTime, sending mode as dd_mode appended as given.
     */
    public void updateMode(int bm_id, String mode, int flag, int userid) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                int uuid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String url = UrlConfig.updateTripInfo + "bm_id=" + bm_id + "&dd_mode=" + mode + "&operator=" + uuid + "&userid=" + userid;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateTripInfoModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {

                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        getView().showTripInfoResult(flag);
                                    } else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                getView().hideLoading();
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }
    }

    /**
     * remarks is encoded like address and sent as beizhu; a null remarks becomes the literal text
     * "null" in the URL.
     */
    public void updateRemarks(int bm_id, String remarks, int flag, int userid) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                int uuid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String url = UrlConfig.updateTripInfo + "bm_id=" + bm_id + "&beizhu=" + encodeParam(remarks) + "&operator=" + uuid + "&userid=" + userid;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateTripInfoModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {

                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    int code = jsonObject.getInt("code");
                                    if (code == 200) {
                                        getView().showTripInfoResult(flag);
                                    } else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                getView().hideLoading();
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            ToastUtils.showToast("请检查您的网络设置");
        }
    }

    // Free text must not be able to add or cut off query parameters
    private static String encodeParam(String value) {
        // A null value maps to the four-character string "null", the same text that string
        // concatenation would produce for null.
        if (value == null) {
            return "null";
        }
        try {
            // URLEncoder uses form encoding: spaces become "+", and "&", "=" and non-ASCII
            // characters become %XX escapes of their UTF-8 bytes.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected to run; if it did, the
            // raw value would be returned.
            return value;
        }
    }
}
