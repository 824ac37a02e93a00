/*
 * Sends one request to the url field inherited from BaseModel through HttpUtil.requestNormal and
 * passes the raw response text to the caller's BaseCallback. The start of the call maps to
 * onBefore, a body to onSuccess, an error to onFailure and the end of the call to onComplete.
 */
package com.prisanor.FeiNuoAgent.model.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 更新出行信息
 */

public class UpdateTripInformationModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.requestNormal(url, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception becomes plain text with toString, so the caller gets only that
                // text and not the exception object.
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
