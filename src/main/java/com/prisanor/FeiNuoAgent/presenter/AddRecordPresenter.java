/*
 * Adds, edits and deletes recruitment records. Each method builds a URL with the query values
 * appended and runs it through DataModel, with the model class named by a string. Each method
 * first checks the network and only shows a toast when offline, then does nothing unless the view
 * is attached. All three share one response rule: code 200 calls showCaptainResult with 1 for add,
 * 2 for edit and 3 for delete; any other code toasts the server's msg; and a request failure calls
 * showErr. Loading is shown before each request and hidden on completion.
 */
package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.AddEditCaptainIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;

/**
 * Descraption 新增增员
 */
public class AddRecordPresenter extends BasePresenter<AddEditCaptainIView> {

    public void addRecord(String nickName, String tel){
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // The agent id is read from SpUtil under userId; when none is stored, the default
                // -1 is sent as uid.
                int uid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                // UrlConfig.addRecord must end just before the nickname value, because nickName is
                // appended directly. For example, nickName Li, tel 138 and uid 7 append
                // "Li&tel=138&uid=7". Values go into the URL exactly as given.
                String url = UrlConfig.addRecord + nickName + "&tel=" + tel + "&uid=" + uid;
                // The model is named by its fully qualified class name as a string, so renaming or
                // moving AddRecordModel breaks this call without any compile error.
                DataModel.request("com.prisanor.FeiNuoAgent.model.AddRecordModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // code is read as an int here. A missing code throws
                                    // JSONException, and that case lands in the catch.
                                    if (jsonObject.getInt("code") == 200) {
                                        getView().showCaptainResult(1);
                                    } else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }

                                } catch (JSONException e) {
                                    // A body that cannot be parsed is only printed; the view
                                    // receives neither a result nor showErr from this path.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                // A transport failure reaches the view as showErr with no text,
                                // and errorMsg is dropped.
                                getView().showErr();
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
        } else{
            ToastUtils.showToast("请检查你的网络设置");
        }
    }

    //编辑增员信息
    public void editCaptain(int id, String nickName, String tel ){

        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // UrlConfig.editRecord must end just before the id value. For example, id 5,
                // nickname Li and tel 138 append "5&nickname=Li&tel=138". No uid is sent for an
                // edit.
                String url = UrlConfig.editRecord + id + "&nickname=" + nickName + "&tel=" + tel;
                DataModel.request("com.prisanor.FeiNuoAgent.model.EditRecordModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("code") == 200){
                                        // 2 tells the view's shared callback that an edit
                                        // succeeded, as opposed to an add or a delete.
                                        getView().showCaptainResult(2);
                                    } else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                getView().showErr();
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
        } else{
            ToastUtils.showToast("请检查你的网络设置");
        }

    }

    //删除增员
    public void deleteCaptain(int id){
        if (Mutils.isNetworkAvailable()){
            if (isViewAttached()) {
                // Only the record id is sent, so UrlConfig.deleteRecord must end right before it.
                String url = UrlConfig.deleteRecord + id;
                DataModel.request("com.prisanor.FeiNuoAgent.model.DeleteRecordModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("code") == 200){
                                        // 3 marks a completed delete for showCaptainResult.
                                        getView().showCaptainResult(3);
                                    } else {
                                        ToastUtils.showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                getView().showErr();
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
        } else {
            ToastUtils.showToast("请检查你的网络设置");
        }

    }
}
