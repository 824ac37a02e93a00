/*
 * Loads the inherited url through HttpUtil.requestNormal and delivers the raw reply, or the error
 * text, to the BaseCallback between its onBefore and onComplete calls.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class TripInfoModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.requestNormal(url, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The Call and request id are not passed on; only the exception text is.
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onSuccess(response);
            }

            @Override
            public void onBefore(Request request, int id) {
                callback.onBefore();
            }

            @Override
            public void onAfter(int id) {
                // Runs after onSuccess or onFailure, once per request.
                callback.onComplete();
            }
        });
    }
}
