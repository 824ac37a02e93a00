/*
 * Posts four positional values from the inherited mParams, as userid, page, pagesize and
 * is_singup, to the inherited url through HttpUtil.requestPost, and forwards every callback stage
 * to the BaseCallback with the reply unparsed.
 */
package com.prisanor.FeiNuoAgent.model;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class SelectProjectSingUp extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {

        // mParams needs at least four entries in this order; a shorter array throws
        // ArrayIndexOutOfBoundsException before the request is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", mParams[0]);
        params.put("page", mParams[1]);
        params.put("pagesize", mParams[2]);
        params.put("is_singup", mParams[3]);

        HttpUtil.requestPost(url, params, new StringCallback() {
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
                // Fires after success and failure alike.
                callback.onComplete();
            }
        }, "1");
    }
}
