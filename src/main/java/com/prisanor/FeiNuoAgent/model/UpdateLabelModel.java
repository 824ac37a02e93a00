/*
 * Posts a customer label change: execute builds a form map from the first three positional params
 * under the keys userid, uid and label, sends it to the preset url through HttpUtil.requestPost,
 * and forwards each StringCallback event to the BaseCallback.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 修改客户标签
 */
public class UpdateLabelModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        HashMap<String,String> map = new HashMap<>();
        // params() must supply at least three values in this order before execute; fewer throw
        // ArrayIndexOutOfBoundsException, and skipping params() leaves mParams null.
        map.put("userid",mParams[0]);
        map.put("uid",mParams[1]);
        map.put("label",mParams[2]);
        HttpUtil.requestPost(url, map, new StringCallback() {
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
