/*
 * Runs one requestNormal call with "1" to the inherited url and maps the library's StringCallback
 * events onto BaseCallback. onBefore, onSuccess or onFailure, and onComplete reach the caller in
 * the order the library fires them.
 */
package com.prisanor.FeiNuoAgent.model.me;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class MyTeamModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        HttpUtil.requestNormal(url, "1", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The caller receives only the exception's toString text, meaning the class name
                // and the message.
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw string is handed over unparsed, so the callback must turn it into team
                // data itself.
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
