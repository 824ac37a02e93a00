/*
 * Sends a requestNormal call with "2", unlike the other models, which pass "1". It forwards only
 * the error and the response to BaseCallback.
 */
package com.prisanor.FeiNuoAgent.model.login;

import com.prisanor.FeiNuoAgent.callback.BaseCallback;
import com.prisanor.FeiNuoAgent.model.base.BaseModel;
import com.prisanor.FeiNuoAgent.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SingleLoginModel extends BaseModel<String> {
    @Override
    public void execute(final BaseCallback<String> callback) {
        // No onBefore or onAfter override exists, so this class never calls the caller's onBefore
        // or onComplete, and any loading state shown around them stays unchanged.
        HttpUtil.requestNormal(url, "2", new StringCallback() {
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
