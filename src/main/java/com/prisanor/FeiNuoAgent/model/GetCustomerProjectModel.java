/*
 * Runs a single request on the inherited url and forwards each okhttp callback stage to the
 * matching BaseCallback method, passing the response body through as a raw string.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class GetCustomerProjectModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        // Takes the same literal "1" second argument as the sibling models, and attaches no values
        // from mParams.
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
