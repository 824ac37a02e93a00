/*
 * Runs a single request against the inherited url through HttpUtil.requestNormal and turns each
 * lifecycle step of the StringCallback into the matching BaseCallback call, passing the response
 * through as an unparsed string.
 */
package com.prisanor.FeiNuoAgent.model.more;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 更新车型团长信息
 */

public class UpdateTypeColonelModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        // The url is read from the BaseModel field when execute runs, and the second argument goes
        // to HttpUtil as given.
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
