/*
 * Sends a request to the preset url through HttpUtil.requestNormal with the tag "1" and relays the
 * StringCallback lifecycle to the BaseCallback: onBefore, onSuccess with the raw response string,
 * onFailure with only the exception text, then onComplete. mParams is never read, so whatever the
 * request needs has to be carried by url.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateProjectStateModel extends BaseModel<String> {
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
