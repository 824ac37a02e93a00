/*
 * Sends a request through HttpUtil.requestNormal to the inherited url and hands the caller's
 * BaseCallback either the raw response string or an error text.
 */
package com.prisanor.FeiNuoAgent.model.message;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BindingGTModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {

        // Only success and failure are relayed, so this model never calls the callback's onBefore
        // or onComplete.
        HttpUtil.requestNormal(url, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onSuccess(response);
            }

        });
    }
}
