/*
 * Fetches from the inherited url and hands the raw response string to BaseCallback.onSuccess;
 * okhttp errors become onFailure with the exception text, and the request's start and end reach
 * onBefore and onComplete.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class FollowUpListModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        // url is read only when execute runs, so it has to be set on the model beforehand; mParams
        // is not used.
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
