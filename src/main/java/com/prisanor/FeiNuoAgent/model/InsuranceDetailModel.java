/*
 * Fetches the inherited url and passes the response through untouched: okhttp's onBefore,
 * onResponse, onError and onAfter call the caller's onBefore, onSuccess, onFailure and onComplete
 * respectively.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class InsuranceDetailModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        // As in the other requestNormal callers, the literal "1" is the second argument and the
        // request carries nothing from mParams.
        HttpUtil.requestNormal(url, "1", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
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
                callback.onComplete();
            }
        });
    }
}
