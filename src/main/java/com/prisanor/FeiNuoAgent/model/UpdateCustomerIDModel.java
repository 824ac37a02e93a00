/*
 * Posts three values from the inherited mParams, keyed userid, uid and identity, to the inherited
 * url through HttpUtil.requestPost, and forwards each StringCallback stage to the BaseCallback
 * with the response unparsed.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateCustomerIDModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {

        // Order matters: mParams[0] goes out as userid, [1] as uid and [2] as identity; with fewer
        // than three entries the array access throws before anything is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", mParams[0]);
        params.put("uid", mParams[1]);
        params.put("identity", mParams[2]);

        HttpUtil.requestPost(url,params,new StringCallback() {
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
        },"1");
    }
}
