/*
 * Requests the inherited url once per execute call and bridges okhttp's StringCallback to
 * BaseCallback<String>. The caller receives onBefore, then either the raw body via onSuccess or
 * the exception text via onFailure, and finally onComplete from onAfter.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class HouseInfoModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        // Only url and the literal "1" are passed; mParams plays no part.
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
