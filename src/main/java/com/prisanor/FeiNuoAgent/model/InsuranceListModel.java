/*
 * Fetches the inherited url and relays the okhttp stages to the caller's BaseCallback. It gives
 * back either the response body as an unparsed string or, on error, the exception's toString text.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class InsuranceListModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        // This model passes the literal "3" where the other requestNormal callers in this package
        // pass "1".
        HttpUtil.requestNormal(url, "3", new StringCallback() {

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
