package com.prisanor.FeiNuoAgent.presenter;

import com.prisanor.FeiNuoAgent.bean.OneMarkBean;
import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.config.UrlConfig;
import com.prisanor.FeiNuoAgent.iView.OneMarkIView;
import com.prisanor.FeiNuoAgent.model.base.DataModel;
import com.prisanor.FeiNuoAgent.presenter.base.BasePresenter;
import com.prisanor.FeiNuoAgent.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import telvofen.dcloud.io.basis.utils.http.JsonParseUtil;

public class OneMarkPresenter extends BasePresenter<OneMarkIView> {

    /**
     * Does nothing when no view is attached.
     */
    public void getOneMark() {
        if (isViewAttached()) {
            String url = UrlConfig.getOneMark;

            DataModel.request("com.prisanor.FeiNuoAgent.model.OneMarkModel")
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

                                // Success is decided by comparing "code" as a string, so a numeric
                                // 200 only matches because getString converts it; a missing "code"
                                // throws and is swallowed below.
                                if (jsonObject.getString("code").equals("200")) {
                                    List<OneMarkBean.RetvalueBean> list = new ArrayList<>();
                                    JSONArray fthLabels = new JSONArray(jsonObject.getString("retvalue"));
                                    for (int i = 0; i < fthLabels.length(); i++) {
                                        // Each array element is re-serialised and parsed again
                                        // into its own JSONObject before its id, name and pid are
                                        // read.
                                        JSONObject fthLabel = new JSONObject(fthLabels.get(i).toString());
                                        list.add(new OneMarkBean.RetvalueBean(
                                                JsonParseUtil.getInt(fthLabel, "id"),
                                                JsonParseUtil.getStr(fthLabel, "name"),
                                                JsonParseUtil.getInt(fthLabel, "pid")));
                                    }
                                    getView().showMark(list);
                                } else {
                                    // A non-200 reply shows the server's "errdes" text; showMark
                                    // is not called, so the view keeps whatever it had.
                                    ToastUtils.show(getView().getContext(), jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed; the view gets neither showMark
                                // nor showErr, though onComplete still hides loading.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            // On network failure the view receives null, not an empty list, and
                            // must handle it.
                            getView().showMark(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }
    }
}
