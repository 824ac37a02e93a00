/*
 * Sends a request to the preset url through HttpUtil.requestNormal with the tag "2", unlike the
 * "1" its sibling update models pass, and forwards start, raw response, exception text and
 * completion to the matching BaseCallback methods. mParams is not read, so url must already hold
 * what the request needs.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateTripInfoModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.requestNormal(url, "2",new StringCallback() {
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
