/*
 * Issues a request through HttpUtil.requestNormal to the inherited url and relays success, failure
 * and the call's start and end to the caller's BaseCallback, passing the response as an unparsed
 * string.
 */
package com.prisanor.FeiNuoAgent.model.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class LeadersPayModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {

        HttpUtil.requestNormal(url, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Throwable.toString gives the class name and, if present, the message.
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
                // onAfter runs after onResponse or onError, so onComplete marks the end of the
                // call either way.
                callback.onComplete();
            }

        });
    }
}
