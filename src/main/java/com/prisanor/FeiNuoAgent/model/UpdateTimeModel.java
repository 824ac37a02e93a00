/*
 * Issues a request to the preset url via HttpUtil.requestNormal using the tag "1" and maps each
 * StringCallback event onto the BaseCallback: start to onBefore, raw response to onSuccess,
 * exception text to onFailure, end to onComplete. No positional params are read, so the request
 * depends on url alone.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateTimeModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.requestNormal(url, "1",new StringCallback() {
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
