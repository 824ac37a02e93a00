/*
 * Sends edits of a customer record to the server and reports each outcome to an attached
 * UpdateCustomerInfoIView. Every public method follows one flow: check connectivity, check that
 * the view is attached, build a URL (and positional params where used), pick a model through
 * DataModel.request, then execute with a BaseCallback. That callback shows loading in onBefore and
 * hides it in onComplete. It calls a success method on the view only when the response's "code"
 * reads as "200", and otherwise toasts the response's "errdes" text. Three of the methods send a
 * user id read from SpUtil's "userId" entry, which is -1 when nothing is stored.
 */
package com.prisanor.FeiNuoAgent.presenter;

import android.util.Log;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.UpdateCustomerInfoIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

public class UpdateCustomerInfoPresenter extends BasePresenter<UpdateCustomerInfoIView> {
    /**
     * Sends id_number for customer_id to UrlConfig.updateCustomerInfo and calls showIDResult on
     * success. With customer_id 12 and no stored user id, the params go out as "12", "-1",
     * id_number, in that order.
     */
    public void updateCustomerID(int customer_id, String id_number) {
        // When offline, no request is made and the only feedback is the Chinese toast asking the
        // user to check network settings.
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // Read on every call rather than cached, so a change to the stored "userId" takes
                // effect on the next request.
                int uuid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String updateCustomerInfo = UrlConfig.updateCustomerInfo;
                // updateCustomerID, updateRemark and updateLable all use
                // UrlConfig.updateCustomerInfo; in this code they differ only in the model name
                // passed here, the values placed in params and the view method called on success.
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateCustomerIDModel")
                        .url(updateCustomerInfo)
                        .params(customer_id + "", uuid + "", id_number)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    // Android's org.json getString coerces the value, so both a
                                    // numeric 200 and the string "200" match; a missing "code"
                                    // throws and lands in the catch below.
                                    if (jsonObject.getString("code").equals("200")) {
                                        getView().showIDResult();
                                    } else {
                                        // If "errdes" is absent, getString throws before the
                                        // toast, so the user sees nothing beyond the loading
                                        // indicator going away.
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                    }

                                } catch (JSONException e) {
                                    // A malformed body is only printed; the view gets neither
                                    // showIDResult nor showErr.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // Failures reported by the callback get the generic showErr,
                                // unlike a server reply with a non-200 code, which is toasted
                                // above.
                                getView().showErr();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }

    /**
     * Unlike the other methods here, the id placed in the path is the caller's uuid rather than
     * the stored user id, and no params are sent: everything travels in the URL. The show*
     * arguments are never sent; they are passed to showCustomerAddress only on success, so the
     * view displays them.
     */
    public void updateCustomerAddress(int uuid, String prov, String city, String county, String showProvince, String showCity, String showArea) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // With uuid 7, prov "11", city "1101" and county "110101", the URL ends
                // "7?shen=11&shi=1101&qu=110101"; the values are concatenated exactly as given.
                String updateCustomerAddress = UrlConfig.updateCustomerAddress + uuid + "?shen=" + prov + "&shi=" + city + "&qu=" + county;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateCustomerAddressModel")
                        .url(updateCustomerAddress)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    if (jsonObject.getString("code").equals("200")) {
                                        // The view receives the show* values, not the
                                        // prov/city/county values that went into the URL.
                                        getView().showCustomerAddress(showProvince, showCity, showArea);
                                    } else {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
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
            }
        } else {
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }

    /**
     * Same request shape as updateCustomerID, with remark in the third param slot and
     * UpdateCustomerRemarkModel as the model; success calls showNote.
     */
    public void updateRemark(int customer_id, String remark) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                int uuid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String updateCustomerInfo = UrlConfig.updateCustomerInfo;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateCustomerRemarkModel")
                        .url(updateCustomerInfo)
                        .params(customer_id + "", uuid + "", remark)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    if (jsonObject.getString("code").equals("200")) {
                                        getView().showNote();
                                    } else {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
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
            }
        } else {
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }

    /**
     * keyWord takes the first param slot, which the other two customerInfo updates fill with a
     * customer id, and board takes the third; success calls showType.
     */
    public void updateLable(String keyWord, String board) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                int uuid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String updateCustomerInfo = UrlConfig.updateCustomerInfo;
                DataModel.request("com.prisanor.FeiNuoAgent.model.UpdateLabelModel")
                        .url(updateCustomerInfo)
                        .params(keyWord, uuid + "", board)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    if (jsonObject.getString("code").equals("200")) {
                                        getView().showType();
                                    } else {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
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
            }
        } else {
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }

    /**
     * Requests UrlConfig.customer_info_show_or_hide with item appended directly, so item 3 yields
     * that base followed by "3"; no user id is sent.
     */
    public void hideOrShowCustomerInfo(int item) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                String url=UrlConfig.customer_info_show_or_hide + item;
                // The full URL here and the raw response body on success are written to logcat
                // under the "zero" tag.
                Log.d("zero", "hideOrShowCustomerInfo: url="+url);
                DataModel.request("com.prisanor.FeiNuoAgent.model.CustomerInfoModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                Log.d("zero", "hideOrShowCustomerInfo onSuccess: data="+data);
                                try {
                                    JSONObject jsonObject = new JSONObject(data);

                                    if (jsonObject.getString("code").equals("200")) {
                                        getView().showHideOrShow();
                                    } else {
                                        ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                // This is the only method in this class whose failure goes to a
                                // dedicated view method, showErrHideOrShow, instead of showErr.
                                getView().showErrHideOrShow();
                            }

                            @Override
                            public void onComplete() {
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            ToastUtils.show(getView().getContext(), "请检查您的网络设置");
        }
    }
}
