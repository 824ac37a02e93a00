/*
 * Fetches the details of one project sign-up for the logged-in user and hands them to the attached
 * view. projectFrontInfo first checks connectivity, then that a view is attached. It reads the
 * stored user id, builds the request URL and sends it through DataModel with a callback. On a code
 * "200" reply the callback turns the "data" object into a ProjectFrontInfoBean.DataBean for
 * showProjectFrontInfo; any other code shows the server's "msg" as a toast. The callback also
 * shows loading before the request and hides it on completion.
 */
package com.prisanor.FeiNuoAgent.presenter.more;

import com.prisanor.FeiNuoAgent.bean.more.ProjectFrontInfoBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.more.ProjectFrontInfoIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.Mutils;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.SpUtil;
import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class ProjectFrontInfoPresenter extends BasePresenter<ProjectFrontInfoIView> {
    /**
     * bmId is sent unchanged as the bm_id parameter, and nothing is requested while no view is
     * attached.
     */
    public void projectFrontInfo(int bmId) {
        if (Mutils.isNetworkAvailable()) {
            if (isViewAttached()) {
                // When no user id is stored, -1 is still sent, so bmId 5 gives the URL suffix
                // "-1&bm_id=5".
                int numid = SpUtil.getInstance(getView().getContext()).getInt("userId", -1);
                String url = UrlConfig.projectFrontInfo + numid+"&bm_id="+bmId;
                DataModel.request("com.prisanor.FeiNuoAgent.model.more.ProjectFrontInfoModel")
                        .url(url)
                        .execute(new BaseCallback<String>() {
                            @Override
                            public void onBefore() {
                                getView().showLoading();
                            }

                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject obj = new JSONObject(data);
                                    // getString throws when "code" is absent, which lands in the
                                    // catch below and leaves the view with neither data nor a
                                    // toast. org.json's getString also turns a numeric 200 into
                                    // "200", so both forms match.
                                    String code = obj.getString("code");
                                    if (code.equals("200")) {
                                        // "data" is read as text and parsed again, so it must be a
                                        // JSON object, or a string holding one, for the bean to be
                                        // built.
                                        JSONObject dataObj = new JSONObject(obj.getString("data"));
                                        ProjectFrontInfoBean.DataBean dataBean = new ProjectFrontInfoBean.DataBean(
                                                JsonParseUtil.getStr(dataObj, "beizhu"),
                                                JsonParseUtil.getStr(dataObj, "jz_address"),
                                                JsonParseUtil.getStr(dataObj, "jz_time"),
                                                JsonParseUtil.getInt(dataObj, "bm_id"),
                                                JsonParseUtil.getInt(dataObj, "dd_mode"),
                                                JsonParseUtil.getStr(dataObj, "visit_time"),
                                                JsonParseUtil.getInt(dataObj, "activity_time_state")
                                        );
                                        getView().showProjectFrontInfo(dataBean);
                                    } else {
                                        ToastUtils.showToast(obj.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply or a missing "code", "data" or "msg" key
                                    // is only logged, so the user gets no result and no message.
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
        }else {
            // Without a network no request is sent, and this toast asks the user to check their
            // network settings.
            ToastUtils.showToast("请检查您的网络设置");
        }
    }
}
